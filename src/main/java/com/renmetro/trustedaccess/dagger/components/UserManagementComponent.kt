/*
 * Dagger component for UserManagementActivity; its only module, UserManagementModule, supplies
 * DAOs and needs a Context passed to the builder.
 */
package com.renmetro.trustedaccess.dagger.components

import com.renmetro.trustedaccess.activity.UserManagementActivity
import com.renmetro.trustedaccess.dagger.modules.UserManagementModule
import dagger.Component

@Component(modules = arrayOf(UserManagementModule::class))
interface UserManagementComponent {

    fun inject(userManagementActivity: UserManagementActivity)
}
