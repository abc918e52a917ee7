/*
 * Dagger component under FragmentScope that injects AuthRequirementsModule's presenter into an
 * AuthRequirementsFragment; the unscoped @Provides still yields a new presenter per injection.
 */
package com.renmetro.trustedaccess.dagger.components

import com.renmetro.trustedaccess.auth.AuthRequirementsFragment
import com.renmetro.trustedaccess.dagger.modules.AuthRequirementsModule
import com.renmetro.trustedaccess.dagger.scopes.FragmentScope
import dagger.Component

@FragmentScope
@Component(modules = arrayOf(AuthRequirementsModule::class))
interface AuthRequirementsComponent {

    /**
     * Field injects [AuthRequirementsFragment].
     */
    fun inject(fragment: AuthRequirementsFragment)
}
