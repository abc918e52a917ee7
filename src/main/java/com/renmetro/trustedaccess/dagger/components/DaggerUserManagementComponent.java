/*
 * Supplies a UserManagementActivity with two data-access objects, a UserSessionDao and a
 * UserInfoDao, both drawn from one UserManagementModule. The Builder requires that module.
 * initialize creates one factory per dao over the same module instance, then hands both factories
 * to the activity's members injector. inject(activity) runs that injector.
 */
package com.renmetro.trustedaccess.dagger.components;

import com.renmetro.trustedaccess.activity.UserManagementActivity;
import com.renmetro.trustedaccess.activity.UserManagementActivity_MembersInjector;
import com.renmetro.trustedaccess.dagger.modules.UserManagementModule;
import com.renmetro.trustedaccess.dagger.modules.UserManagementModule_ProvidesUserInfoDaoFactory;
import com.renmetro.trustedaccess.dagger.modules.UserManagementModule_ProvidesUserSessionDaoFactory;
import com.renmetro.trustedaccess.data.dao.user.UserInfoDao;
import com.renmetro.trustedaccess.data.dao.user.UserSessionDao;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUserManagementComponent implements UserManagementComponent {
  /**
   * Calls the module's providesUserSessionDao() on each get(). No caching wrapper is applied, so
   * repeated requests ask the module again.
   */
  private Provider<UserSessionDao> providesUserSessionDaoProvider;

  /**
   * Shares the module instance with the session provider above and calls providesUserInfoDao() on
   * each get().
   */
  private Provider<UserInfoDao> providesUserInfoDaoProvider;

  private MembersInjector<UserManagementActivity> userManagementActivityMembersInjector;

  private DaggerUserManagementComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providesUserSessionDaoProvider =
        UserManagementModule_ProvidesUserSessionDaoFactory.create(builder.userManagementModule);

    this.providesUserInfoDaoProvider =
        UserManagementModule_ProvidesUserInfoDaoFactory.create(builder.userManagementModule);

    // Both providers must already be set. They are passed in the injector's parameter order,
    // session dao first and info dao second.
    this.userManagementActivityMembersInjector =
        UserManagementActivity_MembersInjector.create(
            providesUserSessionDaoProvider, providesUserInfoDaoProvider);
  }

  @Override
  public void inject(UserManagementActivity activity) {
    userManagementActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private UserManagementModule userManagementModule;

    private Builder() {}

    public UserManagementComponent build() {
      // For example, builder().build() with no module throws IllegalStateException before any
      // factory is made. With a module set, both factories receive that same object.
      if (userManagementModule == null) {
        throw new IllegalStateException(
            UserManagementModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserManagementComponent(this);
    }

    public Builder userManagementModule(UserManagementModule userManagementModule) {
      this.userManagementModule = Preconditions.checkNotNull(userManagementModule);
      return this;
    }
  }
}
