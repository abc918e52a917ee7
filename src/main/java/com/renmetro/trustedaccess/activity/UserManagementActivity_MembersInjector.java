/*
 * Fills the two DAO properties of a UserManagementActivity, each from its own Provider, when
 * Dagger calls injectMembers. The constructor and create only store the providers. Nothing is
 * fetched until injection, and each injectMembers call invokes get() on both providers again.
 */
package com.renmetro.trustedaccess.activity;

import com.renmetro.trustedaccess.data.dao.user.UserInfoDao;
import com.renmetro.trustedaccess.data.dao.user.UserSessionDao;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the UserSessionDao and UserInfoDao of a UserManagementActivity from their providers.
 */
public final class UserManagementActivity_MembersInjector
    implements MembersInjector<UserManagementActivity> {
  private final Provider<UserSessionDao> mUserSessionDaoProvider;

  private final Provider<UserInfoDao> mUserInfoDaoProvider;

  public UserManagementActivity_MembersInjector(
      Provider<UserSessionDao> mUserSessionDaoProvider, Provider<UserInfoDao> mUserInfoDaoProvider) {
    this.mUserSessionDaoProvider = mUserSessionDaoProvider;
    this.mUserInfoDaoProvider = mUserInfoDaoProvider;
  }

  public static MembersInjector<UserManagementActivity> create(
      Provider<UserSessionDao> mUserSessionDaoProvider, Provider<UserInfoDao> mUserInfoDaoProvider) {
    return new UserManagementActivity_MembersInjector(mUserSessionDaoProvider, mUserInfoDaoProvider);
  }

  @Override
  public void injectMembers(UserManagementActivity instance) {
    // The session DAO is set before the info DAO. Each goes through the activity's own setter, so
    // the activity keeps whatever the providers return.
    instance.setMUserSessionDao(mUserSessionDaoProvider.get());
    instance.setMUserInfoDao(mUserInfoDaoProvider.get());
  }
}
