/*
 * Dagger module that keeps a UserDetailsContract.View and constructs a fresh UserDetailsPresenter
 * around it for every presenter request, since the method has no scope.
 */
package com.renmetro.trustedaccess.dagger.modules

import com.renmetro.trustedaccess.user.UserDetailsContract
import com.renmetro.trustedaccess.user.UserDetailsPresenter
import dagger.Module
import dagger.Provides

@Module
class UserDetailsModule(private val view: UserDetailsContract.View) {

    /**
     * Provides [UserDetailsContract.Presenter]
     */
    @Provides
    fun providesPresenter(): UserDetailsContract.Presenter {
        return UserDetailsPresenter(view)
    }
}
