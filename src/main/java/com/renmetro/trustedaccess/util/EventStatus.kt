/*
 * Stages of an event: started, succeeded or failed, each with a string.
 */
package com.renmetro.trustedaccess.util

internal enum class EventStatus(val value: String) {
    START("start"),
    SUCCESS("success"),
    FAILURE("failure"),
}
