/*
 * Dagger module keeping an AuthUserContract.View and returning a new AuthUserPresenter built on it
 * each time the presenter is requested.
 */
package com.renmetro.trustedaccess.dagger.modules

import com.renmetro.trustedaccess.auth.AuthUserContract
import com.renmetro.trustedaccess.auth.AuthUserPresenter
import dagger.Module
import dagger.Provides

@Module
class AuthUserModule(private val view: AuthUserContract.View) {

    /**
     * Provides [AuthUserContract.Presenter]
     */
    @Provides
    fun providesPresenter(): AuthUserContract.Presenter {
        return AuthUserPresenter(view)
    }
}
