/*
 * Gson model that reads the id_token field of a JSON response.
 */
package com.renmetro.trustedaccess.auth

import com.google.gson.annotations.SerializedName

class OpenIdTokenResponse {

    @SerializedName("id_token")
    var mToken: String? = null

}
