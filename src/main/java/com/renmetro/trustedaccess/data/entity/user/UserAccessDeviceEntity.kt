/*
 * Represents a user's access device that Gson reads from JSON, under the IBaseEntity contract. The
 * server ID backs mBackendID and the auto ID backs mUniqueID. prepareToUpdate copies the auto ID
 * from a matched record, formalizeSelf links the device to its owning user, and formalizeChildren
 * pushes the auto ID into each nested connection. Equality checks a fixed list of fields by
 * reflection.
 */
package com.renmetro.trustedaccess.data.entity.user

import com.google.gson.annotations.SerializedName
import com.renmetro.trustedaccess.data.entity.base.IBaseEntity
import java.util.Objects
import kotlin.reflect.KMutableProperty1

class UserAccessDeviceEntity : IBaseEntity {

    companion object {

        /**
         * These are the fields equals compares. mAutoID and mTrustedAccessConnections are not in
         * the list, so two devices that differ only in those count as equal.
         */
        private val mProperties: Array<KMutableProperty1<UserAccessDeviceEntity, *>> = arrayOf(
            UserAccessDeviceEntity::mServerID,
            UserAccessDeviceEntity::mUserID,
            UserAccessDeviceEntity::mName,
            UserAccessDeviceEntity::mSystemType,
            UserAccessDeviceEntity::mMACAddress
        )
    }

    @SerializedName(value="id")
    var mServerID: String = ""

    @SerializedName(value="auto_id")
    var mAutoID: Int = 0

    override val mUniqueID: Int
        get() = mAutoID

    override val mBackendID: String
        get() = mServerID

    @SerializedName(value="name")
    var mName: String? = null

    @SerializedName(value="system_type")
    var mSystemType: String? = null

    @SerializedName(value="mac")
    var mMACAddress: String? = null

    @SerializedName(value="user_id")
    var mUserID: Int = 0

    @SerializedName(value="trusted_access_connections")
    var mTrustedAccessConnections: List<UserAccessTAConnectionEntity>? = null


    override fun prepareToUpdate(record: IBaseEntity) {

        val device = record as? UserAccessDeviceEntity
        // If the record is another entity type, mAutoID becomes -1 rather than keeping its current
        // value.
        mAutoID = device?.mAutoID ?: -1
    }

    override fun formalizeSelf(vararg foreignKey: Int) {

        // Only the first key is used, as the user ID. Calling this with no keys throws
        // ArrayIndexOutOfBoundsException.
        mUserID = foreignKey[0]
    }

    override fun formalizeChildren() {

        mTrustedAccessConnections?.forEach{ connection ->

            connection.mDeviceID = mAutoID
        }
    }

    override fun equals(other: Any?): Boolean {

        if (other === this) return true
        if (other !is UserAccessDeviceEntity) return false
        for (property in mProperties) {
            val propertyThis = property.get(this)
            val propertyThat = property.get(other)
            // Arrays are compared by content through deepEquals. Every other value uses ==.
            val propertyEquivalent = when (propertyThis) {
                is Array<*> -> {
                    Objects.deepEquals(propertyThis, propertyThat)
                }
                else -> propertyThis == propertyThat
            }
            if (!propertyEquivalent) {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {

        return Objects.hash(mProperties)
    }
}
