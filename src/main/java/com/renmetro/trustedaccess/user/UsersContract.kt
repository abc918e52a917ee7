package com.renmetro.trustedaccess.user

import android.content.Context
import com.renmetro.trustedaccess.auth.AuthBaseContract
import com.renmetro.trustedaccess.base.IBasePresenter
import com.renmetro.trustedaccess.base.IBaseView
import com.renmetro.trustedaccess.view.SectionedRecyclerViewAdapter

/**
 * The Users contract, which holds all methods that any implementing classes need to have
 */
interface UsersContract {
    interface View : AuthBaseContract.View, IBaseView<Presenter> {

        /* Open activity to manage user authentication */
        fun navigateToActivityUserAuth(): Unit?

        fun onShowReauthOption(pccCode: String, pccEnrollmentString: String, email: String, username: String, deviceName: String)

        /**
         * Takes the same five values, in the same order, as onShowReauthOption and
         * updateAuthValues; keep the three signatures aligned when adding fields.
         */
        fun onReauthUser(pccCode: String, pccEnrollmentString: String, email: String, username: String, deviceName: String)

        fun onGetUserDetailsClick(userID: Int, username: String?)

        fun onAddUserClick()
    }

    /**
     * Also serves as the UsersSection click listener, so row actions from the user list reach the
     * presenter directly.
     */
    interface Presenter : AuthBaseContract.Presenter, IBasePresenter, UsersSection.OnUserActionClickListener {
        /* Create a new or retrieve existing sectioned recycler view adapter */
        fun createOrGetUserAdapter(context: Context): SectionedRecyclerViewAdapter

        /* Update authentication values to re-auth */
        fun updateAuthValues(pccCode: String = "", pccEnrollmentString: String = "", email: String = "", username: String = "", deviceName: String = "")

        /**
         * isReauth selects the re-authentication path rather than a first-time authentication.
         */
        fun startAuthUser(context: Context?, isReauth: Boolean): Unit?

        fun reloadUsers(context: Context?)
    }
}
