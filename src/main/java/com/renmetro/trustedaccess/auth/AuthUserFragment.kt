/*
 * Runs the username and password login screen, with the presenter supplying its texts and doing
 * the authentication. Dagger injects the presenter when the fragment is constructed, so it is
 * ready before any lifecycle callback. Label and username texts are filled in onCreateView. Both
 * the login button and the keyboard Done action send an analytics event, hide the keyboard and
 * pass the current field values to the presenter. Lifecycle, permission and activity-result
 * callbacks are forwarded to the presenter. A successful auth is finished by the presenter using
 * the shouldAddDevice argument.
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
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import butterknife.BindView
import butterknife.OnClick
import com.renmetro.trustedaccess.R
import com.renmetro.trustedaccess.base.SMBaseFragment
import com.renmetro.trustedaccess.dagger.components.DaggerAuthUserComponent
import com.renmetro.trustedaccess.dagger.modules.AuthUserModule
import com.renmetro.trustedaccess.extensions.hideSoftKeyboard
import com.renmetro.trustedaccess.util.Event
import com.renmetro.trustedaccess.util.EventSource
import com.renmetro.trustedaccess.util.EventTrigger
import com.renmetro.trustedaccess.util.SMAnalytics
import javax.inject.Inject

class AuthUserFragment : SMBaseFragment(),
    AuthUserContract.View {

    @Inject
    override lateinit var mPresenter: AuthUserContract.Presenter

    @BindView(R.id.smLoginButton)
    lateinit var mLoginButton: Button

    @BindView(R.id.smLogInNetworkNameTextView)
    lateinit var mLogInNetworkNameTextView: TextView

    @BindView(R.id.smLoginUserNameTextView)
    lateinit var mUserNameLabel: TextView

    @BindView(R.id.smLoginUserNameEditText)
    lateinit var mUserNameText: EditText

    @BindView(R.id.smLoginPasswordEditText)
    lateinit var mPasswordText: EditText

    // Defaults to adding the device unless the caller explicitly says otherwise
    internal val shouldAddDevice: Boolean
        get() = arguments?.getBoolean("shouldAddDevice", true) ?: true

    override val mBaseFragment: SMBaseFragment
        get() = this

    override val mBasePresenter: AuthBaseContract.Presenter
        get() = mPresenter

    /**
     * These flags let callers check a lateinit property before reading it, since reading one that
     * is unset throws UninitializedPropertyAccessException.
     */
    internal val isPresenterInitialized: Boolean
        get() = ::mPresenter.isInitialized

    internal val isLoginButtonInitialized: Boolean
        get() = ::mLoginButton.isInitialized

    internal val isLogInNetworkNameTextViewInitialized: Boolean
        get() = ::mLogInNetworkNameTextView.isInitialized

    internal val isUserNameTextInitialized: Boolean
        get() = ::mUserNameText.isInitialized

    internal val isPasswordTextInitialized: Boolean
        get() = ::mPasswordText.isInitialized

    override val mLayoutId: Int
        get() = R.layout.fragment_auth_user

    init {
        // Injection runs in the constructor, so mPresenter is set before onCreateView reads it;
        // the module is handed this fragment as its view.
        DaggerAuthUserComponent.builder()
            .authUserModule(AuthUserModule(this))
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The bound views are read right after this call, so they must already be bound when the
        // base onCreateView returns.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        mLogInNetworkNameTextView.text = mPresenter.getNetworkNameText(context)
        // Only the password field gets the editor listener, so pressing Done in the username field
        // does not submit.
        mPasswordText.setOnEditorActionListener(this)
        mUserNameLabel.text = mPresenter.getUsernameLabel(context)
        // The username field is pre-filled from the presenter, so a known user only has to type
        // the password.
        mUserNameText.setText(mPresenter.getUsernameText())
        mUserNameText.hint = mPresenter.getUsernameHint(context)
        return view
    }

    override fun onResume() {
        super.onResume()
        mPresenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        mPresenter.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onDestroy()
    }

    override fun onUserInputsInvalid() {
        showSnackbar(R.string.sm_auth_invalid_email_or_password_message)
    }

    @OnClick(R.id.smLoginButton)
    override fun onClickLoginButton(view: View) {
        // The click is logged before any validation, so it counts every attempt, including ones
        // that end in onUserInputsInvalid.
        SMAnalytics.sendEvent(Event.LOG_IN_CLICK, EventSource.IN_APP, EventTrigger.BUTTON_CLICK)
        activity?.hideSoftKeyboard()
        mPresenter.attemptToAuthRenmetroUser(
            view.context,
            mUserNameText.text.toString(),
            mPasswordText.text.toString()
        )
    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Other IME actions are ignored here and fall through to the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            SMAnalytics.sendEvent(Event.LOG_IN_CLICK, EventSource.IN_APP, EventTrigger.KEYBOARD_RETURN)
            activity?.hideSoftKeyboard()
            mPresenter.attemptToAuthRenmetroUser(
                v.context,
                mUserNameText.text.toString(),
                mPasswordText.text.toString()
            )
        }
        // Returning false leaves the action unconsumed, so the system's own Done handling still
        // runs after the attempt.
        return false
    }

    override fun onAuthSuccess(
        account: Account?,
        userID: Int
    ) {
        // Base-class success handling runs first, then the presenter finishes with the device
        // flag, for example true when no argument was given.
        super.onAuthSuccess(account, userID)
        mPresenter.finishUserAuth(account, userID, shouldAddDevice)
    }

    override fun navigateToFragmentAddDevice(userID: Int) {
        // The destination receives the user ID under the key "userID".
        findNavController().navigate(R.id.navigateToAddDeviceFragment, bundleOf("userID" to userID))
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The fragment is passed along so the presenter can act on it when handling the result.
        mPresenter.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mPresenter.onActivityResult(this, requestCode, resultCode, data)
    }

    companion object {
        val TAG = AuthUserFragment::class.simpleName
    }
}
