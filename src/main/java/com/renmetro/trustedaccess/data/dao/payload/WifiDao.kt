/*
 * Room DAO over wifi_payload_table that supplies per-parent lookups for IPayloadDao's payload
 * comparison and adds two single-column updates. Both updates build their SQL from the companion's
 * constants, so the table and column names are kept in one place.
 */
package com.renmetro.trustedaccess.data.dao.payload

import androidx.room.Dao
import androidx.room.Query
import com.renmetro.trustedaccess.data.entity.payload.WifiEntity

@Dao
abstract class WifiDao : IPayloadDao<WifiEntity>() {
    @Query("SELECT * FROM wifi_payload_table")
    protected abstract override fun allRecords(): List<WifiEntity>

    @Query("SELECT * FROM wifi_payload_table WHERE parent_auto_id=:id")
    protected abstract override fun allRecordsByForeignKey(id: Int): List<WifiEntity>

    @Query("SELECT * FROM wifi_payload_table WHERE auto_id=:id")
    protected abstract override fun recordByAutoID(id: Int): WifiEntity

    @Query("SELECT * FROM wifi_payload_table WHERE parent_auto_id=:id AND payload_uuid=:serverID")
    protected abstract override fun recordByForeignKey(id: Int, serverID: String): WifiEntity

    /**
     * Sets only android_wifi_id on the row whose auto_id matches, without reading the entity
     * first. If no row matches, nothing changes.
     */
    @Query("UPDATE ${mEntity} SET ${mAndroidWifiIDField} = :androidWifiId WHERE $mAutoIDField = :id")
    abstract fun updateAndroidWifiId(id: Int, androidWifiId: Int)

    /**
     * Room binds the Boolean as an integer, 1 for true and 0 for false.
     */
    @Query("UPDATE ${mEntity} SET ${mPayloadAppliedField} = :isApplied WHERE $mAutoIDField = :id")
    abstract fun updateIsPayloadApplied(id: Int, isApplied: Boolean)

    companion object {
        const val mEntity = "wifi_payload_table"
        const val mAndroidWifiIDField = "android_wifi_id"
        const val mPayloadAppliedField = "is_applied"
        const val mAutoIDField = "auto_id"
    }
}
