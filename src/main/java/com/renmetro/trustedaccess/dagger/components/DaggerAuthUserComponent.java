/*
 * Connects an AuthUserFragment to a presenter supplied by an AuthUserModule. The Builder requires
 * that module. The component turns it into a presenter provider and then into a members injector.
 * inject(fragment) delegates to that injector, so the fragment gets whatever the module's
 * providesPresenter() returns through the factory's null check.
 */
package com.renmetro.trustedaccess.dagger.components;

import com.renmetro.trustedaccess.auth.AuthUserContract;
import com.renmetro.trustedaccess.auth.AuthUserFragment;
import com.renmetro.trustedaccess.auth.AuthUserFragment_MembersInjector;
import com.renmetro.trustedaccess.dagger.modules.AuthUserModule;
import com.renmetro.trustedaccess.dagger.modules.AuthUserModule_ProvidesPresenterFactory;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAuthUserComponent implements AuthUserComponent {
  /**
   * Unscoped: each get() runs the module method again rather than reusing a stored instance.
   */
  private Provider<AuthUserContract.Presenter> providesPresenterProvider;

  private MembersInjector<AuthUserFragment> authUserFragmentMembersInjector;

  private DaggerAuthUserComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providesPresenterProvider =
        AuthUserModule_ProvidesPresenterFactory.create(builder.authUserModule);

    // The injector is built from the provider created just above, so initialize must keep this
    // order.
    this.authUserFragmentMembersInjector =
        AuthUserFragment_MembersInjector.create(providesPresenterProvider);
  }

  @Override
  public void inject(AuthUserFragment fragment) {
    authUserFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private AuthUserModule authUserModule;

    private Builder() {}

    public AuthUserComponent build() {
      // The module is mandatory, so build() throws IllegalStateException when it is missing.
      if (authUserModule == null) {
        throw new IllegalStateException(AuthUserModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAuthUserComponent(this);
    }

    public Builder authUserModule(AuthUserModule authUserModule) {
      this.authUserModule = Preconditions.checkNotNull(authUserModule);
      return this;
    }
  }
}
