/*
 * Pairs view and presenter contracts for gathering auth requirements from a network code. The view
 * handles continue, retry and editor actions and an invalid-code callback. The presenter validates
 * and submits the code, then finishes user auth with the same nullable account and user ID that
 * the view's add-device navigation takes.
 */
package com.renmetro.trustedaccess.auth

import android.accounts.Account
import android.content.Context
import android.widget.TextView

import com.renmetro.trustedaccess.base.IBasePresenter
import com.renmetro.trustedaccess.base.IBaseView

interface AuthRequirementsContract {
    /**
     * Implementers must also supply onEditorAction for keyboard actions on a text field.
     */
    interface View : IBaseView<Presenter>, AuthBaseContract.View,
            TextView.OnEditorActionListener {
        fun navigateToFragmentAddDevice(account: Account?, userID: Int)

        fun onClickContinue(view: android.view.View)

        fun onClickRetry(view: android.view.View)

        fun onNetworkCodeInvalid()
    }

    interface Presenter : IBasePresenter, AuthBaseContract.Presenter {
        fun attemptToGatherAuthRequirements(
            context: Context,
            networkCode: String,
            isManaged: Boolean
        )
        fun finishUserAuth(account: Account?, userID: Int)
        fun getNetworkCodeText(): String?
        fun getViewVisibility(
            isReauthView: Boolean,
            isReauth: Boolean
        ): Int

        fun isValidUserInput(networkCode: String): Boolean
    }
}
