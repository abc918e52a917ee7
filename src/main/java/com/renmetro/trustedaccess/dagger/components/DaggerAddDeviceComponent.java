/*
 * Wires an AddDeviceFragment to its presenter. A caller gets a Builder from builder(), sets a
 * non-null AddDeviceModule and calls build(). The constructor then creates a presenter provider
 * backed by that module and a members injector that draws from it. inject(fragment) passes the
 * fragment to that injector.
 */
package com.renmetro.trustedaccess.dagger.components;

import com.renmetro.trustedaccess.auth.AddDeviceContract;
import com.renmetro.trustedaccess.auth.AddDeviceFragment;
import com.renmetro.trustedaccess.auth.AddDeviceFragment_MembersInjector;
import com.renmetro.trustedaccess.dagger.modules.AddDeviceModule;
import com.renmetro.trustedaccess.dagger.modules.AddDeviceModule_ProvidesPresenterFactory;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAddDeviceComponent implements AddDeviceComponent {
  /**
   * Calls the module's providesPresenter() on every get(). Nothing in this component caches the
   * result, so each request can yield a separate presenter.
   */
  private Provider<AddDeviceContract.Presenter> providesPresenterProvider;

  private MembersInjector<AddDeviceFragment> addDeviceFragmentMembersInjector;

  private DaggerAddDeviceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // This must run before the injector is created, because the injector takes this provider as
    // its source.
    this.providesPresenterProvider =
        AddDeviceModule_ProvidesPresenterFactory.create(builder.addDeviceModule);

    this.addDeviceFragmentMembersInjector =
        AddDeviceFragment_MembersInjector.create(providesPresenterProvider);
  }

  @Override
  public void inject(AddDeviceFragment fragment) {
    addDeviceFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private AddDeviceModule addDeviceModule;

    private Builder() {}

    public AddDeviceComponent build() {
      // build() fails fast when no module was supplied. Without this check the factory would hold
      // a null module and fail only later, on the first injection.
      if (addDeviceModule == null) {
        throw new IllegalStateException(AddDeviceModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddDeviceComponent(this);
    }

    public Builder addDeviceModule(AddDeviceModule addDeviceModule) {
      this.addDeviceModule = Preconditions.checkNotNull(addDeviceModule);
      return this;
    }
  }
}
