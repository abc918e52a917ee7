/*
 * Gives an AddDeviceFragment its presenter. Dagger builds this injector through create with one
 * provider. injectMembers then fetches a presenter and hands it to injectMPresenter, which calls
 * the fragment's setter.
 */
package com.renmetro.trustedaccess.auth;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter of a AddDeviceFragment from its provider.
 */
public final class AddDeviceFragment_MembersInjector implements MembersInjector<AddDeviceFragment> {
  private final Provider<AddDeviceContract.Presenter> mPresenterProvider;

  public AddDeviceFragment_MembersInjector(Provider<AddDeviceContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddDeviceFragment> create(Provider<AddDeviceContract.Presenter> mPresenterProvider) {
    return new AddDeviceFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddDeviceFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so a presenter already in hand can be set without going through a provider.
   */
  public static void injectMPresenter(AddDeviceFragment instance, AddDeviceContract.Presenter mPresenter) {
    instance.setMPresenter(mPresenter);
  }
}
