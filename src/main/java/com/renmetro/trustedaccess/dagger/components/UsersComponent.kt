/*
 * Unscoped component injecting UsersModule's presenter into a UsersFragment; UsersModule must be
 * passed to the builder.
 */
package com.renmetro.trustedaccess.dagger.components

import com.renmetro.trustedaccess.dagger.modules.UsersModule
import com.renmetro.trustedaccess.user.UsersFragment
import dagger.Component

@Component(modules = arrayOf(UsersModule::class))
interface UsersComponent {

    /**
     * Field injects [UsersFragment].
     */
    fun inject(fragment: UsersFragment)
}
