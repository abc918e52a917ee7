/*
 * Validates enrollment codes and hex passwords with precompiled patterns; isValidNetworkCode
 * combines reserved words, forbidden characters and the digit-grouped pattern.
 */
package com.renmetro.trustedaccess.util

object SMRegex {

    // Words that cannot be used as a network enrollment code.
    private val NETWORK_ENROLLMENT_STRING_RESERVED_WORDS = arrayOf(
            Regex("^api$"),
            Regex("^static$"),
            Regex("^public$"),
            Regex("^ssp$"),
            Regex("^pcc$"),
            Regex("^loginsuccess$")
    )

    // Characters that are not allowed in a network enrollment code.
    private val NETWORK_ENROLLMENT_STRING_REGEX = Regex("[;:@=&\$!'\",?.(){}\\[\\]*+/#<>|^%\\s]")
    private val PCC_ENROLLMENT_CODE_REGEX = Regex("^\\d{3}-\\d{3}-\\d{4}\$")
    private val HEXADECIMAL_FORMAT_REGEX = Regex("[A-Fa-f0-9]*")

    /**
     * Non-blank input passes if it avoids both reserved words and forbidden characters, or if it
     * matches the digit-grouped pattern; reserved words are case-sensitive, so "api" fails but
     * "API" passes.
     */
    fun isValidNetworkCode(networkCode: String): Boolean =
            ((NETWORK_ENROLLMENT_STRING_RESERVED_WORDS.any { it.matches(networkCode) }
                    .not() &&
                    NETWORK_ENROLLMENT_STRING_REGEX.containsMatchIn(networkCode).not()) ||
                    PCC_ENROLLMENT_CODE_REGEX.matches(networkCode)) &&
                    networkCode.isNotBlank()

    /**
     * Null becomes an empty string, which never matches, so null returns false.
     */
    fun isValidPccEnrollmentCode(networkCode: String?) =
            PCC_ENROLLMENT_CODE_REGEX.matches(networkCode ?: "")

    /**
     * An empty string returns true, since the pattern's `*` matches zero characters.
     */
    fun isHexadecimalFormat(password: String?) = password != null && HEXADECIMAL_FORMAT_REGEX.matches(password)
}
