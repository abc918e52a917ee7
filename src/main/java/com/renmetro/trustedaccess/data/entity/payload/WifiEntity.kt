/*
 * Holds one Wi-Fi payload as read by Gson from the JSON keys named in its annotations, covering
 * network, proxy, EAP and certificate settings. Before an update replaces a stored record,
 * prepareToUpdate carries over that record's local identifiers and applied state. Equality
 * compares a fixed list of payload and Wi-Fi properties, so mAndroidWifiId, mIsApplied and mAutoID
 * never affect it.
 */
package com.renmetro.trustedaccess.data.entity.payload

import com.google.gson.annotations.SerializedName
import com.renmetro.trustedaccess.data.entity.base.IBaseEntity
import com.renmetro.trustedaccess.data.entity.base.IPayloadEntity
import java.util.Objects

class WifiEntity : IPayloadEntity() {
    /**
     * Starts at -1 and is left out of equals; prepareToUpdate copies it from the stored record.
     */
    @SerializedName("android_wifi_id")
    var mAndroidWifiId = -1
    @SerializedName("SSID_STR")
    var mSSID: String? = null
    @SerializedName("EncryptionType")
    var mEncryptionType: String? = null
    @SerializedName("ProxyType")
    var mProxyType: String? = null
    @SerializedName("Password")
    var mPassword: String? = null
    @SerializedName("ProxyServerPort")
    var mProxyServerPort = -1
    @SerializedName("ProxyServer")
    var mProxyServer: String? = null
    @SerializedName("ProxyUsername")
    var mProxyUsername: String? = null
    @SerializedName("ProxyPassword")
    var mProxyPassword: String? = null
    @SerializedName("ProxyPACURL")
    var mProxyPACURL: String? = null

    @SerializedName("EAPClientConfiguration")
    var mEAPClientConfig: EAPClientConfig? = null
    @SerializedName("PayloadCertificateUUID")
    var mPayloadCertificateUUID: String? = null

    @SerializedName("CACert")
    var mCACert: String? = null
    @SerializedName("CACertHash")
    var mCACertHash: String? = null
    @SerializedName("HIDDEN_NETWORK")
    var mIsHidden = false
    @SerializedName("AutoJoin")
    var mIsAutoJoin = false

    /**
     * Not in the equality list, so two payloads that differ only in this flag compare equal.
     */
    @SerializedName("is_applied")
    var mIsApplied = false

    override fun prepareToUpdate(record: IBaseEntity) {
        // A record of another type yields -1 rather than keeping this entity's own mAutoID.
        mAutoID = (record as? WifiEntity)?.mAutoID ?: -1
        // The network this payload was applied as stays known, so the update reaches it.
        (record as? WifiEntity)?.let {
            mAndroidWifiId = it.mAndroidWifiId
            mIsApplied = it.mIsApplied
        }
    }
    /**
     * The list is shared by every instance, and equals stops at the first listed property that
     * differs.
     */
    companion object {
        // Properties compared in equals
        private val mProperties = arrayOf(
            WifiEntity::mPayloadUUID,
            WifiEntity::mParentPayloadUUID,
            WifiEntity::mPayloadDisplayName,
            WifiEntity::mPayloadOrganization,
            WifiEntity::mPayloadDescription,
            WifiEntity::mPayloadIdentifier,
            WifiEntity::mPayloadType,
            WifiEntity::mPayloadKey,
            WifiEntity::mPayloadVersion,
            WifiEntity::mSSID,
            WifiEntity::mEncryptionType,
            WifiEntity::mProxyType,
            WifiEntity::mPassword,
            WifiEntity::mProxyServerPort,
            WifiEntity::mProxyServer,
            WifiEntity::mProxyUsername,
            WifiEntity::mProxyPassword,
            WifiEntity::mProxyPACURL,
            WifiEntity::mEAPClientConfig,
            WifiEntity::mPayloadCertificateUUID,
            WifiEntity::mCACert,
            WifiEntity::mCACertHash,
            WifiEntity::mIsHidden,
            WifiEntity::mIsAutoJoin
        )
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is WifiEntity) return false
        // any returns true on the first mismatch, so not() reports equality only when every listed
        // property matches.
        return mProperties.any { prop ->
            val thisVal = prop.get(this)
            val otherVal = prop.get(other)
            // Arrays are compared by content through deepEquals; other values use Kotlin ==, so
            // EAPClientConfig equality rests on that class's own equals.
            if (thisVal is Array<*>) !Objects.deepEquals(thisVal, otherVal) else thisVal != otherVal
        }.not()
    }

    override fun hashCode(): Int {
        return Objects.hash(mProperties)
    }
}
