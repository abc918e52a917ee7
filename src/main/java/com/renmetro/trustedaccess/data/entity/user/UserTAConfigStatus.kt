/*
 * Maps stored integers to statuses; an unknown value such as 7 falls back to NOT_DOWNLOADED.
 */
package com.renmetro.trustedaccess.data.entity.user

enum class UserTAConfigStatus(val value: Int) {
    NOT_DOWNLOADED(0),
    DOWNLOADED(1),
    APPLIED(2);

    companion object {
        fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: NOT_DOWNLOADED
    }
}
