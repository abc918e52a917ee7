/*
 * Exposes the nav-graph actions for the login flow under this fragment's name by delegating each
 * call to NavUserAuthFlowDirections, with no arguments attached.
 */
package com.renmetro.trustedaccess.auth

import androidx.navigation.NavDirections
import com.renmetro.trustedaccess.NavUserAuthFlowDirections

class AuthUserFragmentDirections private constructor() {
    companion object {
        fun navigateToAuthUserFragment(): NavDirections {
            return NavUserAuthFlowDirections.navigateToAuthUserFragment()
        }

        fun navigateToAddDeviceFragment(): NavDirections {
            return NavUserAuthFlowDirections.navigateToAddDeviceFragment()
        }
    }
}
