/*
 * Gson fills mSuccess from the JSON key "success". It stays false when the key is absent.
 */
package com.renmetro.trustedaccess.auth

import com.google.gson.annotations.SerializedName

/**
 * Answer of AuthAPI.getAccessWifiProfiles.
 */
class WifiProfilesResponse {
    @SerializedName("success")
    var mSuccess: Boolean = false
}
