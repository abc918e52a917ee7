/*
 * Supplies the argument-free navigation action to user details as NavDirections; the private
 * constructor prevents creating instances.
 */
package com.renmetro.trustedaccess.user

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renmetro.trustedaccess.R

class UsersFragmentDirections private constructor() {
	companion object {
		fun navigateToUserDetailsFragment(): NavDirections = ActionOnlyNavDirections(R.id.navigateToUserDetailsFragment)
	}
}
