package com.renmetro.trustedaccess.auth

import com.renmetro.trustedaccess.R

/**
 * Define views for displaying authentication with OpenID sign in
 */
interface AuthOpenIDLoginView : AuthSharedProperties {

    /**
     * Show prompt alert dialog for authenticate user by openid
     */
    fun promptAuthUserWithOpenID() {
        mBaseFragment?.dismissProgressDialog()
        mBaseFragment?.context?.let { context ->
            mBaseFragment?.showAlertDialog(R.string.sm_authenticate_required_text,
                    R.string.sm_openid_authenticate_alert_msg,
                    R.string.sm_sign_in_text) {
                mBasePresenter.startOpenIDAuthentication(context)
            }
        }
    }
}
