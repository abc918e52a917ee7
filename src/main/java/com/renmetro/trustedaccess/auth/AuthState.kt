/*
 * Models a closed set of states for sign-in, device registration and account removal: singleton
 * objects mark a stage or outcome with no data, while data classes carry a nullable failure
 * message and message ID, or the resulting user ID and account.
 */
package com.renmetro.trustedaccess.auth

import android.accounts.Account

sealed class AuthState {

    object NoInternetConnection: AuthState()

    object AuthRequirementsStart: AuthState()
    data class AuthRequirementsFail (val errorMsg: String?, val errorMsgID: Int?): AuthState()

    object AuthStart: AuthState()
    data class AuthFail (val errorMsg: String?, val errorMsgID: Int?): AuthState()

    data class AuthSuccess(val account: Account?, val userID: Int): AuthState()

    object AuthGoogleLogin: AuthState()
    object AuthAzureLogin: AuthState()
    object AuthOpenIDLogin: AuthState()
    object AuthRenmetroADLogin: AuthState()

    object AddOrUpdateDeviceStart: AuthState()
    data class AddOrUpdateDeviceSuccess(val userID: Int): AuthState()
    data class AddOrUpdateDeviceFail (val errorMsg: String?, val errorMsgID: Int?): AuthState()

    object NoAvailableDeviceLicense: AuthState()

    object RemoveAccountStart: AuthState()
    /**
     * Unlike the other failure states, this message ID cannot be null.
     */
    data class RemoveAccountFail (val errorMsg: String?, val errorMsgID: Int): AuthState()
    object RemoveAccountSuccess: AuthState()

}
