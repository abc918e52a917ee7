/*
 * Hosts the user auth navigation flow and relays events to it. launchRequirements starts this
 * activity with the caller's action, extras and data, and onCreate hands those extras to the nav
 * graph as start arguments. Later intents and permission results are forwarded to the first child
 * fragment of the nav host.
 */
package com.renmetro.trustedaccess.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import com.renmetro.trustedaccess.R
import com.renmetro.trustedaccess.base.SMBaseFragment
import com.renmetro.trustedaccess.extensions.launchActivity
import io.github.inflationx.viewpump.ViewPumpContextWrapper

class UserAuthActivity : AppCompatActivity() {
    companion object {
        val TAG = UserAuthActivity::class.simpleName

        fun launchRequirements(context: Context,
                               intent: Intent?,
                               clearTop: Boolean = false) {
            // Each part of the caller's intent is copied only when it is present, so a null intent
            // leaves the action, extras and data unset.
            context.launchActivity<UserAuthActivity>(clearTop = clearTop) {
                if (intent?.action != null) {
                    action = intent.action
                }
                intent?.extras?.let {
                    putExtras(it)
                }
                intent?.data?.let {
                    data = it
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_user_auth)

        val navController = findNavController(R.id.navHostFragment)
        // The extras become the start destination's arguments, so a deep link's extras reach the
        // first screen of the flow.
        navController.setGraph(R.navigation.nav_user_auth_flow, intent.extras)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // The new intent goes to onRedirectURLCallback of the first child fragment of the nav
        // host, after a cast to SMBaseFragment.
        supportFragmentManager.findFragmentById(R.id.navHostFragment)?.
            childFragmentManager?.fragments?.let { fragments ->
                (fragments.first() as SMBaseFragment?)?.
                    onRedirectURLCallback(intent)
            }
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context routes view inflation through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }


    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // After the default dispatch, the result is also passed straight to the first child
        // fragment of the nav host.
        supportFragmentManager.findFragmentById(R.id.navHostFragment)?.
            childFragmentManager?.fragments?.let { fragments ->
                fragments.first()?.
                    onRequestPermissionsResult(requestCode, permissions,
                        grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int,
                                  resultCode: Int,
                                  data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
