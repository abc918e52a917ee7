/*
 * Fetches Android system services on first request and caches them in this process-wide singleton,
 * and reports whether an active network exists. Each getter asks the given Context only while its
 * cached value is null and afterwards returns the cached instance, whatever context is passed. The
 * wifi and account managers come from the application context, while the keyguard, connectivity
 * and power managers come from the context passed in on the first successful call.
 */
package com.renmetro.trustedaccess.util

import android.accounts.AccountManager
import android.app.KeyguardManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.PowerManager

import java.io.IOException

object SMDeviceManager {
    class NoConnectivityException : IOException()

    private var mWifiManager: WifiManager? = null
    private var mAccountManager: AccountManager? = null
    private var mKeyguardManager: KeyguardManager? = null
    private var mConnectivityManager: ConnectivityManager? = null
    private var mPowerManager: PowerManager? = null

    fun wifiManager(context: Context): WifiManager? {
        if (mWifiManager == null) {
            // If the lookup yields null, nothing is cached and the next call tries again.
            mWifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        }
        return mWifiManager
    }

    fun accountManager(context: Context): AccountManager? {
        if (mAccountManager == null) {
            mAccountManager = context.applicationContext.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager?
        }
        return mAccountManager
    }

    fun keyguardManager(context: Context): KeyguardManager? {
        if (mKeyguardManager == null) {
            mKeyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
        }
        return mKeyguardManager
    }

    fun connectivityManager(context: Context): ConnectivityManager? {
        if (mConnectivityManager == null) {
            mConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        }
        return mConnectivityManager
    }

    fun powerManager(context: Context): PowerManager? {
        if (mPowerManager == null) {
            mPowerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
        }
        return mPowerManager
    }

    fun isInternetAvailable(context: Context): Boolean {
        val networkInfo = connectivityManager(context)?.activeNetworkInfo
        // The result depends only on whether an active network is reported. That network's
        // connection state is not consulted.
        return networkInfo != null
    }
}
