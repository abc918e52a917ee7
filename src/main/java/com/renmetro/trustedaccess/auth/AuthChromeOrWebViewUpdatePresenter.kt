/*
 * Queues a background install job that updates Chrome or the WebView, then passes the job's
 * success or failure to the view; the result arrives as EventBus events on the main thread.
 */
package com.renmetro.trustedaccess.auth

import android.content.Context
import android.os.PersistableBundle

import com.renmetro.trustedaccess.service.ChromeOrWebviewFailedToUpdateEvent
import com.renmetro.trustedaccess.service.ChromeOrWebviewSuccessToUpdateEvent
import com.renmetro.trustedaccess.service.ManagedAppsInstallJobService
import com.renmetro.trustedaccess.util.SMPrefs

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

interface AuthChromeOrWebViewUpdatePresenter : AuthSharedNonStoredProperties {
    /**
     * Azure maps to the WebView update action and OpenID to the Chrome one; any other auth type
     * yields an empty action string.
     */
    fun getChromeOrWebviewUpdateAction(authType: String) =
        when (authType) {
            AuthType.AZURE.type -> ManagedAppsInstallJobService.ChromeWebViewActions.ACTION_UPDATE_WEBVIEW
            AuthType.OPENID.type -> ManagedAppsInstallJobService.ChromeWebViewActions.ACTION_UPDATE_CHROME
            else -> ""
        }

    /**
     * Delivered only while this presenter is registered with EventBus; with no view attached the
     * event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChromeOrWebviewFailedToUpdate(event: ChromeOrWebviewFailedToUpdateEvent) {
        mView?.onChromeOrWebviewFailedToUpdate(reason = event.reason)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChromeOrWebviewSuccessToUpdate(event: ChromeOrWebviewSuccessToUpdateEvent) {
        mView?.onChromeOrWebviewSuccessToUpdate()
    }

    /**
     * packageName is only logged; the job's action comes from SMPrefs.authType.
     */
    fun updateChromeOrWebview(context: Context, packageName: String) {
        logWillUpdateChromeOrWebview(packageName)
        ManagedAppsInstallJobService.enqueueAppInstallJob(context, PersistableBundle().apply {
            putString(ManagedAppsInstallJobService.ManagedAppActionKeys.ACTION_KEY,
                getChromeOrWebviewUpdateAction(SMPrefs.authType))
        })
    }
}
