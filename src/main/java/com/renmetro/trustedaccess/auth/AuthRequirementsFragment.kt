/*
 * Shows the authentication-requirements screen and hands the user's actions to an injected
 * presenter, which owns the actual work. Dagger injects the presenter when the fragment is
 * constructed, so it exists before any lifecycle callback runs. The reauth argument chooses which
 * containers are visible and whether a background gather job is scheduled once the view exists.
 * The Continue button, the keyboard Done action and the Retry button all start gathering
 * requirements, and lifecycle, permission, activity-result and redirect callbacks are forwarded to
 * the presenter.
 */
package com.renmetro.trustedaccess.auth

import android.accounts.Account
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import butterknife.BindView
import butterknife.OnClick
import com.renmetro.trustedaccess.R
import com.renmetro.trustedaccess.base.SMBaseFragment
import com.renmetro.trustedaccess.dagger.components.DaggerAuthRequirementsComponent
import com.renmetro.trustedaccess.dagger.modules.AuthRequirementsModule
import com.renmetro.trustedaccess.extensions.hideSoftKeyboard
import com.renmetro.trustedaccess.extensions.isTruthy
import com.renmetro.trustedaccess.util.Event
import com.renmetro.trustedaccess.util.EventSource
import com.renmetro.trustedaccess.util.EventTrigger
import com.renmetro.trustedaccess.util.SMAnalytics
import com.renmetro.trustedaccess.util.SMPrefs
import com.microsoft.aad.adal.AuthenticationResult
import javax.inject.Inject

class AuthRequirementsFragment : SMBaseFragment(), AuthRequirementsContract.View {

    companion object {
        /**
         * Taken from simpleName, so its type is String? and not String.
         */
        val TAG = AuthRequirementsFragment::class.simpleName
    }

    @BindView(R.id.smContinueButton)
    lateinit var mContinueButton: Button
    @BindView(R.id.smNetworkCodeEditText)
    lateinit var mNetworkCodeEditText: EditText
    @BindView(R.id.smReauthUserContainer)
    lateinit var mReauthUserContainer: ConstraintLayout
    @BindView(R.id.smEnterNetworkIDContainer)
    lateinit var mEnterNetworkIDContainer: ConstraintLayout
    @BindView(R.id.smReauthIDTextView)
    lateinit var mReauthIDTextView: TextView
    @BindView(R.id.smWelcomeIDTextView)
    lateinit var mWelcomeIDTextView: TextView

    @Suppress("MemberVisibilityCanBePrivate")
    @Inject
    override lateinit var mPresenter: AuthRequirementsContract.Presenter
    override val mBaseFragment: SMBaseFragment
        get() = this
    override val mBasePresenter: AuthBaseContract.Presenter
        get() = mPresenter
    override val mLayoutId: Int
        get() = R.layout.fragment_auth_requirements

    /**
     * Runs at construction, before any lifecycle method, so mPresenter is set by the time
     * onCreateView reads it.
     */
    init {
        DaggerAuthRequirementsComponent.builder()
            .authRequirementsModule(AuthRequirementsModule(this))
            .build()
            .inject(this)
    }

    /**
     * Gives false when there is no arguments bundle or no "isReauth" key, so a plain launch counts
     * as a first-time sign-in.
     */
    internal fun isReauth(): Boolean = arguments?.getBoolean("isReauth", false) ?: false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The bound views are read straight after this call, so the base class must have inflated
        // mLayoutId and bound them here; otherwise the lateinit access throws.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        // The first argument is true for the reauth views and false for the network-ID entry
        // views, and the presenter maps each pair to a visibility.
        mReauthUserContainer.visibility = mPresenter.getViewVisibility(true, isReauth())
        mReauthIDTextView.visibility = mPresenter.getViewVisibility(true, isReauth())
        mEnterNetworkIDContainer.visibility = mPresenter.getViewVisibility(false, isReauth())
        mWelcomeIDTextView.visibility = mPresenter.getViewVisibility(false, isReauth())
        mNetworkCodeEditText.setText(mPresenter.getNetworkCodeText())
        // Sends IME actions from the network code field to onEditorAction below.
        mNetworkCodeEditText.setOnEditorActionListener(this)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On reauth, the gather job is queued with the stored code and enrollment string, not with
        // anything typed on screen.
        isReauth().isTruthy {
            AuthJobService.scheduleGatherAuthRequirementsJob(view.context, SMPrefs.pccCode, SMPrefs.pccEnrollmentString)
        }
    }

    override fun onResume() {
        super.onResume()
        mPresenter.onResume()
        // Runs after presenter.onResume and replaces whatever was typed with the presenter's
        // network code on every resume.
        mNetworkCodeEditText.setText(mPresenter.getNetworkCodeText())
    }

    override fun onPause() {
        super.onPause()
        mPresenter.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onDestroy()
    }

    override fun onNetworkCodeInvalid() {
        showSnackbar(R.string.sm_invalid_network_id_message)
    }

    /**
     * The account is ignored, and only userID is passed to the add-device destination.
     */
    override fun navigateToFragmentAddDevice(account: Account?, userID: Int) {
        findNavController().navigate(R.id.navigateToAddDeviceFragment,
            bundleOf("userID" to userID))
    }

    override fun onAuthSuccess(account: Account?, userID: Int) {
        super.onAuthSuccess(account, userID)
        // Called after the base handling, so the presenter finishes the flow last.
        mPresenter.finishUserAuth(account, userID)
    }

    @OnClick(R.id.smContinueButton)
    override fun onClickContinue(view: View) {
        SMAnalytics.sendEvent(Event.CONTINUE_AUTH_REQ_CLICK, EventSource.IN_APP, EventTrigger.BUTTON_CLICK)
        activity?.hideSoftKeyboard()
        // The typed text is sent as entered, and the presenter decides validity, reporting back
        // through onNetworkCodeInvalid.
        mPresenter.attemptToGatherAuthRequirements(view.context, mNetworkCodeEditText.text.toString(), false)
    }

    @OnClick(R.id.smRetryButton)
    override fun onClickRetry(view: View) {
        SMAnalytics.sendEvent(Event.RETRY_AUTH_REQ_CLICK, EventSource.IN_APP, EventTrigger.BUTTON_CLICK)
        activity?.hideSoftKeyboard()
        // Retry reuses the stored code from SMPrefs and ignores the edit field.
        mPresenter.attemptToGatherAuthRequirements(view.context, SMPrefs.pccCode, false)
    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Other IME actions fall through with no request.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            SMAnalytics.sendEvent(Event.CONTINUE_AUTH_REQ_CLICK, EventSource.IN_APP, EventTrigger.KEYBOARD_RETURN)
            activity?.hideSoftKeyboard()
            mPresenter.attemptToGatherAuthRequirements(v.context, mNetworkCodeEditText.text.toString(), false)
        }
        // Returning false leaves the event unconsumed, so the editor's default handling still runs
        // after a Done action.
        return false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The fragment is passed in so the presenter can act on it when handling the result.
        mPresenter.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mPresenter.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onRedirectURLCallback(intent: Intent?) {
        // The fragment's context may be null here, for example when it is detached, and it is
        // passed on unchanged.
        mPresenter.onRedirectURLCallback(context, intent)
    }

    /**
     * These checks let callers test lateinit state without triggering
     * UninitializedPropertyAccessException.
     */
    internal fun isPresenterInitialized(): Boolean = this::mPresenter.isInitialized

    internal fun isContinueButtonInitialized(): Boolean = this::mContinueButton.isInitialized

    internal fun isNetworkCodeEditTextInitialized(): Boolean = this::mNetworkCodeEditText.isInitialized
}
