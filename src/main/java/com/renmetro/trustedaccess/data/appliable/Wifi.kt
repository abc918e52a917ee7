/*
 * Turns a stored Wi-Fi payload entity into an Android WifiConfiguration, adds or updates it
 * through the WifiManager, and records the outcome in the Room database. applyPayload picks a
 * builder by the entity's encryption type string. Each builder starts from
 * createWifiConfiguration, sets its ciphers and keys, and ends in finishWifiConfiguration. That
 * method adds or updates the network, can attach enterprise keys and CA certs with a second
 * update, saves, checks the result, enables the network for auto-join, and stores the applied flag
 * and Android network id. Revocation removes the network under the stored id. The shared state is
 * that stored id: every lookup matches it together with the quoted SSID.
 */
package com.renmetro.trustedaccess.data.appliable

import android.content.Context
import android.net.wifi.SupplicantState
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiEnterpriseConfig
import android.os.Build

import com.dd.plist.Base64
import com.renmetro.trustedaccess.data.database.SMRoomDatabase
import com.renmetro.trustedaccess.data.entity.payload.EAPClientConfig
import com.renmetro.trustedaccess.data.entity.payload.WifiEntity
import com.renmetro.trustedaccess.data.util.logCustomSCEPCertCreationPending
import com.renmetro.trustedaccess.data.util.logCustomSCEPCertNotInstalledOrOutOfDate
import com.renmetro.trustedaccess.data.util.logFailToCreateOrUpdateWifiConfig
import com.renmetro.trustedaccess.data.util.logFailToCreateOrUpdateWifiConfigWithCerts
import com.renmetro.trustedaccess.data.util.logFailToParseCACert
import com.renmetro.trustedaccess.data.util.logFailToSaveNewWifiConfig
import com.renmetro.trustedaccess.data.util.logPayloadWillBeApplied
import com.renmetro.trustedaccess.data.util.logPayloadWillBeRevoked
import com.renmetro.trustedaccess.data.util.logPayloadWillNotBeReApplied
import com.renmetro.trustedaccess.data.util.logPayloadWillNotBeReRevoked
import com.renmetro.trustedaccess.data.util.logSuccessToCreateOrUpdateWifiConfig
import com.renmetro.trustedaccess.data.util.logUnableToFindUserProvidedCredential
import com.renmetro.trustedaccess.data.util.logUsingSCEPIdentityCertForWPAEAP
import com.renmetro.trustedaccess.extensions.isTruthy
import com.renmetro.trustedaccess.keystore.SMSoftwareKeyStore
import com.renmetro.trustedaccess.scep.SCEPCertGenerationService
import com.renmetro.trustedaccess.scep.SCEPHelper
import com.renmetro.trustedaccess.util.EventStatus
import com.renmetro.trustedaccess.util.SMAnalytics
import com.renmetro.trustedaccess.util.SMCertUtil
import com.renmetro.trustedaccess.util.SMDeviceManager
import com.renmetro.trustedaccess.util.SMRegex

import java.security.PrivateKey
import java.security.cert.X509Certificate

/**
 * Binds one WifiEntity to the database; the entity's mAndroidWifiId ties it to the platform
 * network, and mAutoID keys the row that is updated after each apply.
 */
class Wifi(override var mEntity: WifiEntity, override var mRoomDB: SMRoomDatabase) :
    IPayload<WifiEntity, SMRoomDatabase>() {

    /**
     * The type strings are what the payload carries, so AUTO is selected by "Any", not by its enum
     * name.
     */
    private enum class EncryptionType(val type: String) {
        WEP("WEP"), WPA("WPA"), AUTO("Any"), NONE("None")
    }

    override fun applyPayload(context: Context) {
        SMAnalytics.sendApplyPayloadEvent(EventStatus.START, mEntity.mPayloadType)
        logPayloadWillBeApplied(mEntity.mPayloadUUID, mEntity.mPayloadDisplayName)
        // A value that matches none of the four strings, null included, still sends the START
        // event and the log, but builds no network and leaves the database untouched.
        when (mEntity.mEncryptionType) {
            EncryptionType.NONE.type -> applySettingsForNONEType(context)
            EncryptionType.AUTO.type -> applySettingsForAUTOType(context)
            EncryptionType.WEP.type -> applySettingsForWEPType(context)
            EncryptionType.WPA.type -> applySettingsForWPAType(context)
        }
    }

    override fun revokePayload(context: Context) {
        // With no configured network matching the stored id and quoted SSID, this returns without
        // any analytics event.
        if (!qualifyToRevoke(context)) return

        SMAnalytics.sendRevokePayloadEvent(EventStatus.START, mEntity.mPayloadType)
        logPayloadWillBeRevoked(mEntity.mPayloadUUID, mEntity.mPayloadDisplayName)
        val wifiManager = SMDeviceManager.wifiManager(context)
        // A null WifiManager counts as a failed removal; neither branch changes the stored network
        // id or the applied flag.
        if (wifiManager?.removeNetwork(mEntity.mAndroidWifiId) == true) {
            SMAnalytics.sendRevokePayloadEvent(EventStatus.SUCCESS, mEntity.mPayloadType)
        } else {
            SMAnalytics.sendRevokePayloadEvent(
                EventStatus.FAILURE,
                mEntity.mPayloadType,
                "fail_to_remove_wifi_config"
            )
        }
    }

    override fun qualifyToApply(context: Context): Boolean {
        // Skipping needs both conditions, so a network deleted on the device while the flag is
        // true is applied again, and an existing network whose flag is false (as after a pending
        // SCEP cert) is rebuilt.
        if (getAppliedWifiConfig(context) != null && mEntity.mIsApplied) {
            logPayloadWillNotBeReApplied(mEntity.mPayloadUUID, mEntity.mPayloadDisplayName)
            return false
        }
        return true
    }

    override fun qualifyToRevoke(context: Context): Boolean {
        // Revocation depends only on the network still being listed, whatever mIsApplied holds.
        if (getAppliedWifiConfig(context) != null) return true
        logPayloadWillNotBeReRevoked(mEntity.mPayloadUUID, mEntity.mPayloadDisplayName)
        return false
    }

    private fun applySettingsForNONEType(context: Context) {
        val wifiConfig = createWifiConfiguration(context)
        // Open network: key management NONE is the only bit set after createWifiConfiguration
        // cleared them all.
        wifiConfig.allowedKeyManagement?.set(WifiConfiguration.KeyMgmt.NONE)
        finishWifiConfiguration(context, wifiConfig, null)
    }

    private fun applySettingsForAUTOType(context: Context) {
        val wifiConfig = createWifiConfiguration(context)
        // Sets every algorithm, key management, protocol and cipher bit, so one config can join an
        // open, WEP, WPA or WPA2 network with the same password.
        wifiConfig.allowedAuthAlgorithms?.set(WifiConfiguration.AuthAlgorithm.SHARED)
        wifiConfig.allowedAuthAlgorithms?.set(WifiConfiguration.AuthAlgorithm.OPEN)
        wifiConfig.allowedKeyManagement?.set(WifiConfiguration.KeyMgmt.NONE)
        wifiConfig.allowedKeyManagement?.set(WifiConfiguration.KeyMgmt.WPA_PSK)
        wifiConfig.allowedProtocols?.set(WifiConfiguration.Protocol.RSN)
        wifiConfig.allowedProtocols?.set(WifiConfiguration.Protocol.WPA)
        wifiConfig.allowedPairwiseCiphers?.set(WifiConfiguration.PairwiseCipher.TKIP)
        wifiConfig.allowedPairwiseCiphers?.set(WifiConfiguration.PairwiseCipher.CCMP)
        wifiConfig.allowedGroupCiphers?.set(WifiConfiguration.GroupCipher.TKIP)
        wifiConfig.allowedGroupCiphers?.set(WifiConfiguration.GroupCipher.CCMP)
        wifiConfig.allowedGroupCiphers?.set(WifiConfiguration.GroupCipher.WEP104)
        wifiConfig.allowedGroupCiphers?.set(WifiConfiguration.GroupCipher.WEP40)
        mEntity.mPassword?.let {
            // The password is used both ways, e.g. abc becomes the quoted PSK "abc". WEP slot 0
            // takes that quoted form, and slot 1 takes the raw value only when SMRegex sees hex.
            // With no password, a reused config keeps the PSK and WEP keys it already had.
            wifiConfig.preSharedKey = getEscapedStr(it)
            wifiConfig.wepKeys?.let { wepKeys ->
                wepKeys[0] = wifiConfig.preSharedKey
                wepKeys[1] = if (SMRegex.isHexadecimalFormat(it)) it else null
            }
            wifiConfig.wepTxKeyIndex = 0
        }
        finishWifiConfiguration(context, wifiConfig, null)
    }

    private fun applySettingsForWEPType(context: Context) {
        val wifiConfig = createWifiConfiguration(context)
        wifiConfig.allowedAuthAlgorithms?.set(WifiConfiguration.AuthAlgorithm.SHARED)
        wifiConfig.allowedGroupCiphers?.set(WifiConfiguration.GroupCipher.WEP40)
        wifiConfig.allowedGroupCiphers?.set(WifiConfiguration.GroupCipher.WEP104)
        wifiConfig.allowedPairwiseCiphers?.set(WifiConfiguration.PairwiseCipher.NONE)
        // A present EAP client config selects 802.1X; otherwise the shared-key personal path runs.
        // Both paths end in finishWifiConfiguration.
        mEntity.mEAPClientConfig?.let {
            applySettingsForWEPEnterprise(context, wifiConfig, it)
        } ?: run {
            applySettingsForWEPPersonal(context, wifiConfig)
        }
    }

    private fun applySettingsForWPAType(context: Context) {
        val wifiConfig = createWifiConfiguration(context)
        wifiConfig.allowedAuthAlgorithms?.set(WifiConfiguration.AuthAlgorithm.OPEN)
        wifiConfig.allowedGroupCiphers?.set(WifiConfiguration.GroupCipher.CCMP)
        wifiConfig.allowedGroupCiphers?.set(WifiConfiguration.GroupCipher.TKIP)
        wifiConfig.allowedPairwiseCiphers?.set(WifiConfiguration.PairwiseCipher.CCMP)
        wifiConfig.allowedPairwiseCiphers?.set(WifiConfiguration.PairwiseCipher.TKIP)
        wifiConfig.allowedProtocols?.set(WifiConfiguration.Protocol.RSN)
        wifiConfig.allowedProtocols?.set(WifiConfiguration.Protocol.WPA)
        // The EAP client config decides enterprise versus PSK, after the shared CCMP/TKIP and
        // RSN/WPA bits are set.
        mEntity.mEAPClientConfig?.let {
            applySettingsForWPAEnterprise(context, wifiConfig, it)
        } ?: run {
            applySettingsForWPAPersonal(context, wifiConfig)
        }
    }

    private fun createWifiConfiguration(context: Context): WifiConfiguration {
        // Reusing the applied config keeps its networkId, so finishWifiConfiguration updates it
        // instead of adding a duplicate. The bitsets are cleared because the builders only set
        // bits, so bits from a previous encryption type would otherwise remain.
        val wifiConfig = getAppliedWifiConfig(context) ?: WifiConfiguration()
        // Quoted the same way as in getAppliedWifiConfig, so later lookups match this SSID.
        wifiConfig.SSID = getEscapedStr(mEntity.mSSID)
        wifiConfig.hiddenSSID = mEntity.mIsHidden
        wifiConfig.allowedAuthAlgorithms?.clear()
        wifiConfig.allowedKeyManagement?.clear()
        wifiConfig.allowedGroupCiphers?.clear()
        wifiConfig.allowedPairwiseCiphers?.clear()
        wifiConfig.allowedProtocols?.clear()
        return wifiConfig
    }

    /**
     * Receives a fully built config; keyCertsWrapper is non-null only on the WPA enterprise path.
     */
    private fun finishWifiConfiguration(
        context: Context,
        wifiConfig: WifiConfiguration,
        keyCertsWrapper: KeyCertsWrapper?
    ) {
        // With no WifiManager nothing happens here: no event, and neither the flag nor the stored
        // id changes.
        SMDeviceManager.wifiManager(context)?.let { wifiManager ->
            wifiConfig.priority = 100
            // Auto-join sets the stored status; the explicit enableNetwork call below also depends
            // on it.
            wifiConfig.status = if (mEntity.mIsAutoJoin) {
                WifiConfiguration.Status.ENABLED
            } else {
                WifiConfiguration.Status.DISABLED
            }
            // A new WifiConfiguration has networkId -1, so it is added. An id of 0 or more from a
            // reused config is updated in place.
            var newNetworkId = (wifiConfig.networkId >= 0).isTruthy {
                // update the existing network by its network id
                wifiManager.updateNetwork(wifiConfig)
            } ?: run {
                // add a new network without network id
                wifiManager.addNetwork(wifiConfig)
            }

            // The second update runs whenever a wrapper is given, even one with no keys, so the
            // root CA from the payload is always attached for WPA enterprise.
            keyCertsWrapper?.let {
                setEnterpriseClientKeyCerts(wifiConfig, it.privateKeyCerts)
                setEnterpriseCACerts(wifiConfig, it.caCerts)
                // The network just added or updated gets the keys and certs by a second update
                // under its own id, so no second network is added.
                wifiConfig.networkId = newNetworkId
                // The result replaces newNetworkId. A negative value makes the save and check
                // below take their failure paths and keeps the previously stored id.
                newNetworkId = wifiManager.updateNetwork(wifiConfig)
                if (newNetworkId < 0) {
                    logFailToCreateOrUpdateWifiConfigWithCerts(mEntity.mSSID)
                }
            }

            (newNetworkId >= 0).isTruthy {
                // Save only when no custom SCEP cert is still pending
                if (keyCertsWrapper?.success != false) {
                    // A false return from saveConfiguration is reported as a save failure; the
                    // lookup below still decides whether SUCCESS is sent.
                    if (wifiManager.saveConfiguration().not()) {
                        SMAnalytics.sendApplyPayloadEvent(
                            EventStatus.FAILURE,
                            mEntity.mPayloadType,
                            "fail_to_save_wifi_config"
                        )
                        logFailToSaveNewWifiConfig(mEntity.mSSID, newNetworkId)
                    }
                } else {
                    SMAnalytics.sendApplyPayloadEvent(
                        EventStatus.FAILURE,
                        mEntity.mPayloadType,
                        "fail_to_get_scep_cert"
                    )
                    logCustomSCEPCertCreationPending()
                }
            } ?: run {
                // Reached only for a negative id from add or update, so neither a save nor a
                // SCEP-pending report happens.
                SMAnalytics.sendApplyPayloadEvent(
                    EventStatus.FAILURE,
                    mEntity.mPayloadType,
                    "fail_to_create_wifi_config"
                )
                logFailToCreateOrUpdateWifiConfig(mEntity.mSSID)
            }

            // Check the wifi config again to ensure it was saved. While a custom SCEP cert is
            // pending, its failure is already reported and the payload stays unapplied, so it is
            // applied again once the cert is installed.
            if (keyCertsWrapper?.success == false) {
                setIsPayloadApplied(false)
            } else if (getAppliedWifiConfig(context, newNetworkId) != null) {
                SMAnalytics.sendApplyPayloadEvent(EventStatus.SUCCESS, mEntity.mPayloadType)
                logSuccessToCreateOrUpdateWifiConfig(mEntity.mSSID, newNetworkId)
                setIsPayloadApplied(true)
            } else {
                SMAnalytics.sendApplyPayloadEvent(
                    EventStatus.FAILURE,
                    mEntity.mPayloadType,
                    "fail_to_save_wifi_config"
                )
                logFailToSaveNewWifiConfig(mEntity.mSSID, newNetworkId)
            }

            // If auto joining and not yet connected, enable the network
            val wifiInfo = wifiManager.connectionInfo
            // Any completed association, even to a different network, skips the explicit enable;
            // the network still carries the ENABLED status set above.
            if (newNetworkId >= 0 && mEntity.mIsAutoJoin &&
                (wifiInfo == null ||
                        wifiInfo.supplicantState != SupplicantState.COMPLETED)
            ) {
                // Do not disable the other networks
                wifiManager.enableNetwork(newNetworkId, false)
            }

            // Store the new Network Id. A failed add or update keeps the id stored before.
            if (newNetworkId >= 0) setAndroidNetworkId(newNetworkId)
        }
    }

    /**
     * Uses the id stored in the database; a negative stored id yields null without asking the
     * WifiManager.
     */
    private fun getAppliedWifiConfig(context: Context) = getAppliedWifiConfig(
        context, mEntity.mAndroidWifiId
    )

    /**
     * Both the id and the quoted SSID must match, so an id now held by a different network does
     * not count. A missing WifiManager or a null network list also gives null.
     */
    private fun getAppliedWifiConfig(context: Context, networkId: Int) =
        (networkId >= 0).isTruthy {
            val escapedSSID = getEscapedStr(mEntity.mSSID)
            SMDeviceManager.wifiManager(context)?.configuredNetworks?.firstOrNull {
                it.networkId == networkId && it.SSID == escapedSSID
            }
        }

    /**
     * For enterprise authentication types
     */
    private data class KeyCertsWrapper(
        val privateKeyCerts: Map<PrivateKey, X509Certificate?>?,
        val caCerts: List<X509Certificate>?,
        val success: Boolean = true // Only need false for failure in getting custom SCEP certs & keys.
    )

    private fun setEnterpriseClientKeyCerts(
        wifiConfig: WifiConfiguration,
        keyCerts: Map<PrivateKey, X509Certificate?>?
    ) {
        /**
         * Entries with a null certificate are skipped. generateKeyCerts puts at most one entry in
         * the map, so at most one client key entry is set.
         */
        keyCerts?.forEach { (privKey, cert) ->
            if (privKey != null && cert != null) {
                wifiConfig.enterpriseConfig.setClientKeyEntry(privKey, cert)
            }
        }
    }

    private fun setEnterpriseCACerts(
        wifiConfig: WifiConfiguration,
        caCerts: List<X509Certificate>?
    ) {
        // Copies the list so the caller's list is not changed. From Android N on, all certs plus
        // the payload root CA are set. Below N only one CA is possible: the root CA if it parses,
        // else the first listed cert, else null. From generateKeyCerts the list is always empty or
        // null, so in practice only the root CA is set.
        val certs = caCerts?.toMutableList() ?: mutableListOf()
        val rootCACert = getRootCACert()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            rootCACert?.let { certs.add(it) }
            wifiConfig.enterpriseConfig.setCaCertificates(certs.toTypedArray())
        } else {
            wifiConfig.enterpriseConfig.setCaCertificate(rootCACert ?: certs.firstOrNull())
        }
    }

    private fun getRootCACert(): X509Certificate? {
        return try {
            // Any exception from Base64 decoding or X.509 parsing is logged, and the network is
            // then set up without the root CA.
            SMCertUtil.buildX509FromBytes(Base64.decode(mEntity.mCACert))
        } catch (e: Exception) {
            logFailToParseCACert(e, mEntity.mPayloadUUID, mEntity.mPayloadDisplayName)
            null
        }
    }

    /**
     * Wraps the value in double quotes, e.g. MyNet becomes "MyNet"; null becomes an empty quoted
     * string.
     */
    private fun getEscapedStr(str: String?) = "\"${str ?: ""}\""

    // Update DB to match the latest runtime value
    private fun setIsPayloadApplied(isApplied: Boolean) {
        // Only the database row keyed by mAutoID changes; mEntity.mIsApplied in memory keeps its
        // old value.
        mRoomDB.wifiDao().updateIsPayloadApplied(mEntity.mAutoID, isApplied)
    }

    private fun setAndroidNetworkId(networkId: Int) {
        // Called only with a non-negative id, so a failed add or update never overwrites the last
        // good id.
        mRoomDB.wifiDao().updateAndroidWifiId(mEntity.mAutoID, networkId)
    }

    /**
     * --------------------------------------------------------------------------------------------
     * Personal section divider
     *
     */
    private fun applySettingsForWEPPersonal(context: Context, wifiConfig: WifiConfiguration) {
        // Static WEP needs no key management; the keys go through wepKeys, with slot 0 quoted and
        // slot 1 raw only when hex.
        wifiConfig.allowedKeyManagement?.set(WifiConfiguration.KeyMgmt.NONE)
        val password = mEntity.mPassword
        wifiConfig.wepKeys?.let { wepKeys ->
            wepKeys[0] = getEscapedStr(password)
            wepKeys[1] = if (SMRegex.isHexadecimalFormat(password)) password else null
        }
        wifiConfig.wepTxKeyIndex = 0
        finishWifiConfiguration(context, wifiConfig, null)
    }

    private fun applySettingsForWPAPersonal(context: Context, wifiConfig: WifiConfiguration) {
        wifiConfig.allowedKeyManagement?.set(WifiConfiguration.KeyMgmt.WPA_PSK)
        wifiConfig.preSharedKey = getEscapedStr(mEntity.mPassword)
        finishWifiConfiguration(context, wifiConfig, null)
    }

    /**
     * --------------------------------------------------------------------------------------------
     * Enterprise section divider
     *
     */
    private fun applySettingsForWEPEnterprise(
        context: Context,
        wifiConfig: WifiConfiguration,
        eapConfig: EAPClientConfig
    ) {
        // Dynamic WEP over 802.1X: LEAP replaces the shared-key algorithm when the EAP config
        // lists it.
        wifiConfig.allowedKeyManagement?.set(WifiConfiguration.KeyMgmt.IEEE8021X)
        wifiConfig.allowedAuthAlgorithms?.set(
            // Set the authentication type to leapSupport or not
            // for WifiConfiguration.AuthAlgorithm.LEAP or .SHARED
            if (eapConfig.hasLEAPType()) WifiConfiguration.AuthAlgorithm.LEAP
            else WifiConfiguration.AuthAlgorithm.SHARED
        )
        // Set Wi-Fi 802.1x EAP authentication parameters
        EnterpriseWifiConfig(wifiConfig).apply {
            mEAP = eapConfig.getEAPProtocols()
            mAnonymousId = eapConfig.mOuterIdentity
            mIdentity = eapConfig.mUserName
            mPassword = eapConfig.mUserPassword
        }
        // No wrapper is passed, so this path gets no second update and no client key or CA
        // certificate.
        finishWifiConfiguration(context, wifiConfig, null)
    }

    private fun applySettingsForWPAEnterprise(
        context: Context,
        wifiConfig: WifiConfiguration,
        eapConfig: EAPClientConfig
    ) {
        wifiConfig.allowedKeyManagement?.set(WifiConfiguration.KeyMgmt.WPA_EAP)
        // Use TLS if supported, otherwise the first accepted eap type, PEAP if there is none
        val eap = if (eapConfig.hasTLSType()) EAPClientConfig.PolicyType.EAP_TYPE_TLS
        else EAPClientConfig.PolicyType.values().firstOrNull { it.type == eapConfig.mAcceptEapTypes?.firstOrNull() }
            ?: EAPClientConfig.PolicyType.EAP_TYPE_PEAP
        // It is the "PEAP" by default
        wifiConfig.enterpriseConfig.eapMethod = when (eap) {
            EAPClientConfig.PolicyType.EAP_TYPE_PEAP -> {
                WifiEnterpriseConfig.Eap.PEAP
            }
            EAPClientConfig.PolicyType.EAP_TYPE_TLS -> {
                WifiEnterpriseConfig.Eap.TLS
            }
            EAPClientConfig.PolicyType.EAP_TYPE_TTLS -> {
                WifiEnterpriseConfig.Eap.TTLS
            }
            else -> {
                WifiEnterpriseConfig.Eap.PEAP
            }
        }
        // TLS authenticates with the client certificate, so fixed identities are set and no
        // password. The other methods send the user name and password with MSCHAPV2 as the inner
        // method.
        if (eapConfig.hasTLSType()) {
            wifiConfig.enterpriseConfig.anonymousIdentity = "Unknown"
            wifiConfig.enterpriseConfig.identity = "Unknown"
        } else {
            wifiConfig.enterpriseConfig.anonymousIdentity = eapConfig.mOuterIdentity
            wifiConfig.enterpriseConfig.identity = eapConfig.mUserName
            wifiConfig.enterpriseConfig.password = eapConfig.mUserPassword
            wifiConfig.enterpriseConfig.phase2Method = WifiEnterpriseConfig.Phase2.MSCHAPV2
        }
        // generateKeyCerts never returns null, so every WPA enterprise apply goes through the cert
        // attachment and the second update.
        finishWifiConfiguration(context, wifiConfig, generateKeyCerts(context, eapConfig))
    }

    private fun generateKeyCerts(context: Context, eapConfig: EAPClientConfig?): KeyCertsWrapper {
        if (eapConfig == null || eapConfig.hasTLSType().not()) {
            // The wrapper is still non-null here, so finishWifiConfiguration still sets the root
            // CA from the payload and updates the network again for non-TLS WPA enterprise configs.
            return KeyCertsWrapper(null, null, true)
        }
        // Client private key & cert to authenticate with the server
        val clientPrivKeyCerts = hashMapOf<PrivateKey, X509Certificate?>()
        // Authorities CA certificate to authenticate the server
        val caCerts = mutableListOf<X509Certificate>()
        // Set status if the credential is created successfully
        var completeWithCred = true

        // Only the exact string "SCEP" takes the identity from SCEPHelper. If it has no private
        // key, the map stays empty and success stays true, so the network is saved without a
        // client key.
        if (mEntity.mPayloadCertificateUUID == "SCEP") {
            logUsingSCEPIdentityCertForWPAEAP(mEntity.mPayloadUUID, mEntity.mPayloadDisplayName)
            val scepHelper = SCEPHelper()
            scepHelper.identityPrivateKey?.let { clientPrivKeyCerts[it] = scepHelper.identityCertificate }
        } else {
            // With no certificate UUID the map stays empty and success stays true.
            mEntity.mPayloadCertificateUUID?.let { certID ->
                val scep = SMRoomDatabase.getDatabase(context)
                    .scepDao()
                    .findRecordByForeignKey(mEntity.mParentAutoID, certID)
                // A record is used only when it is installed and its payload version matches the
                // installed version. If the alias yields no key entry, the map stays empty but
                // success stays true.
                if (scep != null &&
                    scep.mInstalledAlias != null &&
                    scep.mPayloadVersion == scep.mInstalledPayloadVersion
                ) {
                    SMSoftwareKeyStore.privateKeyEntryForAlias(scep.mInstalledAlias!!)?.let {
                        clientPrivKeyCerts[it.privateKey] = it.certificate as? X509Certificate
                    }
                } else {
                    // An existing but stale or uninstalled record gets background generation
                    // queued. A missing record is only logged. Both set success to false, so
                    // finishWifiConfiguration skips the save and marks the payload unapplied.
                    scep?.let {
                        logCustomSCEPCertNotInstalledOrOutOfDate(it.mPayloadUUID, it.mPayloadDisplayName)
                        completeWithCred = false
                        // The certificate is made in the background, which applies Wi-Fi again.
                        SCEPCertGenerationService.enqueueWork(context, it.mPayloadUUID, it.mParentAutoID)
                    } ?: run {
                        logUnableToFindUserProvidedCredential(mEntity.mPayloadCertificateUUID)
                        completeWithCred = false
                    }
                }
            }
        }
        // caCerts is always empty here; server trust comes from getRootCACert inside
        // setEnterpriseCACerts.
        return KeyCertsWrapper(clientPrivKeyCerts, caCerts, completeWithCred)
    }
}
