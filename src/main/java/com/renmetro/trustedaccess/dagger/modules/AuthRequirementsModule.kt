/*
 * Dagger module holding an AuthRequirementsContract.View; the @Provides method is unscoped, so
 * every request constructs a fresh AuthRequirementsPresenter bound to that one view.
 */
package com.renmetro.trustedaccess.dagger.modules

import com.renmetro.trustedaccess.auth.AuthRequirementsContract
import com.renmetro.trustedaccess.auth.AuthRequirementsPresenter
import dagger.Module
import dagger.Provides

@Module
class AuthRequirementsModule(private val view: AuthRequirementsContract.View) {

    /**
     * Provides [AuthRequirementsContract.Presenter]
     */
    @Provides
    fun providesPresenter(): AuthRequirementsContract.Presenter {
        return AuthRequirementsPresenter(view)
    }
}
