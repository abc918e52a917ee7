/*
 * Exercises Profiles directly, without screens. Each test signs a user in on the ServerRule
 * server, stores the synced configs, then downloads, stores and applies profile payloads. It
 * checks the networks in Robolectric's WifiManager, the certificates in SMSoftwareKeyStore, and
 * the scheduled jobs. The @Before sign-in fills userID, configIDs and download, which store,
 * network and the tests read. Signing in again as another user replaces all three.
 */
package com.renmetro.trustedaccess.data

import android.app.NotificationManager
import android.content.Intent
import android.net.wifi.WifiEnterpriseConfig
import android.net.wifi.WifiManager
import com.renmetro.trustedaccess.AppTestRule
import com.renmetro.trustedaccess.ServerRule
import com.renmetro.trustedaccess.data.appliable.Profiles
import com.renmetro.trustedaccess.data.entity.payload.ProfilesEntity
import com.renmetro.trustedaccess.data.entity.payload.ScepEntity
import com.renmetro.trustedaccess.data.entity.payload.WifiEntity
import com.renmetro.trustedaccess.data.entity.user.UserInfoEntity
import com.renmetro.trustedaccess.keystore.SMSoftwareKeyStore
import com.renmetro.trustedaccess.scep.SCEPCertGenerationService
import com.renmetro.trustedaccess.user.UsersAPIService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfilesTest {
    @get:Rule val app = AppTestRule()
    @get:Rule val server = ServerRule()

    private val context get() = RuntimeEnvironment.getApplication()
    private val wifi get() = context.getSystemService(WifiManager::class.java)
    private var userID = 0
    /**
     * Maps each config's mobile config id, such as "mc-office", to the auto ID it was stored
     * under; store needs that ID.
     */
    private lateinit var configIDs: Map<String?, Int>
    /**
     * Captures the session and device of the latest sign-in, so every later download goes out as
     * that user.
     */
    private lateinit var download: (String) -> ProfilesEntity

    @Before
    fun signIn() {
        signIn("ann@acme.example", "ann-secret", "123-456-7890")
    }

    /** Signs in, stores the user and their synced configs as the app does, and names a device. */
    private fun signIn(login: String, password: String, code: String) {
        val (session, device) = server.signInWithDevice(login, password, code)
        val user = UserInfoEntity().apply { mServerID = login; mPccEnrollmentCode = code }
        app.database.userInfoDao().insertOrUpdateRecord(user, code)
        // The auto ID is read back from the store by server ID and enrollment code; the synced
        // configs and the profiles are filed under it.
        userID = app.database.userInfoDao().findRecordByIDAndEnrollmentCode(login, code)!!.mAutoID
        val configs = UsersAPIService.syncUserTAProfiles(session.generateRequestHeaders()).execute().body()!!
            .onEach { it.formalizeSelf(userID) }
        app.database.userTAConfigDao().insertOrUpdateRecords(configs, userID)
        // associate keeps the last entry when two configs share a mobile config id.
        configIDs = app.database.userTAConfigDao().getAllRecordsByForeignKey(userID).associate { it.mMobileConfigId to it.mAutoID }
        download = { UsersAPIService.downloadTAProfile(session.generateRequestHeaders(), device, it).execute().body()!! }
    }

    /**
     * configIDs[config]!! throws for a config id the signed-in user was not synced.
     */
    private fun store(profiles: ProfilesEntity, config: String) = Profiles.insertOrUpdateProfiles(profiles, userID, configIDs[config]!!)

    /** The id the app stored for the Wi-Fi payload of [ssid]. */
    private fun networkID(ssid: String) = app.database.wifiDao().getAllRecords().first { it.mSSID == ssid }.mAndroidWifiId

    /**
     * Null when the stored Android network ID is not among the networks WifiManager has
     * configured.
     */
    private fun network(ssid: String) = networkID(ssid).let { id -> wifi.configuredNetworks.firstOrNull { it.networkId == id } }

    /**
     * Throws unless the download holds exactly one profile with exactly one payload of the given
     * type.
     */
    private fun <T> ProfilesEntity.payload(type: Class<T>): T =
        mProfileMap.values.single().mPayloadMap.values.filterIsInstance(type).single()

    @Test
    fun downloadedProfilesAreStoredAndApplied() {
        store(download("mc-office"), "mc-office")
        store(download("mc-secure"), "mc-secure")
        Profiles.applyProfiles(userID)

        // A WPA passphrase is kept in double quotes by WifiManager.
        assertEquals("\"office-pass\"", network("AcmeOffice")!!.preSharedKey)
        val secure = network("AcmeSecure")!!.enterpriseConfig
        assertEquals(WifiEnterpriseConfig.Eap.TLS, secure.eapMethod)
        val cert = SMSoftwareKeyStore.certificateForAlias("Acme Device Cert")!!
        cert.verify(server.server.ca.certificate.publicKey)
        // getSubjectAlternativeNames gives each name as [type, value]; type 1 is an X.509
        // rfc822Name, so the certificate names the user's email.
        assertEquals(listOf(listOf(1, "ann@acme.example")), cert.subjectAlternativeNames.map { it.toList() })
        assertEquals(cert, secure.clientCertificate)
        assertEquals(server.server.ca.certificate, secure.caCertificates.single())
        // Exactly the two downloaded networks are configured, with no leftovers.
        assertEquals(2, wifi.configuredNetworks.size)
    }

    @Test
    fun aChangedPayloadIsAppliedAgainAndDeletionRevokesAll() {
        store(download("mc-office"), "mc-office")
        store(download("mc-secure"), "mc-secure")
        Profiles.applyProfiles(userID)
        val officeID = networkID("AcmeOffice")
        val secureID = networkID("AcmeSecure")

        // Payload version 2 together with a new password marks the office payload as changed.
        val changed = download("mc-office").apply { payload(WifiEntity::class.java).apply { mPassword = "new-pass"; mPayloadVersion = 2 } }
        store(changed, "mc-office")
        Profiles.applyProfile(userID, configIDs["mc-office"]!!)
        assertEquals("\"new-pass\"", network("AcmeOffice")!!.preSharedKey)
        // The changed network is updated under the same Android ID instead of being added anew.
        assertEquals(officeID, networkID("AcmeOffice"))

        Profiles.deleteAllProfiles(userID)
        // Filtering to the two known IDs means the check ignores any other configured network, and
        // an empty list shows both were removed.
        assertEquals(emptyList<Int>(), wifi.configuredNetworks.map { it.networkId }.filter { it == officeID || it == secureID })
        assertFalse(SMSoftwareKeyStore.hasAlias("Acme Device Cert"))
    }

    @Test
    fun aPendingEnrollmentIsPolledUntilIssued() {
        val secure = download("mc-secure").apply {
            // The SCEP URL is pointed at its /pending path, yet applyProfiles must still end with
            // a certificate signed by the server's CA.
            payload(ScepEntity::class.java).mScepContent!!.apply { mURL = "$mURL/pending" }
        }
        store(secure, "mc-secure")
        Profiles.applyProfiles(userID)

        SMSoftwareKeyStore.certificateForAlias("Acme Device Cert")!!.verify(server.server.ca.certificate.publicKey)
    }

    @Test
    fun ttlsIsChosenWhenTheServerAcceptsTtlsAndPeap() {
        // Signing in as Carol replaces userID, configIDs and download, so the rest of this test
        // works on her configs only.
        signIn("carol", "carol-secret", "234-567-8901")
        store(download("mc-guest"), "mc-guest")
        Profiles.applyProfiles(userID)

        val guest = network("InitechGuest")!!.enterpriseConfig
        assertEquals(WifiEnterpriseConfig.Eap.TTLS, guest.eapMethod)
        assertEquals("carol", guest.identity)
    }

    @Test
    fun aRefusedEnrollmentIsRetriedInTheBackgroundAndReported() {
        // A wrong challenge makes enrollment fail: no certificate is stored, the Wi-Fi payload
        // stays unapplied, and a retry job is pending under the ID derived from the payload UUID.
        val secure = download("mc-secure").apply { payload(ScepEntity::class.java).mScepContent!!.mChallenge = "wrong" }
        store(secure, "mc-secure")
        Profiles.applyProfiles(userID)
        assertNull(SMSoftwareKeyStore.certificateForAlias("Acme Device Cert"))
        assertFalse(app.database.wifiDao().getAllRecords().single().mIsApplied)

        val scep = app.database.scepDao().getAllRecords().single()
        val jobID = SCEPCertGenerationService.getJobID(context, scep.mPayloadUUID)
        assertNotNull(shadowOf(context.getSystemService(android.app.job.JobScheduler::class.java)).getPendingJob(jobID))

        // Robolectric's JobScheduler keeps no work items, so the work is handed over as enqueueWork builds it.
        val service = Robolectric.setupService(SCEPCertGenerationService::class.java)
        // onHandleWork cannot be called directly from here, so it is reached through reflection
        // with the same two extras that identify the SCEP payload.
        SCEPCertGenerationService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }
            .invoke(service, Intent().putExtra(SCEPCertGenerationService.SCEP_PAYLOAD_UUID, scep.mPayloadUUID)
                .putExtra(SCEPCertGenerationService.SCEP_PARENT_AUTO_ID, scep.mParentAutoID))

        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Screen lock needed", shadowOf(notification).contentTitle)
        // isImmutable reports whether the PendingIntent was created immutable; the retry's
        // notification must use one.
        assertTrue(notification.contentIntent.isImmutable)
    }
}
