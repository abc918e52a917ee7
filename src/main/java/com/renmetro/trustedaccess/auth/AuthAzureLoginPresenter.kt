/*
 * Presenter defaults for Azure sign-in: check whether the system WebView needs an update, run the
 * ADAL interactive token request through a fragment, and hand the ID token to a scheduled auth
 * job. Control moves between presenter and view: onAuthAzureLoginNeeded asks the view to prompt,
 * the prompt's button calls startAzureAuthentication, ADAL success returns to the view, and the
 * view then calls startAuthAzureUserWithRenmetro.
 */
package com.renmetro.trustedaccess.auth

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.renmetro.trustedaccess.R
import com.renmetro.trustedaccess.util.SMChromeUtil
import com.renmetro.trustedaccess.util.SMPrefs
import com.microsoft.aad.adal.AuthenticationCallback
import com.microsoft.aad.adal.AuthenticationContext
import com.microsoft.aad.adal.AuthenticationResult
import com.microsoft.aad.adal.IWindowComponent
import com.microsoft.aad.adal.PromptBehavior

interface AuthAzureLoginPresenter : AuthSharedNonStoredProperties, AuthSharedAuthInterface {

    override fun onAuthAzureLoginNeeded() {
        // An outdated WebView replaces the Azure prompt; the user is asked to update the WebView
        // package instead.
        if (SMChromeUtil.isWebviewUpdateNeeded()) {
            logWillPromptWebviewUpdateNeeded()
            mView?.promptChromeOrWebviewUpdateNeeded(SMChromeUtil.WEBVIEW_PACKAGE_NAME)
        } else {
            logWillPromptAuthUserByThirdParty(AuthType.AZURE.type)
            mView?.promptAuthUserWithAzure()
        }
    }

    fun getAzureAuthContext(context: Context): AuthenticationContext? {
        return null
    }

    /**
     * Sends the Azure ID token to Renmetro through the auth job
     */
    fun startAuthAzureUserWithRenmetro(context: Context, result: AuthenticationResult?) {
        logWillAuthAzureUserWithRenmetro()

        // Schedule the Azure auth job
        AuthJobService.scheduleAzureAuthJob(
            context,
            SMPrefs.baseURL,
            SMPrefs.authURL,
            SMPrefs.pccCode,
            SMPrefs.azureClientID,
            result?.idToken
        )
    }

    fun startAzureAuthentication(context: Context, fragment: Fragment) {
        logWillAuthUserByThirdParty(AuthType.AZURE.type)

        mView?.onAuthStarted()

        val extraQueryParameters = "scope=openid email"
        val authenticationContext: AuthenticationContext? = getAzureAuthContext(context)

        // The anonymous IWindowComponent makes ADAL start its sign-in activity from the fragment,
        // so the result comes back to that fragment's onActivityResult.
        authenticationContext?.acquireToken(
            object : IWindowComponent {
                override fun startActivityForResult(intent: Intent?, requestCode: Int) {
                    fragment.startActivityForResult(intent, requestCode)
                }
            },
            AuthAPIService.AZURE_RESOURCE_URL,
            SMPrefs.azureClientID,
            AuthAPIService.OPENID_AUTH_UNMANAGED_REDIRECT_URI,
            null,
            PromptBehavior.Always,
            extraQueryParameters,
            object : AuthenticationCallback<AuthenticationResult> {
                override fun onError(exc: Exception?) {
                    // If the exception or its message is null, the view gets the localized
                    // unknown-error string instead.
                    mView?.onAuthFailure(exc?.message ?: context.getString(R.string.sm_auth_azure_unknown_error), null)
                }

                override fun onSuccess(result: AuthenticationResult?) {
                    mView?.onAzureAuthenticationSuccess(result)
                }
            })
    }

}
