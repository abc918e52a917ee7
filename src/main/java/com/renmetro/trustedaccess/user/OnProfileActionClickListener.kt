package com.renmetro.trustedaccess.user

import android.view.View

/**
 * Interface to handle actions on profile item views.
 * Implemented by [UserDetailsContract.Presenter].
 */
interface OnProfileActionClickListener {
    fun onProfileApplyClick(view: View, profileID: Int)

    fun onProfileDownloadClick(view: View, profileID: Int)

    /**
     * Unlike apply and download, re-download returns Unit? and also takes the profile's display
     * name.
     */
    fun onProfileReDownloadClick(view: View, profileID: Int, displayName: String?): Unit?
}
