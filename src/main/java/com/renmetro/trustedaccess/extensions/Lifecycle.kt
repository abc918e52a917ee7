/*
 * Reified helpers that build an Intent for activity or service class T, let an init lambda adjust
 * it, and then start it. Some variants pass launch options or a request code. Others copy extras
 * and data from an existing intent before init runs. newIntent only builds the intent and leaves
 * starting it to the caller.
 */
package com.renmetro.trustedaccess.extensions

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle

inline fun <reified T : Activity> Activity.launchActivity(
    requestCode: Int? = null,
    options: Bundle? = null,
    noinline init: Intent.() -> Unit = {},
) {
    val intent = Intent(this, T::class.java)
    // init runs before the start call, so any extras or flags it sets go out with the launch.
    init(intent)
    if (requestCode == null) {
        startActivity(intent, options)
    } else {
        startActivityForResult(intent, requestCode, options)
    }
}

inline fun <reified T : Activity> Context.launchActivity(
    options: Bundle? = null,
    noinline init: Intent.() -> Unit = {},
) {
    val intent = Intent(this, T::class.java)
    init(intent)
    startActivity(intent, options)
}

inline fun <reified T : Activity> Context.launchActivity(
    action: String? = null,
    intent: Intent? = null,
    clearTop: Boolean = false,
    noinline init: Intent.() -> Unit = {},
) {
    // The action, the source extras and the data URI are applied first and init runs last, so init
    // can override any of them.
    val newIntent = Intent(this, T::class.java).apply {
        if (action != null) {
            this.action = action
        }
        intent?.extras?.let {
            this.putExtras(it)
        }
        intent?.data?.let {
            this.data = it
        }
        init()
    }
    // When clearTop is true, existing activities above T are cleared. NEW_TASK also lets a
    // non-activity Context start the activity.
    clearTop.isTruthy {
        newIntent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP
                    or Intent.FLAG_ACTIVITY_NEW_TASK
        )
    }
    startActivity(newIntent)
}

inline fun <reified T : Service> Context.startService(
    noinline init: Intent.() -> Unit = {},
) {
    val intent = Intent(this, T::class.java)
    init(intent)
    startService(intent)
}

/**
 * T has no upper bound here, so the result can target a service as well as an activity.
 */
inline fun <reified T> newIntent(
    context: Context,
    action: String? = null,
    intent: Intent? = null,
    noinline init: Intent.() -> Unit = {},
): Intent {
    return Intent(context, T::class.java).apply {
        if (action != null) {
            this.action = action
        }
        intent?.extras?.let {
            this.putExtras(it)
        }
        intent?.data?.let {
            this.data = it
        }
        init()
    }
}
