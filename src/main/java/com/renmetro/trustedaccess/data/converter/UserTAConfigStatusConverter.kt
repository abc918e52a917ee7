/*
 * Room converter that stores UserTAConfigStatus as its Int value and rebuilds it through
 * UserTAConfigStatus.fromInt; neither direction accepts null.
 */
package com.renmetro.trustedaccess.data.converter

import androidx.room.TypeConverter
import com.renmetro.trustedaccess.data.entity.user.UserTAConfigStatus

class UserTAConfigStatusConverter {

    @TypeConverter
    fun fromEnum(status: UserTAConfigStatus): Int {
        return status.value
    }

    @TypeConverter
    fun fromInt(value: Int): UserTAConfigStatus {
        return UserTAConfigStatus.fromInt(value)
    }
}
