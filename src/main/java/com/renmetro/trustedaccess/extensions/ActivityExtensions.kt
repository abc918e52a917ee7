/*
 * Activity helpers that hide the soft keyboard and start another activity while carrying over the
 * current intent's extras and an optional action.
 */
package com.renmetro.trustedaccess.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.inputmethod.InputMethodManager

/**
 * Returns null when the input method service is unavailable, and otherwise the manager's result.
 * If no view has focus, the window token passed in is null.
 */
internal fun Activity.hideSoftKeyboard(): Boolean? =
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(
        currentFocus?.windowToken,
        0
    )

internal inline fun <reified T> Activity.navigateToActivity(
    clazz: Class<T>,
    requestCode: Int? = null,
    anyAction: String? = null
) {
    val intent = Intent(
        this, clazz
    )
    if (anyAction != null) {
        intent.action = anyAction
    }
    // Copies every extra from the intent that launched this activity, so values passed in arrive
    // at the next screen unchanged.
    this.intent?.let { intent.putExtras(it) }
    // A non-null requestCode makes the launch expect a result back through onActivityResult.
    if (requestCode != null) {
        startActivityForResult(intent, requestCode)
    } else {
        startActivity(intent)
    }
}
