/*
 * Gson-parsed response pairing a success flag with optional session and user info; absent objects
 * stay null.
 */
package com.renmetro.trustedaccess.data.entity.user

import com.google.gson.annotations.SerializedName

class UserInfoAndSessionEntity {

    @SerializedName("success")
    var mSuccess: Boolean = false

    @SerializedName("user_session")
    var mUserSession: UserSessionEntity? = null

    @SerializedName("user_info")
    var mUserInfo: UserInfoEntity? = null
}
