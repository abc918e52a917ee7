package com.renmetro.trustedaccess.util

import android.content.Intent

import timber.log.Timber

object SMLogUtil {
    val TAG = SMLogUtil::class.simpleName

    /**
     * Logs the action, data string, every extra's key and value, and the package at info level.
     * When there are no extras, only the start and end markers are logged.
     */
    fun logIntentVerbose(tag: String?, intent: Intent) {
        // A Timber tag holds for the next log call only, so each line sets it again.
        fun i(message: String) = Timber.tag(tag).i(message)
        i("Start intent verbose log")
        i("Action: ${intent.action}")
        i("Data string: ${intent.dataString}")

        i("Extras below:")
        intent.extras?.let { bundle ->
            bundle.keySet()?.forEach { key ->
                i("Key: $key = ${intent.extras?.get(key)}")
            }
        }
        i("End extras.")
        i("Package: ${intent.`package`}")


    }
}
