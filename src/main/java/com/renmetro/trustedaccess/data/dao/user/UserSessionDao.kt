package com.renmetro.trustedaccess.data.dao.user

import androidx.room.Dao
import com.renmetro.trustedaccess.data.dao.base.IBaseDao
import com.renmetro.trustedaccess.data.entity.user.UserSessionEntity

/**
 * Room generates this class. The abstract overrides narrow the base lookups to UserSessionEntity.
 */
@Dao
abstract class UserSessionDao : IBaseDao<UserSessionEntity>() {
    protected abstract override fun allRecords(): List<UserSessionEntity>

    protected abstract override fun allRecordsByForeignKey(id: Int): List<UserSessionEntity>

    protected abstract override fun recordByAutoID(id: Int): UserSessionEntity

    /**
     * A user has one session, so a new one replaces the stored row rather than adding another.
     */
    override fun recordByForeignKey(id: Int, serverID: String): UserSessionEntity? =
        allRecordsByForeignKey(id).lastOrNull()
}
