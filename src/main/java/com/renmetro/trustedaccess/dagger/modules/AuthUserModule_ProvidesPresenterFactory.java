/*
 * Supplies AuthUserContract.Presenter instances by delegating each get() to the module's
 * providesPresenter().
 */
package com.renmetro.trustedaccess.dagger.modules;

import com.renmetro.trustedaccess.auth.AuthUserContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthUserModule_ProvidesPresenterFactory
    implements Factory<AuthUserContract.Presenter> {
  private final AuthUserModule module;

  public AuthUserModule_ProvidesPresenterFactory(AuthUserModule module) {
    this.module = module;
  }

  @Override
  public AuthUserContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.providesPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthUserContract.Presenter> create(AuthUserModule module) {
    return new AuthUserModule_ProvidesPresenterFactory(module);
  }
}
