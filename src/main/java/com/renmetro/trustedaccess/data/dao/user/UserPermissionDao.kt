package com.renmetro.trustedaccess.data.dao.user

import androidx.room.Dao
import com.renmetro.trustedaccess.data.dao.base.IBaseDao
import com.renmetro.trustedaccess.data.entity.user.UserPermissionEntity

/**
 * Room generates this class. The abstract overrides narrow the base lookups to
 * UserPermissionEntity.
 */
@Dao
abstract class UserPermissionDao : IBaseDao<UserPermissionEntity>() {
    protected abstract override fun allRecords(): List<UserPermissionEntity>

    protected abstract override fun allRecordsByForeignKey(id: Int): List<UserPermissionEntity>

    protected abstract override fun recordByAutoID(id: Int): UserPermissionEntity

    protected abstract fun recordByAutoID_2(rowID: Int): UserPermissionEntity?
}
