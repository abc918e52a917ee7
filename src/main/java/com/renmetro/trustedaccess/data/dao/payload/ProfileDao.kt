/*
 * Room DAO over profile_table that gives IPayloadDao its profile queries for deciding inserts,
 * updates and deletes. Unlike the other payload tables, its foreign-key lookups match several
 * columns at once, so one id can select profiles linked by user, TA config or parent.
 */
package com.renmetro.trustedaccess.data.dao.payload

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.renmetro.trustedaccess.data.entity.payload.ProfileEntity

@Dao
abstract class ProfileDao : IPayloadDao<ProfileEntity>() {
    @Query("SELECT * FROM profile_table")
    protected abstract override fun allRecords(): List<ProfileEntity>

    /**
     * For id 5 this returns rows with user_id 5 and rows with parent_auto_id 5 together.
     * IPayloadDao compares new payloads against this combined set, so a row in it that is missing
     * from the new list is treated as obsolete.
     */
    @Query("SELECT * FROM profile_table WHERE user_id=:id OR parent_auto_id=:id")
    protected abstract override fun allRecordsByForeignKey(id: Int): List<ProfileEntity>

    @Query("SELECT * FROM profile_table WHERE auto_id=:id")
    protected abstract override fun recordByAutoID(id: Int): ProfileEntity

    @Query("SELECT * FROM profile_table WHERE (user_id=:id OR ta_config_id=:id OR parent_auto_id=:id) AND payload_uuid=:serverID")
    protected abstract override fun recordByForeignKey(id: Int, serverID: String): ProfileEntity

    @Transaction
    @Query("SELECT * FROM profile_table WHERE user_id=:userID AND ta_config_id=:taConfigID")
    abstract fun recordByForeignKeys(
        userID: Int, taConfigID: Int
    ): List<ProfileEntity>
}
