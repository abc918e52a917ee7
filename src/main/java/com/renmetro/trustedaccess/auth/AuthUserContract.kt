/*
 * Sets out the view and presenter roles for signing in a user with a username and password. The
 * view, which also receives editor actions from text fields, reports invalid input and opens the
 * add-device screen for a user ID. The presenter validates input, attempts authentication and
 * supplies the screen's label, hint and network-name strings.
 */
package com.renmetro.trustedaccess.auth

import android.accounts.Account
import android.content.Context
import android.widget.TextView

import com.renmetro.trustedaccess.base.IBasePresenter
import com.renmetro.trustedaccess.base.IBaseView

interface AuthUserContract {

    interface View: IBaseView<Presenter>, AuthBaseContract.View, TextView.OnEditorActionListener {
        fun navigateToFragmentAddDevice(userID: Int)
        fun onUserInputsInvalid()
        fun onClickLoginButton(view: android.view.View)
    }

    interface Presenter: IBasePresenter, AuthBaseContract.Presenter {
        fun attemptToAuthRenmetroUser(context: Context, username: String, password: String)
        fun finishUserAuth( account: Account?, userID: Int, shouldAddDevice: Boolean)
        fun validateUserInputs(username: String, password: String): Boolean

        /**
         * Each Context parameter below is nullable, so implementations must cope with a missing
         * context.
         */
        fun getUsernameText(): String?
        fun getUsernameLabel(context: Context?): String?
        fun getUsernameHint(context: Context?): String?
        fun getNetworkNameText(context: Context?): String?
    }
}
