/*
 * Null-aware shortcuts for Int, Boolean and CharSequence that run an optional block only when a
 * condition holds.
 */
package com.renmetro.trustedaccess.extensions

// If no value is provided, will return "0"
internal fun Int?.orZero(): Int {
    return this ?: 0
}

internal fun Int?.greaterThanZero(): Boolean {
    return this.orZero() > 0
}

/**
 * The block receives the receiver, which is known to be positive at that point. The result is null
 * both when the value is null, zero or negative and when no block is given.
 */
internal inline fun <R> Int?.isGreaterThanZero(noinline block: ((it: Int?) -> R?)? = null): R? {
    if (this.greaterThanZero()) {
        return block?.invoke(this)
    }
    return null
}

inline fun <R> Boolean?.isTruthy(noinline block: ((it: Boolean?) -> R?)? = null): R? {
    // Both null and false skip the block, so a null result cannot tell "not run" apart from a
    // block that returned null.
    if (this != null && this) {
        return block?.invoke(this)
    }
    return null
}

inline fun <R> CharSequence?.isNotNullOrBlank(noinline block: ((it: CharSequence?) -> R?)? = null): R? {
    // A missing block also yields null, and text made only of whitespace counts as blank.
    if (block != null && !this.isNullOrBlank()) {
        return block(this)
    }
    return null
}
