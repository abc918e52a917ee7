/*
 * Ways a user action was set off, each with a fixed string value.
 */
package com.renmetro.trustedaccess.util

internal enum class EventTrigger(val value: String) {
    BUTTON_CLICK("button_click"),
    KEYBOARD_RETURN("keyboard_return"),
    PULL_TO_REFRESH("pull_to_refresh"),
}
