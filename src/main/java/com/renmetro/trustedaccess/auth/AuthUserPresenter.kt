/*
 * Drives the login screen of the user authentication flow: it checks credentials, starts
 * authentication, and routes to the add-device or user-management screen. It also supplies the
 * label, hint and prefilled text, chosen by the stored auth type. Auth progress and browser-update
 * events reach it through the default EventBus only between onResume and onPause, and are passed
 * on to the contract's default handlers. The base contract reads the view through mView, and
 * onDestroy clears that view so later view calls are skipped.
 */
package com.renmetro.trustedaccess.auth

import android.accounts.Account
import android.content.Context

import androidx.fragment.app.Fragment

import com.renmetro.trustedaccess.R
import com.renmetro.trustedaccess.service.ChromeOrWebviewFailedToUpdateEvent
import com.renmetro.trustedaccess.service.ChromeOrWebviewSuccessToUpdateEvent
import com.renmetro.trustedaccess.util.SMPrefs

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AuthUserPresenter(view: AuthUserContract.View?) : AuthUserContract.Presenter {

    private var mCurrentView: AuthUserContract.View? = view
    /**
     * Exposes the current view to the contract's default methods; it is null after onDestroy.
     */
    override val mView: AuthBaseContract.View?
        get() = mCurrentView

    /**
     * EventBus only finds handlers annotated on the registered class, so this override carries the
     * annotation and defers to the default handling, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onAuthProgressStateUpdated(event: AuthStateUpdateEvent) {
        super.onAuthProgressStateUpdated(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onChromeOrWebviewFailedToUpdate(event: ChromeOrWebviewFailedToUpdateEvent) {
        super.onChromeOrWebviewFailedToUpdate(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onChromeOrWebviewSuccessToUpdate(event: ChromeOrWebviewSuccessToUpdateEvent) {
        super.onChromeOrWebviewSuccessToUpdate(event)
    }

    /**
     * Registration pairs with onPause, so events posted while paused are not received here.
     */
    override fun onResume() {
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        mCurrentView = null
    }

    override fun attemptToAuthRenmetroUser(context: Context, username: String, password: String) {
        // Whitespace-only input fails validation. The username is trimmed only after it passes, so
        // " bob " becomes "bob", while the password is passed unchanged.
        if (!validateUserInputs(username, password)) {
            mCurrentView?.onUserInputsInvalid()

        } else {
            startRenmetroAuthentication(context, username.trim(), password)
        }
    }

    /*
     * Call to navigate back to user management (ie. added device), or add device fragment
     */
    override fun finishUserAuth(account: Account?, userID: Int, shouldAddDevice: Boolean) {
        if(shouldAddDevice) {
            mCurrentView?.navigateToFragmentAddDevice(userID)

        } else {
            mCurrentView?.navigateToActivityUserManagement(userID)
        }
    }

    override fun getNetworkNameText(context: Context?): String? {
        return if (SMPrefs.pccNetworkName.isNotEmpty()) {
            SMPrefs.pccNetworkName

        } else {
            context?.getString(R.string.sm_unknown_network)
        }
    }

    override fun getUsernameLabel(context: Context?): String? {
        val labelTextID: Int =
            if (AuthType.AD.type == SMPrefs.authType) {
                R.string.sm_log_in_username_text

            } else {
                R.string.sm_log_in_email_text
            }

        return context?.getString(labelTextID)
    }

    override fun getUsernameText(): String? {
        return if (AuthType.AD.type == SMPrefs.authType) {
            SMPrefs.username

        } else {
            SMPrefs.email
        }
    }

    override fun getUsernameHint(context: Context?): String? {
        val hintTextID: Int =
            if (AuthType.AD.type == SMPrefs.authType) {
                R.string.sm_log_in_username_hint_text

            } else {
                R.string.sm_log_in_email_hint_text
            }

        return context?.getString(hintTextID)
    }

    override fun validateUserInputs(username: String, password: String): Boolean {
        return username.isNotBlank() && password.isNotBlank()
    }

    override fun onRequestPermissionsResult(fragment: Fragment, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    }

}
