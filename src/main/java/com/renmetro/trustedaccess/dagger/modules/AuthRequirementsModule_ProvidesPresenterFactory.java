/*
 * Supplies AuthRequirementsContract.Presenter instances by delegating each get() to the module's
 * providesPresenter().
 */
package com.renmetro.trustedaccess.dagger.modules;

import com.renmetro.trustedaccess.auth.AuthRequirementsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthRequirementsModule_ProvidesPresenterFactory
    implements Factory<AuthRequirementsContract.Presenter> {
  private final AuthRequirementsModule module;

  public AuthRequirementsModule_ProvidesPresenterFactory(AuthRequirementsModule module) {
    this.module = module;
  }

  @Override
  public AuthRequirementsContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.providesPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthRequirementsContract.Presenter> create(
      AuthRequirementsModule module) {
    return new AuthRequirementsModule_ProvidesPresenterFactory(module);
  }
}
