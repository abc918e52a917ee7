/*
 * View defaults for the Azure flow: an alert whose sign-in button starts authentication, and a
 * success handler that shows progress and passes the ADAL result to the presenter's Renmetro step.
 */
package com.renmetro.trustedaccess.auth

import com.renmetro.trustedaccess.R
import com.microsoft.aad.adal.AuthenticationResult

interface AuthAzureLoginView : AuthSharedProperties {

    fun onAzureAuthenticationSuccess(result: AuthenticationResult?)  {
        val context = mBaseFragment?.context ?: return
        mBaseFragment?.showProgressDialog(R.string.sm_auth_begin, R.string.sm_auth_in_progress)

        // Use the Azure result to authenticate the user with Renmetro
        mBasePresenter.startAuthAzureUserWithRenmetro(context, result)
    }

    fun promptAuthUserWithAzure() {
        mBaseFragment?.dismissProgressDialog()
        val context = mBaseFragment?.context ?: return
        mBaseFragment?.showAlertDialog(
            R.string.sm_authenticate_required_text, R.string.sm_azure_authenticate_alert_msg, R.string.sm_sign_in_text
        ) {
            // Assumes mBaseFragment is still set when the button is tapped; the !! throws
            // otherwise.
            mBasePresenter.startAzureAuthentication(context, mBaseFragment!!)
        }
    }
}
