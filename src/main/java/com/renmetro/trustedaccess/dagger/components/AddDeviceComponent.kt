/*
 * Unscoped Dagger component that injects AddDeviceModule's presenter into an AddDeviceFragment;
 * the module takes a view, so an instance must be handed to the builder.
 */
package com.renmetro.trustedaccess.dagger.components

import com.renmetro.trustedaccess.auth.AddDeviceFragment
import com.renmetro.trustedaccess.dagger.modules.AddDeviceModule
import dagger.Component

@Component(modules = arrayOf(AddDeviceModule::class))
interface AddDeviceComponent {

    /**
     * Field injection in [AddDeviceFragment].
     */
    fun inject(fragment: AddDeviceFragment)
}
