package com.renmetro.trustedaccess.data.dao.user

import androidx.room.Dao
import com.renmetro.trustedaccess.data.dao.base.IBaseDao
import com.renmetro.trustedaccess.data.entity.user.UserAccessDeviceEntity

/**
 * Room generates this class. The abstract overrides narrow the base record lookups to
 * UserAccessDeviceEntity.
 */
@Dao
abstract class UserAccessDeviceDao : IBaseDao<UserAccessDeviceEntity>() {
    protected abstract override fun allRecords(): List<UserAccessDeviceEntity>

    protected abstract override fun allRecordsByForeignKey(id: Int): List<UserAccessDeviceEntity>

    protected abstract override fun recordByAutoID(id: Int): UserAccessDeviceEntity

    protected abstract override fun recordByForeignKey(id: Int, serverID: String): UserAccessDeviceEntity
}
