// Stand-in for Google sign-in (play-services-auth), a sign-in service that is not served here: the
// members the app calls. The sign-in intent carries the chosen account; the Google screen it stands
// for returns that intent as its result, and the result gives the account an unsigned ID token
// (a JWT with the email, hosted domain and client id) that the server stand-in reads.
package com.google.android.gms.auth.api.signin

import android.content.Intent
import android.util.Base64
import org.json.JSONObject

class GoogleSignInAccount(val email: String?, val idToken: String?)

class GoogleSignInResult(val signInAccount: GoogleSignInAccount?) {
    val isSuccess: Boolean get() = signInAccount != null
}

class GoogleSignInOptions private constructor(
    val accountName: String?, val idTokenClientId: String?, val hostedDomain: String?
) {
    class Builder(@Suppress("UNUSED_PARAMETER") options: GoogleSignInOptions) {
        private var accountName: String? = null
        private var clientId: String? = null
        private var hostedDomain: String? = null

        fun requestEmail() = this
        fun requestIdToken(clientId: String) = apply { this.clientId = clientId }
        fun setHostedDomain(domain: String) = apply { hostedDomain = domain }
        fun setAccountName(name: String) = apply { accountName = name }
        fun build() = GoogleSignInOptions(accountName, clientId, hostedDomain)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(null, null, null)

        internal const val ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN"
        internal const val EXTRA_EMAIL = "email"
        internal const val EXTRA_ID_TOKEN = "idToken"

        internal fun idToken(email: String, options: GoogleSignInOptions): String {
            val claims = JSONObject().put("email", email).put("hd", options.hostedDomain ?: "")
                .put("aud", options.idTokenClientId ?: "")
            val encode = { text: String ->
                Base64.encodeToString(text.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
            }
            return encode("{\"alg\":\"none\"}") + "." + encode(claims.toString()) + "."
        }
    }
}

internal fun signInIntent(options: GoogleSignInOptions?): Intent = Intent(GoogleSignInOptions.ACTION_SIGN_IN).apply {
    val email = options?.accountName ?: return@apply
    putExtra(GoogleSignInOptions.EXTRA_EMAIL, email)
    putExtra(GoogleSignInOptions.EXTRA_ID_TOKEN, GoogleSignInOptions.idToken(email, options))
}

internal fun signInResult(data: Intent?): GoogleSignInResult {
    val email = data?.getStringExtra(GoogleSignInOptions.EXTRA_EMAIL)
    return GoogleSignInResult(email?.let { GoogleSignInAccount(it, data.getStringExtra(GoogleSignInOptions.EXTRA_ID_TOKEN)) })
}
