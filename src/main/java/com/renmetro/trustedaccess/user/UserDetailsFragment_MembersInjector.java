/*
 * Wires a presenter into a UserDetailsFragment. create stores the provider, and injectMembers
 * draws one presenter from it per call. That presenter is handed to injectMPresenter, which uses
 * the fragment's setter.
 */
package com.renmetro.trustedaccess.user;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter of a UserDetailsFragment from its provider.
 */
public final class UserDetailsFragment_MembersInjector implements MembersInjector<UserDetailsFragment> {
  private final Provider<UserDetailsContract.Presenter> mPresenterProvider;

  public UserDetailsFragment_MembersInjector(Provider<UserDetailsContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserDetailsFragment> create(Provider<UserDetailsContract.Presenter> mPresenterProvider) {
    return new UserDetailsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserDetailsFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so a test or caller with a presenter can skip the provider.
   */
  public static void injectMPresenter(UserDetailsFragment instance, UserDetailsContract.Presenter mPresenter) {
    instance.setMPresenter(mPresenter);
  }
}
