/*
 * Handles username and password sign-in against Renmetro AD. The view is first sent to the
 * credentials screen, and the entered values are then handed to a background job along with the
 * stored base URL, auth URL and pcc code.
 */
package com.renmetro.trustedaccess.auth

import android.content.Context
import androidx.fragment.app.Fragment
import com.renmetro.trustedaccess.util.SMPrefs

/**
 * Define actions for performing authentication with Renmetro AD
 */
interface AuthRenmetroADPresenter : AuthSharedNonStoredProperties, AuthSharedAuthInterface {

    override fun onAuthRenmetroADNeeded() {
        logWillNavigateToAuthUserWithRenmetro(AuthType.RENMETRO.type)
        mView?.navigateToFragmentAuthUserWithRenmetro()
    }

    /**
     * Authenticate user with renmetro
     *
     * @param username user input username
     * @param password user input password
     */
    fun startRenmetroAuthentication(context: Context, username: String, password: String) {
        logWillAuthUserWithRenmetro(AuthType.RENMETRO.type)
        // Nothing here checks the credentials, so empty strings go to the job unchanged.
        AuthJobService.scheduleRenmetroAuthJob(context,
                SMPrefs.baseURL,
                SMPrefs.authURL, SMPrefs.pccCode,
                username,
                password)
    }

    override fun onRequestPermissionsResult(fragment: Fragment, requestCode: Int, permission: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(fragment, requestCode, permission, grantResults)
    }
}
