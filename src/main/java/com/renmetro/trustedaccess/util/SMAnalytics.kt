/*
 * Logs analytics events and screen views through one FirebaseAnalytics instance held by this
 * singleton. init must run before any other call, because every send path reads the lateinit
 * mAnalytics and fails if it is unset. Each per-operation helper picks an Event value, adds an
 * auth or payload type where needed, and passes everything to the six-argument sendEvent. That
 * method builds the parameter Bundle and the final event name, then hands both to Firebase.
 */
package com.renmetro.trustedaccess.util

import android.content.Context
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.google.firebase.analytics.FirebaseAnalytics

internal object SMAnalytics {

    /**
     * Set only by init.
     */
    private lateinit var mAnalytics : FirebaseAnalytics

    val TAG: String = SMAnalytics::class.java.simpleName

    fun init(context : Context) {
        // The application context is used so this long-lived object never holds on to an Activity.
        mAnalytics = FirebaseAnalytics.getInstance(context.applicationContext)
    }

    fun sendScreenViewEvent(fragment : Fragment) {
        // A fragment that is not attached has no activity, so no screen view is logged for it.
        fragment.activity?.let {
            // The fragment's class simple name serves as both the screen name and the screen class
            // override.
            mAnalytics.setCurrentScreen(it, fragment.javaClass.simpleName, fragment.javaClass.simpleName)
        }
    }

    fun sendSyncTAConfigsEvent(status: EventStatus, description: String? = null) {
        sendEvent(Event.SYNC_TA_CONFIGS, status, description)
    }

    fun sendDownloadTAConfigEvent(status: EventStatus, description: String? = null) {
        sendEvent(Event.DOWNLOAD_TA_CONFIG, status, description)
    }

    fun sendApplyTAConfigEvent(status: EventStatus, description: String? = null) {
        sendEvent(Event.APPLY_TA_CONFIG, status, description)
    }

    fun sendGetDeviceInfoEvent(status: EventStatus, description: String? = null) {
        sendEvent(Event.GET_DEVICE_INFO, status, description)
    }

    fun sendAuthReqEvent(status: EventStatus, description: String? = null) {
        sendEvent(Event.AUTH_REQUIREMENTS, status, description)
    }

    fun sendAuthEvent(status: EventStatus, authType: String, description: String? = null) {
        // The auth type goes in as an extra and is merged into the logged parameters under the
        // AUTH_TYPE key.
        sendEvent(Event.AUTH_USER, status, description, bundleOf(EventParamKey.AUTH_TYPE.value to authType))
    }

    fun sendRetrieveAuthCookieEvent(status: EventStatus, authType: String, description: String? = null) {
        sendEvent(Event.RETRIEVE_AUTH_COOKIE, status, description, bundleOf(EventParamKey.AUTH_TYPE.value to authType))
    }

    fun sendAddOrUpdateDeviceEvent(status: EventStatus, description: String? = null) {
        sendEvent(Event.ADD_OR_UPDATE_DEVICE, status, description)
    }

    fun sendRemoveAccountEvent(status: EventStatus, description: String? = null) {
        // This helper logs under Event.LOG_OUT, not under a remove-account event.
        sendEvent(Event.LOG_OUT, status, description)
    }

    fun sendRemoveDeviceEvent(status: EventStatus, description: String? = null) {
        sendEvent(Event.REMOVE_DEVICE, status, description)
    }

    fun sendApplyPayloadEvent(status: EventStatus, payloadType: String?, description: String? = null) {
        // payloadType may be null, in which case bundleOf stores a null string under the
        // PAYLOAD_TYPE key.
        sendEvent(Event.APPLY_PAYLOAD, status, description, bundleOf(EventParamKey.PAYLOAD_TYPE.value to payloadType))
    }

    fun sendRevokePayloadEvent(status: EventStatus, payloadType: String?, description: String? = null) {
        sendEvent(Event.REVOKE_PAYLOAD, status, description, bundleOf(EventParamKey.PAYLOAD_TYPE.value to payloadType))
    }

    fun sendEvent(event: Event, trigger: EventTrigger) {
        // No status is passed, so the event name carries no suffix.
        sendEvent(event, null, null, trigger)
    }

    fun sendEvent(event: Event, source: EventSource, trigger: EventTrigger) {
        sendEvent(event, null, source, trigger)
    }

    @Suppress("SameParameterValue")
    fun sendEvent(event: Event, status: EventStatus,
                  description: String? = null, extra: Bundle? = null) {
        // Source and trigger are left null, so only status, description and extra reach the event.
        sendEvent(event, status, null, null, description, extra)
    }

    fun sendEvent(event: Event, status: EventStatus? = null, source: EventSource? = null,
                  trigger: EventTrigger? = null, description: String? = null, extra: Bundle? = null) {
        val extrasBundle = Bundle()
        source?.let { extrasBundle.putString(EventParamKey.EVENT_SOURCE.value, it.value) }
        trigger?.let { extrasBundle.putString(EventParamKey.EVENT_TRIGGER.value, it.value) }
        description?.let { extrasBundle.putString(EventParamKey.EVENT_DESCRIPTION.value, it) }
        // extra is merged last, so any of its keys that match the source, trigger or description
        // keys overwrite those values.
        extra?.let { extrasBundle.putAll(it) }
        // The event name carries the status as a suffix when one is given
        val eventName = status?.let { "${event.value}_${it.value}" } ?: event.value

        // For example, an event value "apply" with a status value "ok" is logged as "apply_ok",
        // and the same event without a status is logged as "apply".
        mAnalytics.logEvent(eventName, extrasBundle)
    }
}
