/*
 * Defines the app's single Room database, which holds nine entity tables, and hands out one shared
 * instance per process. Room generates the bodies of the abstract DAO accessors, so callers get a
 * DAO from the instance that getDatabase returns. The first call builds the database and later
 * calls reuse it. Because INSTANCE is volatile and the build step rechecks it under a lock,
 * concurrent first calls still produce exactly one database.
 */
package com.renmetro.trustedaccess.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.renmetro.trustedaccess.data.dao.payload.ProfileDao
import com.renmetro.trustedaccess.data.dao.payload.ScepDao
import com.renmetro.trustedaccess.data.dao.payload.WifiDao
import com.renmetro.trustedaccess.data.dao.user.UserAccessDeviceDao
import com.renmetro.trustedaccess.data.dao.user.UserAccessTAConnectionDao
import com.renmetro.trustedaccess.data.dao.user.UserInfoDao
import com.renmetro.trustedaccess.data.dao.user.UserPermissionDao
import com.renmetro.trustedaccess.data.dao.user.UserSessionDao
import com.renmetro.trustedaccess.data.dao.user.UserTAConfigDao
import com.renmetro.trustedaccess.data.entity.payload.ProfileEntity
import com.renmetro.trustedaccess.data.entity.payload.ScepEntity
import com.renmetro.trustedaccess.data.entity.payload.WifiEntity
import com.renmetro.trustedaccess.data.entity.user.UserAccessDeviceEntity
import com.renmetro.trustedaccess.data.entity.user.UserAccessTAConnectionEntity
import com.renmetro.trustedaccess.data.entity.user.UserInfoEntity
import com.renmetro.trustedaccess.data.entity.user.UserPermissionEntity
import com.renmetro.trustedaccess.data.entity.user.UserSessionEntity
import com.renmetro.trustedaccess.data.entity.user.UserTAConfigEntity

/**
 * Each class listed here becomes a table, so changing this list or any entity's columns changes
 * the schema that version 1 describes.
 */
@Database(entities = [ProfileEntity::class,
    WifiEntity::class,
    UserInfoEntity::class,
    UserSessionEntity::class,
    UserTAConfigEntity::class,
    UserAccessTAConnectionEntity::class,
    UserAccessDeviceEntity::class,
    UserPermissionEntity::class,
    ScepEntity::class], version = 1, exportSchema = false
)
abstract class SMRoomDatabase : RoomDatabase() {
    abstract fun profileDao(): ProfileDao

    abstract fun wifiDao(): WifiDao

    abstract fun userInfoDao(): UserInfoDao

    abstract fun userSessionDao() : UserSessionDao

    abstract fun userTAConfigDao() : UserTAConfigDao

    abstract fun userAccessTAConnectionDao() : UserAccessTAConnectionDao

    abstract fun userAccessDeviceDao() : UserAccessDeviceDao

    abstract fun userPermissionDao() : UserPermissionDao

    abstract fun scepDao() : ScepDao

    companion object {
        /**
         * Volatile makes the instance written inside the lock visible to threads that read it in
         * the unlocked check below.
         */
        @Volatile
        private var INSTANCE: SMRoomDatabase? = null

        /**
         * On the fast path, a built instance is returned with no locking, so only the first calls
         * pay for synchronization.
         */
        fun getDatabase(context: Context): SMRoomDatabase {
            if (INSTANCE != null) {
                return INSTANCE!!
            }
            // The lock is the companion object. The builder takes the application context so the
            // database never keeps an Activity alive. allowMainThreadQueries lets DAO calls run on
            // the UI thread, which Room otherwise rejects.
            synchronized(this) {
                // Another thread may have built it while this one waited for the lock.
                INSTANCE?.let { return it }
                // Create database here
                INSTANCE = Room.databaseBuilder(context.applicationContext,
                    SMRoomDatabase::class.java, "sm_database")
                    .allowMainThreadQueries()
                    .build()
                // INSTANCE was assigned just above while holding the lock, so it is non-null here.
                return INSTANCE!!
            }
        }
    }
}
