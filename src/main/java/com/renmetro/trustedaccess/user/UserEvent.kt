/*
 * Models user-profile events as a closed set. The sync, download and apply stages each have Start,
 * Success and Fail cases, and every Fail carries an optional raw message and an optional
 * string-resource id. A `when` over UserEvent must handle every case.
 */
package com.renmetro.trustedaccess.user

import com.renmetro.trustedaccess.data.entity.user.UserTAConfigEntity

sealed class UserEvent {
    object NoInternetConnection: UserEvent()
    object ProfileSyncStart : UserEvent()
    /**
     * A successful sync carries the user id and the configs that were fetched.
     */
    data class ProfileSyncSuccess(val userID: Int, val taConfigs: List<UserTAConfigEntity>) : UserEvent()
    data class ProfileSyncFail(val errorMsg: String?, val errorMsgID: Int?): UserEvent()
    object ProfileDownloadStart: UserEvent()
    object ProfileDownloadSuccess: UserEvent()
    data class ProfileDownloadFail(val errorMsg: String?, val errorMsgID: Int?): UserEvent()
    object ProfileApplyStart: UserEvent()
    object ProfileApplySuccess: UserEvent()
    data class ProfileApplyFail(val errorMsg: String?, val errorMsgID: Int?): UserEvent()
    /**
     * This generic failure carries only a resource id, which is required.
     */
    data class GenericUserEventFailError(val errorMsgID: Int): UserEvent()
}
