/*
 * Defines the view and presenter sides of device enrollment: the view handles keyboard editor
 * actions and button clicks, and the presenter receives a user ID and device name.
 */
package com.renmetro.trustedaccess.auth

import android.content.Context
import android.widget.TextView
import com.renmetro.trustedaccess.base.IBasePresenter
import com.renmetro.trustedaccess.base.IBaseView

interface AddDeviceContract {
    interface View :
        IBaseView<Presenter>, AuthBaseContract.View, TextView.OnEditorActionListener {
        fun onDeviceNameInvalid()
        fun onClickEnrollDeviceButton(v: android.view.View?)
    }

    interface Presenter : IBasePresenter, AuthBaseContract.Presenter {
        /**
         * The context is nullable, so implementations must accept a null Context.
         */
        fun attemptAddOrUpdateDevice(context: Context?, userID: Int, deviceName: String)
    }
}
