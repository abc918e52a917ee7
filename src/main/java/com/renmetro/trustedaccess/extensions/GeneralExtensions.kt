/*
 * Helpers for property-based equality and for running a block only when two nullable values are
 * both present.
 */
package com.renmetro.trustedaccess.extensions

import java.util.Objects
import kotlin.reflect.KProperty1

internal inline fun <reified T : Any> T.kotlinEquals(
    other: Any?,
    properties: Array<KProperty1<T, Any?>>,
    noinline superEquals: (() -> Boolean)? = null
): Boolean {
    if (other === this) {
        return true
    }
    // The check passes only when other is a T, superEquals is absent or true, and every listed
    // property matches. Arrays are compared by content through deepEquals, and everything else
    // through Objects.equals.
    return (other is T) && (superEquals?.invoke() != false) && properties.all {
        val value = it.get(this)
        val otherValue = it.get(other)
        if (value is Array<*>) {
            Objects.deepEquals(value, otherValue)
        } else {
            Objects.equals(value, otherValue)
        }
    }
}

internal fun <T1 : Any, T2 : Any, R : Any> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> R?): R? {
    // If either argument is null the block never runs, and the result is null.
    return if (p1 != null && p2 != null) block(p1, p2) else null
}
