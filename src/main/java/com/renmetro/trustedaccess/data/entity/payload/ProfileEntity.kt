package com.renmetro.trustedaccess.data.entity.payload

import com.google.gson.annotations.SerializedName
import com.renmetro.trustedaccess.data.entity.base.IBaseEntity
import com.renmetro.trustedaccess.data.entity.base.IPayloadEntity
import com.renmetro.trustedaccess.data.entity.base.UnknownEntity
import java.util.Objects

/**
 * A profile based POJO class describing the profile's top level properties.
 *
 * @property mPayloadUUID uuid of profile
 * @property mParentPayloadUUID parent uuid of profile
 * @property mPayloadDisplayName display name of profile
 * @property mPayloadOrganization organization of profile
 * @property mPayloadDescription description of profile
 * @property mPayloadIdentifier identifier of profile
 * @property mPayloadType type of profile
 * @property mPayloadKey key of profile
 * @property mPayloadMap inner payloads
 * @property mPayloadVersion version of profile
 * @property mTAConfigID config of profile
 * @property mVersion version of given profiles
 * @property mUserID user of profile
 */
class ProfileEntity : IPayloadEntity() {
    @SerializedName("ta_config_id")
    var mTAConfigID = 0

    @SerializedName("user_id")
    var mUserID = 0

    @SerializedName("payloads")
    var mPayloadMap = hashMapOf<String, IPayloadEntity>()

    @SerializedName("version")
    var mVersion = -1

    /**
     * Drops payload entities that were deemed "unknown", and implies to all remaining children that
     * this given Profile is their parent.
     */
    override fun formalizeChildren() {
        // Entries whose value is an UnknownEntity are dropped before keys and parents are set, so
        // they never get them. On the JVM, filterValues returns a LinkedHashMap, which is a
        // HashMap, so the cast holds.
        mPayloadMap = mPayloadMap.filterValues { it !is UnknownEntity } as HashMap<String, IPayloadEntity>

        // Each child's payload key becomes its map key, and its parent UUID becomes this profile's
        // UUID.
        mPayloadMap.forEach {
            it.value.mPayloadKey = it.key
            it.value.mParentPayloadUUID = mPayloadUUID
        }
    }

    /**
     * Re-sets LocalID to matching one for the object being updated in the database
     *
     * @param record entity stored in the database
     */
    override fun prepareToUpdate(record: IBaseEntity) {
        val payloadInDB = (record as? ProfileEntity)
        // If the record is not a ProfileEntity, mAutoID falls back to -1.
        mAutoID = payloadInDB?.mAutoID ?: -1
    }

    override fun equals(other: Any?): Boolean {
        var result = true

        // The same instance is equal without any field checks.
        if (other !== this) {
            if (other is ProfileEntity) {
                // Only the fields in mProperties count, so mTAConfigID, mUserID, mPayloadMap and
                // mAutoID are ignored.
                mProperties.forEach {
                    val thisField = it.get(this)
                    val otherField = it.get(other)

                    // Array fields are compared by content, and all other fields use equals.
                    result = result &&
                            if (thisField is Array<*>) Objects.deepEquals(thisField, otherField)
                            else Objects.equals(thisField, otherField)
                }
            } else {
                result = false
            }
        }

        return result
    }

    override fun hashCode(): Int {
        return Objects.hash(mProperties)
    }

    companion object {
        private val mProperties = arrayOf(
                ProfileEntity::mPayloadUUID,
                ProfileEntity::mParentPayloadUUID,
                ProfileEntity::mPayloadDisplayName,
                ProfileEntity::mPayloadOrganization,
                ProfileEntity::mPayloadDescription,
                ProfileEntity::mPayloadIdentifier,
                ProfileEntity::mPayloadType,
                ProfileEntity::mPayloadKey,
                ProfileEntity::mPayloadVersion,
                ProfileEntity::mVersion
        )
    }
}
