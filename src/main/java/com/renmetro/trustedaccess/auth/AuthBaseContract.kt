/*
 * Merges the authentication presenter and view mixins into one Presenter and one View contract, so
 * a single presenter and view implement every login, browser-update and device-registration
 * behaviour.
 */
package com.renmetro.trustedaccess.auth

import androidx.fragment.app.Fragment

interface AuthBaseContract {
    interface Presenter: AuthGoogleLoginPresenter, AuthAzureLoginPresenter, AuthOpenIDLoginPresenter,
        AuthRenmetroADPresenter, AuthChromeOrWebViewUpdatePresenter, AuthAddOrUpdateDevicePresenter,
        AuthSharedBasePresenter {
        /**
         * Picks the shared base implementation of permission results explicitly.
         */
        override fun onRequestPermissionsResult(fragment: Fragment, requestCode: Int, permissions: Array<String>, grantResults: IntArray) =
            super<AuthSharedBasePresenter>.onRequestPermissionsResult(fragment, requestCode, permissions, grantResults)
    }

    interface View: AuthGoogleLoginView, AuthAzureLoginView, AuthOpenIDLoginView, AuthRenmetroADView,
        AuthChromeOrWebViewUpdateView, AuthAddOrUpdateDeviceView, AuthSharedBaseView
}
