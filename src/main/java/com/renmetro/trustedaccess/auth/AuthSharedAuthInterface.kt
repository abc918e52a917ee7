/*
 * Callback contract shared by the add and update device flows. It reports device outcomes and
 * which sign-in method is needed next, and permission results default to doing nothing.
 */
package com.renmetro.trustedaccess.auth

import androidx.fragment.app.Fragment

/**
 * Used as shared callback for auth flows (add/update flow)
 */
interface AuthSharedAuthInterface {
    fun onAddOrUpdateDeviceSuccess(userID: Int)
    fun onAddOrUpdateDeviceFailWithoutAvailableLicense()

    fun onAuthRenmetroADNeeded()
    fun onAuthAzureLoginNeeded()
    fun onAuthOpenIDLoginNeeded()
    fun onAuthGoogleLoginNeeded()

    fun onRequestPermissionsResult(fragment: Fragment, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {}
}
