/*
 * Holds one user's permission record as Gson-mapped fields, and exposes mAutoID as its unique ID
 * and an empty backend ID through IBaseEntity. Equality works by reflection: equals walks the
 * property references in the companion array, compares arrays deeply and everything else with
 * Objects.equals, and so leaves mAutoID out.
 */
package com.renmetro.trustedaccess.data.entity.user

import com.google.gson.annotations.SerializedName
import com.renmetro.trustedaccess.data.entity.base.IBaseEntity
import java.util.Objects
import kotlin.reflect.KMutableProperty1

class UserPermissionEntity : IBaseEntity
{
    @SerializedName("auto_id")
    var mAutoID: Int = 0

    @SerializedName("user_id")
    var mUserID: String = ""

    @SerializedName("user_auto_id")
    var mUserAutoID: Int = 0

    @SerializedName("user_access_devices")
    var mUserAccessDeviceLimit: UserAccessDeviceLimit? = null

    override val mUniqueID: Int
        get() = mAutoID

    override val mBackendID: String
        get() = ""

    override fun equals(other: Any?): Boolean
    {
        if (other === this)
        {
            return true
        }

        if (other !is UserPermissionEntity)
        {
            return false
        }

        // To add a field to the comparison, add its reference to mProperties; a field left out of
        // that array, such as mAutoID, never makes two entities differ.
        for (p: KMutableProperty1<UserPermissionEntity, *> in mProperties)
        {
            val thisValue = p.get(this)
            val otherValue = p.get(other)

            when (thisValue)
            {
                is Array<*> -> if (!Objects.deepEquals(thisValue, otherValue)) return false
                else -> if (!Objects.equals(thisValue, otherValue)) return false
            }
        }

        return true
    }

    override fun hashCode(): Int
    {
        return Objects.hash(mProperties)
    }

    companion object {
        private val mProperties: Array<out KMutableProperty1<UserPermissionEntity, *>> = arrayOf(
            UserPermissionEntity::mUserAutoID,
            UserPermissionEntity::mUserID,
            UserPermissionEntity::mUserAccessDeviceLimit
        )
    }
}
