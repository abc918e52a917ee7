/*
 * Gives the applied-profiles screen its navigation actions; both of them forward to the shared
 * user-auth flow directions.
 */
package com.renmetro.trustedaccess.auth

import androidx.navigation.NavDirections

import com.renmetro.trustedaccess.NavUserAuthFlowDirections

class AppliedProfilesFragmentDirections private constructor() {
    companion object {
        fun navigateToAuthUserFragment(): NavDirections = NavUserAuthFlowDirections.navigateToAuthUserFragment()
        fun navigateToAddDeviceFragment(): NavDirections = NavUserAuthFlowDirections.navigateToAddDeviceFragment()
    }
}
