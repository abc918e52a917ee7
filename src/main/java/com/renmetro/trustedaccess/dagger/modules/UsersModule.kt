/*
 * Dagger module keeping a UsersContract.View; each presenter request builds a new UsersPresenter
 * around that view.
 */
package com.renmetro.trustedaccess.dagger.modules

import com.renmetro.trustedaccess.user.UsersContract
import com.renmetro.trustedaccess.user.UsersPresenter
import dagger.Module
import dagger.Provides

@Module
class UsersModule(private val view: UsersContract.View) {

    /**
     * Provides [UsersContract.Presenter]
     */
    @Provides
    fun providesPresenter(): UsersContract.Presenter {
        return UsersPresenter(view)
    }
}
