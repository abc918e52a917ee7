/*
 * Gives a UserDetailsFragment its presenter. builder() returns a Builder that must receive a
 * non-null UserDetailsModule before build(). The private constructor runs initialize, which wraps
 * the module in a presenter factory and feeds that factory to a members injector. inject(fragment)
 * is the only entry point afterward.
 */
package com.renmetro.trustedaccess.dagger.components;

import com.renmetro.trustedaccess.dagger.modules.UserDetailsModule;
import com.renmetro.trustedaccess.dagger.modules.UserDetailsModule_ProvidesPresenterFactory;
import com.renmetro.trustedaccess.user.UserDetailsContract;
import com.renmetro.trustedaccess.user.UserDetailsFragment;
import com.renmetro.trustedaccess.user.UserDetailsFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUserDetailsComponent implements UserDetailsComponent {
  /**
   * Holds the factory over the builder's module. The module reference is fixed at build time, so
   * later changes to the Builder do not affect this component.
   */
  private Provider<UserDetailsContract.Presenter> providesPresenterProvider;

  private MembersInjector<UserDetailsFragment> userDetailsFragmentMembersInjector;

  private DaggerUserDetailsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providesPresenterProvider =
        UserDetailsModule_ProvidesPresenterFactory.create(builder.userDetailsModule);

    // This depends on the provider assigned above; building the injector first would capture a
    // null provider.
    this.userDetailsFragmentMembersInjector =
        UserDetailsFragment_MembersInjector.create(providesPresenterProvider);
  }

  @Override
  public void inject(UserDetailsFragment fragment) {
    userDetailsFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private UserDetailsModule userDetailsModule;

    private Builder() {}

    public UserDetailsComponent build() {
      // A missing module is reported here with the module's canonical name, not later as a null
      // dereference inside the factory.
      if (userDetailsModule == null) {
        throw new IllegalStateException(
            UserDetailsModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserDetailsComponent(this);
    }

    public Builder userDetailsModule(UserDetailsModule userDetailsModule) {
      this.userDetailsModule = Preconditions.checkNotNull(userDetailsModule);
      return this;
    }
  }
}
