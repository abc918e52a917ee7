/*
 * Inflates a layout named by the subclass, binds its views with ButterKnife and reports a screen
 * view to analytics on every resume. It also wraps alert dialogs, snackbars and one reusable
 * progress dialog for subclasses. Every UI helper needs the fragment to be attached: when context
 * or view is null, the call does nothing. Subclasses supply mLayoutId and may override
 * overrideActionBar, which runs right after binding, and onRedirectURLCallback.
 */
package com.renmetro.trustedaccess.base

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import butterknife.ButterKnife
import butterknife.Unbinder

import com.google.android.material.snackbar.Snackbar
import com.renmetro.trustedaccess.R
import com.renmetro.trustedaccess.util.SMAnalytics
import com.renmetro.trustedaccess.util.SMDialogUtil

abstract class SMBaseFragment : Fragment() {

    /**
     * Set in onCreateView and released in onDestroyView; being lateinit, it is unset until the
     * first view is created.
     */
    internal lateinit var mLayoutUnBinder : Unbinder
    /**
     * Created lazily by createProgressDialog and kept for reuse; dismissing the dialog does not
     * clear this field.
     */
    internal var mProgressDialog : ProgressDialog? = null

    abstract val mLayoutId: Int

    /**
     * Resource-ID form that always makes the dialog cancelable by delegating to the overload
     * below.
     */
    fun showAlertDialog(
        titleID: Int? = null, messageID: Int,
        positiveButtonTextID: Int, positiveAction: (() -> Unit)? = null
    ) {
        showAlertDialog(titleID, messageID, true, positiveButtonTextID, positiveAction)
    }

    fun showAlertDialog(
        titleID: Int? = null, messageID: Int, cancelable: Boolean,
        positiveButtonTextID: Int, positiveAction: (() -> Unit)? = null
    ) {
        context?.let {
            SMDialogUtil.createAlertDialog(
                it,
                titleID,
                messageID,
                cancelable,
                positiveButtonTextID,
                positiveAction
            ).show()
        }
    }

    /**
     * Two-button form; no dialog is shown while the fragment has no context.
     */
    fun showAlertDialog(
        titleID: Int? = null, messageID: Int, cancelable: Boolean,
        positiveButtonTextID: Int, positiveAction: (() -> Unit)?,
        negativeButtonTextID: Int, negativeAction: (() -> Unit)?
    ) {
        context?.let {
            SMDialogUtil.createAlertDialog(
                it,
                titleID,
                messageID,
                cancelable,
                positiveButtonTextID,
                positiveAction,
                negativeButtonTextID,
                negativeAction
            ).show()
        }
    }

    fun showAlertDialog(
        title: String? = null, message: String,
        positiveButtonTextID: Int, positiveAction: (() -> Unit)? = null
    ) {
        showAlertDialog(title, message, true, positiveButtonTextID, positiveAction)
    }

    fun showAlertDialog(
        title: String? = null, message: String, cancelable: Boolean = true,
        positiveButtonTextID: Int, positiveAction: (() -> Unit)? = null
    ) {
        context?.let {
            SMDialogUtil.createAlertDialog(
                it,
                title,
                message,
                cancelable,
                positiveButtonTextID,
                positiveAction
            ).show()
        }
    }

    /**
     * The negative button gets a label but no action here, and this form is always cancelable.
     */
    fun showAlertDialog(
        title: String? = null, message: String, positiveButtonTextID: Int,
        negativeButtonTextID: Int, positiveAction: (() -> Unit)? = null
    ) {
        context?.let {
            SMDialogUtil.createAlertDialog(
                it,
                title,
                message,
                true,
                positiveButtonTextID,
                positiveAction,
                negativeButtonTextID
            ).show()
        }
    }

    fun showAlertDialog(
        title: String? = null, message: String, positiveButtonTextID: Int,
        positiveAction: (() -> Unit)?, negativeButtonTextID: Int, negativeAction: (() -> Unit)?
    ) {
        context?.let {
            SMDialogUtil.createAlertDialog(
                it,
                title,
                message,
                true,
                positiveButtonTextID,
                positiveAction,
                negativeButtonTextID,
                negativeAction
            ).show()
        }
    }

    /**
     * The resource ID wins when both are given, e.g. ("x", R.string.a) shows the text of
     * R.string.a.
     */
    fun showSnackbar(message: String?, messageId: Int?, action: (() -> Unit)? = null) {
        if (messageId != null) {
            showSnackbar(messageId, action)
        } else {
            showSnackbar(message, action)
        }
    }

    fun showSnackbar(message: String?, action : (() -> Unit)? = null) {
        view?.let {
            // A null message falls back to the unknown-error string, so the snackbar never shows
            // empty.
            Snackbar.make(it, message ?: it.context.getString(R.string.sm_unknown_error), Snackbar.LENGTH_LONG)
                .apply {
                    // Only a non-null action adds the retry button that invokes it.
                    if (action != null) {
                        setAction(R.string.sm_retry) {
                            action()
                        }
                    }
                }
                .show()
        }
    }

    fun showSnackbar(messageID: Int, action : (() -> Unit)? = null) {
        // With no view the resolved text is null, and the String overload then shows nothing
        // because it also needs the view.
        showSnackbar(view?.context?.getString(messageID), action)
    }

    fun showProgressDialog(title: String?, message: String?) {
        // Reuses the existing dialog, so a second call only updates its text and skips show()
        // while it is already visible.
        createProgressDialog(title, message)?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    fun showProgressDialog(titleID: Int? = null, messageID: Int) {
        createProgressDialog(titleID, messageID)?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    /**
     * Returns null when no dialog was ever created.
     */
    fun dismissProgressDialog() = mProgressDialog?.dismiss()

    open fun overrideActionBar() {
        /* To be overridden by child fragments as needed */
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = inflater.inflate(mLayoutId, container, false)

        // Binding happens before overrideActionBar, so overrides can already use the bound views.
        mLayoutUnBinder = ButterKnife.bind(this, layout)
        overrideActionBar()

        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views bound in onCreateView so they are not held after the view is gone.
        mLayoutUnBinder.unbind()
    }

    override fun onResume() {
        super.onResume()

        /* report screen analytics */
        SMAnalytics.sendScreenViewEvent(this)
    }

    open fun onRedirectURLCallback(intent: Intent?) {
        /* To be overridden by child fragments as needed */
    }

    /**
     * Resolves IDs to strings; a null ID stays null and leaves the dialog's current title or
     * message untouched.
     */
    private fun createProgressDialog(titleID: Int?, messageID: Int?): ProgressDialog? {
        val title = titleID?.let { context?.getString(it) }
        val message = messageID?.let { context?.getString(it) }

        return createProgressDialog(title, message)
    }

    /**
     * Creates the dialog only on first use; later calls overwrite only the non-null parts, so
     * showProgressDialog(null, R.string.b) after an earlier call with title A keeps title A.
     */
    private fun createProgressDialog(title: String?, message: String?): ProgressDialog? = context?.let {
        if (mProgressDialog == null) {
            mProgressDialog = SMDialogUtil.createProgressDialog(it, title, message)
        }

        title?.let { mProgressDialog?.setTitle(title) }
        message?.let { mProgressDialog?.setMessage(message) }

        return mProgressDialog
    }
}
