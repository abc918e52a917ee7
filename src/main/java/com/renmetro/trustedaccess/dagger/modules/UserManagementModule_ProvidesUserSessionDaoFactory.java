/*
 * Supplies UserSessionDao instances by calling UserManagementModule.providesUserSessionDao() on
 * every get().
 */
package com.renmetro.trustedaccess.dagger.modules;

import com.renmetro.trustedaccess.data.dao.user.UserSessionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserManagementModule_ProvidesUserSessionDaoFactory
    implements Factory<UserSessionDao> {
  private final UserManagementModule module;

  public UserManagementModule_ProvidesUserSessionDaoFactory(UserManagementModule module) {
    this.module = module;
  }

  @Override
  public UserSessionDao get() {
    return Preconditions.checkNotNull(
        module.providesUserSessionDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserSessionDao> create(UserManagementModule module) {
    return new UserManagementModule_ProvidesUserSessionDaoFactory(module);
  }
}
