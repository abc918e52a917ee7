/*
 * Applies and revokes a SCEP certificate payload held in mEntity. Applying runs only when the
 * installed version differs from the payload version. It deletes the key store entry under the
 * installed alias, has SCEPExecutor install a new certificate, reports the outcome to analytics
 * and, on success, re-applies every Wifi payload. Revoking runs only when an installed alias is
 * set, and it reports a start event followed by the success or failure of the key store deletion.
 */
package com.renmetro.trustedaccess.data.appliable

import android.content.Context

import com.renmetro.trustedaccess.data.database.SMRoomDatabase
import com.renmetro.trustedaccess.data.entity.payload.ScepEntity
import com.renmetro.trustedaccess.data.util.logPayloadWillBeApplied
import com.renmetro.trustedaccess.data.util.logPayloadWillBeRevoked
import com.renmetro.trustedaccess.data.util.logPayloadWillNotBeReApplied
import com.renmetro.trustedaccess.data.util.logPayloadWillNotBeReRevoked
import com.renmetro.trustedaccess.keystore.SMSoftwareKeyStore
import com.renmetro.trustedaccess.scep.SCEPExecutor
import com.renmetro.trustedaccess.util.EventStatus
import com.renmetro.trustedaccess.util.SMAnalytics

import timber.log.Timber

class Scep(
    override var mEntity: ScepEntity,
    override var mRoomDB: SMRoomDatabase
) : IPayload<ScepEntity, SMRoomDatabase>() {

    override fun applyPayload(context: Context) {
        // The gate logs and returns when the version already matches, so nothing below runs for an
        // unchanged payload.
        if (!qualifyToApply(context)) {
            return
        }

        logPayloadWillBeApplied(mEntity.mPayloadUUID, mEntity.mPayloadDisplayName)

        // Remove existing SCEP cert
        SMSoftwareKeyStore.deleteEntryForAlias(mEntity.mInstalledAlias ?: "")

        // Install custom SCEP cert
        installCustomSCEPCert(context, mEntity)
    }

    private fun installCustomSCEPCert(
        context: Context,
        scepEntity: ScepEntity
    ) {
        Timber.i("Attempting to install custom SCEP cert ${scepEntity.mPayloadDisplayName}")

        // A fresh executor is built from the given context for each install.
        val executor = SCEPExecutor(context)
        val certInstallationSuccess = executor.executeCustomCertInstallation(scepEntity)

        when {
            // Only this branch re-applies Wifi payloads, so a failed install leaves them as they
            // were.
            certInstallationSuccess -> {
                SMAnalytics.sendApplyPayloadEvent(
                    EventStatus.SUCCESS,
                    scepEntity.mPayloadType
                )

                Timber.i("Successfully installed custom SCEP cert.")

                // Apply Wifi payloads again now that the cert is installed.
                Profiles.applyAllPayloadsForType(Wifi::class)
            }

            !certInstallationSuccess -> {
                SMAnalytics.sendApplyPayloadEvent(
                    EventStatus.FAILURE,
                    scepEntity.mPayloadType,
                    "fail_to_install_scep_cert"
                )

                Timber.e("Failed to install custom SCEP cert.")
            }
        }
    }

    override fun revokePayload(context: Context) {
        // A null, empty or whitespace-only installed alias ends the revoke here, with a log and no
        // analytics event.
        if (!qualifyToRevoke(context)) {
            return
        }

        logPayloadWillBeRevoked(mEntity.mPayloadUUID, mEntity.mPayloadDisplayName)

        // START goes out before the deletion, and then exactly one of SUCCESS or FAILURE follows
        // from the Boolean result of that deletion.
        SMAnalytics.sendRevokePayloadEvent(EventStatus.START, mEntity.mPayloadType)

        // Key pair destroyed
        when (SMSoftwareKeyStore.deleteEntryForAlias(mEntity.mInstalledAlias ?: "")) {
            true -> {
                SMAnalytics.sendRevokePayloadEvent(EventStatus.SUCCESS, mEntity.mPayloadType)
            }

            false -> {
                SMAnalytics.sendRevokePayloadEvent(
                    EventStatus.FAILURE,
                    mEntity.mPayloadType,
                    "fail_to_delete_key_cert"
                )
            }
        }
    }

    override fun qualifyToApply(context: Context): Boolean {
        // For example, installed version 2 and payload version 3 qualify, while 3 and 3 do not.
        if (mEntity.mInstalledPayloadVersion != mEntity.mPayloadVersion) {
            return true
        }

        logPayloadWillNotBeReApplied(mEntity.mPayloadUUID, mEntity.mPayloadDisplayName)
        return false
    }

    override fun qualifyToRevoke(context: Context): Boolean {
        if (!mEntity.mInstalledAlias.isNullOrBlank()) {
            return true
        }

        logPayloadWillNotBeReRevoked(mEntity.mPayloadUUID, mEntity.mPayloadDisplayName)
        return false
    }
}
