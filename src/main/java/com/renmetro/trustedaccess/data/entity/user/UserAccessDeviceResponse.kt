/*
 * Wraps a server reply that holds the parsed device and a success flag, which stays false unless
 * the reply sets it.
 */
package com.renmetro.trustedaccess.data.entity.user

import com.google.gson.annotations.SerializedName

class UserAccessDeviceResponse {
    @SerializedName(value="user_access_device")
    var mUserAccessDevice: UserAccessDeviceEntity? = null

    @SerializedName(value="success")
    var mSuccess: Boolean = false
}
