package com.renmetro.trustedaccess

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.renmetro.trustedaccess.activity.LaunchActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

/** Drives the app's screens as a person would, under Robolectric. */
object Screens {
    /** Starts the app at its launcher, as Android does, and follows it to the screen it opens. */
    fun launch(intent: android.content.Intent? = null): ActivityController<out Activity> =
        follow(Robolectric.buildActivity(LaunchActivity::class.java, intent).setup().get())!!

    /** The controller of the activity that [from] started last, set up; null when it started none. */
    fun follow(from: Activity): ActivityController<out Activity>? {
        val next = shadowOf(from).nextStartedActivity ?: return null
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, next).setup()
    }

    /** The fragment shown by the activity's navigation host. */
    fun FragmentActivity.front(): Fragment =
        supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment!!

    fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** Clicks the view, then runs the jobs that the click scheduled. */
    fun Activity.click(id: Int) = findViewById<View>(id).click()

    fun View.click() {
        performClick()
        Jobs.runPending()
    }

    /** Presses the positive button of the dialog in front, then runs the jobs it scheduled. */
    fun confirmDialog() {
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).click()
    }

    /**
     * Signs a user in with a password through the auth screens, as "add user" opens them, and
     * names the device; the screen that follows.
     */
    fun signIn(code: String, login: String, password: String, device: String): ActivityController<out Activity> {
        val auth = Robolectric.buildActivity(com.renmetro.trustedaccess.activity.UserAuthActivity::class.java).setup().get()
        auth.type(R.id.smNetworkCodeEditText, code)
        auth.click(R.id.smContinueButton)
        auth.type(R.id.smLoginUserNameEditText, login)
        auth.type(R.id.smLoginPasswordEditText, password)
        auth.click(R.id.smLoginButton)
        auth.type(R.id.smDeviceNameEditText, device)
        auth.click(R.id.smEnrollDeviceButton)
        return follow(auth)!!
    }

    /** The row of the list [listID] that shows [text]. */
    fun Activity.row(listID: Int, text: String): View {
        val list = findViewById<ViewGroup>(listID)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }
    }

    /** The text of the snackbar the activity shows, if any. */
    fun Activity.snackbar(): String? = texts(window.decorView, com.google.android.material.R.id.snackbar_text).lastOrNull()

    fun texts(view: View, id: Int = View.NO_ID): List<String> =
        textViews(view).filter { id == View.NO_ID || it.id == id }.map { it.text.toString() }

    /** The shown text views under [view], in layout order. */
    fun textViews(view: View): List<TextView> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
