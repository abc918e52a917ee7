/*
 * Shows either one user's details or the list of stored users, chosen from the launch intent and
 * the stored records. Three launchers build the start intent: two tag it with a list or details
 * action, and one carries a user auto ID extra. Dagger injects the user DAOs at construction.
 * onCreate and onNewIntent both pass the intent to continueWithIntent, which picks the user,
 * builds the arguments and rebuilds the navigation graph.
 */
package com.renmetro.trustedaccess.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.renmetro.trustedaccess.R
import com.renmetro.trustedaccess.dagger.components.DaggerUserManagementComponent
import com.renmetro.trustedaccess.dagger.modules.UserManagementModule
import com.renmetro.trustedaccess.data.dao.user.UserInfoDao
import com.renmetro.trustedaccess.data.dao.user.UserSessionDao
import com.renmetro.trustedaccess.extensions.launchActivity
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import javax.inject.Inject

class UserManagementActivity : AppCompatActivity() {
    companion object {
        val TAG = UserManagementActivity::class.simpleName

        private const val ACTION_SHOW_USER_LIST =
            "com.renmetro.trustedaccess.activity.ACTION_SHOW_USER_LIST"

        private const val ACTION_SHOW_USER_DETAILS =
            "com.renmetro.trustedaccess.activity.ACTION_SHOW_USER_DETAILS"

        fun launchUserList(context: Context,
                           intent: Intent?,
                           clearTop: Boolean = false) {
            context.launchActivity<UserManagementActivity>(clearTop = clearTop) {
                // The incoming action is replaced, and the extras and data are copied only when
                // they are present.
                action = ACTION_SHOW_USER_LIST

                intent?.extras?.let {
                    putExtras(it)
                }
                intent?.data?.let {
                    data = it
                }
            }
        }

        fun launchUserDetails(context: Context,
                              intent: Intent?,
                              clearTop: Boolean = false) {
            context.launchActivity<UserManagementActivity>(clearTop = clearTop) {
                // Same copying as in launchUserList; only the action differs.
                action = ACTION_SHOW_USER_DETAILS

                intent?.extras?.let {
                    putExtras(it)
                }
                intent?.data?.let {
                    data = it
                }
            }
        }

        @JvmStatic fun launchUserManagementActivity(context: Context,
                                              userID:Int) {
            val intent = Intent(
                context,
                UserManagementActivity::class.java)

            // No action is set, so the userID extra reaches the launch only through the copied
            // extras, where continueWithIntent reads it.
            intent.putExtra("userID",userID)

            // This intent's data is never set, so only the extras copy has any effect.
            context.launchActivity<UserManagementActivity>(options = null) {
                intent.extras?.let {
                    putExtras(it)
                }
                intent.data?.let {
                    data = it
                }
            }
        }
    }

    /**
     * Injection runs at construction, before onCreate, so the lateinit DAOs are set by the time
     * continueWithIntent reads them.
     */
    init {
        DaggerUserManagementComponent
            .builder()
            .userManagementModule(UserManagementModule(this))
            .build()
            .inject(this)
    }

    @Inject lateinit var mUserInfoDao: UserInfoDao
    @Inject lateinit var mUserSessionDao: UserSessionDao

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_user_management)

        continueWithIntent(intent)
    }

    /**
     * Each new intent rebuilds the navigation, replacing what was shown before.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        continueWithIntent(intent)
    }

    /**
     * The graph is inflated afresh on each call, and the launcher's action is never read; only the
     * link query and the userID extra steer the result.
     */
    internal fun continueWithIntent(intent: Intent?) {
        val navController = Navigation.findNavController(
            this, R.id.navHostFragment
        )

        val graph = navController.navInflater.
            inflate(R.navigation.nav_user_management_flow)

        // The records are read once and reused below, both for the first-user fallback and for the
        // single-user check.
        val allUsers = mUserInfoDao.getAllRecords()

        val enrollmentCodeWanted = intent?.data?.
            getQueryParameter("enrollment_code")

        val userIDWanted = intent?.data?.
            getQueryParameter("user_id")

        val taConfigIDWanted = intent?.data?.
            getQueryParameter("trusted_access_config_id")

        // A launch for one user, as after adding a device, names its auto ID in this extra.
        val userAutoIDWanted = intent?.getIntExtra("userID", 0) ?: 0

        // Only a non-blank enrollment_code marks the launch as a deep link; user_id alone does
        // not.
        val isDeepLink = !enrollmentCodeWanted.isNullOrBlank()

        // Fall back to the user of the extra, then to the first stored user, when the link
        // matches no record
        val userInfo = mUserInfoDao.findRecordByIDAndEnrollmentCode(
            userIDWanted
                .orEmpty(),
            enrollmentCodeWanted
                .orEmpty()
        ) ?: mUserInfoDao.findRecordByAutoID(userAutoIDWanted) ?: allUsers.first()

        // This compares against the raw query value and the extra, so it is false when the
        // fallback record was used and its server ID differs from user_id.
        val foundUserInDeepLink = userInfo.mServerID == userIDWanted || userInfo.mAutoID == userAutoIDWanted

        // With no link data and no extra, every query value is null and the extra is 0, so
        // isDeepLink is false and taConfigIDInDeepLink is null.
        val args = bundleOf(
            "userID" to userInfo.mAutoID,
            "username" to userInfo.mUsername,
            "isDeepLink" to isDeepLink,
            "foundUserInDeepLink" to foundUserInDeepLink,
            "taConfigIDInDeepLink" to taConfigIDWanted
        )

        // With one stored user, the details screen is the start destination and gets the full
        // args, so there is no list beneath it.
        if (allUsers.size == 1) {
            // Only one user available. We go directly to user details without
            // giving the user another option.
            graph.startDestination = R.id.userDetailsFragment

            navController.setGraph(graph, args)
        } else {
            graph.startDestination = R.id.usersFragment

            // Setting the graph first puts the list at the bottom of the back stack, so pressing
            // back from the details returns to it.
            if (foundUserInDeepLink) {
                // Show the list first
                navController.setGraph(graph, bundleOf())

                // Then go to the details
                navController.navigate(
                    R.id.userDetailsFragment, args
                )
            }
            else {
                // When no user matched, the list opens and receives only the isDeepLink flag.
                navController.setGraph(graph, bundleOf("isDeepLink" to isDeepLink))
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onActivityResult(requestCode: Int,
                                  resultCode: Int,
                                  data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
