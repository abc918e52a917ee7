/*
 * FragmentScope component wiring AuthUserModule's presenter into an AuthUserFragment; the module
 * takes a view, so its instance must be given to the builder.
 */
package com.renmetro.trustedaccess.dagger.components

import com.renmetro.trustedaccess.auth.AuthUserFragment
import com.renmetro.trustedaccess.dagger.modules.AuthUserModule
import com.renmetro.trustedaccess.dagger.scopes.FragmentScope
import dagger.Component

@FragmentScope
@Component(modules = arrayOf(AuthUserModule::class))
interface AuthUserComponent {

    /**
     * Field injects [AuthUserFragment].
     */
    fun inject(fragment: AuthUserFragment)
}
