/*
 * Dagger module that turns a Context into the two user DAOs. Both methods are unscoped, so each
 * injection calls SMRoomDatabase.getDatabase(context) again and asks the result for its DAO.
 */
package com.renmetro.trustedaccess.dagger.modules

import android.content.Context
import com.renmetro.trustedaccess.data.dao.user.UserInfoDao
import com.renmetro.trustedaccess.data.dao.user.UserSessionDao
import com.renmetro.trustedaccess.data.database.SMRoomDatabase
import dagger.Module
import dagger.Provides

@Module
class UserManagementModule(private val context: Context) {

    @Provides
    fun providesUserSessionDao(): UserSessionDao {
        return SMRoomDatabase.getDatabase(context).userSessionDao()
    }

    @Provides
    fun providesUserInfoDao(): UserInfoDao {
        return SMRoomDatabase.getDatabase(context).userInfoDao()
    }
}
