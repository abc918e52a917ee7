/*
 * Drives UserManagementActivity end to end under Robolectric against the ServerRule server. Each
 * test signs users in through the Screens helpers, then launches the activity and checks which
 * fragment is in front and what the snackbar says. Afterwards it checks what the database,
 * keystore, Wi-Fi manager and server hold. Jobs.runPending is called after launches and refreshes,
 * before the checks that depend on their results. The list or the details screen comes up
 * depending on how many users are stored and on any deep link in the launch intent.
 */
package com.renmetro.trustedaccess.activity

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.widget.TextView
import com.renmetro.trustedaccess.AppTestRule
import com.renmetro.trustedaccess.Jobs
import com.renmetro.trustedaccess.R
import com.renmetro.trustedaccess.Screens.click
import com.renmetro.trustedaccess.Screens.confirmDialog
import com.renmetro.trustedaccess.Screens.follow
import com.renmetro.trustedaccess.Screens.front
import com.renmetro.trustedaccess.Screens.launch
import com.renmetro.trustedaccess.Screens.row
import com.renmetro.trustedaccess.Screens.signIn
import com.renmetro.trustedaccess.Screens.snackbar
import com.renmetro.trustedaccess.Screens.texts
import com.renmetro.trustedaccess.ServerRule
import com.renmetro.trustedaccess.data.entity.user.UserPermissionEntity
import com.renmetro.trustedaccess.data.entity.user.UserTAConfigStatus
import com.renmetro.trustedaccess.keystore.SMSoftwareKeyStore
import com.renmetro.trustedaccess.user.UserDetailsFragment
import com.renmetro.trustedaccess.user.UserEvent
import com.renmetro.trustedaccess.user.UsersFragment
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UserManagementFlowTest {
    /**
     * app supplies the database read through db, and server exposes the devices and connections
     * that the checks inspect.
     */
    @get:Rule val app = AppTestRule()
    @get:Rule val server = ServerRule()

    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads app.database afresh instead of keeping one value from
     * construction.
     */
    private val db get() = app.database

    /**
     * first throws NoSuchElementException when no stored user has this email, which fails the
     * test.
     */
    private fun userID(email: String) = db.userInfoDao().getAllRecords().first { it.mEmail == email }.mAutoID

    /**
     * Launches the activity, runs pending jobs and fails unless the details fragment is in front;
     * tests call it right after signing in a single user.
     */
    private fun details(): UserManagementActivity {
        val activity = launch().get() as UserManagementActivity
        Jobs.runPending()
        assertTrue(activity.front() is UserDetailsFragment)
        return activity
    }

    @Test
    fun usersAreListedWithExpiredSessionsInRedAndRefreshRereadsTheStore() {
        signIn("acme", "ann@acme.example", "ann-secret", "Ann's phone")
        // The new user's details follow the sign-in, though there are two users now.
        assertTrue((signIn("acme", "bob@acme.example", "bob-secret", "Bob's phone").get() as UserManagementActivity).front() is UserDetailsFragment)
        // Bob's stored session gets a rewritten expiry and is saved back under his user ID, so the
        // list built below shows his card as expired.
        val bob = db.userSessionDao().findRecordByForeignKey(userID("bob@acme.example"))!!
        bob.mSessionOptions!!.mExpireAfter = "1000"
        db.userSessionDao().insertOrUpdateRecord(bob, bob.mUserID)

        // With two users and a plain launch, the list comes up, not the details that followed each
        // sign-in.
        val activity = launch().get() as UserManagementActivity
        assertTrue(activity.front() is UsersFragment)
        // The card in smUsers that shows Bob's email; its expiration label must be red and start
        // with "Expired".
        val expired = activity.row(R.id.smUsers, "bob@acme.example").findViewById<TextView>(R.id.user_expiration_date_val)
        assertEquals(context.getColor(R.color.red), expired.currentTextColor)
        assertTrue(expired.text.startsWith("Expired"))
        // The card, bound again to a user whose session holds, loses the red.
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.smUsers)
        val ann = list.getChildAdapterPosition(activity.row(R.id.smUsers, "ann@acme.example"))
        list.adapter!!.onBindViewHolder(list.findContainingViewHolder(expired)!!, ann)
        assertEquals(context.getColor(R.color.text_color_secondary), expired.currentTextColor)

        // Carol is stored after the list was built, so her card can only appear once pullToRefresh
        // rereads the store; the row lookup after the refresh checks for it.
        signIn("initech", "carol", "carol-secret", "Carol's phone")
        (activity.front() as UsersFragment).pullToRefresh()
        activity.row(R.id.smUsers, "carol@initech.example")

        activity.click(R.id.btnAddUser)
        // follow yields the activity that the add-user button started, which must be the sign-in
        // screen.
        assertTrue(follow(activity)!!.get() is UserAuthActivity)
    }

    @Test
    fun detailsSyncTheUsersConfigsAndDownloadTheOnlyOne() {
        signIn("acme", "ann@acme.example", "ann-secret", "Ann's phone")
        val carolsDetails = signIn("initech", "carol", "carol-secret", "Carol's phone").get()
        // Lets Carol's queued work finish, after which her details report the profile as applied.
        Jobs.runPending()
        assertEquals("Profile applied.", carolsDetails.snackbar())
        // A fresh launch with two users shows the list; clicking Ann's row opens her details,
        // after which two of her configs are stored.
        launch().get().row(R.id.smUsers, "ann@acme.example").click()
        assertEquals(2, db.userTAConfigDao().getAllRecordsByForeignKey(userID("ann@acme.example")).size)

        val activity = launch().get() as UserManagementActivity
        activity.row(R.id.smUsers, "carol@initech.example").click()
        assertTrue(activity.front() is UserDetailsFragment)
        // Carol's details list a Guest Wi-Fi row, and her one stored config is already APPLIED
        // without any button being clicked.
        activity.row(R.id.smDeviceStatus, "Guest Wi-Fi")
        val guest = db.userTAConfigDao().getAllRecordsByForeignKey(userID("carol@initech.example")).single()
        assertEquals(UserTAConfigStatus.APPLIED, guest.mStatus)
    }

    @Test
    fun aFailedSyncIsReported() {
        signIn("acme", "ann@acme.example", "ann-secret", "Ann's phone")
        val activity = details()

        // Posts a sync failure with no details straight to the default EventBus; idling the main
        // looper delivers it before the snackbar is read.
        EventBus.getDefault().post(UserEvent.ProfileSyncFail(null, null))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("Something went wrong.", activity.snackbar())

        // With no active network, the refresh below is reported as a missing connection and not as
        // a failed sync.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        (activity.front() as UserDetailsFragment).pullToRefresh()
        Jobs.runPending()
        assertEquals("No internet connection.", activity.snackbar())
    }

    @Test
    fun aProfileIsDownloadedAppliedAndDownloadedAgainAfterConfirming() {
        signIn("acme", "ann@acme.example", "ann-secret", "Ann's phone")
        val activity = details()

        activity.row(R.id.smDeviceStatus, "Office Wi-Fi").findViewById<android.view.View>(R.id.ta_download_button).click()
        // The download button both fetches and applies: the mc-office config is APPLIED at once,
        // and its row then offers "Download again".
        assertEquals(UserTAConfigStatus.APPLIED, db.userTAConfigDao().getAllRecords().first { it.mMobileConfigId == "mc-office" }.mStatus)
        assertTrue(texts(activity.row(R.id.smDeviceStatus, "Office Wi-Fi")).contains("Download again"))
        (activity.front() as UserDetailsFragment).pullToRefresh()
        Jobs.runPending()
        // After a refresh, the stored download time must match the server's downloaded_at to the
        // millisecond; Instant.parse expects an ISO-8601 instant.
        val downloadedAt = server.server.devices.values.single().connections.single().get("downloaded_at").asString
        assertEquals(java.time.Instant.parse(downloadedAt).toEpochMilli(), db.userAccessTAConnectionDao().getAllRecords().single().mDownloadedAt!!.time)

        activity.row(R.id.smDeviceStatus, "Office Wi-Fi").findViewById<android.view.View>(R.id.ta_download_button).click()
        // A second download first asks for confirmation, and the server still holds a single
        // connection until the dialog is confirmed.
        assertEquals(1, server.server.devices.values.single().connections.size)
        confirmDialog()
        assertEquals("Profile applied.", activity.snackbar())

        activity.row(R.id.smDeviceStatus, "Office Wi-Fi").findViewById<android.view.View>(R.id.ta_apply_button).click()
        assertEquals("Profile applied.", activity.snackbar())
        // WifiManager keeps SSIDs in double quotes, hence the escaped quotes around the network
        // name.
        assertTrue(context.getSystemService(android.net.wifi.WifiManager::class.java).configuredNetworks.any { it.SSID == "\"AcmeOffice\"" })
    }

    @Test
    fun removingTheAccountClearsItEverywhere() {
        signIn("acme", "ann@acme.example", "ann-secret", "Ann's phone")
        val activity = details()
        activity.row(R.id.smDeviceStatus, "Secure Wi-Fi").findViewById<android.view.View>(R.id.ta_download_button).click()
        // Downloading the Secure Wi-Fi profile stores its client certificate under this alias, so
        // removal can be checked to delete it.
        assertTrue(SMSoftwareKeyStore.hasAlias("Acme Device Cert"))

        activity.row(R.id.smDeviceStatus, "Remove account").findViewById<android.view.View>(R.id.remove_account_button).click()
        confirmDialog()

        // After the confirmed removal, the server's device, the stored users and profiles, and the
        // certificate are all gone, and LaunchActivity is started next.
        assertTrue(server.server.devices.isEmpty())
        assertTrue(db.userInfoDao().getAllRecords().isEmpty())
        assertTrue(db.profileDao().getAllRecords().isEmpty())
        assertFalse(SMSoftwareKeyStore.hasAlias("Acme Device Cert"))
        assertEquals(LaunchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFailedRemovalEndsTheProgressAndSaysSo() {
        signIn("acme", "ann@acme.example", "ann-secret", "Ann's phone")
        val activity = details()
        // A row that still names the user keeps the user's own row from being deleted.
        db.userPermissionDao().insertOrUpdateRecord(UserPermissionEntity().apply { mUserAutoID = userID("ann@acme.example") })

        activity.row(R.id.smDeviceStatus, "Remove account").findViewById<android.view.View>(R.id.remove_account_button).click()
        confirmDialog()

        // The failure ends with a message, and the latest dialog shown must no longer be showing.
        assertEquals("The account could not be removed. Try again.", activity.snackbar())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun downloadDeepLinkOpensTheUserAndDownloadsItsConfig() {
        signIn("acme", "ann@acme.example", "ann-secret", "Ann's phone")
        signIn("initech", "carol", "carol-secret", "Carol's phone")
        // The link names a user by server ID and a config to download for that user.
        val link = "https://portal.example/android-trusted-access/download?enrollment_code=123-456-7890&user_id=u-ann&trusted_access_config_id=ta-secure"
        val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse(link))).get() as UserManagementActivity
        // With two users stored, the link alone decides that Ann's details open and that her
        // Secure Wi-Fi certificate is fetched.
        Jobs.runPending()

        assertTrue(activity.front() is UserDetailsFragment)
        assertTrue(SMSoftwareKeyStore.hasAlias("Acme Device Cert"))

        // The same link with a user ID that no stored user has falls back to the list and says so.
        val unknown = launch(Intent(Intent.ACTION_VIEW, Uri.parse(link.replace("u-ann", "u-nobody")))).get() as UserManagementActivity
        assertTrue(unknown.front() is UsersFragment)
        assertEquals("The user of this link is not on this device.", unknown.snackbar())
    }
}
