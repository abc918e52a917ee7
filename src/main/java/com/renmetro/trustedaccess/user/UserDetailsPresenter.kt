/*
 * Presents one user's details screen: it builds a sectioned list from that user's Room records,
 * schedules background jobs for account removal and for profile download, apply and sync, and
 * relays list clicks and EventBus results to the view. onCreate must run before any event handler
 * can fire, and onDestroy unregisters and drops the view, so every view call goes through a
 * null-safe reference. createOrGetDeviceStatusAdapter creates the adapter that reloadDeviceStatus
 * later refills. The presenter registers itself as the click listener of both sections, and each
 * click is forwarded unchanged to the view.
 */
package com.renmetro.trustedaccess.user

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment

import com.renmetro.trustedaccess.R
import com.renmetro.trustedaccess.auth.AuthAPIService
import com.renmetro.trustedaccess.auth.AuthBaseContract
import com.renmetro.trustedaccess.auth.AuthJobService
import com.renmetro.trustedaccess.auth.AuthState
import com.renmetro.trustedaccess.auth.AuthStateUpdateEvent
import com.renmetro.trustedaccess.data.database.SMRoomDatabase
import com.renmetro.trustedaccess.data.entity.user.UserTAConfigEntity
import com.renmetro.trustedaccess.util.SMPrefs
import com.renmetro.trustedaccess.view.Section
import com.renmetro.trustedaccess.view.SectionParameters
import com.renmetro.trustedaccess.view.SectionedRecyclerViewAdapter
import com.microsoft.aad.adal.AuthenticationContext

import java.text.DateFormat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The view is nullable because onDestroy clears it, and that lets late events and clicks fall
 * through as no-ops.
 */
class UserDetailsPresenter(var mCurrentView: UserDetailsContract.View?): UserDetailsContract.Presenter {
    companion object {
        val TAG = UserDetailsPresenter::class.simpleName
    }
    /**
     * The base contract reads the same reference, so mView also becomes null after onDestroy.
     */
    override val mView: AuthBaseContract.View?
        get() = mCurrentView

    override fun onCreate() {
        super.onCreate()

        // Subscriber methods below receive nothing until this registration, which onDestroy must
        // undo to keep EventBus from holding the presenter.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        mCurrentView = null
    }

    /**
     * This is created lazily and kept for the presenter's lifetime, so the context passed on the
     * first call is the one it holds and later contexts are ignored.
     */
    private var mAzureAuthContext: AuthenticationContext? = null
    override fun getAzureAuthContext(context: Context): AuthenticationContext? {
        if (mAzureAuthContext == null) {
            // The third argument turns on ADAL authority validation for the login base URL.
            mAzureAuthContext = AuthenticationContext(context, AuthAPIService.AZURE_LOGIN_BASE_URL, true)
        }

        return mAzureAuthContext
    }

    override fun startAuthUser(context: Context?, isReauth: Boolean) {
        // The context is unused and navigation is left entirely to the view.
        mCurrentView?.navigateToActivityUserAuth(isReauth)
    }

    private var mDeviceStatusAdapter: SectionedRecyclerViewAdapter? = null
    override fun createOrGetDeviceStatusAdapter(context: Context, userID: Int): SectionedRecyclerViewAdapter {
        // Despite the name, each call builds a new adapter and replaces the stored one, and
        // reloadDeviceStatus refills whichever adapter was built last.
        mDeviceStatusAdapter = SectionedRecyclerViewAdapter()
        mDeviceStatusAdapter?.apply {
            addSection(createUserTAConfigSection(context, userID))
            addSection(createUserDetailsSection(context, userID))
        }

        // The property is a mutable var, so Kotlin can't smart-cast it, and the elvis throw
        // satisfies the non-null return type.
        return mDeviceStatusAdapter ?: throw(NullPointerException())
    }
    fun createUserDetailsSection(context: Context, userID: Int): Section {
        val db = SMRoomDatabase.getDatabase(context)
        val userInfo = db.userInfoDao().findRecordByAutoID(userID)
        val userDevice = db.userAccessDeviceDao().findRecordByForeignKey(userID)
        val errors = ArrayList<UserDetailsSection.UserDetails>()
        val userSession = db.userSessionDao().findRecordByForeignKey(userID)
        val expireAfter = userSession?.mSessionOptions?.mExpireAfter
        // The session expiry is held in epoch seconds, so it is compared with the current time
        // divided by 1000. A missing session or a missing expiry counts as 0, which always reads
        // as expired. For example, with now at 1,700,000,000 s and expireAfter at 1,699,999,000,
        // one error row is added.
        if ((System.currentTimeMillis() / 1000) > (expireAfter?.toInt() ?: 0)) { //Expired
            val expiredTitle: String = context.getString(R.string.sm_user_details_session_expired_title)
            val timestamp = expireAfter?.let {
                // Seconds are multiplied by 1000 because DateFormat formats milliseconds, and an
                // unknown expiry is shown with the sm_unknown string.
                DateFormat.getDateTimeInstance().format(it.toLong() * 1000)
            } ?: context.getString(R.string.sm_unknown)
            errors.add(UserDetailsSection.UserDetails(expiredTitle, timestamp))
        }

        val userDetailsSectionParameters = SectionParameters(
                itemResourceId = R.layout.item_user_details,
                headerResourceId = R.layout.item_user_details_header,
                footerResourceId = R.layout.item_user_details_footer)
        // The count passed in is the size of every session record the DAO returns, not a figure
        // filtered by this userID.
        val userDetailsSection = UserDetailsSection(
                context,
                errors,
                userInfo,
                userDevice,
                db.userSessionDao().getAllRecords().size,
                expireAfter,
                userDetailsSectionParameters)

        // Add, remove and reauth taps come back into this presenter and are relayed to the view by
        // the on…Click methods below.
        userDetailsSection.apply {
            setOnAddUserClickListener(this@UserDetailsPresenter)
            setOnRemoveUserClickListener(this@UserDetailsPresenter)
            setOnReauthUserClickListener(this@UserDetailsPresenter)
        }

        return userDetailsSection
    }
    fun createUserTAConfigSection(context: Context, userID: Int): Section {
        val db = SMRoomDatabase.getDatabase(context)

        val userTAConfigList = db.userTAConfigDao().getAllRecordsByForeignKey(userID)
        val userAccessDevice = db.userAccessDeviceDao().findRecordByForeignKey(userID)
        // Connections are keyed by the access device's auto ID, not by userID. With no device, -1
        // is used as the key instead of skipping the query.
        val userAccessTAConnectionList = db.userAccessTAConnectionDao().getAllRecordsByForeignKey(userAccessDevice?.mAutoID ?: -1)

        // Unlike the details section, this section has no footer layout.
        val userScopedTAConfigSectionParameters = SectionParameters(
                itemResourceId = R.layout.item_ta_config,
                headerResourceId = R.layout.item_user_details_header)

        val userScopedTAConfigSection = UserScopedTAConfigSection(
                context,
                userTAConfigList,
                userAccessTAConnectionList,
                userScopedTAConfigSectionParameters)
        userScopedTAConfigSection.apply {
            setOnDeviceActionClickListener(this@UserDetailsPresenter)
            setOnProfileActionClickListener(this@UserDetailsPresenter)
        }

        return userScopedTAConfigSection
    }

    /**
     * A null context skips the rebuild. The sections are built again from the database, in the
     * adapter the list already shows.
     */
    override fun reloadDeviceStatus(context: Context?, userID: Int) {
        if (context != null) {
            // If the adapter has never been created, nothing is rebuilt. Sections are re-added in
            // the same order as in createOrGetDeviceStatusAdapter so the list layout stays stable.
            mDeviceStatusAdapter?.apply {
                removeAllSections()
                addSection(createUserTAConfigSection(context, userID))
                addSection(createUserDetailsSection(context, userID))
            }?.notifyDataSetChanged()
        }
    }

    override fun removeAccount(context: Context?, userID: Int) {
        // A null context drops the request silently, and no job is scheduled. The same rule holds
        // for the scheduling methods below.
        context?.apply {
            AuthJobService.scheduleRemoveAccount(this, SMPrefs.baseURL, userID)
        }
    }

    override fun applyProfile(context: Context?, userID: Int, profileID: Int) {
        context?.apply {
            UserProfileJobService.scheduleApplyMobileConfig(this, userID, profileID)
        }
    }

    override fun downloadProfile(context: Context?, userID: Int, profileID: Int) {
        context?.apply {
            // The two download overloads differ only in which identifier they pass: this one
            // passes the profile ID and sends null for the TA config ID.
            UserProfileJobService.scheduleDownloadAndApplyMobileConfig(this, userID, profileID, null)
        }
    }

    override fun downloadProfile(context: Context?, userID: Int, taConfigID: String) {
        context?.apply {
            // This overload passes the TA config ID and sends null for the profile ID.
            UserProfileJobService.scheduleDownloadAndApplyMobileConfig(this, userID, null, taConfigID)
        }
    }

    override fun downloadProfileIfNeeded(context: Context?, userID: Int, taConfigs: List<UserTAConfigEntity>) {
        // The download is triggered only when exactly one config exists and it is not yet
        // downloaded. An empty list or two undownloaded configs schedule nothing.
        if (taConfigs.size == 1 && taConfigs.first().isNotDownloaded()) {
            this.downloadProfile(context, userID, taConfigs.first().mAutoID)
        }
    }

    override fun syncAllProfiles(context: Context?, userID: Int) {
        context?.apply {
            UserProfileJobService.scheduleRetrieveListOfMobileConfigs(this, userID)
        }
    }

    override fun updateAuthValues(pccCode: String, pccEnrollmentString: String, email: String, username: String, deviceName: String) {
        // The five values are written straight into SMPrefs with no validation, and each
        // assignment overwrites the previous stored value.
        SMPrefs.pccCode = pccCode
        SMPrefs.pccEnrollmentString = pccEnrollmentString
        SMPrefs.email = email
        SMPrefs.username = username
        SMPrefs.deviceName = deviceName
    }

    /**
     * These expression-bodied forwarders return whatever the view returns, or null once the view
     * is gone. The clicked View argument is ignored.
     */
    override fun onRemoveAccountClick(view: View, userID: Int) = mCurrentView?.onRemoveAccountClick(userID)
    override fun onAddUserClick(view: View) = mCurrentView?.onAddUserClick()
    override fun onReauthUserClick(view: View, pccCode: String, pccEnrollmentString: String, username: String, deviceName: String, email: String) = mCurrentView?.onReauthUserClick(pccCode, pccEnrollmentString, username, deviceName, email)
    override fun onSyncAllProfilesClick(view: View) = mCurrentView?.onSyncAllProfilesClick()
    override fun onProfileDownloadClick(view: View, profileID: Int) {
        mCurrentView?.onProfileDownloadClick(profileID)
    }
    override fun onProfileReDownloadClick(view: View, profileID: Int, displayName: String?) {
        mCurrentView?.onProfileReDownloadClick(profileID, displayName)
    }
    override fun onProfileApplyClick(view: View, profileID: Int) {
        mCurrentView?.onProfileApplyClick(profileID)
    }

    override fun onActivityResult(fragment: Fragment, requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(fragment, requestCode, resultCode, intent)

        // Activity results are forwarded so ADAL can finish an interactive sign-in. Nothing is
        // forwarded if getAzureAuthContext was never called.
        mAzureAuthContext?.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onRequestPermissionsResult(fragment: Fragment, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // No permissions are requested from this screen
    }

    /**
     * All subscribers run on the main thread, so view methods are always called on the UI thread
     * even when a job posts from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthStateUpdateEventReceived(event: AuthStateUpdateEvent) {
        // Only the two account-removal outcomes are handled, and any other AuthState is ignored.
        if (event.state is AuthState.RemoveAccountSuccess) {
            mCurrentView?.onRemoveAccount()
        }
        else if (event.state is AuthState.RemoveAccountFail) {
            // The is-check lets Kotlin treat state as RemoveAccountFail, which exposes both the
            // message and its resource ID.
            mCurrentView?.onRemoveAccountFail(
                    event.state.errorMsg,
                    event.state.errorMsgID
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncStart(event: UserEvent.ProfileSyncStart) {
        mCurrentView?.onSyncStart()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncSuccess(event: UserEvent.ProfileSyncSuccess) {
        // The user ID and configs come from the event, not from the screen's own userID.
        mCurrentView?.onSyncSuccess(event.userID, event.taConfigs)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncFail(event: UserEvent.ProfileSyncFail) {
        // A null errorMsg reaches the view, which shows its generic message.
        mCurrentView?.onSyncFailed(event.errorMsg)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoInternetConnection(event: UserEvent.NoInternetConnection) {
        // mView returns mCurrentView, so this behaves like the other handlers.
        mView?.onNoInternetConnection()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileDownloadStart(event: UserEvent.ProfileDownloadStart) {
        mCurrentView?.onProfileDownloadStart()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileDownloadSuccess(event: UserEvent.ProfileDownloadSuccess) {
        mCurrentView?.onProfileDownloadSuccess()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileDownloadFail(event: UserEvent.ProfileDownloadFail) {
        // Download failures carry both a message and a message ID, while apply failures below pass
        // only the message.
        mCurrentView?.onProfileDownloadFail(event.errorMsg, event.errorMsgID)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileApplyStart(event: UserEvent.ProfileApplyStart) {
        mCurrentView?.onProfileApplyStart()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileApplySuccess(event: UserEvent.ProfileApplySuccess) {
        mCurrentView?.onProfileApplySuccess()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileApplyFail(event: UserEvent.ProfileApplyFail) {
        mCurrentView?.onProfileApplyFail(event.errorMsg)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGenericUserJobServiceFail(event: UserEvent.GenericUserEventFailError) {
        // Only the resource ID reaches the view, and no message string is passed.
        mCurrentView?.onGenericUserJobServiceFail(event.errorMsgID)
    }



}
