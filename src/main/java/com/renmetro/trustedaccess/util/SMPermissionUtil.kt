/*
 * Checks and asks for runtime permissions. requestPermission returns at once when the permission
 * is already granted; otherwise it starts a request, sometimes after an explanatory dialog built
 * with SMDialogUtil.
 */
package com.renmetro.trustedaccess.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.renmetro.trustedaccess.R

object SMPermissionUtil {

    fun hasReadPhoneStatePermission( context: Context ): Boolean {
        return ContextCompat.checkSelfPermission( context, Manifest.permission.READ_PHONE_STATE ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns true only when the permission is already granted. False means a request was started
     * or a rationale dialog was shown, and the outcome arrives later through the activity's
     * permission result callback with requestCode.
     */
    fun requestPermission( activity: Activity, permission: String, requestCode: Int, alertTitle: Int, alertMessage: Int ) : Boolean {

        if( ContextCompat.checkSelfPermission( activity, permission ) == PackageManager.PERMISSION_GRANTED ){
            return true
        }

        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {

            // No rationale needed, ask for the permission directly
            ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
        } else {

            // The dialog is cancelable, so dismissing it without pressing OK makes no request.
            // alertTitle and alertMessage are string resource IDs.
            SMDialogUtil.createAlertDialog(
                context = activity,
                titleID = alertTitle,
                messageID = alertMessage,
                positiveButtonTextID = R.string.ok,
                positiveAction = {
                    ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
                }
            ).show()


        }
        return false
    }
}
