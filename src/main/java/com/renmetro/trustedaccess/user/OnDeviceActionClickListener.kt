package com.renmetro.trustedaccess.user

import android.view.View

/**
 * Interface to handle actions on Device and User Account item views.
 * Implemented by [UserDetailsContract.Presenter].
 */
interface OnDeviceActionClickListener {
    /**
     * Each callback returns Unit?, so an implementation may return a safe call's result, which is
     * null when skipped.
     */
    fun onReauthUserClick(
        view: View,
        pccCode: String,
        pccEnrollmentString: String,
        username: String,
        deviceName: String,
        email: String
    ): Unit?

    fun onAddUserClick(view: View): Unit?

    fun onSyncAllProfilesClick(view: View): Unit?

    fun onRemoveAccountClick(view: View, userID: Int): Unit?
}
