/*
 * Supplies UserDetailsContract.Presenter instances by calling
 * UserDetailsModule.providesPresenter() on every get().
 */
package com.renmetro.trustedaccess.dagger.modules;

import com.renmetro.trustedaccess.user.UserDetailsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserDetailsModule_ProvidesPresenterFactory
    implements Factory<UserDetailsContract.Presenter> {
  private final UserDetailsModule module;

  public UserDetailsModule_ProvidesPresenterFactory(UserDetailsModule module) {
    this.module = module;
  }

  @Override
  public UserDetailsContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.providesPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserDetailsContract.Presenter> create(UserDetailsModule module) {
    return new UserDetailsModule_ProvidesPresenterFactory(module);
  }
}
