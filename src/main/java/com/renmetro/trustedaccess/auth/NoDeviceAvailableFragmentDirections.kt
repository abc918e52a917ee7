/*
 * Provides this fragment's navigation actions by forwarding to the flow-level directions for the
 * auth user and add-device screens; the private constructor leaves only the companion methods.
 */
package com.renmetro.trustedaccess.auth

import androidx.navigation.NavDirections

import com.renmetro.trustedaccess.NavUserAuthFlowDirections

class NoDeviceAvailableFragmentDirections private constructor() {
    companion object {
        fun navigateToAuthUserFragment(): NavDirections {
            return NavUserAuthFlowDirections.navigateToAuthUserFragment()
        }

        fun navigateToAddDeviceFragment(): NavDirections {
            return NavUserAuthFlowDirections.navigateToAddDeviceFragment()
        }
    }
}
