/*
 * Supplies AddDeviceContract.Presenter instances by calling AddDeviceModule.providesPresenter() on
 * each get().
 */
package com.renmetro.trustedaccess.dagger.modules;

import com.renmetro.trustedaccess.auth.AddDeviceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddDeviceModule_ProvidesPresenterFactory
    implements Factory<AddDeviceContract.Presenter> {
  private final AddDeviceModule module;

  public AddDeviceModule_ProvidesPresenterFactory(AddDeviceModule module) {
    this.module = module;
  }

  @Override
  public AddDeviceContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.providesPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddDeviceContract.Presenter> create(AddDeviceModule module) {
    return new AddDeviceModule_ProvidesPresenterFactory(module);
  }
}
