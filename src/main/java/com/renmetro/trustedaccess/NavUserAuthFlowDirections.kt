/*
 * Supplies navigation directions for the user auth flow: each factory returns an action-only
 * direction that carries just an action ID and no arguments.
 */
package com.renmetro.trustedaccess

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavUserAuthFlowDirections private constructor() {
    companion object {
        fun navigateToAuthUserFragment(): NavDirections = ActionOnlyNavDirections(R.id.navigateToAuthUserFragment)

        fun navigateToAddDeviceFragment(): NavDirections = ActionOnlyNavDirections(R.id.navigateToAddDeviceFragment)
    }
}
