/*
 * Holds a device limit and the current device count, which Gson reads from the limit and count
 * keys. Equality checks both fields by reflection.
 */
package com.renmetro.trustedaccess.data.entity.user

import com.google.gson.annotations.SerializedName
import java.util.Objects
import kotlin.reflect.KMutableProperty1

class UserAccessDeviceLimit {

    companion object {

        private val mProperties: Array<KMutableProperty1<UserAccessDeviceLimit, Int>> = arrayOf(
            UserAccessDeviceLimit::mLimit,
            UserAccessDeviceLimit::mCount
        )

    }

    @SerializedName(value="limit")
    var mLimit: Int = 0

    @SerializedName(value="count")
    var mCount: Int = 0

    override fun equals(other: Any?): Boolean {

        if (other === this) return true
        if (other !is UserAccessDeviceLimit) return false
        for (property in mProperties) {
            val propertyThis = property.get(this)
            val propertyThat = property.get(other)
            // The values come back as boxed Ints, and != compares them by value. For example,
            // limit 5 with count 3 matches any other limit 5 with count 3.
            if (propertyThis != propertyThat) {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {

        return Objects.hash(mProperties)
    }
}
