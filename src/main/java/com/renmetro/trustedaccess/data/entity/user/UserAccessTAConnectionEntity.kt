/*
 * Maps a trusted-access connection record between Gson JSON fields and local storage through
 * IBaseEntity, exposing mAutoID as the local unique key and mServerID as the backend key.
 * formalizeSelf attaches the parent device key, and prepareToUpdate carries a stored record's auto
 * ID onto this entity. equals compares only the listed content properties, so records that differ
 * only in mAutoID count as equal.
 */
package com.renmetro.trustedaccess.data.entity.user

import com.google.gson.annotations.SerializedName
import com.renmetro.trustedaccess.data.entity.base.IBaseEntity
import java.util.Date
import java.util.Objects

class UserAccessTAConnectionEntity: IBaseEntity {
    companion object {
        /**
         * Column-name constants matching the serialized names of mUserTAConfigID and mDeviceID.
         */
        const val mTAConfigIDField = "trusted_access_config_id"
        const val mADAutoIDField = "user_access_device_id"

        // Properties compared in equals
        private val mProperties = arrayOf(
            UserAccessTAConnectionEntity::mServerID,
            UserAccessTAConnectionEntity::mDeviceID,
            UserAccessTAConnectionEntity::mCreatedAt,
            UserAccessTAConnectionEntity::mUpdatedAt,
            UserAccessTAConnectionEntity::mDownloadedAt,
            UserAccessTAConnectionEntity::mLastConnectedAt,
            UserAccessTAConnectionEntity::mScepCompletedAt,
            UserAccessTAConnectionEntity::mUserTAConfigID
        )
    }

    @SerializedName("auto_id")
    var mAutoID: Int = 0

    @SerializedName("id")
    var mServerID: String = ""

    @SerializedName("user_access_device_id")
    var mDeviceID: Int = 0

    @SerializedName("created_at")
    var mCreatedAt: Date? = null

    @SerializedName("updated_at")
    var mUpdatedAt: Date? = null

    @SerializedName("downloaded_at")
    var mDownloadedAt: Date? = null

    @SerializedName("last_connected_at")
    var mLastConnectedAt: Date? = null

    @SerializedName("scep_completed_at")
    var mScepCompletedAt: Date? = null

    @SerializedName("trusted_access_config_id")
    var mUserTAConfigID: String? = null

    override val mUniqueID: Int
        get() = mAutoID

    override val mBackendID: String
        get() = mServerID

    /**
     * Uses only the first foreign key as the device ID; a call with no keys throws
     * ArrayIndexOutOfBoundsException.
     */
    override fun formalizeSelf(vararg foreignKey: Int) {
        mDeviceID = foreignKey[0]
    }

    /**
     * Copies the matching stored record's auto ID onto this entity; a record of another type sets
     * it to -1.
     */
    override fun prepareToUpdate(record: IBaseEntity) {
        mAutoID = (record as? UserAccessTAConnectionEntity)?.mAutoID ?: -1
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is UserAccessTAConnectionEntity) {
            return false
        }
        for (it in mProperties) {
            // Arrays are compared element by element and other values with null-safe equals, so
            // two null mCreatedAt values match.
            if (if (it.get(this) is Array<*>) !Objects.deepEquals(
                    it.get(this),
                    it.get(other)
                ) else !Objects.equals(it.get(this), it.get(other))
            ) {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        return Objects.hash(mProperties)
    }
}
