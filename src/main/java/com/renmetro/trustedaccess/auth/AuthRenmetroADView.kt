package com.renmetro.trustedaccess.auth

import androidx.navigation.fragment.findNavController
import com.renmetro.trustedaccess.R

/**
 * Define views for displaying authentication with Renmetro AD
 */
interface AuthRenmetroADView : AuthSharedProperties {

    /**
     * Navigate to [AuthUserFragment]
     */
    fun navigateToFragmentAuthUserWithRenmetro() {
        mBaseFragment?.dismissProgressDialog()
        mBaseFragment?.findNavController()
                ?.navigate(R.id.navigateToAuthUserFragment)
    }
}
