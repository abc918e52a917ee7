/*
 * Gson-mapped auth reply; the token stays null and success false when absent.
 */
package com.renmetro.trustedaccess.auth

import com.google.gson.annotations.SerializedName

class AuthResponse {
    @SerializedName("success")
    var mSuccess: Boolean = false
    @SerializedName("token")
    var mToken: String? = null
}
