/*
 * Wraps Timber logging for profile database failures, payload apply and revoke attempts, Wi-Fi
 * network saves and SCEP and EAP certificate handling, so each call site passes only an exception
 * and identifiers. Failures and refusals go to Timber.e and progress notes go to Timber.d. The
 * functions hold no state and can be called in any order.
 */
package com.renmetro.trustedaccess.data.util

import timber.log.Timber

internal fun logFailToUpdateOrDeleteProfilesFromDB(e: Exception) =
    Timber.e(e, "Failed to update or delete profiles from database")

internal fun logFailToDeleteProfilesFromDB(e: Exception) =
    Timber.e(e, "Failed to delete profiles from database")

internal fun logFailToFetchProfilesFromDB(e: Exception) =
    Timber.e(e, "Failed to fetch profiles from database")

internal fun logFailToFetchPayloadsFromDB(e: Exception, payloadType: String?) =
    Timber.e(e, "Failed to fetch %s payload entities from database", payloadType)

/**
 * The parameters come as id then name, but the message prints name first: id "a1" and name "VPN"
 * log "(name: VPN -> id: a1)". The other payload helpers follow the same pattern.
 */
internal fun logPayloadWillBeApplied(id: String?, name: String?) =
    Timber.d("Trying to apply payload (name: %s -> id: %s)", name, id)

internal fun logPayloadWillBeRevoked(id: String?, name: String?) =
    Timber.d("Trying to revoke payload (name: %s -> id: %s)", name, id)

internal fun logPayloadFailToBeApplied(e: Exception, id: String?, name: String?) =
    Timber.e(e, "Failed to apply payload (name: %s -> id: %s)", name, id)

internal fun logPayloadFailToBeRevoked(e: Exception, id: String?, name: String?) =
    Timber.e(e, "Failed to revoke payload (name: %s -> id: %s)", name, id)

/**
 * This is logged at error level even though no exception is involved, so a skipped re-apply shows
 * up alongside real failures.
 */
internal fun logPayloadWillNotBeReApplied(id: String?, name: String?) =
    Timber.e(
        "Payload already applied: will not re-apply payload (name: %s -> id: %s)",
        name,
        id
    )

internal fun logPayloadWillNotBeReRevoked(id: String?, name: String?) =
    Timber.e(
        "Payload cannot revoked: will not revoke payload (name: %s -> id: %s)",
        name,
        id
    )

internal inline fun logCustomSCEPCertCreationPending() =
    Timber.d("Custom SCEP certificate still pending installation.")

/**
 * A null SSID is logged as "<no ssid>", and networkID is turned into a string to fit the second
 * %s, so id -1 prints as "-1".
 */
internal inline fun logFailToSaveNewWifiConfig(ssid: String?, networkID: Int) =
    Timber.e(
        "Failed to save new wifi configuration; check the logcat for details (tag:wpa_supplicant). SSID: %s, id: %s",
        if (ssid == null) "<no ssid>" else ssid,
        networkID.toString()
    )

internal inline fun logSuccessToCreateOrUpdateWifiConfig(ssid: String?, networkID: Int) =
    Timber.d(
        "Created/updated network %s, id: %s",
        if (ssid == null) "<no ssid>" else ssid,
        networkID.toString()
    )

internal inline fun logFailToCreateOrUpdateWifiConfig(ssid: String?) =
    Timber.e(
        "Failed to create/update network %s",
        if (ssid == null) "<no ssid>" else ssid,
    )

/**
 * This message is for failures that happen while certificates are being configured, as distinct
 * from the plain create or update failure above.
 */
internal inline fun logFailToCreateOrUpdateWifiConfigWithCerts(ssid: String?) =
    Timber.e(
        "Failed to create/update network %s when trying to configure certificates. Maybe key store is locked? Try turning on a passcode!",
        if (ssid == null) "<no ssid>" else ssid,
    )

internal inline fun logCustomSCEPCertNotInstalledOrOutOfDate(
    id: String?,
    name: String?
) =
    Timber.d(
        "Custom SCEP certificate is not installed yet or out-of-date (name: %s -> id: %s).",
        name,
        id
    )

internal inline fun logUnableToFindUserProvidedCredential(id: String?) =
    Timber.e("Could not find user provided credential with UUID %s", id)

/**
 * The type arrives as a non-null String and is printed as given. Compare the unknown-type logger
 * below, which takes the raw Int.
 */
internal fun logUnsupportedWifiEAPType(type: String) {
    Timber.e("%s not currently supported!", type)
}

/**
 * The raw integer fills %d, so an unrecognised code such as 7 logs "7 is unknown!".
 */
internal inline fun logUnknownWifiEAPType(type: Int) =
    Timber.e("%d is unknown!", type)

internal inline fun logFailToParseCACert(
    e: Exception,
    id: String?,
    name: String?
) =
    Timber.e(e, "Unable to parse CA cert for payload (name: %s -> id: %s).", name, id)

internal inline fun logUsingSCEPIdentityCertForWPAEAP(id: String?, name: String?) =
    Timber.d(
        "Using SCEP Identity certificate for WPA-EAP in payload (name: %s -> id: %s).",
        name,
        id
    )
