/*
 * Supplies UsersContract.Presenter instances by calling UsersModule.providesPresenter() on each
 * get().
 */
package com.renmetro.trustedaccess.dagger.modules;

import com.renmetro.trustedaccess.user.UsersContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UsersModule_ProvidesPresenterFactory
    implements Factory<UsersContract.Presenter> {
  private final UsersModule module;

  public UsersModule_ProvidesPresenterFactory(UsersModule module) {
    this.module = module;
  }

  @Override
  public UsersContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.providesPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UsersContract.Presenter> create(UsersModule module) {
    return new UsersModule_ProvidesPresenterFactory(module);
  }
}
