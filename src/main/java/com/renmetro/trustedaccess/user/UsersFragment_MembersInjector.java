/*
 * Puts a presenter into a UsersFragment. The provider from create is asked once per injectMembers
 * call. The result goes through injectMPresenter to the fragment's setter.
 */
package com.renmetro.trustedaccess.user;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter of a UsersFragment from its provider.
 */
public final class UsersFragment_MembersInjector implements MembersInjector<UsersFragment> {
  private final Provider<UsersContract.Presenter> mPresenterProvider;

  public UsersFragment_MembersInjector(Provider<UsersContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UsersFragment> create(Provider<UsersContract.Presenter> mPresenterProvider) {
    return new UsersFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UsersFragment instance) {
    // Each injection takes a fresh get() from the provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(UsersFragment instance, UsersContract.Presenter mPresenter) {
    instance.setMPresenter(mPresenter);
  }
}
