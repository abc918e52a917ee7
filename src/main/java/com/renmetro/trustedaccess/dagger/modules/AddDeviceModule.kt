/*
 * Dagger module holding an AddDeviceContract.View; each request for the presenter builds a new
 * AddDevicePresenter around that same view.
 */
package com.renmetro.trustedaccess.dagger.modules

import com.renmetro.trustedaccess.auth.AddDeviceContract
import com.renmetro.trustedaccess.auth.AddDevicePresenter
import dagger.Module
import dagger.Provides

@Module
class AddDeviceModule(private val view: AddDeviceContract.View) {

    /**
     * Provides [AddDeviceContract.Presenter]
     */
    @Provides
    fun providesPresenter(): AddDeviceContract.Presenter {
        return AddDevicePresenter(view)
    }
}
