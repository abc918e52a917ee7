/*
 * Room DAO over user_access_device_table that supplies the table-specific queries IBaseDao
 * declares as abstract. Rows belong to a user through user_id, and within that user each row is
 * told apart by server_id.
 */
package com.renmetro.trustedaccess.data.dao.user

import androidx.room.Dao
import androidx.room.Query
import com.renmetro.trustedaccess.data.dao.base.IBaseDao
import com.renmetro.trustedaccess.data.entity.user.UserAccessDeviceEntity

@Dao
abstract class UserAccessDeviceDao : IBaseDao<UserAccessDeviceEntity>() {
    @Query("SELECT * FROM user_access_device_table")
    protected abstract override fun allRecords(): List<UserAccessDeviceEntity>

    @Query("SELECT * FROM user_access_device_table WHERE user_id=:id")
    protected abstract override fun allRecordsByForeignKey(id: Int): List<UserAccessDeviceEntity>

    @Query("SELECT * FROM user_access_device_table WHERE auto_id=:id")
    protected abstract override fun recordByAutoID(id: Int): UserAccessDeviceEntity

    @Query("SELECT * FROM user_access_device_table WHERE user_id=:id AND server_id=:serverID")
    protected abstract override fun recordByForeignKey(id: Int, serverID: String): UserAccessDeviceEntity
}
