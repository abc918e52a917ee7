/*
 * Drives the app's sign-in screens end to end under Robolectric against the server that ServerRule
 * starts. Each test checks which fragment or activity every step leads to and the snackbar it
 * shows. Some also check what lands in the server's device map and in the app's database.
 * enterCode, signIn and nameDevice cover the shared steps. Every click also runs the jobs it
 * scheduled, so each assertion sees the finished result of the step before it.
 */
package com.renmetro.trustedaccess.activity

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.net.Uri
import com.renmetro.trustedaccess.AppTestRule
import com.renmetro.trustedaccess.Jobs
import com.renmetro.trustedaccess.R
import com.renmetro.trustedaccess.Screens.click
import com.renmetro.trustedaccess.Screens.confirmDialog
import com.renmetro.trustedaccess.Screens.follow
import com.renmetro.trustedaccess.Screens.front
import com.renmetro.trustedaccess.Screens.launch
import com.renmetro.trustedaccess.Screens.snackbar
import com.renmetro.trustedaccess.Screens.type
import com.renmetro.trustedaccess.ServerRule
import com.renmetro.trustedaccess.auth.AddDeviceFragment
import com.renmetro.trustedaccess.auth.AuthRequirementsFragment
import com.renmetro.trustedaccess.auth.AuthUserFragment
import com.renmetro.trustedaccess.auth.NoDeviceAvailableFragment
import com.renmetro.trustedaccess.data.database.SMRoomDatabase
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class SignInFlowTest {
    /**
     * Closes the database and clears the app's singletons after each test, so one test's users and
     * screens do not leak into the next.
     */
    @get:Rule val app = AppTestRule()
    @get:Rule val server = ServerRule()

    /**
     * A getter rather than a stored value, so it reads the application of the running test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    private fun enterCode(code: String): UserAuthActivity {
        // The cast fails the test if the launcher leads to any other activity.
        val activity = launch().get() as UserAuthActivity
        activity.type(R.id.smNetworkCodeEditText, code)
        // The click runs the scheduled jobs, so the next fragment is already in front when this
        // returns.
        activity.click(R.id.smContinueButton)
        return activity
    }

    private fun signIn(activity: UserAuthActivity, login: String, password: String) {
        activity.type(R.id.smLoginUserNameEditText, login)
        activity.type(R.id.smLoginPasswordEditText, password)
        activity.click(R.id.smLoginButton)
    }

    /** Names the device; the screen it leads to. */
    private fun nameDevice(activity: UserAuthActivity, name: String): Activity? {
        assertTrue(activity.front() is AddDeviceFragment)
        activity.type(R.id.smDeviceNameEditText, name)
        activity.click(R.id.smEnrollDeviceButton)
        // Null when naming starts no activity, as with a refused name.
        return follow(activity)?.get()
    }

    /**
     * Read from the server object itself, not through the app, so it shows what the server
     * registered.
     */
    private fun deviceNames() = server.server.devices.values.map { it.name }

    @Test
    fun networkCodeSignInAndDeviceNameLeadToUserManagement() {
        val activity = enterCode("acme")
        assertTrue(activity.front() is AuthUserFragment)
        signIn(activity, "ann@acme.example", "ann-secret")

        // Registering the device adds exactly one device on the server. It also stores the user
        // and the device row in the app's database, linked by the user's auto id.
        assertTrue(nameDevice(activity, "Ann's phone") is UserManagementActivity)
        assertEquals(listOf("Ann's phone"), deviceNames())
        val user = SMRoomDatabase.getDatabase(context).userInfoDao().getAllRecords().single()
        assertEquals("ann@acme.example", user.mEmail)
        assertEquals("Ann's phone", SMRoomDatabase.getDatabase(context).userAccessDeviceDao().findRecordByForeignKey(user.mAutoID)?.mName)
    }

    @Test
    fun badCodesAndPasswordsAreRefusedWithTheirMessages() {
        // An empty code shows the invalid-code message; "nobody" gets the unknown-code message. A
        // dashed code gets the invalid-code message again, and the screen stays on the
        // requirements fragment.
        val activity = enterCode("")
        assertEquals("Enter a valid network code.", activity.snackbar())
        activity.type(R.id.smNetworkCodeEditText, "nobody")
        activity.click(R.id.smContinueButton)
        assertEquals("This network code is not known.", activity.snackbar())
        activity.type(R.id.smNetworkCodeEditText, "999-999-9999")
        activity.click(R.id.smContinueButton)
        assertEquals("Enter a valid network code.", activity.snackbar())
        assertTrue(activity.front() is AuthRequirementsFragment)

        activity.type(R.id.smNetworkCodeEditText, "initech")
        activity.click(R.id.smContinueButton)
        // A wrong password keeps the user on the sign-in fragment and shows the failure message.
        signIn(activity, "carol", "wrong")
        assertEquals("Sign-in failed. Try again.", activity.snackbar())
        assertTrue(activity.front() is AuthUserFragment)
    }

    @Test
    fun retryAfterAFailedGatherSendsTheCodeAgain() {
        // The setting is pointed away from the running server, so the first request for this code
        // fails and the screen stays on the requirements fragment.
        System.setProperty(StandInServer.SETTING, "http://127.0.0.1:1")
        val activity = enterCode("123-456-7890")
        assertTrue(activity.front() is AuthRequirementsFragment)

        // The setting is restored before Retry, so reaching the sign-in fragment shows the retry
        // sent the code again.
        System.setProperty(StandInServer.SETTING, server.server.url)
        activity.click(R.id.smRetryButton)
        assertTrue(activity.front() is AuthUserFragment)
    }

    @Test
    fun aBlankDeviceNameIsRefusedAndAFullDeviceLimitShowsItsScreen() {
        // One device is registered for this user through the API first. The device the app then
        // adds meets a full limit, as the check against NoDeviceAvailableFragment expects.
        server.signInWithDevice("carol", "carol-secret", "234-567-8901")
        val activity = enterCode("initech")
        signIn(activity, "carol", "carol-secret")

        // A single space counts as blank: no activity starts and the blank-name message shows. The
        // second, real name then leads to NoDeviceAvailableFragment.
        assertEquals(null, nameDevice(activity, " "))
        assertEquals("Enter a name for this device.", activity.snackbar())
        nameDevice(activity, "Carol's phone")
        assertTrue(activity.front() is NoDeviceAvailableFragment)
    }

    @Test
    fun googleSignIn() {
        val activity = enterCode("globex")
        // Confirming the dialog starts an account chooser. Its result names the account, after
        // which the app starts the Google sign-in activity.
        confirmDialog()
        val chooser = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().putExtra("authAccount", "dave@globex.example"))
        val signIn = shadowOf(activity).nextStartedActivityForResult.intent
        // The Google sign-in screen returns the account it was asked for.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, signIn)
        // Runs the jobs the sign-in result scheduled before the device step.
        Jobs.runPending()

        assertTrue(nameDevice(activity, "Dave's phone") is UserManagementActivity)
    }

    @Test
    fun azureSignIn() {
        val activity = enterCode("umbrella")
        confirmDialog()
        // Here the dialog leads straight to one sign-in activity, whose result carries the account
        // in an "email" extra.
        val signIn = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, Intent().putExtra("email", "erin@umbrella.example"))
        Jobs.runPending()

        assertTrue(nameDevice(activity, "Erin's phone") is UserManagementActivity)
    }

    @Test
    fun openIdSignInThroughTheBrowser() {
        // Registers an activity that handles http view intents, so the app can open the provider's
        // page in a browser.
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName("browser", "browser.Main"))
        shadowOf(context.packageManager).addIntentFilterForActivity(ComponentName("browser", "browser.Main"),
            IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("http") })
        val controller = launch()
        val activity = controller.get() as UserAuthActivity
        activity.type(R.id.smNetworkCodeEditText, "hooli")
        activity.click(R.id.smContinueButton)
        confirmDialog()

        // The browser shows the provider's sign-in page, which sends it back to the app.
        val page = Uri.parse(shadowOf(activity).nextStartedActivity.dataString).buildUpon()
            .appendQueryParameter("email", "frank@hooli.example").appendQueryParameter("password", "frank-secret").build()
        // Redirects are turned off so the Location header, which holds the app's redirect back,
        // can be read.
        val answer = URL(page.toString()).openConnection() as HttpURLConnection
        answer.instanceFollowRedirects = false
        // A redirect that does not carry the state of this request is refused.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("merakismoauth://com.renmetro.pcc.unmanaged?code=c&state=state_enroll")))
        // Delivers the new intent on the main thread before the snackbar is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("Sign-in failed. Try again.", activity.snackbar())
        // The Location from the provider's answer carries this request's state, so sign-in goes on
        // to the device step.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(answer.getHeaderField("Location"))))
        Jobs.runPending()

        assertTrue(nameDevice(activity, "Frank's phone") is UserManagementActivity)
    }

    @Test
    fun reauthenticationStartsFromTheStoredCode() {
        val first = enterCode("acme")
        signIn(first, "ann@acme.example", "ann-secret")
        // A signed-in user with a device is needed so the management activity exists to launch
        // from.
        val management = nameDevice(first, "Ann's phone")!!

        // With isReauth true, the auth activity starts from the stored network code. After the
        // jobs run, it opens on the user sign-in fragment without a code being typed.
        UserAuthActivity.launchRequirements(management, Intent().putExtra("isReauth", true))
        val activity = follow(management)!!.get() as UserAuthActivity
        Jobs.runPending()
        assertTrue(activity.front() is AuthUserFragment)
    }

    @Test
    fun authDeepLinkFillsInTheCodeAndUser() {
        val link = Uri.parse("https://portal.example/android-trusted-access/auth?enrollment_code=123-456-7890&email=ann@acme.example")
        // The link's enrollment_code fills the code field at once, and its email fills the login
        // field after Continue.
        val activity = launch(Intent(Intent.ACTION_VIEW, link)).get() as UserAuthActivity
        assertEquals("123-456-7890", activity.findViewById<android.widget.EditText>(R.id.smNetworkCodeEditText).text.toString())
        activity.click(R.id.smContinueButton)
        assertEquals("ann@acme.example", activity.findViewById<android.widget.EditText>(R.id.smLoginUserNameEditText).text.toString())
    }

    @Test
    fun anOldWebViewIsUpdatedBeforeAzureSignIn() {
        // Installs the WebView package with an old version name before the provider sign-in
        // starts. The test then checks the snackbar shown after the dialog is confirmed.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.google.android.webview"; versionName = "54.0.2840.85"
        })
        val activity = enterCode("umbrella")
        confirmDialog()

        assertEquals("The browser is up to date.", activity.snackbar())
    }
}
