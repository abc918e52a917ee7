/*
 * Drives Google sign-in in two steps. First, a chosen account name is checked against the required
 * domain, and Google's sign-in activity is launched for that account with an ID token requested.
 * Second, the sign-in result is handed to a background job for the Renmetro side of
 * authentication. State comes from mView and SMPrefs, and failures are reported through the view.
 * The calls run in order: prompt, account chooser, startGoogleAuthentication, then
 * startAuthGoogleUserWithRenmetro on the sign-in result.
 */
package com.renmetro.trustedaccess.auth

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.GoogleApiClient
import com.renmetro.trustedaccess.R
import com.renmetro.trustedaccess.util.SMPrefs

/**
 * Define actions for performing authentication with Google sign in
 */
interface AuthGoogleLoginPresenter : AuthSharedNonStoredProperties, AuthSharedAuthInterface {

    override fun onAuthGoogleLoginNeeded() {
        logWillAuthUserByThirdParty(AuthType.GOOGLE.type)
        mView?.promptAuthUserWithGoogle()
    }

    /**
     * Start authenticating user with renmetro after google account chosen
     */
    fun startAuthGoogleUserWithRenmetro(context: Context, fragment: Fragment, intent: Intent?) {
        // A null or unsuccessful result, including a cancelled sign-in, falls to the generic error
        // below. Only a successful account is passed to the job, together with the stored base
        // URL, auth URL and pcc code.
        val googleResult = Auth.GoogleSignInApi.getSignInResultFromIntent(intent)
        if (googleResult != null && googleResult.isSuccess) {
            logWillAuthGoogleUserWithRenmetro()
            AuthJobService.scheduleGoogleAuthJob(context,
                    SMPrefs.baseURL,
                    SMPrefs.authURL, SMPrefs.pccCode,
                    googleResult.signInAccount)
        } else {
            mView?.onAuthFailure(context.getString(R.string.sm_auth_google_unknown_error), null)
        }
    }

    /**
     * Setup to start authenticating user with google after prompt confirm dialog
     */
    fun startGoogleAuthentication(context: Context, fragment: Fragment, authDomain: String, intent: Intent?) {
        val googleAccountName = intent?.getStringExtra("authAccount")
        if (googleAccountName.isNullOrBlank() || !googleAccountName.endsWith(authDomain)) {
            mView?.onAuthFailure(context.getString(R.string.sm_auth_google_invalid_email_chosen, authDomain), null)
        } else {
            logWillAuthUserByThirdParty(AuthType.GOOGLE.type)

            val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(context.getString(R.string.default_web_client_id))
                    .setHostedDomain(authDomain)
                    .setAccountName(googleAccountName)
                    .build()

            val googleApiClient = GoogleApiClient.Builder(context)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
                    .build()

            // The fragment receives the sign-in result under REQUEST_GOOGLE_SIGN_IN, which differs
            // from the account chooser's request code, so the two results can be told apart.
            val signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient)
            fragment.startActivityForResult(signInIntent, AuthSharedBasePresenter.REQUEST_GOOGLE_SIGN_IN)
        }
    }

    override fun onRequestPermissionsResult(fragment: Fragment, requestCode: Int, permission: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(fragment, requestCode, permission, grantResults)
    }
}
