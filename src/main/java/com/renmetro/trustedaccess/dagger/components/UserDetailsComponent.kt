/*
 * Unscoped component injecting UserDetailsModule's presenter into a UserDetailsFragment; every
 * inject call gets a newly built presenter.
 */
package com.renmetro.trustedaccess.dagger.components

import com.renmetro.trustedaccess.dagger.modules.UserDetailsModule
import com.renmetro.trustedaccess.user.UserDetailsFragment
import dagger.Component

@Component(modules = [UserDetailsModule::class])
interface UserDetailsComponent {

    /**
     * Field injects [UserDetailsFragment].
     */
    fun inject(fragment: UserDetailsFragment)
}
