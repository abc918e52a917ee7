/*
 * Runs SCEP certificate installation in the background for one stored SCEP payload. Callers queue
 * work through the companion's enqueueWork, which puts the payload UUID and parent row ID into an
 * intent. onHandleWork then loads the matching ScepEntity from the Room database and passes it to
 * SCEPExecutor when its installed version differs from its payload version. Success reapplies
 * every Wi-Fi payload, and failure sends an analytics event and shows an error notification.
 */
package com.renmetro.trustedaccess.scep

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import com.renmetro.trustedaccess.R
import com.renmetro.trustedaccess.data.appliable.Profiles
import com.renmetro.trustedaccess.data.appliable.Wifi
import com.renmetro.trustedaccess.data.database.SMRoomDatabase
import com.renmetro.trustedaccess.data.entity.payload.ScepEntity
import com.renmetro.trustedaccess.util.EventStatus
import com.renmetro.trustedaccess.util.SMAnalytics
import com.renmetro.trustedaccess.util.SMNotificationUtil

import timber.log.Timber

class SCEPCertGenerationService: JobIntentService() {
    companion object {
        val TAG = SCEPCertGenerationService::class.java.simpleName

        /**
         * Intent extra keys; enqueueWork writes them and onHandleWork reads them back.
         */
        val SCEP_PAYLOAD_UUID = "com.renmetro.trustedaccess.SCEPCertGenerationService.SCEP_PAYLOAD_UUID"
        val SCEP_PARENT_AUTO_ID = "com.renmetro.trustedaccess.SCEPCertGenerationService.SCEP_PARENT_AUTO_ID"

        fun enqueueWork(context: Context, payloadUUID: String, parentAutoID: Int) {
            val intent = Intent(context, SCEPCertGenerationService::class.java)
            intent.putExtra(SCEP_PAYLOAD_UUID, payloadUUID)
            intent.putExtra(SCEP_PARENT_AUTO_ID, parentAutoID)
            JobIntentService.enqueueWork(context, SCEPCertGenerationService::class.java, getJobID(context, payloadUUID), intent)
        }

        /**
         * Hashes the package name, tag and UUID together, so every enqueue for the same payload
         * UUID uses the same job ID, while different payloads get different ones.
         */
        fun getJobID(context: Context, payloadUUID: String): Int {
            return (context.packageName + TAG +  payloadUUID).hashCode()
        }
    }

    override fun onHandleWork(intent: Intent) {

        val payloadUUID = intent.extras?.getString(SCEP_PAYLOAD_UUID)
        // The -1 fallback applies only when the intent has no extras at all; a bundle that lacks
        // the key yields Bundle's default of 0, which passes the check below.
        val parentAutoId = intent.extras?.getInt(SCEP_PARENT_AUTO_ID) ?: -1

        if (payloadUUID != null && parentAutoId != -1) {
            val scepDao = SMRoomDatabase.getDatabase(this).scepDao()
            val scepPayload = scepDao.findRecordByForeignKey(parentAutoId, payloadUUID)

            if (scepPayload == null) {
                Timber.e("Unable to find SCEP payload: " + payloadUUID)
            } else if (scepPayload.mInstalledPayloadVersion == scepPayload.mPayloadVersion) {
                Timber.i("SCEP payload (" + scepPayload.mPayloadUUID + " is already installed and up-to-date.")
            } else {
                installCustomSCEPCert(scepPayload)
            }
        } else {
            Timber.e("Missing SCEP payload")
        }
    }

    private fun installCustomSCEPCert(scepEntity: ScepEntity) {
        Timber.i("Attempting to install custom SCEP cert " + scepEntity.mPayloadDisplayName)

        val context: Context = this
        // Runs the whole SCEP exchange on this worker thread, including any polling waits, and
        // returns true only after the cert is stored and the database row is updated.
        val result = SCEPExecutor(context).executeCustomCertInstallation(scepEntity)

        if (result) {
            SMAnalytics.sendApplyPayloadEvent(EventStatus.SUCCESS, scepEntity.mPayloadType)
            Timber.i("Successfully installed custom SCEP cert.")

            // Reapply all wifi profiles so they pick up the newly installed cert.
            Profiles.applyAllPayloadsForType(Wifi::class)
        } else {
            SMAnalytics.sendApplyPayloadEvent(EventStatus.FAILURE, scepEntity.mPayloadType, "fail_to_install_scep_cert")

            Timber.e("Failed to install custom SCEP cert.")

            // The user sees the same title and message from resources whichever step of the
            // exchange failed, because the executor returns only a Boolean.
            val notificationTitle = getString(R.string.scep_password_requirement_error_title)
            val notificationContent = getString(R.string.scep_password_requirement_error_message)

            SMNotificationUtil.showNotification(context, notificationTitle, notificationContent, R.drawable.ic_error_outline_black_48dp, null)
        }
    }
}
