/*
 * Stores the app's enrollment, sign-in and configuration values in the default SharedPreferences.
 * Each value is a private pair of key name and default. The typed properties read through that
 * pair and write through the private edit helper. init must run before any other member, since the
 * preferences field starts unset. The two update methods write many keys in one batch: one from a
 * deep-link URI, the other from an AuthRequirements object. A null passed to either removes the
 * key, so the matching property reads back its default.
 */
package com.renmetro.trustedaccess.util

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.renmetro.trustedaccess.auth.AuthRequirements

object SMPrefs {
    val TAG = SMPrefs::class.simpleName
    /**
     * Set only by init; touching any property or update method first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPreferences: SharedPreferences

    /**
     * In each pair, first is the preference key and second is the default that the getter returns
     * when the key is absent.
     */
    private val BASE_URL: Pair<String, String> = Pair("base_url_pref", "")
    private val AUTH_URL: Pair<String, String> = Pair("auth_url_pref", "")
    private val PCC_CODE: Pair<String, String> = Pair("pcc_code", "")
    private val PCC_ENROLLMENT_STRING: Pair<String, String> = Pair("pcc_enrollment_string", "")
    private val PCC_NETWORK_NAME: Pair<String, String> = Pair("pcc_network_name", "")
    private val EMAIL: Pair<String, String> = Pair("email", "")
    private val USERNAME: Pair<String, String> = Pair("username", "")
    private val DEVICE_NAME: Pair<String, String> = Pair("device_name", "")
    private val AUTH_TYPE: Pair<String, String> = Pair("auth_type_pref", "")
    private val GOOGLE_AUTH_DOMAIN: Pair<String, String> = Pair("google_auth_domain_pref", "")
    private val GOOGLE_AUTH_URL: Pair<String, String> = Pair("google_auth_url_pref", "")
    private val AZURE_TENANT_ID: Pair<String, String> = Pair("azure_tenant_id_pref", "")
    private val AZURE_CLIENT_ID: Pair<String, String> = Pair("azure_client_id_pref", "")
    private val OPENID_AUTH_ENDPOINT: Pair<String, String> = Pair("openid_auth_url_pref", "")
    private val OPENID_TOKEN_ENDPOINT : Pair<String, String> = Pair("openid_token_endpoint_pref", "")
    private val OPENID_CLIENT_ID: Pair<String, String> = Pair("openid_client_id_pref", "")
    private val OPENID_STATE: Pair<String, String> = Pair("openid_state_pref", "")
    /**
     * Unlike the string pairs above, the default here is null, so the matching property is
     * nullable.
     */
    private val SCEP_KEYSTORE_PASSWORD: Pair<String, String?> = Pair("scep_keystore_password", null)
    private val GOOGLE_ANALYTICS_OPT_OUT: Pair<String, Boolean> = Pair("google_analytics_opt_out", true)

    /**
     * Later calls replace the cached instance with the default preferences of the given context.
     */
    fun init(context: Context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    }

    /**
     * A null intent or an intent without a data URI changes nothing. Otherwise all four keys are
     * written in one batch.
     */
    fun updateAuthInfoFromDeepLink(intent: Intent?) {
        intent?.let {
            it.data?.let { uri ->
                mPreferences.edit {
                    // getQueryParameter returns null for a missing parameter, and putString with
                    // null removes the key. For example, a URI carrying only email clears the
                    // stored code, enrollment string and username, so they read back as defaults.
                    putString(PCC_CODE.first, uri.getQueryParameter("enrollment_code"))
                    putString(PCC_ENROLLMENT_STRING.first, uri.getQueryParameter("enrollment_string"))
                    putString(USERNAME.first, uri.getQueryParameter("username"))
                    putString(EMAIL.first, uri.getQueryParameter("email"))
                }
            }
        }
    }

    /**
     * All arguments default to null, so a call with no arguments clears all 13 keys below. Email,
     * username, device name, OpenID state, the keystore password and the analytics flag are never
     * touched here.
     */
    fun updateAuthRequirements(requirements: AuthRequirements? = null, pccCode: String? = null, enrollmentString: String? = null) {
            // A null requirements object nulls every field read from it. Only pccCode and
            // enrollmentString can then still hold values.
            mPreferences.edit {
                putString(PCC_CODE.first, pccCode)
                putString(PCC_ENROLLMENT_STRING.first, enrollmentString)
                putString(PCC_NETWORK_NAME.first, requirements?.mPccNetworkName)
                putString(AUTH_TYPE.first, requirements?.mAuthType)
                putString(BASE_URL.first, requirements?.mBaseURL)
                putString(AUTH_URL.first, requirements?.mAuthURL)
                putString(GOOGLE_AUTH_DOMAIN.first, requirements?.mGoogleAuthDomain)
                putString(GOOGLE_AUTH_URL.first, requirements?.mGoogleAuthURL)
                putString(AZURE_TENANT_ID.first, requirements?.mAzureTenantID)
                putString(AZURE_CLIENT_ID.first, requirements?.mAzureClientID)
                putString(OPENID_AUTH_ENDPOINT.first, requirements?.mOpenIDAuthEndpoint)
                putString(OPENID_TOKEN_ENDPOINT.first, requirements?.mOpenIDTokenEndpoint)
                putString(OPENID_CLIENT_ID.first, requirements?.mOpenIDClientID)
            }
    }

    // Runs the given changes on a new editor and applies them asynchronously
    private inline fun SharedPreferences.edit(
        operation: SharedPreferences.Editor.() -> Unit) {
        // The no-argument edit() resolves to the SharedPreferences member, not to this extension,
        // so there is no recursion.
        val editor = edit()
        editor.operation()
        // apply updates the in-memory map at once, so a getter called right after sees the new
        // value even before the disk write ends.
        editor.apply()
    }

    /**
     * getString returns a nullable String, so the elvis fallback keeps the property non-null. The
     * same pattern repeats for each string property below.
     */
    var baseURL: String
        get() = mPreferences.getString(BASE_URL.first, BASE_URL.second) ?: BASE_URL.second
        set(value) {
            mPreferences.edit {
                putString(BASE_URL.first, value)
            }
        }

    var authURL: String
        get() = mPreferences.getString(AUTH_URL.first, AUTH_URL.second) ?: AUTH_URL.second
        set(value) {
            mPreferences.edit {
                putString(AUTH_URL.first, value)
            }
        }

    /**
     * Also written in bulk by updateAuthInfoFromDeepLink and updateAuthRequirements, so a later
     * call to either can overwrite or clear what this setter stored.
     */
    var pccCode: String
        get() = mPreferences.getString(PCC_CODE.first, PCC_CODE.second) ?: PCC_CODE.second
        set(value) {
            mPreferences.edit {
                putString(PCC_CODE.first, value)
            }
        }

    var pccEnrollmentString: String
        get() = mPreferences.getString(PCC_ENROLLMENT_STRING.first, PCC_ENROLLMENT_STRING.second) ?: PCC_ENROLLMENT_STRING.second
        set(value) {
            mPreferences.edit {
                putString(PCC_ENROLLMENT_STRING.first, value)
            }
        }

    /**
     * Besides this setter, only updateAuthRequirements writes this key, taking it from the
     * requirements' network name.
     */
    var pccNetworkName: String
        get() = mPreferences.getString(PCC_NETWORK_NAME.first, PCC_NETWORK_NAME.second) ?: PCC_NETWORK_NAME.second
        set(value) {
            mPreferences.edit {
                putString(PCC_NETWORK_NAME.first, value)
            }
        }

    var email: String
        get() = mPreferences.getString(EMAIL.first, EMAIL.second) ?: EMAIL.second
        set(value) {
            mPreferences.edit {
                putString(EMAIL.first, value)
            }
        }

    var username: String
        get() = mPreferences.getString(USERNAME.first, USERNAME.second) ?: USERNAME.second
        set(value) {
            mPreferences.edit {
                putString(USERNAME.first, value)
            }
        }

    /**
     * No bulk update writes this key, so only this setter changes it.
     */
    var deviceName: String
        get() = mPreferences.getString(DEVICE_NAME.first, DEVICE_NAME.second) ?: DEVICE_NAME.second
        set(value) {
            mPreferences.edit {
                putString(DEVICE_NAME.first, value)
            }
        }

    var authType: String
        get() = mPreferences.getString(AUTH_TYPE.first, AUTH_TYPE.second) ?: AUTH_TYPE.second
        set(value) {
            mPreferences.edit {
                putString(AUTH_TYPE.first, value)
            }
        }

    var googleAuthDomain: String
        get() = mPreferences.getString(GOOGLE_AUTH_DOMAIN.first, GOOGLE_AUTH_DOMAIN.second) ?: GOOGLE_AUTH_DOMAIN.second
        set(value) {
            mPreferences.edit {
                putString(GOOGLE_AUTH_DOMAIN.first, value)
            }
        }

    var googleAuthURL: String
        get() = mPreferences.getString(GOOGLE_AUTH_URL.first, GOOGLE_AUTH_URL.second) ?: GOOGLE_AUTH_URL.second
        set(value) {
            mPreferences.edit {
                putString(GOOGLE_AUTH_URL.first, value)
            }
        }

    var azureTenantID: String
        get() = mPreferences.getString(AZURE_TENANT_ID.first, AZURE_TENANT_ID.second) ?: AZURE_TENANT_ID.second
        set(value) {
            mPreferences.edit {
                putString(AZURE_TENANT_ID.first, value)
            }
        }

    var azureClientID: String
        get() = mPreferences.getString(AZURE_CLIENT_ID.first, AZURE_CLIENT_ID.second) ?: AZURE_CLIENT_ID.second
        set(value) {
            mPreferences.edit {
                putString(AZURE_CLIENT_ID.first, value)
            }
        }

    var openIDAuthEndpoint: String
        get() = mPreferences.getString(OPENID_AUTH_ENDPOINT.first, OPENID_AUTH_ENDPOINT.second) ?: OPENID_AUTH_ENDPOINT.second
        set(value) {
            mPreferences.edit {
                putString(OPENID_AUTH_ENDPOINT.first, value)
            }
        }

    var openIDTokenEndpoint: String
        get() = mPreferences.getString(OPENID_TOKEN_ENDPOINT.first, OPENID_TOKEN_ENDPOINT.second) ?: OPENID_TOKEN_ENDPOINT.second
        set(value) {
            mPreferences.edit {
                putString(OPENID_TOKEN_ENDPOINT.first, value)
            }
        }

    var openIDClientID: String
        get() = mPreferences.getString(OPENID_CLIENT_ID.first, OPENID_CLIENT_ID.second) ?: OPENID_CLIENT_ID.second
        set(value) {
            mPreferences.edit {
                putString(OPENID_CLIENT_ID.first, value)
            }
        }

    /**
     * The state sent with the last OpenID authorization request; its redirect must carry it back.
     */
    var openIDState: String
        get() = mPreferences.getString(OPENID_STATE.first, OPENID_STATE.second) ?: OPENID_STATE.second
        set(value) {
            mPreferences.edit {
                putString(OPENID_STATE.first, value)
            }
        }

    /**
     * Has no elvis fallback, so it reads null when the key is missing. Assigning null removes the
     * key.
     */
    var keystoreV0Password: String?
        get() = mPreferences.getString(SCEP_KEYSTORE_PASSWORD.first, SCEP_KEYSTORE_PASSWORD.second)
        set(value) {
            mPreferences.edit {
                putString(SCEP_KEYSTORE_PASSWORD.first, value)
            }
        }

    /**
     * Reads true until a value has been stored, so opt-out is the default state.
     */
    var isGoogleAnalyticsOptOut: Boolean
        get() = mPreferences.getBoolean(GOOGLE_ANALYTICS_OPT_OUT.first, GOOGLE_ANALYTICS_OPT_OUT.second)
        set(value) {
            mPreferences.edit {
                putBoolean(GOOGLE_ANALYTICS_OPT_OUT.first, value)
            }
        }
}
