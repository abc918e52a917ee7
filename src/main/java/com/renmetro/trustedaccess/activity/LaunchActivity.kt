/*
 * Routes each app launch to one screen and then closes itself. An auth deep link goes to the
 * requirements flow. Otherwise the number of stored users decides: none opens requirements, one
 * opens that user's details, and more opens the user list.
 */
package com.renmetro.trustedaccess.activity

import android.app.Activity
import android.os.Bundle
import com.renmetro.trustedaccess.util.SMDeepLink
import com.renmetro.trustedaccess.util.SMLogUtil
import com.renmetro.trustedaccess.util.SMPrefs
import com.renmetro.trustedaccess.data.database.SMRoomDatabase
import timber.log.Timber

class LaunchActivity : Activity() {
    companion object {
        val TAG = LaunchActivity::class.simpleName

        const val SHOW_AUTH_REQUIREMENTS_SCREEN_DEEP_LINK
                = "Show requirements screen from deep link."
        const val SHOW_AUTH_REQUIREMENTS_SCREEN
                = "Show requirements screen."
        const val SHOW_USER_DETAILS_SCREEN
                = "Show user details screen."
        const val SHOW_USER_LIST_SCREEN
                = "Show user list screen."
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        SMLogUtil.logIntentVerbose(TAG, intent)

        val dao = SMRoomDatabase.getDatabase(this).userInfoDao()
        val isSSPDeepLink = SMDeepLink.isSSPDeepLink(intent)
        val userCount = dao.getAllRecords().size

        // The auth deep link check comes first, so it wins even when users are already stored.
        if (SMDeepLink.isSSPAuthDeepLink(intent)) {
            Timber.tag(TAG).i(SHOW_AUTH_REQUIREMENTS_SCREEN_DEEP_LINK)
            SMPrefs.updateAuthInfoFromDeepLink(intent)
            UserAuthActivity.launchRequirements(this,
                intent.apply {
                    action = "deep_link"
                }, true)
        }
        else if (userCount == 0) {
            Timber.tag(TAG).i(SHOW_AUTH_REQUIREMENTS_SCREEN)
            UserAuthActivity.launchRequirements(this,
                intent)
        }
        else if (userCount == 1) {
            Timber.tag(TAG).i(SHOW_USER_DETAILS_SCREEN)
            // The third argument is clearTop, so a plain launch passes false and an SSP deep link
            // passes true.
            UserManagementActivity.
            launchUserDetails(this,
                intent,
                isSSPDeepLink)
        }
        else {
            Timber.tag(TAG).i(SHOW_USER_LIST_SCREEN)
            UserManagementActivity.
            launchUserList(this,
                intent,
                isSSPDeepLink)
        }

        // Closing here keeps this routing screen out of the back stack.
        finish()
    }
}
