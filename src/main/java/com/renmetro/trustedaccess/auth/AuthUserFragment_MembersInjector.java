/*
 * Supplies an AuthUserFragment with its presenter. The provider given to create is kept until
 * injectMembers asks it for one presenter. injectMPresenter then passes that presenter to the
 * fragment's setter.
 */
package com.renmetro.trustedaccess.auth;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter of a AuthUserFragment from its provider.
 */
public final class AuthUserFragment_MembersInjector implements MembersInjector<AuthUserFragment> {
  private final Provider<AuthUserContract.Presenter> mPresenterProvider;

  public AuthUserFragment_MembersInjector(Provider<AuthUserContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AuthUserFragment> create(Provider<AuthUserContract.Presenter> mPresenterProvider) {
    return new AuthUserFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AuthUserFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so a caller holding a presenter can set it directly.
   */
  public static void injectMPresenter(AuthUserFragment instance, AuthUserContract.Presenter mPresenter) {
    instance.setMPresenter(mPresenter);
  }
}
