/*
 * Supplies UserInfoDao instances by calling UserManagementModule.providesUserInfoDao() on every
 * get().
 */
package com.renmetro.trustedaccess.dagger.modules;

import com.renmetro.trustedaccess.data.dao.user.UserInfoDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserManagementModule_ProvidesUserInfoDaoFactory implements Factory<UserInfoDao> {
  private final UserManagementModule module;

  public UserManagementModule_ProvidesUserInfoDaoFactory(UserManagementModule module) {
    this.module = module;
  }

  @Override
  public UserInfoDao get() {
    return Preconditions.checkNotNull(
        module.providesUserInfoDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserInfoDao> create(UserManagementModule module) {
    return new UserManagementModule_ProvidesUserInfoDaoFactory(module);
  }
}
