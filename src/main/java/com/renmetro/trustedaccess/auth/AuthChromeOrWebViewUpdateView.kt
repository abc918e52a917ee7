/*
 * Drives the browser update dialogs: it asks the user to start the update, shows progress while
 * the presenter's job runs, and clears it when either result callback arrives.
 */
package com.renmetro.trustedaccess.auth

import com.renmetro.trustedaccess.R
import com.renmetro.trustedaccess.base.SMBaseFragment

interface AuthChromeOrWebViewUpdateView : AuthSharedProperties {
    /**
     * Nothing is shown if the fragment has no context; confirming shows a progress dialog that the
     * result callbacks below dismiss.
     */
    fun promptChromeOrWebviewUpdateNeeded(packageName: String) {
        mBaseFragment?.dismissProgressDialog()
        mBaseFragment?.context?.let { context ->
            mBaseFragment?.showAlertDialog(titleID = R.string.sm_update_needed_title, messageID =  R.string.sm_update_needed_play_store_message, positiveButtonTextID = R.string.sm_start_text, positiveAction = {
                mBaseFragment?.showProgressDialog(titleID = R.string.sm_update_progress_title, messageID = R.string.sm_update_progress_pending)
                mBasePresenter.updateChromeOrWebview(context, packageName)
            })
        }
    }

    /**
     * The failure reason text is shown as given.
     */
    fun onChromeOrWebviewFailedToUpdate(reason: String) {
        mBaseFragment?.dismissProgressDialog()
        mBaseFragment?.showSnackbar(reason)
    }

    fun onChromeOrWebviewSuccessToUpdate() {
        mBaseFragment?.dismissProgressDialog()
        mBaseFragment?.showSnackbar(R.string.sm_update_chrome_or_webview_success_message)
    }
}
