/*
 * Room DAO over user_session_table. Sessions are listed per user through user_id. The foreign-key
 * lookup is built in code from that list rather than with its own query, and it ignores the server
 * id it receives.
 */
package com.renmetro.trustedaccess.data.dao.user

import androidx.room.Dao
import androidx.room.Query
import com.renmetro.trustedaccess.data.dao.base.IBaseDao
import com.renmetro.trustedaccess.data.entity.user.UserSessionEntity

@Dao
abstract class UserSessionDao : IBaseDao<UserSessionEntity>() {
    @Query("SELECT * FROM user_session_table")
    protected abstract override fun allRecords(): List<UserSessionEntity>

    /**
     * No ORDER BY is given, so rows come back in whatever order SQLite yields them.
     * recordByForeignKey takes the last of these.
     */
    @Query("SELECT * FROM user_session_table WHERE user_id=:id")
    protected abstract override fun allRecordsByForeignKey(id: Int): List<UserSessionEntity>

    @Query("SELECT * FROM user_session_table WHERE auto_id=:id")
    protected abstract override fun recordByAutoID(id: Int): UserSessionEntity

    /**
     * A user has one session, so a new one replaces the stored row rather than adding another.
     */
    override fun recordByForeignKey(id: Int, serverID: String): UserSessionEntity? =
        allRecordsByForeignKey(id).lastOrNull()
}
