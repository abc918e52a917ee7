/*
 * Room DAO over user_permission_table that provides the queries IBaseDao needs. Permissions are
 * grouped by user_auto_id, not by the user_id column the other user tables use, so the id passed
 * to the foreign-key lookup is matched against user_auto_id.
 */
package com.renmetro.trustedaccess.data.dao.user

import androidx.room.Dao
import androidx.room.Query
import com.renmetro.trustedaccess.data.dao.base.IBaseDao
import com.renmetro.trustedaccess.data.entity.user.UserPermissionEntity

@Dao
abstract class UserPermissionDao : IBaseDao<UserPermissionEntity>() {
    @Query("SELECT * FROM user_permission_table")
    protected abstract override fun allRecords(): List<UserPermissionEntity>

    @Query("SELECT * FROM user_permission_table WHERE user_auto_id=:id")
    protected abstract override fun allRecordsByForeignKey(id: Int): List<UserPermissionEntity>

    @Query("SELECT * FROM user_permission_table WHERE auto_id=:id")
    protected abstract override fun recordByAutoID(id: Int): UserPermissionEntity

    @Query("SELECT * FROM user_permission_table WHERE auto_id=:rowID")
    protected abstract fun recordByAutoID_2(rowID: Int): UserPermissionEntity?
}
