/*
 * Room DAO over user_access_ta_connection_table. Connections belong to an access device through
 * user_access_device_id, which the base-class lookups use as their foreign key.
 * getAllRecordsByTAConfigID narrows the result further to one TA config on one device, building
 * its SQL from the entity's column-name constants and the companion's table name.
 */
package com.renmetro.trustedaccess.data.dao.user

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.renmetro.trustedaccess.data.dao.base.IBaseDao
import com.renmetro.trustedaccess.data.entity.user.UserAccessTAConnectionEntity

@Dao
abstract class UserAccessTAConnectionDao : IBaseDao<UserAccessTAConnectionEntity>() {
    @Query("SELECT * FROM user_access_ta_connection_table")
    protected abstract override fun allRecords(): List<UserAccessTAConnectionEntity>

    @Query("SELECT * FROM user_access_ta_connection_table WHERE user_access_device_id=:id")
    protected abstract override fun allRecordsByForeignKey(id: Int): List<UserAccessTAConnectionEntity>

    @Transaction
    @Query(
        "SELECT * FROM ${mEntity} WHERE ${UserAccessTAConnectionEntity.mTAConfigIDField} = :configID " +
                "AND ${UserAccessTAConnectionEntity.mADAutoIDField} = :deviceID"
    )
    abstract fun getAllRecordsByTAConfigID(configID: String, deviceID: Int): List<UserAccessTAConnectionEntity>

    @Query("SELECT * FROM user_access_ta_connection_table WHERE auto_id=:id")
    protected abstract override fun recordByAutoID(id: Int): UserAccessTAConnectionEntity

    @Query("SELECT * FROM user_access_ta_connection_table WHERE user_access_device_id=:id AND server_id=:serverID")
    protected abstract override fun recordByForeignKey(id: Int, serverID: String): UserAccessTAConnectionEntity

    companion object {
        const val mEntity = "user_access_ta_connection_table"
    }
}
