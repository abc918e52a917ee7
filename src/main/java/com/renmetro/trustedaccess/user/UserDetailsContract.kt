/*
 * Defines both sides of the user details screen. The Presenter receives row clicks through the two
 * listener interfaces and runs profile download and apply, full sync, account removal and user
 * authentication. The View gets click callbacks plus start, success and failure callbacks for each
 * of those operations. Failures carry a message string, and some also carry an Int message ID.
 */
package com.renmetro.trustedaccess.user

import android.content.Context
import com.renmetro.trustedaccess.auth.AuthBaseContract
import com.renmetro.trustedaccess.base.IBasePresenter
import com.renmetro.trustedaccess.base.IBaseView
import com.renmetro.trustedaccess.data.entity.user.UserTAConfigEntity
import com.renmetro.trustedaccess.view.SectionedRecyclerViewAdapter

/**
 * Contract between the user details View layer and Presenter layer.
 */
interface UserDetailsContract {
    interface View : IBaseView<Presenter>, AuthBaseContract.View {
        fun onRefreshDeviceStatusAdapter()

        fun onProfileApplyClick(profileID: Int)

        fun onProfileDownloadClick(profileID: Int)

        fun onProfileReDownloadClick(profileID: Int, displayName: String?)

        fun onReauthUserClick(
            pccCode: String,
            pccEnrollmentString: String,
            username: String,
            deviceName: String,
            email: String
        )

        fun onRemoveAccountClick(userID: Int)

        fun onAddUserClick()

        fun onSyncAllProfilesClick()

        fun onProfileApplySuccess()

        fun onProfileApplyFail(errorMsg: String?)

        fun onProfileApplyStart()

        fun onRemoveAccount()

        /**
         * errorMsgID is non-null here but nullable in onProfileDownloadFail, so callers of this
         * method must always supply an ID.
         */
        fun onRemoveAccountFail(errorMsg: String?, errorMsgID: Int)

        fun onSyncStart()

        fun onSyncSuccess(userID: Int, taConfigs: List<UserTAConfigEntity>)

        fun onSyncFailed(errorMsg: String?)

        fun onProfileDownloadSuccess()

        fun onProfileDownloadFail(errorMsg: String?, errorMsgID: Int?)

        fun onProfileDownloadStart()

        fun navigateToActivityUserAuth(isReauth: Boolean)

        fun onGenericUserJobServiceFail(errorMsgID: Int)
    }

    /**
     * Extending both listener interfaces lets item views send clicks straight to the presenter.
     * Those listener methods also take the clicked View, while the matching View methods above
     * take only the ids and strings.
     */
    interface Presenter : IBasePresenter, AuthBaseContract.Presenter, OnProfileActionClickListener,
        OnDeviceActionClickListener {
        /**
         * Unlike the other presenter operations, this one requires a non-null Context.
         */
        fun createOrGetDeviceStatusAdapter(
            context: Context,
            userID: Int
        ): SectionedRecyclerViewAdapter

        fun reloadDeviceStatus(
            context: Context?,
            userID: Int
        )

        fun downloadProfile(
            context: Context?,
            userID: Int,
            profileID: Int
        )

        /**
         * Overloads the profileID version: a String argument selects this one and an Int selects
         * the other.
         */
        fun downloadProfile(
            context: Context?,
            userID: Int,
            taConfigID: String
        )

        /**
         * Every parameter has a default, so a caller can pass by name only the values it has.
         */
        fun updateAuthValues(
            pccCode: String = "",
            pccEnrollmentString: String = "",
            email: String = "",
            username: String = "",
            deviceName: String = ""
        )

        /**
         * Takes the same list type that onSyncSuccess delivers.
         */
        fun downloadProfileIfNeeded(
            context: Context?,
            userID: Int,
            taConfigs: List<UserTAConfigEntity>
        )

        fun removeAccount(
            context: Context?,
            userID: Int
        )

        fun applyProfile(
            context: Context?,
            userID: Int,
            profileID: Int
        )

        /**
         * Returns Unit?, like the listener click methods.
         */
        fun startAuthUser(context: Context?, isReauth: Boolean): Unit?

        fun syncAllProfiles(
            context: Context?,
            userID: Int
        )
    }
}
