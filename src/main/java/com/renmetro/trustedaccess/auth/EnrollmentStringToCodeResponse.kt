/*
 * Gson model for a JSON response's pcc_enrollment_code and status fields, both null when absent.
 */
package com.renmetro.trustedaccess.auth

import com.google.gson.annotations.SerializedName

class EnrollmentStringToCodeResponse {

    @SerializedName("pcc_enrollment_code")
    var mPccEnrollmentCode: String? = null

    @SerializedName("status")
    var mStatus: String? = null

}
