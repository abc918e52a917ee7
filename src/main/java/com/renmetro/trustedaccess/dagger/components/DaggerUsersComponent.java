/*
 * Wires a UsersFragment to a presenter from a UsersModule. The Builder must be given a non-null
 * module before build(). initialize then creates a presenter factory and a members injector over
 * it, and inject(fragment) hands the fragment to that injector.
 */
package com.renmetro.trustedaccess.dagger.components;

import com.renmetro.trustedaccess.dagger.modules.UsersModule;
import com.renmetro.trustedaccess.dagger.modules.UsersModule_ProvidesPresenterFactory;
import com.renmetro.trustedaccess.user.UsersContract;
import com.renmetro.trustedaccess.user.UsersFragment;
import com.renmetro.trustedaccess.user.UsersFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUsersComponent implements UsersComponent {
  /**
   * Each get() invokes the module's providesPresenter() again; this component stores no presenter
   * itself.
   */
  private Provider<UsersContract.Presenter> providesPresenterProvider;

  private MembersInjector<UsersFragment> usersFragmentMembersInjector;

  private DaggerUsersComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providesPresenterProvider =
        UsersModule_ProvidesPresenterFactory.create(builder.usersModule);

    // Assigned after the provider because it takes the provider as its argument; reversing the
    // order would pass null.
    this.usersFragmentMembersInjector =
        UsersFragment_MembersInjector.create(providesPresenterProvider);
  }

  @Override
  public void inject(UsersFragment fragment) {
    usersFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private UsersModule usersModule;

    private Builder() {}

    public UsersComponent build() {
      // The module is required, so build() throws IllegalStateException naming the module class
      // when it is absent.
      if (usersModule == null) {
        throw new IllegalStateException(UsersModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerUsersComponent(this);
    }

    public Builder usersModule(UsersModule usersModule) {
      this.usersModule = Preconditions.checkNotNull(usersModule);
      return this;
    }
  }
}
