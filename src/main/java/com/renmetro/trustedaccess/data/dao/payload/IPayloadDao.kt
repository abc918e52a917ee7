package com.renmetro.trustedaccess.data.dao.payload

import com.renmetro.trustedaccess.data.dao.base.IBaseDao
import com.renmetro.trustedaccess.data.entity.base.IBaseEntity
import com.renmetro.trustedaccess.data.entity.base.IPayloadEntity

/**
 * Payloads are matched by mPayloadUUID only. A UUID present only in the new list is inserted, one
 * present in both and unequal is updated, and one present only in storage is deleted.
 */
abstract class IPayloadDao<T : IPayloadEntity> : IBaseDao<T>() {
    /**
     * Inserts new payloads for a specific parent entity and updates existing ones if they need to be.
     *
     * @param parentID client_auto_id of the parent entity of these payloads
     * @param newPayloads list of new payloads
     * @return list of client_auto_id of the inserted/updated entries
     */
    open fun insertOrUpdatePayloads(parentID: Int, newPayloads: List<T>): List<Long> = with(this) {
        // Stored payloads are read once here, so the insert and update sets are computed from the
        // same snapshot.
        val oldPayloads = allRecordsByForeignKey(parentID)
        // map returns the same objects, so the caller's payloads get mParentAutoID set in place
        // before they are written.
        val payloadsForInsert = payloadsToInsert(oldPayloads, newPayloads).map {
            it.mParentAutoID = parentID
            it
        }
        val payloadsForUpdate = payloadsToUpdate(oldPayloads, newPayloads).map {
            it.mParentAutoID = parentID
            it
        }
        // The result lists updated auto IDs first, followed by what insert returns for the new
        // payloads.
        update(payloadsForUpdate)
        payloadsForUpdate.map { it.mAutoID.toLong() } + insert(payloadsForInsert)
    }

    /**
     * Inserts new payloads for a specific profile and updates existing ones if they need to be.
     *
     * @param profileAutoID the client_auto_id of the [com.renmetro.trustedaccess.data.entity.payload.ProfileEntity] instance
     * @param newPayloads list of new payloads
     * @return list of client_auto_id of the inserted/updated entries
     */
    open fun insertOrUpdatePayloadsInProfile(profileAutoID: Int, newPayloads: List<T>): List<Long> =
        with(this) {
            // Each helper queries the stored payloads on its own, so storage is read twice for one
            // call.
            val payloadsForInsert = payloadsToInsertInProfile(profileAutoID, newPayloads).map {
                it.mParentAutoID = profileAutoID
                it
            }
            val payloadsForUpdate = payloadsToUpdateInProfile(profileAutoID, newPayloads).map {
                it.mParentAutoID = profileAutoID
                it
            }
            update(payloadsForUpdate)
            payloadsForUpdate.map { it.mAutoID.toLong() } + insert(payloadsForInsert)
        }

    /**
     * Deletes all obsolete payloads for a specific entity.
     *
     * @param parentID client_auto_id of the parent entity of these payloads
     * @param newPayloads list of new payloads
     * @return list of client_auto_id of the deleted entries
     */
    open fun deleteObsoletedPayloads(parentID: Int, newPayloads: List<T>): List<Long> {
        // An empty newPayloads deletes every payload of the parent, which deleteAllPayloads relies
        // on.
        val payloadsForDelete = payloadsToDelete(allRecordsByForeignKey(parentID), newPayloads)
        delete(payloadsForDelete)
        return payloadsForDelete.map { it.mAutoID.toLong() }
    }

    /**
     * Deletes all obsolete payloads for a specific entity.
     *
     * @param profileAutoID client_auto_id of the [com.renmetro.trustedaccess.data.entity.payload.ProfileEntity] instance,
     * which is considered parent of these payloads
     * @param newPayloads list of new payloads
     */
    open fun deleteObsoletedPayloadsInProfile(profileAutoID: Int, newPayloads: List<T>) {
        val payloadsForDelete =
            payloadsToDelete(allRecordsByForeignKey(profileAutoID), newPayloads)
        delete(payloadsForDelete)
    }

    /**
     * Deletes all payloads of a specific parent.
     *
     * @param parentID client_auto_id of the parent entity, payloads of which are deleted
     * @return list of client_auto_id of the deleted entries
     */
    open fun deleteAllPayloads(parentID: Int): List<Long> = deleteObsoletedPayloads(parentID, emptyList())

    /**
     * Returns the payloads that would be deleted without deleting them.
     */
    open fun payloadsToDeleteInProfile(profileAutoID: Int, newPayloads: List<T>): List<T> =
        payloadsToDelete(allRecordsByForeignKey(profileAutoID), newPayloads)

    /**
     * Returns payloads of a specific profile that need to be inserted.
     *
     * @param profileAutoID the client_auto_id of the [com.renmetro.trustedaccess.data.entity.payload.ProfileEntity] instance
     * @param newPayloads list of new payloads
     */
    open fun payloadsToInsertInProfile(profileAutoID: Int, newPayloads: List<T>) =
        payloadsToInsert(allRecordsByForeignKey(profileAutoID), newPayloads)

    /**
     * Returns payloads of a specific profile that need to be updated.
     *
     * @param profileAutoID the client_auto_id of the [com.renmetro.trustedaccess.data.entity.payload.ProfileEntity] instance
     * @param newPayloads list of new payloads
     */
    open fun payloadsToUpdateInProfile(profileAutoID: Int, newPayloads: List<T>) =
        payloadsToUpdate(allRecordsByForeignKey(profileAutoID), newPayloads)


    /**
     * Returns payloads that needs to be deleted.
     * If this payload does not exist in [newPayloads],
     * it means that it should be deleted.
     *
     * @param oldPayloads list of old payloads
     * @param newPayloads list of new payloads
     */
    open fun payloadsToDelete(oldPayloads: List<T>, newPayloads: List<T> = emptyList()): List<T> {
        // A hash set keeps each lookup constant time. Several new payloads sharing one UUID
        // protect every stored payload with that UUID.
        val ids = newPayloads.map { it.mPayloadUUID }.toHashSet()
        return oldPayloads.filter { !ids.contains(it.mPayloadUUID) }
    }

    /**
     * Returns payloads that needs to be inserted to DB.
     * If this payload exists in [newPayloads],
     * but does not exist in [oldPayloads],
     * it means that it should be inserted.
     *
     * @param oldPayloads list of old payloads
     * @param newPayloads list of new payloads
     */
    open fun payloadsToInsert(oldPayloads: List<T>, newPayloads: List<T>): List<T> {
        // Duplicate UUIDs in newPayloads are not merged, so two unstored payloads with the same
        // UUID are both returned for insert.
        val ids = oldPayloads.map { it.mPayloadUUID }.toHashSet()
        return newPayloads.filter { !ids.contains(it.mPayloadUUID) }
    }

    /**
     * Returns payloads that needs to be updated in DB.
     * If this payload exists in [newPayloads] and [oldPayloads]
     * and differs from the old one, it means that it should be updated.
     *
     * @param oldPayloads list of old payloads
     * @param newPayloads list of new payloads
     */
    open fun payloadsToUpdate(oldPayloads: List<T>, newPayloads: List<T>): List<T> {
        // If stored payloads repeat a UUID, associateBy keeps only the last one, and that one is
        // compared below.
        val oldPayloadMap: Map<String, T> = oldPayloads.associateBy { it.mPayloadUUID }
        val payloadsForUpdate = mutableListOf<T>()
        newPayloads.forEach {
            // The comparison uses equals, so a payload equal to its stored counterpart is skipped
            // and not rewritten.
            if (oldPayloadMap.containsKey(it.mPayloadUUID) && oldPayloadMap[it.mPayloadUUID] != it) {
                // The new payload is prepared from the stored record it replaces and is mutated
                // before being returned.
                it.prepareToUpdate(oldPayloadMap[it.mPayloadUUID] as IBaseEntity)
                payloadsForUpdate += it
            }
        }
        return payloadsForUpdate
    }
}
