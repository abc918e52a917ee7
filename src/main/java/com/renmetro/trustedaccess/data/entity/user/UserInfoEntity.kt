/*
 * Holds a user's account record, whose fields Gson maps from the JSON keys in the annotations. It
 * exposes the server id and local auto id as IBaseEntity's backend and unique ids. prepareToUpdate
 * copies two fields over from another record, and equals compares the fields in a fixed property
 * list one by one.
 */
package com.renmetro.trustedaccess.data.entity.user

import com.google.gson.annotations.SerializedName
import com.renmetro.trustedaccess.data.entity.base.IBaseEntity
import java.util.Objects
import kotlin.reflect.KMutableProperty1

class UserInfoEntity : IBaseEntity {
    @SerializedName("auto_id")
    var mAutoID = 0

    @SerializedName("id")
    var mServerID: String = ""

    @SerializedName("name")
    var mUsername: String? = null

    @SerializedName("email")
    var mEmail: String? = null

    @SerializedName("pending_email")
    var mPendingEmail: String? = null

    @SerializedName("resetting_password")
    var mResettingPassword = false

    @SerializedName("pcc_enrollment_code")
    var mPccEnrollmentCode: String = ""

    @SerializedName("enrollment_string")
    var mEnrollmentString: String? = null

    @SerializedName("type")
    var mType: String? = null

    @SerializedName("network_name")
    var mNetworkName: String? = null

    @SerializedName("ssp_enabled")
    var mIsSSPEnabled = false

    @SerializedName("trusted_access_enabled")
    var mIsTrustedAccessEnabled = false

    @SerializedName("trusted_access_device_limit")
    var mTrustedAccessDeviceLimit = 0

    /**
     * Backed by mServerID, so it stays an empty string until a server id is set.
     */
    override val mBackendID: String
        get() = mServerID

    override val mUniqueID: Int
        get() = mAutoID

    /**
     * Copies the other record's auto id and enrollment code into this one. If record is not a
     * UserInfoEntity, the safe cast yields null and nothing changes.
     */
    override fun prepareToUpdate(record: IBaseEntity) {
        val userInfo = record as? UserInfoEntity
        userInfo?.let {
            mAutoID = userInfo.mAutoID
            mPccEnrollmentCode = userInfo.mPccEnrollmentCode
        }
    }

    // Properties compared in equals
    companion object {
        /**
         * Same text as the serialized name on mPccEnrollmentCode.
         */
        const val mEnrollmentCodeField = "pcc_enrollment_code"

        /**
         * These twelve properties are what equals compares. mAutoID is left out, so two records
         * that differ only in their local auto id compare equal.
         */
        private val mProperties: Array<KMutableProperty1<UserInfoEntity, out Any?>> = arrayOf(
            UserInfoEntity::mServerID,
            UserInfoEntity::mType,
            UserInfoEntity::mUsername,
            UserInfoEntity::mEmail,
            UserInfoEntity::mPccEnrollmentCode,
            UserInfoEntity::mEnrollmentString,
            UserInfoEntity::mNetworkName,
            UserInfoEntity::mIsSSPEnabled,
            UserInfoEntity::mIsTrustedAccessEnabled,
            UserInfoEntity::mTrustedAccessDeviceLimit,
            UserInfoEntity::mPendingEmail,
            UserInfoEntity::mResettingPassword
        )
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        } else if (other !is UserInfoEntity) {
            return false
        } else {
            // Returns false at the first property whose values differ. Array values are compared
            // by content through deepEquals, and all other values through Kotlin's ==, which
            // handles nulls.
            for (property in mProperties) {
                val valueOfThis = property.get(this)
                val valueOfOther = property.get(other)
                if (valueOfThis is Array<*> && valueOfOther is Array<*>) {
                    if (!Objects.deepEquals(valueOfThis, valueOfOther)) {
                        return false
                    }
                } else {
                    if (valueOfThis != valueOfOther) {
                        return false
                    }
                }
            }
        }
        return true
    }

    override fun hashCode(): Int {
        return Objects.hash(mProperties)
    }
}
