/*
 * Room DAO over scep_payload_table whose lookups are keyed by parent_auto_id. They feed the
 * payload comparison in IPayloadDao, so inserts, updates and deletes of these payloads are decided
 * one parent at a time.
 */
package com.renmetro.trustedaccess.data.dao.payload

import androidx.room.Dao
import androidx.room.Query
import com.renmetro.trustedaccess.data.entity.payload.ScepEntity

@Dao
abstract class ScepDao : IPayloadDao<ScepEntity>() {
    @Query("SELECT * FROM scep_payload_table")
    protected abstract override fun allRecords(): List<ScepEntity>

    /**
     * Only parent_auto_id is matched, so the old-payload set that IPayloadDao compares against
     * holds exactly the rows of one parent.
     */
    @Query("SELECT * FROM scep_payload_table WHERE parent_auto_id=:id")
    protected abstract override fun allRecordsByForeignKey(id: Int): List<ScepEntity>

    @Query("SELECT * FROM scep_payload_table WHERE auto_id=:id")
    protected abstract override fun recordByAutoID(id: Int): ScepEntity

    /**
     * A row is found by its parent plus payload_uuid. This is the same key IPayloadDao uses to
     * tell new payloads from changed ones.
     */
    @Query("SELECT * FROM scep_payload_table WHERE parent_auto_id=:id AND payload_uuid=:serverID")
    protected abstract override fun recordByForeignKey(id: Int, serverID: String): ScepEntity

    @Query("SELECT * FROM scep_payload_table WHERE auto_id=:autoID")
    protected abstract fun recordByAutoID_2(autoID: Int): ScepEntity?

    @Query("SELECT * FROM scep_payload_table WHERE parent_auto_id=:parentAutoID AND payload_uuid=:parentPayloadUUID")
    protected abstract fun recordByForeignKey_2(parentAutoID: Int, parentPayloadUUID: String): ScepEntity?

    @Query(
        "UPDATE scep SET installed_payload_version = :installedPayloadVersion, " +
                "installed_alias = :installedAlias WHERE client_auto_id = :id"
    )
    abstract fun updateForInstalledPayload(id: Int, installedPayloadVersion: Int, installedAlias: String)
}
