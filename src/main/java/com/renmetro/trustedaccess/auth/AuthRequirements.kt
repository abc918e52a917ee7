/*
 * Holds authentication settings parsed from JSON with Gson. Each @SerializedName maps a snake_case
 * key to a nullable String property, and a key missing from the input leaves its property null, so
 * every reader must null-check.
 */
package com.renmetro.trustedaccess.auth

import com.google.gson.annotations.SerializedName

class AuthRequirements {

    @SerializedName("auth_type")
    var mAuthType: String? = null
    @SerializedName("auth_url")
    var mAuthURL: String? = null
    @SerializedName("azure_client_id")
    var mAzureClientID: String? = null
    @SerializedName("azure_tenant_id")
    var mAzureTenantID: String? = null
    @SerializedName("base_url")
    var mBaseURL: String? = null
    @SerializedName("google_auth_domain")
    var mGoogleAuthDomain: String? = null
    @SerializedName("google_auth_url")
    var mGoogleAuthURL: String? = null
    @SerializedName("openid_auth_endpoint")
    var mOpenIDAuthEndpoint: String? = null
    @SerializedName("openid_client_id")
    var mOpenIDClientID: String? = null
    @SerializedName("openid_token_endpoint")
    var mOpenIDTokenEndpoint: String? = null
    /**
     * The JSON key network_name fills mPccNetworkName, whose name does not match the key.
     */
    @SerializedName("network_name")
    var mPccNetworkName: String? = null
}
