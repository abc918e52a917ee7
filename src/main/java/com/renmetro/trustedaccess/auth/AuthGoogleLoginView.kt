package com.renmetro.trustedaccess.auth

import android.content.Intent
import com.renmetro.trustedaccess.R
import com.renmetro.trustedaccess.util.SMPrefs

/**
 * Define actions for triggering authentication with Google sign in
 */
interface AuthGoogleLoginView : AuthSharedProperties {

    /**
     * Called after google account chosen, and start authenticating user with google
     */
    fun onGoogleAccountChosenWithGoogleAuthLogin(intent: Intent?) {
        mBaseFragment?.context?.let { context ->
            mBasePresenter.startGoogleAuthentication(context, mBaseFragment!!, SMPrefs.googleAuthDomain, intent)
        }
    }

    /**
     * Start authenticating user with renmetro after google account chosen
     */
    fun onGoogleAccountSignInRequest(intent: Intent?) {
        mBaseFragment?.context?.let { context ->
            mBaseFragment?.showProgressDialog(R.string.sm_auth_begin, R.string.sm_auth_in_progress)
            mBasePresenter.startAuthGoogleUserWithRenmetro(context, mBaseFragment!!, intent)
        }
    }

    /**
     * Show prompt alert dialog for authenticate user with google
     */
    fun promptAuthUserWithGoogle() {
        mBaseFragment?.dismissProgressDialog()
        mBaseFragment?.context?.let { context ->
            val title = context.getString(R.string.sm_authenticate_required_text)
            val message = context.getString(R.string.sm_google_authenticate_alert_msg, SMPrefs.googleAuthDomain)

            mBaseFragment?.showAlertDialog(title, message, R.string.sm_sign_in_text) {
                mBasePresenter.launchGoogleAccountChooser(mBaseFragment!!, AuthSharedBasePresenter.REQUEST_GOOGLE_AUTH_LOGIN_ACCOUNT_CHOOSER)
            }
        }
    }
}
