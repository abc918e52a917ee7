/*
 * Exposes the auth-requirements screen's two navigation actions by forwarding each to the matching
 * action of the shared user-auth flow.
 */
package com.renmetro.trustedaccess.auth

import androidx.navigation.NavDirections

import com.renmetro.trustedaccess.NavUserAuthFlowDirections

class AuthRequirementsFragmentDirections private constructor() {
    companion object {
        fun navigateToAuthUserFragment(): NavDirections = NavUserAuthFlowDirections.navigateToAuthUserFragment()
        fun navigateToAddDeviceFragment(): NavDirections = NavUserAuthFlowDirections.navigateToAddDeviceFragment()
    }
}
