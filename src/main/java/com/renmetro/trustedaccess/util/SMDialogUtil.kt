/*
 * Builds platform alert and progress dialogs from optional parts, leaving out any title, message
 * or button whose argument is null. The resource-ID overload of createAlertDialog turns its title
 * and message into strings and passes them to the string overload, which does all the building.
 * Both overloads return the dialog without showing it, so the caller must call show().
 */
package com.renmetro.trustedaccess.util

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface

object SMDialogUtil {

    fun createAlertDialog(
        context: Context,
        titleID: Int? = null,
        messageID: Int? = null,
        cancelable: Boolean = true,
        positiveButtonTextID: Int? = null,
        positiveAction: (() -> Unit)? = null,
        negativeButtonTextID: Int? = null,
        negativeAction: (() -> Unit)? = null): AlertDialog {

        // Null IDs stay null here, so the string overload leaves that part out.
        return createAlertDialog(context,
                titleID?.let { context.getString(it) },
                messageID?.let { context.getString(it) },
                cancelable, positiveButtonTextID, positiveAction, negativeButtonTextID, negativeAction)

    }

    fun createAlertDialog( context: Context,
                            title: String? = null,
                            message: String? = null,
                            cancelable: Boolean = true,
                            positiveButtonTextID: Int? = null,
                            positiveAction: (() -> Unit)? = null,
                            negativeButtonTextID: Int? = null,
                            negativeAction: (() -> Unit)? = null
    ): AlertDialog {
        return AlertDialog.Builder(context).apply {
            title?.let { setTitle(it) }
            message?.let{ setMessage(it) }
            positiveButtonTextID?.let {
                // A button is added only when its text ID is given. The action may be null, and a
                // click still dismisses the dialog after running any action.
                setPositiveButton(it)
                { dialog, which ->
                    positiveAction?.invoke()
                    dialog.dismiss()
                }
            }
            negativeButtonTextID?.let {
                setNegativeButton(it)
                { dialog, which ->
                    negativeAction?.invoke()
                    dialog.dismiss()
                }
            }
            // With cancelable false, the back key and touches outside the dialog do not close it.
            setCancelable(cancelable)
        }.create()
    }

    fun createProgressDialog(
        context: Context,
        title: String? = null,
        message: String? = null,
        cancelable: Boolean = false,
        indeterminate: Boolean = true): ProgressDialog {

        // By default the user cannot dismiss this dialog and it shows a spinner rather than a
        // progress value, so the caller must dismiss it.
        return ProgressDialog(context).apply {
            title?.let { setTitle(it) }
            message?.let { setMessage(it) }
            setCancelable(cancelable)
            isIndeterminate = indeterminate
        }
    }
}
