package com.renmetro.trustedaccess.data.appliable

import android.content.Context
import com.renmetro.trustedaccess.data.dao.payload.IPayloadDao
import com.renmetro.trustedaccess.data.dao.payload.ProfileDao
import com.renmetro.trustedaccess.data.database.SMRoomDatabase
import com.renmetro.trustedaccess.data.entity.base.IPayloadEntity
import com.renmetro.trustedaccess.data.entity.payload.ProfileEntity
import com.renmetro.trustedaccess.data.entity.payload.ProfilesEntity
import com.renmetro.trustedaccess.data.entity.payload.ScepEntity
import com.renmetro.trustedaccess.data.entity.payload.WifiEntity
import com.renmetro.trustedaccess.data.util.logFailToDeleteProfilesFromDB
import com.renmetro.trustedaccess.data.util.logFailToFetchPayloadsFromDB
import com.renmetro.trustedaccess.data.util.logFailToFetchProfilesFromDB
import com.renmetro.trustedaccess.data.util.logFailToUpdateOrDeleteProfilesFromDB
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf
import kotlin.reflect.full.primaryConstructor

/**
 * init must be called before any other method. Until then the lateinit fields throw
 * UninitializedPropertyAccessException.
 */
internal object Profiles {

    /**
     * This is a getter, so every access builds a new map and calls the DAO getters on mDatabase
     * again. It therefore needs init to have run first. HashMap gives no fixed order, so the order
     * in which Scep and Wifi payloads are handled is not defined.
     */
    private val mPayloadTypeWrappers: HashMap<
            KClass<out IPayload<out IPayloadEntity, SMRoomDatabase>>,
            PayloadTypeWrapper<out IPayloadEntity>>
        get() = run {
            hashMapOf(
                Scep::class to PayloadTypeWrapper(
                    ScepEntity::class,
                    mDatabase.scepDao()
                ),
                Wifi::class to PayloadTypeWrapper(
                    WifiEntity::class,
                    mDatabase.wifiDao()
                )
            )
        }

    private lateinit var mContext: Context
    private lateinit var mProfileDao: ProfileDao
    private lateinit var mDatabase: SMRoomDatabase


    /* Public methods */

    /**
     * Initialize this library
     */
    fun init(context: Context, roomDB: SMRoomDatabase) {
        // Only the application context is kept, so this long-lived object never holds an Activity.
        mContext = context.applicationContext
        mDatabase = roomDB
        mProfileDao = mDatabase.profileDao()
    }

    /**
     * Insert or update a list of profiles into DB.
     *
     * @param profilesEntity a [ProfilesEntity] wrapped JSON object of profiles.
     * @param userID an [Int] to identify entities from various profiles payload.
     * @param taConfigID an [Int] to identify corresponding TA configuration file.
     */
    fun insertOrUpdateProfiles(profilesEntity: ProfilesEntity, userID: Int, taConfigID: Int) {
        // Failures are logged and swallowed, so the caller cannot tell whether anything was
        // written. An exception inside runInTransaction ends the transaction without committing
        // it.
        try {
            // Insert or update profiles into DB, in a Transaction
            mDatabase.runInTransaction {
                // This runs inside the transaction, so if it fails nothing is inserted.
                profilesEntity.formalizeChildrenAndSetFK(userID, taConfigID)
                insertOrUpdateProfiles(userID, profilesEntity.mProfileMap.values.toList())
            }
        } catch (e: Exception) {
            logFailToUpdateOrDeleteProfilesFromDB(e)
        }
    }

    /**
     * Revoke and delete the given [profiles].
     */
    fun deleteProfiles(profiles: List<ProfileEntity>) {
        try {
            // Delete the profiles, in a Transaction
            mDatabase.runInTransaction {
                revokeAndDeleteProfiles(profiles)
            }
        } catch (e: Exception) {
            logFailToDeleteProfilesFromDB(e)
        }
    }

    /**
     * Delete all profiles of [userID], in a Transaction.
     */
    fun deleteAllProfiles(userID: Int) {
        try {
            // Delete all profiles, in a Transaction
            mDatabase.runInTransaction {
                deleteProfiles(userID)
            }
        } catch (e: Exception) {
            logFailToDeleteProfilesFromDB(e)
        }
    }

    /**
     * Apply each profile for [userID].
     */
    fun applyProfiles(userID: Int) {
        try {
            // Grab all profiles
            val profiles = mDatabase.profileDao().getAllRecordsByForeignKey(userID)

            // This does not run in a transaction. An exception on one profile stops the ones after
            // it, and it is logged as a fetch failure.
            profiles.forEach { profile ->
                this.applyPayloadsForProfile(profile)
            }
        } catch (e: Exception) {
            logFailToFetchProfilesFromDB(e)
        }
    }

    /**
     * Revoke each profile for [userID].
     */
    fun revokeProfiles(userID: Int) {
        try {
            // Grab all profiles
            val profiles = mDatabase.profileDao().getAllRecordsByForeignKey(userID)

            profiles.forEach { profile ->
                revokePayloadsForProfile(profile)
            }
        } catch (e: Exception) {
            logFailToFetchProfilesFromDB(e)
        }
    }

    /**
     * Apply [taConfigID] profiles.
     */
    fun applyProfile(userID: Int, taConfigID: Int) {
        try {
            // Grab profiles
            val profiles = mDatabase.profileDao()
                .recordByForeignKeys(
                    userID = userID,
                    taConfigID = taConfigID
                )

            profiles.forEach { profile ->
                // Apply all payloads for each profile
                this.applyPayloadsForProfile(profile)
            }
        } catch (e: Exception) {
            logFailToFetchProfilesFromDB(e)
        }
    }

    /**
     * Revoke all [taConfigID] profiles.
     */
    fun revokeProfile(userID: Int, taConfigID: Int) {
        try {
            // Grab profiles
            val profiles = mDatabase.profileDao()
                .recordByForeignKeys(
                    userID = userID,
                    taConfigID = taConfigID
                )

            profiles.forEach { profile ->
                // Revoke all payloads for each profile
                this.revokePayloadsForProfile(profile)
            }
        } catch (e: Exception) {
            logFailToFetchProfilesFromDB(e)
        }
    }

    /**
     * Apply all profiles, incorporating all payloads inside them.
     */
    fun applyAllProfiles() {
        try {
            // Grab all profiles
            val profiles = mDatabase.profileDao().getAllRecords()

            profiles.forEach { profile ->
                // Apply all payloads for each profile
                this.applyPayloadsForProfile(profile)
            }
        } catch (e: Exception) {
            logFailToFetchProfilesFromDB(e)
        }
    }

    /**
     * Revoke all profiles, with all payloads inside revoked.
     */
    fun revokeAllProfiles() {
        try {
            // Grab all profiles
            val profiles = mDatabase.profileDao().getAllRecords()

            profiles.forEach { profile ->
                // Revoke all payloads for each profile
                this.revokePayloadsForProfile(profile)
            }
        } catch (e: Exception) {
            logFailToFetchProfilesFromDB(e)
        }
    }

    /**
     * Apply all payloads of specific type for all profiles.
     */
    fun applyAllPayloadsForType(clazz: KClass<out IPayload<out IPayloadEntity, SMRoomDatabase>>) {
        try {
            applyPayloadsForType(clazz)
        } catch (e: Exception) {
            logFailToFetchPayloadsFromDB(e, clazz.simpleName)
        }
    }

    /**
     * Revoke all payloads of specific type for all profiles.
     */
    fun revokeAllPayloadsForType(clazz: KClass<out IPayload<out IPayloadEntity, SMRoomDatabase>>) {
        try {
            revokePayloadsForType(clazz)
        } catch (e: Exception) {
            logFailToFetchPayloadsFromDB(e, clazz.simpleName)
        }
    }


    /* Internal utility methods */

    /**
     * Delete all profiles that belong to [userID].
     */
    internal fun deleteProfiles(userID: Int) {
        // Each payload is revoked while its row still exists and is used to build the payload
        // object. The payload rows are then deleted, and the profile rows last.
        mProfileDao.getAllRecordsByForeignKey(userID).forEach { profile ->
            mPayloadTypeWrappers.forEach { entry ->
                entry.value.dao.getAllRecordsByForeignKey(profile.mAutoID).forEach { payloadEntity ->
                    @Suppress("UNCHECKED_CAST")
                    val payload = entry.key.primaryConstructor?.call(payloadEntity, mDatabase)

                    // Revoke the payload
                    payload?.revokePayload(mContext)
                }

                // Delete all payloads of this profile
                entry.value.dao.deleteAllPayloads(profile.mAutoID)
            }
        }

        // Delete all profiles that belong to [userID]
        mProfileDao.deleteAllPayloads(userID)
    }

    /**
     * Revoke and delete all payloads of [profiles], then the profiles themselves.
     */
    internal fun revokeAndDeleteProfiles(profiles: List<ProfileEntity>) {
        // The query and the delete get the same empty list, so the payloads revoked here are
        // picked the same way as the ones deleted.
        profiles.forEach { profile ->
            mPayloadTypeWrappers.forEach { entry ->
                @Suppress("UNCHECKED_CAST")
                val dao = entry.value.dao as IPayloadDao<IPayloadEntity>?
                val deprecatedPayloads = dao?.payloadsToDeleteInProfile(profile.mAutoID, listOf())

                deprecatedPayloads?.forEach { payloadEntity ->
                    @Suppress("UNCHECKED_CAST")
                    val payload = entry.key.primaryConstructor?.call(payloadEntity, mDatabase)

                    // Revoke the payload
                    payload?.revokePayload(mContext)
                }

                // Delete all payloads of this profile
                dao?.deleteObsoletedPayloadsInProfile(profile.mAutoID, listOf())
            }
        }

        // Delete the profiles
        mProfileDao.deleteRecords(profiles)
    }

    /**
     *  Inserts or updates [profiles] of [userID] into DB, together with their payloads.
     *
     *  @param userID an [Int] to identify entities from various profiles payload.
     *  @param profiles a list of [ProfileEntity] entity, to be inserted or updated.
     */
    internal fun insertOrUpdateProfiles(userID: Int, profiles: List<ProfileEntity>) {

        profiles.forEach { profile ->
            val ids = mProfileDao.insertOrUpdatePayloads(userID, listOf(profile))
            // An unchanged profile gives no ID, so its stored row is looked up: its payloads may
            // still have changed.
            val profileAutoID = ids.firstOrNull()?.toInt()
                ?: mProfileDao.findRecordByForeignKey(userID, profile.mPayloadUUID)?.mAutoID ?: return@forEach

            // Insert or update payload into DB
            mPayloadTypeWrappers.forEach { entry ->
                @Suppress("UNCHECKED_CAST")
                val dao = entry.value.dao as IPayloadDao<IPayloadEntity>?
                val listPayload =
                    profile.mPayloadMap.values.filter { it::class.isSubclassOf(entry.value.entityType) }
                // The payloads are linked to the profile's row ID.
                dao?.insertOrUpdatePayloadsInProfile(
                    profileAutoID = profileAutoID,
                    newPayloads = listPayload
                )
            }
        }
    }

    internal fun applyPayloadsForProfile(profile: ProfileEntity) {
        mPayloadTypeWrappers.forEach { entry ->
            entry.value.dao.getAllRecordsByForeignKey(profile.mAutoID).forEach { payloadEntity ->
                // Apply the payload
                @Suppress("UNCHECKED_CAST")
                val payload = entry.key.primaryConstructor?.call(payloadEntity, mDatabase)

                // The apply and revoke paths call apply and revoke. The delete paths call
                // revokePayload instead.
                payload?.apply(mContext)
            }
        }
    }

    internal fun revokePayloadsForProfile(profile: ProfileEntity) {
        mPayloadTypeWrappers.forEach { entry ->
            entry.value.dao.getAllRecordsByForeignKey(profile.mAutoID).forEach { payloadEntity ->
                // Revoke the payload
                val payload = entry.key.primaryConstructor?.call(payloadEntity, mDatabase)

                payload?.revoke(mContext)
            }
        }
    }

    /**
     * If clazz is not in the map, nothing is applied and the result is null.
     */
    internal fun applyPayloadsForType(clazz: KClass<out IPayload<out IPayloadEntity, SMRoomDatabase>>) =
        mPayloadTypeWrappers[clazz]?.dao?.getAllRecords()?.forEach { payloadEntity ->
            val payload = clazz.primaryConstructor?.call(payloadEntity, mDatabase)
            payload?.apply(mContext)
        }

    /**
     * If clazz is not in the map, nothing is revoked and the result is null.
     */
    internal fun revokePayloadsForType(clazz: KClass<out IPayload<out IPayloadEntity, SMRoomDatabase>>)
    = mPayloadTypeWrappers[clazz]?.dao?.getAllRecords()?.forEach { payloadEntity ->
        val payload = clazz.primaryConstructor?.call(payloadEntity, mDatabase)
        payload?.revoke(mContext)
    }

    private inline fun <reified T : Any> runtimeType(): KClass<T> = T::class

    /**
     * This pairs an entity class with its DAO, so payloads can be sent to the right DAO by their
     * runtime class.
     */
    private data class PayloadTypeWrapper<T : IPayloadEntity>(
        val entityType: KClass<T>,
        val dao: IPayloadDao<T>
    )
}
