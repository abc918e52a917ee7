package com.renmetro.trustedaccess.auth

import android.app.Activity
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.renmetro.trustedaccess.R
import com.renmetro.trustedaccess.util.SMPrefs
import com.renmetro.trustedaccess.util.SMRegex
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Extends [AuthSharedAuthInterface] with Fragment specific presenter functions.
 * Reads non-stored properties from [AuthSharedNonStoredProperties]
 * that are required by the presenter functions to be implemented by the Fragment conforming to [AuthSharedBasePresenter].
 *
 */
interface AuthSharedBasePresenter : AuthSharedNonStoredProperties, AuthSharedAuthInterface {
    /**
     * Will gather auth requirements by PCC enrollment code
     * over the network, and update GUI when finished.
     *
     * @param pccCode to fetch auth requirements with
     */
    fun gatherAuthRequirementsByCode(context: Context, pccCode: String?, enrollmentString: String?) {
        if (pccCode != null) {
            logWillGatherAuthRequirementsByCode(pccCode)
        } else {
            logWillGatherAuthRequirementsByCode(enrollmentString)
        }
        AuthJobService.scheduleGatherAuthRequirementsJob(context, pccCode, enrollmentString)
    }

    /**
     * Will gather auth requirements by PCC enrollment URI over the network,
     * and update GUI when finished.
     *
     * @param uri to fetch auth requirements with
     */
    fun gatherAuthRequirementsByUri(context: Context, uri: Uri) {
        logWillGatherAuthRequirementsByUri(uri.toString())
        try {
            val pccCode = uri.getQueryParameter("pcc_enrollment_code")
            if(SMRegex.isValidPccEnrollmentCode(pccCode)){
                AuthJobService.scheduleGatherAuthRequirementsJob(context, pccCode, null)
            }else{
                AuthJobService.scheduleGatherAuthRequirementsJob(context, null, pccCode)
            }

        } catch (ex: Exception) {
            mView?.onAuthRequirementsFailed(null, R.string.invalid_qr_code_error_message)
        }

    }

    /**
     * Will gather auth requirements by PCC enrollment code or URI over the network,
     * and update GUI when finished.
     *
     * @param qrResult to fetch auth requirements with, may be a PCC code or URL as a String.
     */
    fun gatherAuthRequirements(context: Context, qrResult: String?, uri: Uri?) {
        if(SMRegex.isValidPccEnrollmentCode(qrResult)){
            gatherAuthRequirementsByCode(context, qrResult, null)
        }else{
            gatherAuthRequirementsByUri(context, uri?: Uri.parse(qrResult))
        }
    }

    /**
     * Launch Google Email Account Chooser to select which Google account
     * to be used for Google Account Login.
     *
     * @param fragment [Fragment] to launch The Google Account Chooser
     * @param requestCode to identify and handle the request by [onActivityResult] method.
     *
     */
    fun launchGoogleAccountChooser(fragment: Fragment, requestCode: Int) {
        logWillAuthUserWithGoogleBoundDomain()
        val oauthAccountsIntent = AccountManager.newChooseAccountIntent(
            null, null, arrayOf("com.google"),
            false, null, null, null, null
        )
        fragment.startActivityForResult(oauthAccountsIntent, requestCode)
    }

    /**
     * Method to hook into the [Fragment.onActivityResult]
     * caller to trigger actions based on the
     * request made by the presenter.
     *
     * @param fragment the [Fragment] that triggered onActivityResult call back.
     */
    fun onActivityResult(
        fragment: Fragment,
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_GOOGLE_SIGN_IN -> {
                mView?.onGoogleAccountSignInRequest(intent)
            }
            REQUEST_GOOGLE_AUTH_LOGIN_ACCOUNT_CHOOSER -> {
                mView?.onGoogleAccountChosenWithGoogleAuthLogin(intent)
            }
        }

    }

    /**
     * Override method [AuthSharedAuthInterface.onRequestPermissionsResult]
     */
    override fun onRequestPermissionsResult(
        fragment: Fragment, requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(fragment, requestCode, permissions, grantResults)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthProgressStateUpdated(event: AuthStateUpdateEvent) {
        mView?.mBaseFragment?.dismissProgressDialog()
        when (val state = event.state) {
            is AuthState.NoInternetConnection -> mView?.onNoInternetConnection()
            is AuthState.AuthRequirementsStart -> mView?.onAuthRequirementsStarted()
            is AuthState.AuthRequirementsFail -> mView?.onAuthRequirementsFailed(state.errorMsg, state.errorMsgID)


            is AuthState.AuthStart -> mView?.onAuthStarted()
            is AuthState.AuthFail -> mView?.onAuthFailure(state.errorMsg, state.errorMsgID)
            is AuthState.AuthSuccess -> mView?.onAuthSuccess(state.account, state.userID)


            is AuthState.AuthGoogleLogin -> onAuthGoogleLoginNeeded()
            is AuthState.AuthAzureLogin -> onAuthAzureLoginNeeded()
            is AuthState.AuthOpenIDLogin -> onAuthOpenIDLoginNeeded()
            is AuthState.AuthRenmetroADLogin -> onAuthRenmetroADNeeded()


            is AuthState.AddOrUpdateDeviceStart -> mView?.onAddOrUpdateDeviceStart()
            is AuthState.AddOrUpdateDeviceFail -> mView?.onAddOrUpdateDeviceFail(
                state.errorMsg,
                state.errorMsgID
            )
            is AuthState.AddOrUpdateDeviceSuccess -> onAddOrUpdateDeviceSuccess(state.userID)
            is AuthState.NoAvailableDeviceLicense -> onAddOrUpdateDeviceFailWithoutAvailableLicense()
            else -> {}
        }
    }

    /**
     * Handles the OAuth redirect intent and gets the required parameters
     * to resume the Authentication process with OpenID Login flow.
     */
    fun onRedirectURLCallback(context: Context?, intent: Intent?) {
        if(context == null) return
        if (Intent.ACTION_VIEW == intent?.action) {
            val scheme = intent.data?.scheme
            if (AuthAPIService.RENMETRO_AUTH_SCHEME == scheme) {
                // get authorization code
                val authorizationCode = intent.data?.getQueryParameter("code")
                val state = intent.data?.getQueryParameter("state")
                // make sure authorization code and the state of this app's last request are in the redirect url
                if (authorizationCode != null && state != null && state.isNotEmpty() && state == SMPrefs.openIDState) {
                    SMPrefs.openIDState = ""
                    if (state.startsWith("state_enroll")) {
                        val baseUrl = SMPrefs.baseURL
                        val pccCode = SMPrefs.pccCode
                        val authEndPoint = SMPrefs.authURL
                        val openIDTokenEndPoint = SMPrefs.openIDTokenEndpoint
                        val clientID = SMPrefs.openIDClientID
                        AuthJobService.scheduleOpenIdAuthJob(context, baseUrl, authEndPoint, pccCode, openIDTokenEndPoint, authorizationCode, clientID, AuthAPIService.OPENID_AUTH_UNMANAGED_REDIRECT_URI)
                    }
                } else {
                    // Missing code or unexpected state: alert the user.
                    val errorMsg = context.getString(R.string.sm_auth_unknown_error_message)
                    mView?.onAuthFailure(errorMsg, null)
                }
            }
        }
    }


    companion object {
        const val REQUEST_GOOGLE_SIGN_IN = 103
        const val REQUEST_GOOGLE_AUTH_LOGIN_ACCOUNT_CHOOSER = 102
        val TAG = AuthSharedBasePresenter::class.simpleName
    }
}
