/*
 * View-side navigation for the device outcome, driven through the fragment in mBaseFragment; each
 * method does nothing when that fragment or its context is null.
 */
package com.renmetro.trustedaccess.auth

import androidx.navigation.fragment.findNavController
import com.renmetro.trustedaccess.R
import com.renmetro.trustedaccess.activity.UserManagementActivity

interface AuthAddOrUpdateDeviceView : AuthSharedProperties {

    fun navigateToActivityUserManagement(userID: Int) {
        val context = mBaseFragment?.context ?: return
        UserManagementActivity.launchUserManagementActivity(context, userID)
        // Finishing the host activity after the launch takes it off the back stack, so the user
        // lands in user management alone.
        mBaseFragment?.activity?.finish()
    }

    fun navigateToFragmentNoDeviceAvailable() {
        mBaseFragment?.findNavController()?.navigate(R.id.navigateToNoDeviceAvailableFragment)
    }
}
