/*
 * Holds SCEP settings that Gson reads from a JSON payload, mapping each key named in
 * @SerializedName onto a mutable property. Equality walks a shared list of property references.
 */
package com.renmetro.trustedaccess.data.entity.payload

import com.google.gson.annotations.SerializedName
import java.util.Objects

class ScepContent {
    @SerializedName("Challenge")
    var mChallenge: String? = null

    @SerializedName("KeyIsExtractable")
    var mIsKeyExtractable = false

    @SerializedName("Keysize")
    var mKeySize: Long = 0

    @SerializedName("KeyType")
    var mKeyType: String? = null

    @SerializedName("Subject")
    var mSubject: List<List<List<String>>>? = null

    @SerializedName("SubjectAltName")
    var mSubjectAltName: Map<String, List<String>>? = null

    @SerializedName("URL")
    var mURL: String? = null

    /**
     * Starts at -1, not 0; Gson uses the no-argument constructor, so this value stays when the
     * JSON omits KeyUsage.
     */
    @SerializedName("KeyUsage")
    var mKeyUsage: Long = -1

    // Compares every property listed in mProperties, arrays by content
    override fun equals(o: Any?): Boolean {
        if (o === this) return true
        if (o !is ScepContent) return false
        // Returns false at the first differing property; two payloads differing only in mKeySize,
        // 2048 against 4096, fail on the last entry.
        for (prop in mProperties) {
            val value = prop.get(this)
            val otherValue = prop.get(o)
            if (if (value is Array<*>) !Objects.deepEquals(
                    value,
                    otherValue
                ) else !Objects.equals(value, otherValue)
            ) return false
        }
        return true
    }

    override fun hashCode(): Int {
        return Objects.hash(mProperties)
    }

    companion object {
        /**
         * A field left out of this list is ignored by equals.
         */
        private val mProperties = arrayOf(
            ScepContent::mURL,
            ScepContent::mSubject,
            ScepContent::mSubjectAltName,
            ScepContent::mKeyType,
            ScepContent::mChallenge,
            ScepContent::mIsKeyExtractable,
            ScepContent::mKeyUsage,
            ScepContent::mKeySize
        )
    }
}
