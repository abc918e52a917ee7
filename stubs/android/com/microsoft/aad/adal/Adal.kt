// Stand-in for Microsoft ADAL, a sign-in service that is not served here: the members the app calls.
// acquireToken starts the sign-in screen through the given window component; the screen it stands
// for returns the signed-in account's email as its result, and onActivityResult gives the callback an
// unsigned ID token (a JWT with that email and the client id) that the server stand-in reads.
package com.microsoft.aad.adal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Base64
import org.json.JSONObject

interface IWindowComponent {
    fun startActivityForResult(intent: Intent?, requestCode: Int)
}

interface AuthenticationCallback<T> {
    fun onSuccess(result: T?)
    fun onError(exc: Exception?)
}

enum class PromptBehavior { Auto, Always }

class AuthenticationResult(val idToken: String?)

class AuthenticationException(message: String) : Exception(message)

class AuthenticationContext(
    @Suppress("UNUSED_PARAMETER") context: Context,
    val authority: String,
    @Suppress("UNUSED_PARAMETER") validateAuthority: Boolean
) {
    private var pending: Pair<String, AuthenticationCallback<AuthenticationResult>>? = null

    fun acquireToken(
        window: IWindowComponent, resource: String, clientId: String?, redirectUri: String,
        loginHint: String?, prompt: PromptBehavior, extraQueryParameters: String?,
        callback: AuthenticationCallback<AuthenticationResult>
    ) {
        pending = (clientId ?: "") to callback
        window.startActivityForResult(Intent(ACTION_SIGN_IN).apply {
            putExtra("authority", authority)
            putExtra("resource", resource)
            putExtra("client_id", clientId)
            putExtra("redirect_uri", redirectUri)
            putExtra(EXTRA_EMAIL, loginHint)
            putExtra("prompt", prompt.name)
            putExtra("extra_query", extraQueryParameters)
        }, REQUEST_CODE)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE) return
        val (clientId, callback) = pending ?: return
        pending = null
        val email = data?.getStringExtra(EXTRA_EMAIL)
        if (resultCode != Activity.RESULT_OK || email.isNullOrBlank()) {
            callback.onError(AuthenticationException("Azure sign-in was cancelled."))
            return
        }
        val claims = JSONObject().put("email", email).put("upn", email).put("aud", clientId)
        val encode = { text: String ->
            Base64.encodeToString(text.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        }
        callback.onSuccess(AuthenticationResult(encode("{\"alg\":\"none\"}") + "." + encode(claims.toString()) + "."))
    }

    companion object {
        const val REQUEST_CODE = 1001
        const val ACTION_SIGN_IN = "com.microsoft.aad.adal.SIGN_IN"
        const val EXTRA_EMAIL = "email"
    }
}
