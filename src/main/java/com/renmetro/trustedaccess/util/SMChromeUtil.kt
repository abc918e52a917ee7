/*
 * Reads the installed Chrome or WebView version through the application's package manager and
 * reports whether its major version falls in a fixed set that needs an update. It also exposes ABI
 * flags computed from Build once, when the object is first loaded.
 */
package com.renmetro.trustedaccess.util

import android.os.Build

import com.renmetro.trustedaccess.base.SMApplication

import timber.log.Timber

object SMChromeUtil {

    const val CHROME_PACKAGE_NAME = "com.android.chrome"

    const val WEBVIEW_PACKAGE_NAME = "com.google.android.webview"

    var TAG = "ChromeChecker"
        private set

    /**
     * True if any supported ABI name contains "arm", such as "arm64-v8a".
     */
    val isArm = Build.SUPPORTED_ABIS?.any { it.contains("arm") } ?: false

    val isX86 = Build.SUPPORTED_ABIS?.any { it.contains("x86") } ?: false

    val is64bit = Build.SUPPORTED_64_BIT_ABIS?.isNotEmpty() ?: false

    @Suppress("MemberVisibilityCanBePrivate")
    val is32bit = !is64bit

    fun isChromeUpdateNeeded(): Boolean {
        return isChromeOrWebviewUpdateNeeded(CHROME_PACKAGE_NAME, "Chrome")
    }

    fun isWebviewUpdateNeeded(): Boolean {
        return isChromeOrWebviewUpdateNeeded(WEBVIEW_PACKAGE_NAME, "Webview")
    }

    fun isChromeOrWebviewUpdateNeeded(packageName: String, type: String): Boolean {
        var result = false
        try {
            val pInfo = SMApplication.getDefaultContext().packageManager.getPackageInfo(packageName, 0)
            val version = pInfo.versionName
            // A versionName such as "54.0.2840.85" yields "54" here.
            val buildNum = version.split(Regex("\\."))[0]
            val majorVersion = Integer.parseInt(buildNum)
            Timber.tag(TAG).i("Current $type version: $version, build number: $buildNum")
            // Major versions 53 and 54 need an update
            if (majorVersion == 53 || majorVersion == 54) {
                result = true
            }
        } catch (e: Exception) {
            // A missing package, a null versionName or a non-numeric major part all end up here,
            // and the method then returns false.
            Timber.tag(TAG).e(e, "Failed to get $type version.")
        }

        return result
    }
}
