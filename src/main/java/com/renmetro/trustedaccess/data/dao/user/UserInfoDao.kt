/*
 * Room DAO over user_info_table that identifies a user by server id together with enrollment code.
 * insertOrUpdateRecord looks up that pair, then either updates the stored row or inserts a new
 * one, preparing the entity first in each case.
 */
package com.renmetro.trustedaccess.data.dao.user

import androidx.room.Dao
import androidx.room.Query
import com.renmetro.trustedaccess.data.dao.base.IBaseDao
import com.renmetro.trustedaccess.data.entity.user.UserInfoEntity

@Dao
abstract class UserInfoDao : IBaseDao<UserInfoEntity>() {
    open fun insertOrUpdateRecord(
        entity: UserInfoEntity,
        enrollmentCode: String
    ) {
        // The same server id under a different enrollment code counts as a separate record. With
        // server id 7 stored for code A, saving id 7 with code B inserts a second row.
        val currentRecord =
            this.findRecordByIDAndEnrollmentCode(entity.mServerID, enrollmentCode)
        if (currentRecord != null) {
            // Gives the entity the stored row before it is written. The return stops the insert
            // path from also running.
            entity.prepareToUpdate(currentRecord)
            update(entity)
            return
        }
        entity.prepareToInsert()
        insert(entity)
    }

    @Query("SELECT * FROM user_info_table")
    protected abstract override fun allRecords(): List<UserInfoEntity>

    @Query(
        "SELECT * FROM ${mEntity}" +
                " WHERE ${mServerIDField} = :serverID" +
                " AND ${UserInfoEntity.mEnrollmentCodeField} = :enrollmentCode"
    )
    abstract fun findRecordByIDAndEnrollmentCode(serverID: String, enrollmentCode: String): UserInfoEntity?

    @Query("SELECT * FROM user_info_table WHERE auto_id=:id")
    protected abstract override fun recordByAutoID(id: Int): UserInfoEntity

    companion object {
        const val mEntity = "user_info_table"
        const val mServerIDField = "server_id"
    }
}
