/*
 * Base for Room DAOs that wraps the generated insert, update and delete calls and the subclass
 * queries with entity prepare hooks. Public readers call prepareToUse on each returned entity, and
 * writers call prepareToInsert, prepareToUpdate or prepareToDelete before handing the entity to
 * Room. The protected queries return empty or null until a subclass overrides them, and inserts
 * ignore conflicts.
 */
package com.renmetro.trustedaccess.data.dao.base

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update
import com.renmetro.trustedaccess.data.entity.base.IBaseEntity
import com.renmetro.trustedaccess.extensions.isNotNullOrBlank

abstract class IBaseDao<T : IBaseEntity> {
    open fun getAllRecords(): List<T> {
        return allRecords().onEach { it.prepareToUse() }
    }

    open fun getAllRecordsByForeignKey(id: Int): List<T> {
        return allRecordsByForeignKey(id).onEach { it.prepareToUse() }
    }

    open fun findRecordByAutoID(id: Int): T? {
        return recordByAutoID(id)?.also { it.prepareToUse() }
    }

    open fun findRecordByForeignKey(id: Int, serverID: String = ""): T? {
        // When the left side yields null, the first record under the foreign key is used instead.
        val record = serverID.isNotNullOrBlank { recordByForeignKey(id, serverID) }
            ?: allRecordsByForeignKey(id).firstOrNull()
        record?.prepareToUse()
        return record
    }

    open fun insertOrUpdateRecord(entity: T) {
        // An existing row with the same mUniqueID is passed to prepareToUpdate before update;
        // otherwise the entity is prepared for insert and inserted.
        recordByAutoID(entity.mUniqueID)?.also {
            entity.prepareToUpdate(it)
            update(entity)
        } ?: insert(entity.apply { prepareToInsert() })
    }

    open fun insertOrUpdateRecords(entities: List<T>) {
        entities.forEach { insertOrUpdateRecord(it) }
    }

    open fun insertOrUpdateRecord(entity: T, foreignKey: Int) {
        // Here the existing row is matched by the foreign key and the entity's mBackendID rather
        // than by its auto ID.
        recordByForeignKey(foreignKey, entity.mBackendID)?.also {
            entity.prepareToUpdate(it)
            update(entity)
        } ?: insert(entity.apply { prepareToInsert() })
    }

    open fun insertOrUpdateRecords(entities: List<T>, foreignKey: Int) {
        entities.forEach { insertOrUpdateRecord(it, foreignKey) }
    }

    open fun deleteRecord(entity: T) {
        entity.prepareToDelete()
        delete(entity)
    }

    open fun deleteRecords(entities: List<T>) {
        entities.forEach { deleteRecord(it) }
    }

    /**
     * The following section of methods DO NOT have prepare routines called on returned entities.
     * Callers may need to call one of the entity prepare methods prior to calling its getter
     * methods.
     */
    protected open fun allRecords(): List<T> {
        // Left as is, getAllRecords returns an empty list.
        return listOf()
    }

    protected open fun allRecordsByForeignKey(id: Int): List<T> {
        return listOf()
    }

    protected open fun recordByAutoID(id: Int): T? {
        // With this default, insertOrUpdateRecord always takes the insert path unless a subclass
        // overrides it.
        return null
    }

    protected open fun recordByForeignKey(id: Int, serverID: String): T? {
        return null
    }

    /**
     * The following section of methods must be implemented by each base DAO interface which uses
     * Room.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    protected abstract fun insert(entity: T): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    protected abstract fun insert(entities: List<T>): List<Long>

    @Update
    protected abstract fun update(entity: T)

    @Update
    protected abstract fun update(entities: List<T>)

    @Delete
    protected abstract fun delete(entity: T)

    @Delete
    protected abstract fun delete(entities: List<T>)
}
