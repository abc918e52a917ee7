/*
 * Presenter that checks a typed network code, starts an auth-requirements lookup for it and relays
 * results to the attached view. The view is held until onDestroy clears it, so every view callback
 * is a null-safe call that does nothing afterwards. EventBus registration follows onResume and
 * onPause, so the subscriber methods receive events only while the screen is resumed. The Azure
 * context is created lazily and cached, and onActivityResult reaches it only once it exists.
 */
package com.renmetro.trustedaccess.auth

import android.accounts.Account
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment

import com.renmetro.trustedaccess.service.ChromeOrWebviewFailedToUpdateEvent
import com.renmetro.trustedaccess.service.ChromeOrWebviewSuccessToUpdateEvent
import com.renmetro.trustedaccess.util.SMPrefs
import com.renmetro.trustedaccess.util.SMRegex
import com.microsoft.aad.adal.AuthenticationContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class AuthRequirementsPresenter(private var mCurrentView: AuthRequirementsContract.View?): AuthRequirementsContract.Presenter {
    /**
     * Stays null until getAzureAuthContext is first called; until then onActivityResult forwards
     * nothing to Azure.
     */
    private var mAzureAuthContext: AuthenticationContext? = null

    override val mView: AuthBaseContract.View?
        get() = mCurrentView

    /**
     * Lifecycle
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

    /**
     * Azure AD Auth
     */
    override fun getAzureAuthContext(context: Context): AuthenticationContext? {
        if (mAzureAuthContext == null) {
            // Built from the first Context passed in; later calls return this same instance even
            // when given another Context.
            mAzureAuthContext = AuthenticationContext(context, AuthAPIService.AZURE_LOGIN_BASE_URL, true)
        }

        return mAzureAuthContext
    }

    /**
     * User Input
     */
    override fun getNetworkCodeText(): String {
        // A stored enrollment string takes priority; the saved PCC code is returned only when that
        // string is empty.
        return if (SMPrefs.pccEnrollmentString.isNotEmpty()) {
            SMPrefs.pccEnrollmentString
        }
        else {
            SMPrefs.pccCode
        }
    }

    override fun isValidUserInput(networkCode: String): Boolean {
        return SMRegex.isValidNetworkCode(networkCode)
    }

    override fun attemptToGatherAuthRequirements(
        context: Context,
        networkCode: String,
        isManaged: Boolean
    ) {
        // validate user input
        if (!isValidUserInput(networkCode)) {
            mCurrentView?.onNetworkCodeInvalid()
            return
        }

        // Exactly one of the two code arguments is non-null. A code that passes the general check
        // but not the enrollment format goes in the org PCC slot.
        if (SMRegex.isValidPccEnrollmentCode(networkCode)) {
            // Valid enrollment code
            // attempt to get auth reqs
            gatherAuthRequirementsByCode(context, networkCode, null)
        }
        else {
            // Valid org PCC code
            // attempt to get auth reqs
            gatherAuthRequirementsByCode(context, null, networkCode)
        }
    }

    override fun finishUserAuth(account: Account?, userID: Int) {
        // navigate user to add device page
        mCurrentView?.navigateToFragmentAddDevice(account, userID)
    }

    /**
     * Activity/Permission results
     */
    override fun onActivityResult(fragment: Fragment, requestCode: Int, resultCode: Int, intent: Intent?) {
        // The contract's default handling runs first, then the cached Azure context, if any, gets
        // the same result.
        super.onActivityResult(fragment, requestCode, resultCode, intent)
        mAzureAuthContext?.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onRequestPermissionsResult(
        fragment: Fragment,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
    }


    /**
     * View Visibility
     */
    override fun getViewVisibility(isReauthView: Boolean, isReauth: Boolean): Int {
        // Example: a reauth-only view (isReauthView true) is VISIBLE when isReauth is true and
        // GONE otherwise; a normal view is the reverse.
        val show: Boolean = when (isReauthView) {
            true -> isReauth
            false -> !isReauth
        }

        return when (show) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    /**
     * Event Bus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onAuthProgressStateUpdated(event: AuthStateUpdateEvent) {
        // Delivered on the main thread; the handling itself is the contract's default method.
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

    companion object {
        val TAG: String? = AuthRequirementsPresenter::class.simpleName
    }
}
