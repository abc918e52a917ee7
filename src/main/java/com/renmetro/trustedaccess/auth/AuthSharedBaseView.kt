package com.renmetro.trustedaccess.auth

import android.accounts.Account
import com.renmetro.trustedaccess.R

interface AuthSharedBaseView : AuthSharedProperties {
    /**
     * Updates GUI to state of auth requirement fetching started
     */
    fun onAuthRequirementsStarted() =
        mBaseFragment?.showProgressDialog(
                R.string.sm_gather_auth_requirements_pd_title,
                R.string.sm_gather_auth_requirements_pd_message
        )

    /**
     * Updates GUI to state of auth requirement fetching failed
     */
    fun onAuthRequirementsFailed(errorMsg: String?, errorMsgID: Int?) =
        mBaseFragment?.showSnackbar(errorMsg, errorMsgID)

    /**
     * Updates GUI to state of auth started
     */
    fun onAuthStarted() =
        mBaseFragment?.showProgressDialog(R.string.sm_auth_begin, R.string.sm_auth_in_progress)

    /**
     * Updates GUI to state of auth in progress
     */
    fun onAuthInProgress() =
        mBaseFragment?.showProgressDialog(R.string.sm_auth_begin, R.string.sm_auth_in_progress)

    /**
     * Called on auth success; does nothing by default
     */
    fun onAuthSuccess(account: Account?, userID: Int) {}

    /**
     * Updates GUI to state of auth failure
     */
    fun onAuthFailure(errorMsg: String?, errorMsgID: Int?) =
        mBaseFragment?.showSnackbar(errorMsg, errorMsgID)


    /**
     * Updates GUI to state of no internet connection error
     */
    fun onNoInternetConnection() =
        mBaseFragment?.showSnackbar(R.string.sm_no_internet_connection_error_msg)

    //==============================================================================================
    //
    //  Add/Update Device Fail and Start
    //
    //==============================================================================================

    /**
     * Updates GUI to state of adding or updating a device failed
     */
    fun onAddOrUpdateDeviceFail(errorMsg: String?, errorMsgID: Int?) =
        mBaseFragment?.showSnackbar(errorMsg, errorMsgID)

    /**
     * Updates GUI to state of adding or updating a device started
     */
    fun onAddOrUpdateDeviceStart() =
        mBaseFragment?.showProgressDialog(
                R.string.sm_enrolling_device_alert_title,
                R.string.sm_enrolling_device_alert_message
        )

}
