package com.renmetro.trustedaccess.auth

import com.renmetro.trustedaccess.base.SMBaseFragment

/**
 * Add properties that required from the caller Fragment to the interface.
 * */
interface AuthSharedProperties {
    val mBaseFragment: SMBaseFragment?

    val mBasePresenter: AuthBaseContract.Presenter
}
