// Stand-in for play-services' Auth entry point (see signin/GoogleSignIn.kt).
package com.google.android.gms.auth.api

import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.auth.api.signin.signInIntent
import com.google.android.gms.auth.api.signin.signInResult
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient

object Auth {
    @JvmField
    val GOOGLE_SIGN_IN_API = Api<GoogleSignInOptions>()

    @JvmField
    val GoogleSignInApi = SignInApi()

    class SignInApi internal constructor() {
        // Opens no Google screen, unlike play-services; carries only the configured account and
        // unsigned token.
        fun getSignInIntent(client: GoogleApiClient): Intent =
            signInIntent(client.options[GOOGLE_SIGN_IN_API] as GoogleSignInOptions?)

        fun getSignInResultFromIntent(data: Intent?): GoogleSignInResult? = signInResult(data)
    }
}
