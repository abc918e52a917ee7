/*
 * Holds an EAP client configuration that Gson fills from payload keys named in each SerializedName
 * annotation. The accepted EAP types arrive as integers and are matched against PolicyType codes:
 * the two has-type checks answer yes or no for a single method, and getEAPProtocols turns the list
 * into a space-separated string of method names. Equality is decided by comparing each property
 * listed in the companion's mProperties array.
 */
package com.renmetro.trustedaccess.data.entity.payload

import com.google.gson.annotations.SerializedName
import com.renmetro.trustedaccess.data.util.logUnknownWifiEAPType
import com.renmetro.trustedaccess.data.util.logUnsupportedWifiEAPType
import java.util.Objects

class EAPClientConfig {
    @SerializedName(value = "AcceptEAPTypes")
    var mAcceptEapTypes: List<Int>? = null

    @SerializedName(value = "PayloadCertificateAnchorUUID")
    var mPayloadCertificateAnchorUUIDs: List<String>? = null

    @SerializedName(value = "UserName")
    var mUserName: String? = null

    @SerializedName(value = "UserPassword")
    var mUserPassword: String? = null

    /**
     * The Kotlin initializer leaves this false unless the payload sets it, as with the other
     * boolean flags.
     */
    @SerializedName(value = "UserPasswordOneTime")
    var mUserPasswordOneTime = false

    @SerializedName(value = "EAPFASTUsePAC")
    var mEAPFastUsePac = false

    @SerializedName(value = "EAPFASTProvisionPAC")
    var mEAPFastProvisionPac = false

    @SerializedName(value = "EAPFASTProvisionPACAnonymously")
    var mEAPFastProvisionPacAnonymously = false

    @SerializedName(value = "TTLSInnerAuthentication")
    var mTTLSInnerAuthentication: String? = null

    @SerializedName(value = "OuterIdentity")
    var mOuterIdentity: String? = null

    @SerializedName(value = "TLSTrustedServerNames")
    var mTLSTrustedServerNames: String? = null

    /**
     * A null list yields false; otherwise true if any entry equals the LEAP code.
     */
    fun hasLEAPType(): Boolean {
        return (mAcceptEapTypes != null
                && mAcceptEapTypes!!.stream()
            .anyMatch { value: Int -> value == PolicyType.EAP_TYPE_LEAP.type })
    }

    fun hasTLSType(): Boolean {
        return (mAcceptEapTypes != null
                && mAcceptEapTypes!!.stream()
            .anyMatch { value: Int -> value == PolicyType.EAP_TYPE_TLS.type })
    }

    /**
     * Walks the list in order and prefixes every recognised name with a space, so [25, 13] gives "
     * PEAP TLS", while null or an empty list gives "".
     */
    fun getEAPProtocols(): String {
        val buffer = StringBuilder()
        if (mAcceptEapTypes != null) {
            for (value in mAcceptEapTypes!!) {
                if (value == PolicyType.EAP_TYPE_TLS.type) {
                    buffer.append(" ").append(ENTERPRISE_EAP_TLS)
                } else if (value == PolicyType.EAP_TYPE_TTLS.type) {
                    buffer.append(" ").append(ENTERPRISE_EAP_TTLS)
                } else if (value == PolicyType.EAP_TYPE_PEAP.type) {
                    buffer.append(" ").append(ENTERPRISE_EAP_PEAP)
                } else if (value == PolicyType.EAP_TYPE_EAP_SIM.type) {
                    buffer.append(" ").append(ENTERPRISE_EAP_SIM)
                } else if (value == PolicyType.EAP_TYPE_LEAP.type) {
                    buffer.append(" ").append(ENTERPRISE_EAP_LEAP)
                } else if (value == PolicyType.EAP_TYPE_EAP_FAST.type) {
                    // EAP-FAST is logged by enum name and appends nothing, so [43] alone yields
                    // "".
                    logUnsupportedWifiEAPType(PolicyType.EAP_TYPE_EAP_FAST.name)
                } else {
                    // Codes outside PolicyType are logged with their raw value and also skipped.
                    logUnknownWifiEAPType(value)
                }
            }
        }
        return buffer.toString()
    }

    /**
     * Each constant's type is the integer compared against entries of mAcceptEapTypes.
     */
    enum class PolicyType(val type: Int) {
        EAP_TYPE_TLS(13),
        EAP_TYPE_LEAP(17),
        EAP_TYPE_TTLS(21),
        EAP_TYPE_PEAP(25),
        EAP_TYPE_EAP_FAST(43),
        EAP_TYPE_EAP_SIM(18);
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is EAPClientConfig) {
            return false
        }
        // Every property in mProperties must match, so a new field affects equals only once it is
        // added to that array.
        return mProperties.all { property ->
            val value = property.get(this)
            val otherValue = property.get(other)
            if (value is Array<*>) {
                Objects.deepEquals(value, otherValue)
            } else {
                value == otherValue
            }
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(mProperties)
    }

    companion object {
        private const val ENTERPRISE_EAP_TLS = "TLS"
        private const val ENTERPRISE_EAP_TTLS = "TTLS"
        private const val ENTERPRISE_EAP_PEAP = "PEAP"
        private const val ENTERPRISE_EAP_SIM = "SIM"
        private const val ENTERPRISE_EAP_LEAP = "LEAP"

        // Properties compared one by one in equals
        private val mProperties = arrayOf(
            EAPClientConfig::mAcceptEapTypes,
            EAPClientConfig::mPayloadCertificateAnchorUUIDs,
            EAPClientConfig::mUserName,
            EAPClientConfig::mUserPassword,
            EAPClientConfig::mUserPasswordOneTime,
            EAPClientConfig::mEAPFastUsePac,
            EAPClientConfig::mEAPFastProvisionPac,
            EAPClientConfig::mEAPFastProvisionPacAnonymously,
            EAPClientConfig::mTTLSInnerAuthentication,
            EAPClientConfig::mOuterIdentity,
            EAPClientConfig::mTLSTrustedServerNames,
        )
    }
}
