package com.renmetro.trustedaccess.data.dao.payload

import androidx.room.Dao
import androidx.room.Transaction
import com.renmetro.trustedaccess.data.entity.payload.ProfileEntity

/**
 * Room generates this class. The abstract overrides narrow the base lookups to ProfileEntity.
 */
@Dao
abstract class ProfileDao : IPayloadDao<ProfileEntity>() {
    protected abstract override fun allRecords(): List<ProfileEntity>

    protected abstract override fun allRecordsByForeignKey(id: Int): List<ProfileEntity>

    protected abstract override fun recordByAutoID(id: Int): ProfileEntity

    protected abstract override fun recordByForeignKey(id: Int, serverID: String): ProfileEntity

    /**
     * Room runs this read in one transaction, so all returned rows come from one consistent state.
     */
    @Transaction
    abstract fun recordByForeignKeys(
        userID: Int, taConfigID: Int
    ): List<ProfileEntity>
}
