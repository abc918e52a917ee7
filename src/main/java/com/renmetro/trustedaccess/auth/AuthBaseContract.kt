package com.renmetro.trustedaccess.auth

/**
 * Presenter and View each combine every auth flow's interface, so one object serves all login
 * types.
 */
interface AuthBaseContract {
    interface Presenter: AuthGoogleLoginPresenter, AuthAzureLoginPresenter, AuthOpenIDLoginPresenter,
        AuthRenmetroADPresenter, AuthChromeOrWebViewUpdatePresenter, AuthAddOrUpdateDevicePresenter,
        AuthSharedBasePresenter

    interface View: AuthGoogleLoginView, AuthAzureLoginView, AuthOpenIDLoginView, AuthRenmetroADView,
        AuthChromeOrWebViewUpdateView, AuthAddOrUpdateDeviceView, AuthSharedBaseView
}
