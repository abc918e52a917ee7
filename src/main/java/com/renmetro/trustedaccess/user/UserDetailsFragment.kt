/*
 * Shows one user's device and config status list and hands every user action (pull-to-refresh,
 * sync, download, re-download, apply, add user, re-auth, remove account) to a Dagger-injected
 * presenter. The presenter reports back through the view callbacks, which the fragment shows as
 * snackbars, dialogs or navigation. Injection runs in the constructor, so the presenter already
 * exists when the lifecycle methods start forwarding to it. The user ID and name come from the
 * fragment arguments. On each resume, deep-link flags in those arguments choose between
 * downloading one config, warning, or syncing everything, and are cleared after first use. A
 * successful sync, download or apply rebuilds the list adapter and keeps the scroll position.
 */
package com.renmetro.trustedaccess.user

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import com.renmetro.trustedaccess.R
import com.renmetro.trustedaccess.activity.LaunchActivity
import com.renmetro.trustedaccess.activity.UserAuthActivity
import com.renmetro.trustedaccess.auth.AuthBaseContract
import com.renmetro.trustedaccess.base.SMBaseFragment
import com.renmetro.trustedaccess.dagger.components.DaggerUserDetailsComponent
import com.renmetro.trustedaccess.dagger.modules.UserDetailsModule
import com.renmetro.trustedaccess.data.entity.user.UserTAConfigEntity
import com.renmetro.trustedaccess.extensions.navigateToActivity
import com.renmetro.trustedaccess.util.Event
import com.renmetro.trustedaccess.util.EventSource
import com.renmetro.trustedaccess.util.EventTrigger
import com.renmetro.trustedaccess.util.SMAnalytics
import javax.inject.Inject

class UserDetailsFragment : SMBaseFragment(), UserDetailsContract.View {

    /**
     * The bound views are first read in onCreateView, only after super.onCreateView has returned.
     */
    @BindView(R.id.swipeContainer)
    lateinit var mSwipeContainer: SwipeRefreshLayout

    @BindView(R.id.smToolbar)
    lateinit var mToolBar: androidx.appcompat.widget.Toolbar

    @BindView(R.id.smDeviceStatus)
    lateinit var mDeviceStatusListView: RecyclerView

    @Inject
    override lateinit var mPresenter: UserDetailsContract.Presenter

    /**
     * Runs at construction, before any lifecycle callback, so mPresenter is set by the time
     * onCreate calls it; the module is given this fragment as the presenter's view.
     */
    init {
        DaggerUserDetailsComponent
                .builder()
                .userDetailsModule(UserDetailsModule(this))
                .build()
                .inject(this)
    }

    /**
     * Each argument accessor falls back to "", 0 or false when arguments are null or the key is
     * missing, so a fragment opened without arguments works with user ID 0 and an empty title.
     */
    internal fun getUsername(): String = arguments?.getString("username", null) ?: ""
    internal fun getUserID(): Int = arguments?.getInt("userID", 0) ?: 0

    /**
     * These three deep-link values are removed by checkUserInDeepLink after their first use, so
     * later calls return the defaults.
     */
    internal fun getTaConfigIDInDeepLink(): String = arguments?.getString("taConfigIDInDeepLink", null) ?: ""
    internal fun getFoundUserInDeepLink(): Boolean = arguments?.getBoolean("foundUserInDeepLink", false) ?: false
    internal fun isDeepLink(): Boolean = arguments?.getBoolean("isDeepLink", false) ?: false

    companion object {
        val TAG = UserDetailsFragment::class.simpleName
    }

    override val mLayoutId: Int get() = R.layout.fragment_user_details

    override val mBaseFragment: SMBaseFragment get() = this

    override val mBasePresenter: AuthBaseContract.Presenter get() = mPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewInstance = super.onCreateView(inflater, container, savedInstanceState)

        mSwipeContainer.setOnRefreshListener {
            pullToRefresh()
        }

        mToolBar.setTitle(getUsername())

        // use a linear layout manager
        mDeviceStatusListView.layoutManager = LinearLayoutManager(context)

        // Because setting the adapter doesn't change anything about the recyclerview's size, set:
        mDeviceStatusListView.setHasFixedSize(true)

        return viewInstance
    }

    /**
     * The adapter is attached once the view exists, using the view's context and the current user
     * ID; onRefreshDeviceStatusAdapter later replaces it through the same presenter call.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // specify an adapter
        mDeviceStatusListView.adapter = mPresenter.createOrGetDeviceStatusAdapter(view.context, getUserID())
    }

    /**
     * The presenter resumes first, then the deep-link check runs, so every return to this screen
     * starts either a config download or a full sync.
     */
    override fun onResume() {
        super.onResume()
        mPresenter.onResume()
        checkUserInDeepLink()
    }

    override fun onPause() {
        super.onPause()
        mPresenter.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onDestroy()
    }

    override fun navigateToFragmentAuthUserWithRenmetro() {
        dismissProgressDialog()
        findNavController().navigate(R.id.navigateToAuthUserFragment, bundleOf(
                Pair("shouldAddDevice", false),
                Pair("isManagedEnrollment", false)))
    }

    /**
     * With isDeepLink and foundUserInDeepLink both true, only the deep-linked config ID is
     * downloaded; with isDeepLink true and found false, a snackbar is shown and nothing is synced;
     * with no deep link, all profiles are synced. This downloadProfile call passes the config ID
     * as a String, while the click handlers pass an Int.
     */
    internal fun checkUserInDeepLink() {
        if (isDeepLink() && getFoundUserInDeepLink()) {
            mPresenter.downloadProfile(context, getUserID(), getTaConfigIDInDeepLink())
        } else if (isDeepLink() && !getFoundUserInDeepLink()) {
            showSnackbar(R.string.sm_fail_to_find_user_from_deep_link)
        } else {
            mPresenter.syncAllProfiles(context, getUserID())
        }

        // Clearing the flags sends the next onResume to the sync-all branch instead of downloading
        // the same config again.
        if (isDeepLink()) {
            // Prevent downloading the config of the same deep-linked user while we
            // are already on the user details page!
            arguments?.remove("isDeepLink")
            arguments?.remove("foundUserInDeepLink")
            arguments?.remove("taConfigIDInDeepLink")
        }
    }

    /**
     * When context is null, nothing happens and the refresh spinner stays visible.
     */
    internal fun pullToRefresh() {
        context?.let { context ->
            SMAnalytics.sendEvent(
                    Event.REFRESH_TA_CONFIGS_CLICK,
                    EventSource.IN_APP,
                    EventTrigger.PULL_TO_REFRESH)
            mPresenter.syncAllProfiles(context, getUserID())
            // The spinner is hidden right after the sync is requested, not when it finishes;
            // progress is reported through the onSync callbacks.
            mSwipeContainer.isRefreshing = false
        }
    }

    /**
     * Only the confirm button downloads the profile again; cancel just logs an analytics event.
     * displayName is inserted into the message template with String.format.
     */
    override fun onProfileReDownloadClick(profileID: Int, displayName: String?) {
        SMAnalytics.sendEvent(
                Event.RE_DOWNLOAD_TA_CONFIG_CLICK,
                EventSource.IN_APP,
                EventTrigger.BUTTON_CLICK)

        val title = getString(R.string.sm_device_re_download_payload_alert_title)
        val msgTemplate = getString(R.string.sm_device_re_download_payload_alert_message)
        val message = String.format(msgTemplate, displayName)
        showAlertDialog(title, message, R.string.sm_confirm, {
            SMAnalytics.sendEvent(
                    Event.RE_DOWNLOAD_TA_CONFIG_DIALOG_CONFIRM,
                    EventSource.IN_APP,
                    EventTrigger.BUTTON_CLICK)
            mPresenter.downloadProfile(context, getUserID(), profileID)
        }, R.string.sm_cancel, {
            SMAnalytics.sendEvent(
                    Event.RE_DOWNLOAD_TA_CONFIG_DIALOG_CANCEL,
                    EventSource.IN_APP,
                    EventTrigger.BUTTON_CLICK)
        })
    }

    override fun onProfileApplyClick(profileID: Int) {
        mPresenter.applyProfile(context, getUserID(), profileID)
    }

    /**
     * Confirming starts the removal and opens a progress dialog, which onRemoveAccount or
     * onRemoveAccountFail later dismisses.
     */
    override fun onRemoveAccountClick(userID: Int) {
        SMAnalytics.sendEvent(
                Event.LOG_OUT_CLICK,
                EventSource.USER_DETAILS,
                EventTrigger.BUTTON_CLICK)
        val title = getString(R.string.sm_user_details_remove_account)
        val message = getString(R.string.sm_user_details_remove_account_alert_message)
        showAlertDialog(title, message, R.string.sm_confirm, R.string.sm_cancel,  {
            mPresenter.removeAccount(context, userID)
            val message: String? = null
            showProgressDialog(message,  getString(R.string.sm_user_details_logging_out_user))
        })
    }

    override fun onProfileDownloadClick(profileID: Int) {
        SMAnalytics.sendEvent(
                Event.DOWNLOAD_TA_CONFIG_CLICK,
                EventSource.IN_APP,
                EventTrigger.BUTTON_CLICK)
        mPresenter.downloadProfile(context, getUserID(), profileID)
    }

    /**
     * Adding a user calls updateAuthValues with no arguments and starts auth with false; re-auth
     * passes the user's values and true. That flag reaches the activity as the "isReauth" extra in
     * navigateToActivityUserAuth.
     */
    override fun onAddUserClick() {
        SMAnalytics.sendEvent(
                Event.ADD_NEW_USER_CLICK,
                EventSource.USER_DETAILS,
                EventTrigger.BUTTON_CLICK
        )
        mPresenter.updateAuthValues()
        mPresenter.startAuthUser(context, false)
    }

    override fun onReauthUserClick(pccCode: String, pccEnrollmentString: String, username: String, deviceName: String, email: String) {
        SMAnalytics.sendEvent(
                Event.RE_AUTH_USER_CLICK,
                EventSource.USER_DETAILS,
                EventTrigger.BUTTON_CLICK)
        mPresenter.updateAuthValues(pccCode, pccEnrollmentString, email, username, deviceName)
        mPresenter.startAuthUser(context, true)
    }

    override fun navigateToActivityUserAuth(isReauth: Boolean) {
        context?.let {
            UserAuthActivity.launchRequirements(it, Intent().putExtra("isReauth", isReauth))
        }
    }

    override fun onSyncAllProfilesClick() {
        SMAnalytics.sendEvent(
                Event.SYNC_TA_CONFIGS_CLICK,
                EventSource.IN_APP,
                EventTrigger.BUTTON_CLICK)
        mPresenter.syncAllProfiles(context, getUserID())
    }

    /**
     * After a successful removal the host activity is finished, so back navigation does not return
     * to this user's details.
     */
    override fun onRemoveAccount() {
        mPresenter.updateAuthValues()
        dismissProgressDialog()
        activity?.navigateToActivity(LaunchActivity::class.java)
        activity?.finish()
    }

    override fun onRemoveAccountFail(errorMsg: String?, errorMsgID: Int) {
        dismissProgressDialog()
        showSnackbar(errorMsg, errorMsgID)
    }

    override fun onSyncStart() {
        showSnackbar(R.string.sm_user_job_sync_start)
    }

    /**
     * The presenter decides which of the synced configs to download, and the list is rebuilt right
     * away without waiting for those downloads.
     */
    override fun onSyncSuccess(userID: Int, taConfigs: List<UserTAConfigEntity>) {
        showSnackbar(R.string.sm_user_job_sync_success)
        mPresenter.downloadProfileIfNeeded(context, userID, taConfigs)
        onRefreshDeviceStatusAdapter()
    }

    override fun onSyncFailed(errorMsg: String?) {
        showSnackbar(errorMsg)
    }

    override fun onProfileDownloadStart() {
        showSnackbar(R.string.sm_user_profile_download_start)
    }

    override fun onProfileDownloadSuccess() {
        showSnackbar(R.string.sm_user_profile_download_success)
        onRefreshDeviceStatusAdapter()
    }

    /**
     * A message resource ID takes precedence over the text message when both are given.
     */
    override fun onProfileDownloadFail(errorMsg: String?, errorMsgID: Int?) {
        if (errorMsgID != null) {
            showSnackbar(errorMsgID)
        } else {
            showSnackbar(errorMsg)
        }
    }

    override fun onGenericUserJobServiceFail(errorMsgID: Int) {
        showSnackbar(errorMsgID)
    }

    override fun onProfileApplyStart() {
        showSnackbar(R.string.sm_user_profile_apply_start)
    }

    override fun onProfileApplySuccess() {
        showSnackbar(R.string.sm_user_profile_apply_success)
        onRefreshDeviceStatusAdapter()
    }

    override fun onProfileApplyFail(errorMsg: String?) {
        showSnackbar(errorMsg)
    }

    /**
     * The layout manager's state is saved before the adapter is swapped and restored after, which
     * keeps the scroll position. When the fragment has no context, the list is left as it is.
     */
    override fun onRefreshDeviceStatusAdapter() {
        context?.let { context ->
            val state = mDeviceStatusListView.layoutManager?.onSaveInstanceState()
            mDeviceStatusListView.adapter = mPresenter.createOrGetDeviceStatusAdapter(context, getUserID())
            mDeviceStatusListView.layoutManager?.onRestoreInstanceState(state)
        }
    }

    /**
     * Permission and activity results go to the presenter together with this fragment, so it can
     * respond on the fragment's behalf.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) =
            mPresenter.onRequestPermissionsResult(this, requestCode, permissions, grantResults)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
            mPresenter.onActivityResult(this, requestCode, resultCode, data)

    override fun onRedirectURLCallback(intent: Intent?) {
        mPresenter.onRedirectURLCallback(context, intent)
    }

    /**
     ***************************************************************************************************************
     * Checks whether the lateinit properties have been initialized
     ***************************************************************************************************************
     */

    internal fun isPresenterInitialized(): Boolean = ::mPresenter.isInitialized

    /**
     * Reading a lateinit property before it is assigned throws, so these checks let callers test
     * each one first.
     */
    internal fun isSwipeContainerInitialized(): Boolean = ::mSwipeContainer.isInitialized

    internal fun isToolBarInitialized(): Boolean = ::mToolBar.isInitialized

    internal fun isDeviceStatusListViewInitialized(): Boolean = ::mDeviceStatusListView.isInitialized
}
