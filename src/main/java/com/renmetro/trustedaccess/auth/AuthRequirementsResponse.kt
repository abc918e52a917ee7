/*
 * Gson-mapped auth-requirements reply; absent fields leave success false and the requirements and
 * error code null.
 */
package com.renmetro.trustedaccess.auth

import com.google.gson.annotations.SerializedName

class AuthRequirementsResponse {
    @SerializedName("reqs")
    var mAuthRequirements: AuthRequirements? = null
    @SerializedName("error_code")
    var mErrorCode: Int? = null
    @SerializedName ("success")
    var mSuccess: Boolean = false
}
