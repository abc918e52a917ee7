/*
 * Holds one trusted-access configuration record for a user, filled by Gson from the API's
 * snake_case fields, plus a local key and a download status. On an update, prepareToUpdate copies
 * the local key from the stored record, and formalizeSelf links the record to its user. Equality
 * compares only the seven properties listed in mProperties.
 */
package com.renmetro.trustedaccess.data.entity.user

import com.google.gson.annotations.SerializedName
import com.renmetro.trustedaccess.data.entity.base.IBaseEntity
import java.util.Objects
import kotlin.reflect.KMutableProperty1

class UserTAConfigEntity : IBaseEntity {

    /** Local primary key. */
    var mAutoID: Int = 0

    /** unique backend id returned by API */
    @SerializedName("id")
    var mServerID: String = ""

    @SerializedName("pcc_mobile_config_id")
    var mMobileConfigId: String? = null

    @SerializedName("ssid_name")
    var mSSID: String? = null

    @SerializedName("access_start_date")
    var mAccessStartDate: String? = null

    @SerializedName("access_end_date")
    var mAccessEndDate: String? = null

    @SerializedName("payload_display_name")
    var mPayloadDisplayName: String? = null

    /**
     * Has no SerializedName, so Gson fills it only from a JSON key named like the field itself;
     * otherwise it stays NOT_DOWNLOADED.
     */
    var mStatus: UserTAConfigStatus = UserTAConfigStatus.NOT_DOWNLOADED

    /** foreign key pointing to the user */
    @SerializedName("user_id")
    var mUserID: Int = 0

    override val mUniqueID: Int
        get() = mAutoID

    override val mBackendID: String
        get() = mServerID

    fun isNotDownloaded() = this.mStatus == UserTAConfigStatus.NOT_DOWNLOADED
    fun isApplied() = this.mStatus == UserTAConfigStatus.APPLIED

    companion object {
        const val mStatusField = "status"

        /**
         * Properties that decide equality. mAutoID and mStatus are left out, so a stored copy and
         * a fresh API copy of the same record compare equal.
         */
        private val mProperties = arrayOf<KMutableProperty1<UserTAConfigEntity, out Any?>>(
            UserTAConfigEntity::mServerID,
            UserTAConfigEntity::mAccessEndDate,
            UserTAConfigEntity::mAccessStartDate,
            UserTAConfigEntity::mSSID,
            UserTAConfigEntity::mPayloadDisplayName,
            UserTAConfigEntity::mMobileConfigId,
            UserTAConfigEntity::mUserID
        )
    }

    /**
     * IBaseEntity implementation
     */
    override fun prepareToUpdate(record: IBaseEntity) {
        // Keeps the existing row's local key so the update targets that row; any other entity type
        // yields -1.
        this.mAutoID = if (record is UserTAConfigEntity) {
            record.mAutoID
        } else {
            -1
        }
    }

    /**
     * IBaseEntity implementation
     */
    override fun formalizeSelf(vararg foreignKey: Int) {
        // Expects at least one key; an empty call throws ArrayIndexOutOfBoundsException.
        this.mUserID = foreignKey[0]
    }

    override fun equals(other: Any?): Boolean {
        return if (other === this) {
            true
        } else if (other !is UserTAConfigEntity) {
            false
        } else {
            mProperties.all { property ->
                val value = property.get(this)
                val otherValue = property.get(other)
                // Arrays are compared element by element, since Objects.equals on two arrays only
                // checks identity.
                if (value is Array<*>) Objects.deepEquals(value, otherValue) else Objects.equals(value, otherValue)
            }
        }
    }

    override fun hashCode(): Int = Objects.hash(mProperties)
}
