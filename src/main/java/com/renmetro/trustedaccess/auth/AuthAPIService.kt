/*
 * Builds an AuthAPI with Retrofit on demand and offers one wrapper per endpoint, filling in fixed
 * values such as the grant type, the system type and the Google client ID. Each wrapper calls get
 * again, so every request gets a fresh Retrofit instance and HTTP client carrying its own headers,
 * and nothing is cached between calls. AuthResponseError turns the server's numeric error codes
 * into message resources and labels.
 */
package com.renmetro.trustedaccess.auth

import com.renmetro.trustedaccess.R
import com.renmetro.trustedaccess.base.SMHttpClient
import com.renmetro.trustedaccess.data.entity.user.UserAccessDeviceResponse
import com.renmetro.trustedaccess.data.entity.user.UserInfoAndSessionEntity
import com.renmetro.trustedaccess.data.entity.user.UserPermissionEntity

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AuthAPIService {

    /**
     * baseURL and headers both default to null; a null baseURL falls back to the portal login URL.
     */
    internal fun get(baseURL: String? = null, headers: Map<String, String?>? = null): AuthAPI =
            Retrofit.Builder().apply {
                // The slash is appended because Retrofit rejects a base URL that does not end in
                // '/'.
                baseUrl(baseURL ?: SMHttpClient.serverURL("$RENMETRO_SSP_LOGIN_URL/"))
                addConverterFactory(GsonConverterFactory.create())
                // The headers are handed to SMHttpClient.createClient, which builds the HTTP
                // client for this instance only.
                client(SMHttpClient.createClient(headers))
            }.build().create(AuthAPI::class.java)

    fun enrollmentStringToPccEnrollmentCode(enrollmentString: String?): Call<EnrollmentStringToCodeResponse> {
        // This call alone uses this host rather than RENMETRO_SSP_LOGIN_URL.
        return get(SMHttpClient.serverURL("https://dashboard.vendor.example/"))
                .enrollmentStringToPccEnrollmentCode(enrollmentString)
    }

    fun gatherAuthRequirements(pccCode: String?): Call<AuthRequirementsResponse> {
        return get().gatherAuthRequirements(pccCode)
    }

    fun authRenmetroUser(url: String?, username: String?, password: String?): Call<AuthResponse> {
        return get().authRenmetroUser(url, username, password)
    }

    fun authNonRenmetroUser(url: String?, pccCode: String?, token: String?, clientId: String?): Call<AuthResponse> {
        // Passes null for aud_type, so that field is left out of the request.
        return get().authNonRenmetroUser(url, pccCode, null, token, clientId)
    }

    /**
     * Uses the same endpoint as authNonRenmetroUser, but with aud_type set to web and the fixed
     * Google client ID instead of one from the caller.
     */
    fun authGoogleUser(url: String?, pccCode: String?, token: String?): Call<AuthResponse> {
        return get().authNonRenmetroUser(
                url, pccCode, "web", token,
                GOOGLE_OAUTH_CLIENT_ID
        )
    }

    fun exchangeCodeForOpenIdToken(url: String, code: String?, clientID: String?, redirectURL: String?): Call<OpenIdTokenResponse> {
        return get().exchangeCodeForOpenIdToken(
                url, "authorization_code", code, clientID, redirectURL
        )
    }

    fun retrieveSSPAuthCookie(url: String?, pccCode: String?, authToken: String?): Call<UserInfoAndSessionEntity> {
        // The caller supplies the base URL here; null falls back to the portal login URL.
        return get(url).retrieveSSPAuthCookie(pccCode, authToken)
    }

    fun checkSSPUserPermission(url: String?, headers: Map<String, String?>?): Call<UserPermissionEntity> {
        return get(url, headers).checkSSPUserPermission()
    }

    fun addNewUserAccessDevice(url: String?, name: String?, headers: Map<String, String?>?): Call<UserAccessDeviceResponse> {
        // system_type is always android for devices added from here.
        return get(url, headers).addNewUserAccessDevice("android", name)
    }

    fun updateUserAccessDevice(url: String?, deviceID: String?, name: String?, headers: Map<String, String?>?):
            Call<UserAccessDeviceResponse> {
        return get(url, headers).updateUserAccessDevice(deviceID, name)
    }

    fun deleteUserAccessDevice(url: String?, deviceID: String?, headers: Map<String, String?>?): Call<UserAccessDeviceResponse> {
        return get(url, headers).deleteUserAccessDevice(deviceID)
    }

    /**
     * code is the server's numeric error, messageID is a string resource to show the user or null,
     * and label is a text name.
     */
    enum class AuthResponseError(val code: Int, val messageID: Int?, val label: String) {
        NFO_DISABLE(1000, null, "nfo_disabled"),
        INVALID_NETWORK_ID(1001, R.string.sm_invalid_network_id_message, "unrecognized_network"),
        AUTH_REQUIRED(1002, R.string.sm_auth_required, "auth_not_configured"),
        INVALID_AUTH_TOKEN(1004, R.string.sm_auth_timeout_error_message, "invalid_renmetro_token"),
        PCC_USER_NOT_FOUND(1005, R.string.sm_pcc_user_not_found, "unknown_user"),
        UNKNOWN_ERROR(9999, R.string.sm_unknown_server_error_and_retry, "unknown_error"),
        ILLEGAL_JSON_RESPONSE(8888, null, "illegal_json_response"),
        INVALID_USER_SESSION(-1, null, "invalid_user_session"),
        DEVICE_COUNT_LIMIT_REACHED(-1, null, "device_count_limit_reached"),
        INVALID_OPENID_TOKEN(-1, null, "invalid_openid_token"),
        INVALID_AUTH_URL(-1, null, "invalid_auth_url");

        companion object {
            @JvmStatic
            fun createFrom(code: Int?): AuthResponseError {
                // Scans the entries in declaration order and returns the first match. For example,
                // 1004 gives INVALID_AUTH_TOKEN, and -1 gives INVALID_USER_SESSION, the first of
                // the four entries that share -1. A null code or an unlisted one such as 42 falls
                // through to UNKNOWN_ERROR.
                AuthResponseError.values().forEach {
                    it.takeIf { it.code == code }?.also { return it }
                }
                return UNKNOWN_ERROR
            }
        }
    }

    // Google OAuth client ID
    const val GOOGLE_OAUTH_CLIENT_ID: String = "YOUR_GOOGLE_OAUTH_CLIENT_ID"
    const val AZURE_LOGIN_BASE_URL = "https://login.microsoftonline.com/common"
    const val AZURE_RESOURCE_URL = "https://graph.microsoft.com/"
    const val RENMETRO_AUTH_SCHEME = "merakismoauth"
    /**
     * Changing RENMETRO_AUTH_SCHEME changes this redirect URI too.
     */
    const val OPENID_AUTH_UNMANAGED_REDIRECT_URI = "$RENMETRO_AUTH_SCHEME://com.renmetro.pcc.unmanaged"
    /**
     * get uses this as the default base after adding a trailing slash.
     */
    internal const val RENMETRO_SSP_LOGIN_URL = "https://portal.vendor.example"

}
