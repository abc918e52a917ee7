/*
 * Hands an AuthRequirementsFragment the presenter it works with. create wraps the provider. On
 * each injectMembers call, one presenter is taken from the provider and passed through
 * injectMPresenter to the fragment's setter.
 */
package com.renmetro.trustedaccess.auth;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter of a AuthRequirementsFragment from its provider.
 */
public final class AuthRequirementsFragment_MembersInjector implements MembersInjector<AuthRequirementsFragment> {
  private final Provider<AuthRequirementsContract.Presenter> mPresenterProvider;

  public AuthRequirementsFragment_MembersInjector(Provider<AuthRequirementsContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AuthRequirementsFragment> create(Provider<AuthRequirementsContract.Presenter> mPresenterProvider) {
    return new AuthRequirementsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AuthRequirementsFragment instance) {
    // A single get() per injection: injecting the same fragment twice sets it from a second get()
    // call.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AuthRequirementsFragment instance, AuthRequirementsContract.Presenter mPresenter) {
    instance.setMPresenter(mPresenter);
  }
}
