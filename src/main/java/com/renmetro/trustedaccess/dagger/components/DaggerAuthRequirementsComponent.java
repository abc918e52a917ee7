/*
 * Supplies an AuthRequirementsFragment with its presenter. Builder collects one required
 * AuthRequirementsModule, and build() refuses to proceed without it. initialize then chains a
 * factory over that module into a members injector. Each call to inject(fragment) goes through
 * that injector, which obtains the presenter from the shared provider.
 */
package com.renmetro.trustedaccess.dagger.components;

import com.renmetro.trustedaccess.auth.AuthRequirementsContract;
import com.renmetro.trustedaccess.auth.AuthRequirementsFragment;
import com.renmetro.trustedaccess.auth.AuthRequirementsFragment_MembersInjector;
import com.renmetro.trustedaccess.dagger.modules.AuthRequirementsModule;
import com.renmetro.trustedaccess.dagger.modules.AuthRequirementsModule_ProvidesPresenterFactory;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAuthRequirementsComponent implements AuthRequirementsComponent {
  private Provider<AuthRequirementsContract.Presenter> providesPresenterProvider;

  private MembersInjector<AuthRequirementsFragment> authRequirementsFragmentMembersInjector;

  private DaggerAuthRequirementsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both fields are assigned here, in the order the injector needs: the provider first, then the
   * injector that wraps it. Swapping the two would pass a null provider into the injector.
   */
  private void initialize(final Builder builder) {

    this.providesPresenterProvider =
        AuthRequirementsModule_ProvidesPresenterFactory.create(builder.authRequirementsModule);

    this.authRequirementsFragmentMembersInjector =
        AuthRequirementsFragment_MembersInjector.create(providesPresenterProvider);
  }

  @Override
  public void inject(AuthRequirementsFragment fragment) {
    authRequirementsFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private AuthRequirementsModule authRequirementsModule;

    private Builder() {}

    public AuthRequirementsComponent build() {
      // For example, calling builder().build() without authRequirementsModule(...) throws
      // IllegalStateException. Its message is the module's canonical class name followed by " must
      // be set".
      if (authRequirementsModule == null) {
        throw new IllegalStateException(
            AuthRequirementsModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAuthRequirementsComponent(this);
    }

    public Builder authRequirementsModule(AuthRequirementsModule authRequirementsModule) {
      // Rejects null right away with a NullPointerException. Calling this method again replaces
      // the earlier module, and it returns the builder so calls can be chained.
      this.authRequirementsModule = Preconditions.checkNotNull(authRequirementsModule);
      return this;
    }
  }
}
