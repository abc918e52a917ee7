/*
 * Sorts incoming Intents by their data URI. A link counts only if its scheme is https and its
 * authority matches exactly, and the auth and download checks also require an exact path.
 */
package com.renmetro.trustedaccess.util

import android.content.Intent

object SMDeepLink {
    private const val HTTPS_SCHEME = "https"
    private const val SSP_AUTHORITY = "portal.example"
    private const val SSP_AUTH_PATH = "/android-trusted-access/auth"
    private const val SSP_DOWNLOAD_TA_CONFIG = "/android-trusted-access/download"

    fun isSSPDeepLink(intent: Intent?) : Boolean {
        // Uri authority includes any port or user info, so a link with either of them does not
        // match.
        intent?.data?.let { return it.scheme == HTTPS_SCHEME && it.authority == SSP_AUTHORITY }
        return false
    }

    fun isSSPAuthDeepLink(intent: Intent?) : Boolean {
        intent?.data?.let { return isSSPDeepLink(intent) && it.path == SSP_AUTH_PATH }
        return false
    }

    fun isSSPDownloadConfigDeepLink(intent: Intent?) : Boolean {
        intent?.data?.let { return isSSPDeepLink(intent) && it.path == SSP_DOWNLOAD_TA_CONFIG }
        return false
    }

    fun getUserIDFromDeepLink(intent: Intent?) : String {
        intent?.data?.let {
            it.getQueryParameter("user_id")?.let { userId ->
                return userId
            }
        }
        // An empty string is returned when the intent, its data or the user_id parameter is
        // missing. The link's host is not checked.
        return ""
    }
}
