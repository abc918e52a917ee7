/*
 * Places an event can start from, each with a fixed string value.
 */
package com.renmetro.trustedaccess.util

internal enum class EventSource(val value: String) {
    DEEP_LINK("deep_link"),
    IN_APP("in_app"),
    USERS_LIST("users_list"),
    USER_DETAILS("user_details"),
}
