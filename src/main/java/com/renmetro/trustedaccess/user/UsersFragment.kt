/*
 * Displays a list of users through a presenter that Dagger injects during construction. Lifecycle
 * events, pull-to-refresh and button clicks are forwarded to that presenter. The presenter
 * supplies the RecyclerView adapter once the view exists and drives authentication. It calls back
 * into this fragment to navigate to user details, to confirm re-authentication in a dialog, or to
 * launch the auth activity. Fragment arguments carry a user ID and a one-shot deep-link failure
 * flag.
 */
package com.renmetro.trustedaccess.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.OnClick
import com.renmetro.trustedaccess.R
import com.renmetro.trustedaccess.activity.UserAuthActivity
import com.renmetro.trustedaccess.auth.AuthBaseContract
import com.renmetro.trustedaccess.base.SMBaseFragment
import com.renmetro.trustedaccess.dagger.components.DaggerUsersComponent
import com.renmetro.trustedaccess.dagger.modules.UsersModule
import com.renmetro.trustedaccess.util.Event
import com.renmetro.trustedaccess.util.EventSource
import com.renmetro.trustedaccess.util.EventTrigger
import com.renmetro.trustedaccess.util.SMAnalytics
import javax.inject.Inject

/**
 * Shows the list of users, with pull-to-refresh and actions for adding
 * or re-authenticating a user.
 */
class UsersFragment : SMBaseFragment(), UsersContract.View {

    /**
     * The same instance is also returned as mBasePresenter, so the base fragment and this class
     * share one presenter.
     */
    @Inject override lateinit var mPresenter: UsersContract.Presenter

    @BindView(R.id.smToolbar) lateinit var mToolBar: Toolbar
    @BindView(R.id.smUsers) lateinit var mUsersListView: RecyclerView
    @BindView(R.id.swipeContainer) lateinit var mSwipeContainer: SwipeRefreshLayout

    override val mLayoutId get() = R.layout.fragment_users
    override val mBaseFragment: SMBaseFragment get() = this
    override val mBasePresenter: AuthBaseContract.Presenter get() = mPresenter

    /**
     * If the arguments or the key are absent, this gives an empty string instead of null.
     */
    internal val userID get() = arguments?.getString("userID", null).orEmpty()
    internal val isDeepLink get() = arguments?.getBoolean("isDeepLink", false) ?: false

    /**
     * These checks let callers test the lateinit properties without reading them and raising
     * UninitializedPropertyAccessException.
     */
    internal val isPresenterInitialized get() = ::mPresenter.isInitialized
    internal val isToolBarInitialized get() = ::mToolBar.isInitialized
    internal val isUserListViewInitialized get() = ::mUsersListView.isInitialized
    internal val isSwipeContainerInitialized get() = ::mSwipeContainer.isInitialized

    init {
        // Injection runs in the initializer, so mPresenter is set before any lifecycle callback;
        // the module receives this fragment as its view.
        DaggerUsersComponent.builder().usersModule(UsersModule(view = this)).build().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Swallow back presses while this fragment is shown
        requireActivity().onBackPressedDispatcher.addCallback(this) {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        super.onCreateView(inflater, container, savedInstanceState).also {
            // The bound views are touched only inside also, after super.onCreateView has returned
            // the view.
            mSwipeContainer.setOnRefreshListener { pullToRefresh() }

            mUsersListView.layoutManager = LinearLayoutManager(context)
            // False tells RecyclerView that adapter changes may change its size, so it measures
            // again on each update.
            mUsersListView.setHasFixedSize(false)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is fetched from the presenter each time a view is created, using that view's
        // context.
        mUsersListView.adapter =  mPresenter.createOrGetUserAdapter(view.context)
    }

    override fun onResume() {
        super.onResume()

        mPresenter.onResume()

        // Show the deep-link failure message only once
        if (isDeepLink) {
            // Removing the key makes isDeepLink false on later resumes, so the snackbar appears
            // only once even after returning to this screen.
            arguments?.remove("isDeepLink")
            showSnackbar(R.string.sm_fail_to_find_user_from_deep_link)
        }
    }

    override fun onPause() {
        super.onPause()
        mPresenter.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onDestroy()
    }

    internal fun pullToRefresh() {
        mPresenter.reloadUsers(context)
        // The spinner is cleared as soon as reloadUsers returns, not when any reload finishes.
        mSwipeContainer.isRefreshing = false
    }

    override fun onGetUserDetailsClick(userID: Int, username: String?) {
        SMAnalytics.sendEvent(Event.GO_TO_USER_DETAILS_CLICK, EventTrigger.BUTTON_CLICK)
        // userID is sent here as an Int, while this fragment reads its own userID argument as a
        // String.
        findNavController().navigate(R.id.navigateToUserDetailsFragment,
            bundleOf("userID" to userID, "username" to username))
    }

    override fun onShowReauthOption(pccCode: String, pccEnrollmentString: String, email: String, username: String, deviceName: String) {
        showAlertDialog(
            getString(R.string.sm_user_details_reauth_text),
            getString(R.string.sm_user_details_reauth_message),
            R.string.sm_continue_button_text,
            R.string.sm_cancel) {
            // The confirm action reuses onReauthUser, so the analytics event and the auth start
            // happen only after the user agrees.
            onReauthUser(pccCode, pccEnrollmentString, email, username, deviceName)
        }
    }

    @OnClick(R.id.btnAddUser)
    override fun onAddUserClick() {
        SMAnalytics.sendEvent(Event.ADD_NEW_USER_CLICK, EventSource.USERS_LIST, EventTrigger.BUTTON_CLICK)
        // Calling without arguments, then passing false to startAuthUser, sets up a new user
        // rather than re-authenticating an existing one.
        mPresenter.updateAuthValues()
        mPresenter.startAuthUser(context, false)
    }

    override fun onReauthUser(pccCode: String, pccEnrollmentString: String, email: String, username: String, deviceName: String) {
        SMAnalytics.sendEvent(Event.RE_AUTH_USER_CLICK, EventSource.USERS_LIST, EventTrigger.BUTTON_CLICK)
        // The existing user's values must be set before startAuthUser is called with true.
        mPresenter.updateAuthValues(pccCode, pccEnrollmentString, email, username, deviceName)
        mPresenter.startAuthUser(context, true)
    }

    /**
     * Returns null and launches nothing when the fragment has no context.
     */
    override fun navigateToActivityUserAuth(): Unit? = context?.let { UserAuthActivity.launchRequirements(it, null) }

}
