package com.renmetro.trustedaccess.data.entity.payload

import com.google.gson.annotations.SerializedName
import com.renmetro.trustedaccess.data.entity.base.IPayloadEntity

/**
 * Response object holding the received profiles.
 *
 * @property mSuccess success of get
 * @property mProfileMap collection of profiles mapped by name or identifier
 */
class ProfilesEntity : IPayloadEntity() {
    @SerializedName(value = "success")
    var mSuccess = false

    @SerializedName("profile")
    var mProfileMap = hashMapOf<String, ProfileEntity>()

    /**
     * Sets each Profile's key and foreign keys, then formalizes its children.
     *
     * @param userID id of the owning user
     * @param taConfigID id of the owning config
     */
    fun formalizeChildrenAndSetFK(userID: Int, taConfigID: Int) {
        mProfileMap.forEach {
            // A top-level profile names itself as its parent, using its own UUID.
            it.value.mParentPayloadUUID = it.value.mPayloadUUID
            it.value.mPayloadKey = it.key
            it.value.mUserID = userID
            it.value.mTAConfigID = taConfigID
            // This runs after the key is set, so each child gets this profile's UUID as its
            // parent.
            it.value.formalizeChildren()
        }
    }

}
