/*
 * Default presenter callbacks that pass the add-or-update-device outcome to the view: no available
 * license shows the no-device screen, and success opens user management.
 */
package com.renmetro.trustedaccess.auth

interface AuthAddOrUpdateDevicePresenter : AuthSharedNonStoredProperties, AuthSharedAuthInterface {

    override fun onAddOrUpdateDeviceFailWithoutAvailableLicense() {
        mView?.navigateToFragmentNoDeviceAvailable()
    }

    override fun onAddOrUpdateDeviceSuccess(userID: Int) {
        mView?.navigateToActivityUserManagement(userID)
    }

}
