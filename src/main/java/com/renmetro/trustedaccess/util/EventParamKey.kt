/*
 * Keys for event parameters, each mapped to a fixed lowercase string in value.
 */
package com.renmetro.trustedaccess.util

internal enum class EventParamKey(val value: String) {
    EVENT_TRIGGER("event_trigger"),
    EVENT_SOURCE("event_source"),
    EVENT_DESCRIPTION("event_description"),
    AUTH_TYPE("auth_type"),
    PAYLOAD_TYPE("payload_type"),
}
