/*
 * Gives the apply-profiles screen its navigation actions: one local action to the applied-profiles
 * screen and two that reuse the shared user-auth flow.
 */
package com.renmetro.trustedaccess.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.renmetro.trustedaccess.NavUserAuthFlowDirections
import com.renmetro.trustedaccess.R

class ApplyProfilesFragmentDirections private constructor() {

    companion object {
        /**
         * Built straight from the action ID with no arguments, unlike the other two, which come
         * from the flow's directions.
         */
        fun navigateToAppliedProfilesFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.navigateToAppliedProfilesFragment)

        fun navigateToAuthUserFragment(): NavDirections = NavUserAuthFlowDirections.navigateToAuthUserFragment()

        fun navigateToAddDeviceFragment(): NavDirections = NavUserAuthFlowDirections.navigateToAddDeviceFragment()
    }
}
