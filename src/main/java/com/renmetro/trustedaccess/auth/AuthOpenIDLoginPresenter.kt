/*
 * Starts OpenID sign-in through the browser. If Chrome needs updating, the view is asked to prompt
 * for that instead; otherwise it is asked to confirm sign-in. After confirmation,
 * startOpenIDAuthentication builds an authorization-code request URL from SMPrefs settings, stores
 * a new state value in SMPrefs and opens the URL in an external activity.
 */
package com.renmetro.trustedaccess.auth

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.renmetro.trustedaccess.R
import com.renmetro.trustedaccess.extensions.greaterThanZero
import com.renmetro.trustedaccess.util.SMChromeUtil
import com.renmetro.trustedaccess.util.SMPrefs
import java.util.UUID

/**
 * Define actions for performing authentication with OpenID sign in
 */
interface AuthOpenIDLoginPresenter : AuthSharedNonStoredProperties, AuthSharedAuthInterface {

    override fun onAuthOpenIDLoginNeeded() {
        if (SMChromeUtil.isChromeUpdateNeeded()) {
            logWillPromptChromeUpdateNeeded()
            mView?.promptChromeOrWebviewUpdateNeeded(SMChromeUtil.CHROME_PACKAGE_NAME)
        } else {
            logWillPromptAuthUserByThirdParty(AuthType.OPENID.type)
            mView?.promptAuthUserWithOpenID()
        }
    }

    /**
     * Setup to start authenticating user with [startOpenIDAuthentication] after prompt confirm dialog
     *
     */
    fun startOpenIDAuthentication(context: Context) {
        logWillAuthUserByThirdParty(AuthType.OPENID.type)

        val openidEndpoint = SMPrefs.openIDAuthEndpoint
        val openidClientId = SMPrefs.openIDClientID

        val builder: Uri.Builder = Uri.parse(openidEndpoint).buildUpon()
        with(builder) {
            appendQueryParameter("client_id", openidClientId)
            // response_type code with the openid scope asks the provider to send an authorization
            // code to the redirect URI, not a token.
            appendQueryParameter("response_type", "code")
            appendQueryParameter("redirect_uri", AuthAPIService.OPENID_AUTH_UNMANAGED_REDIRECT_URI)
            appendQueryParameter("scope", "openid email")
            // A fresh state for each request, so the redirect can be bound to it.
            SMPrefs.openIDState = "state_enroll." + UUID.randomUUID()
            appendQueryParameter("state", SMPrefs.openIDState)
            // prompt=login asks the provider to make the user sign in again even if a session
            // already exists.
            appendQueryParameter("prompt", "login")
        }

        val uri = builder.build()
        val openIDIntent = Intent(Intent.ACTION_VIEW).apply {
            data = uri
        }

        // Checking for a handling activity first keeps startActivity from throwing when nothing
        // can open the URL. In that case the view gets the generic OpenID error.
        if (context.packageManager.queryIntentActivities(openIDIntent, 0).size.greaterThanZero()) {
            context.startActivity(openIDIntent)
        } else {
            mView?.onAuthFailure(context.getString(R.string.sm_auth_openid_unknown_error), null)
        }
    }

    override fun onRequestPermissionsResult(fragment: Fragment, requestCode: Int, permission: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(fragment, requestCode, permission, grantResults)
    }
}
