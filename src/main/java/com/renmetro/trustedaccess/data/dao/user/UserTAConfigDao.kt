/*
 * Room DAO over user_ta_config_table. TA configs belong to a user through user_id and are
 * identified within that user by server_id. updateTAConfigStatus changes one row's status in place
 * without loading or preparing the entity.
 */
package com.renmetro.trustedaccess.data.dao.user

import androidx.room.Dao
import androidx.room.Query
import com.renmetro.trustedaccess.data.dao.base.IBaseDao
import com.renmetro.trustedaccess.data.entity.user.UserTAConfigEntity

@Dao
abstract class UserTAConfigDao : IBaseDao<UserTAConfigEntity>() {
    @Query("SELECT * FROM user_ta_config_table")
    protected abstract override fun allRecords(): List<UserTAConfigEntity>

    @Query("SELECT * FROM user_ta_config_table WHERE user_id=:id")
    protected abstract override fun allRecordsByForeignKey(id: Int): List<UserTAConfigEntity>

    @Query("SELECT * FROM user_ta_config_table WHERE auto_id=:id")
    protected abstract override fun recordByAutoID(id: Int): UserTAConfigEntity

    @Query("SELECT * FROM user_ta_config_table WHERE user_id=:id AND server_id=:serverID")
    protected abstract override fun recordByForeignKey(id: Int, serverID: String): UserTAConfigEntity

    /**
     * Writes only the status column of the row with the given auto_id. The status is stored as a
     * raw Int, and an id with no matching row changes nothing.
     */
    @Query(
        "UPDATE ${mEntity}" +
                " SET ${UserTAConfigEntity.mStatusField} = :status" +
                " WHERE $mAutoIDField = :id"
    )
    abstract fun updateTAConfigStatus(id: Int, status: Int)

    companion object {
        const val mEntity = "user_ta_config_table"
        const val mAutoIDField = "auto_id"
    }
}
