/*
 * Supplies the navigation actions that leave the add-device screen, as factories on a class that
 * cannot be instantiated. Two build argument-free directions from action IDs, and two reuse the
 * user auth flow graph's directions.
 */
package com.renmetro.trustedaccess.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renmetro.trustedaccess.NavUserAuthFlowDirections
import com.renmetro.trustedaccess.R

class AddDeviceFragmentDirections private constructor() {
    companion object {
        fun navigateToApplyProfilesFragment(): NavDirections = ActionOnlyNavDirections(R.id.navigateToApplyProfilesFragment)
        fun navigateToNoDeviceAvailableFragment(): NavDirections = ActionOnlyNavDirections(R.id.navigateToNoDeviceAvailableFragment)
        fun navigateToAuthUserFragment() = NavUserAuthFlowDirections.navigateToAuthUserFragment()
        fun navigateToAddDeviceFragment() = NavUserAuthFlowDirections.navigateToAddDeviceFragment()
    }

}
