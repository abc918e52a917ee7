/*
 * Shows enrolled users in a sectioned list and, when one is tapped, opens either their details or
 * a re-authentication prompt depending on the stored session expiry. The adapter is created lazily
 * once, and reloads rebuild its only section in place. Each build reads every user and their
 * session from the Room database and keeps the database handle in mDatabase for later taps. Event
 * subscriptions are live only between onResume and onPause. Auth values written to SMPrefs by
 * updateAuthValues are read back by startAuthUser when it schedules a re-auth job.
 */
package com.renmetro.trustedaccess.user

import android.content.Context

import androidx.fragment.app.Fragment

import com.renmetro.trustedaccess.R
import com.renmetro.trustedaccess.auth.AuthBaseContract
import com.renmetro.trustedaccess.auth.AuthJobService
import com.renmetro.trustedaccess.auth.AuthStateUpdateEvent
import com.renmetro.trustedaccess.data.database.SMRoomDatabase
import com.renmetro.trustedaccess.service.ChromeOrWebviewFailedToUpdateEvent
import com.renmetro.trustedaccess.service.ChromeOrWebviewSuccessToUpdateEvent
import com.renmetro.trustedaccess.util.SMPrefs
import com.renmetro.trustedaccess.view.Section
import com.renmetro.trustedaccess.view.SectionParameters
import com.renmetro.trustedaccess.view.SectionedRecyclerViewAdapter

import java.text.DateFormat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UsersPresenter(mCurrentView: UsersContract.View?) : UsersContract.Presenter {

    var mCurrentView: UsersContract.View? = mCurrentView

    private var mUsersAdapter: SectionedRecyclerViewAdapter? = null

    private var mDatabase: SMRoomDatabase? = null

    /**
     * Exposes mCurrentView to the base contract, so it also becomes null after onDestroy.
     */
    override val mView: AuthBaseContract.View?
        get() = mCurrentView

    override fun onAddUserClick(){
        mCurrentView?.onAddUserClick()
    }

    // Registered while the list is shown, so sign-in results reach it, as on the other screens.
    override fun onResume() {
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        // Must pair with the register in onResume, since EventBus throws when the same subscriber
        // is registered twice.
        EventBus.getDefault().unregister(this)
    }

    /**
     * These overrides carry the Subscribe annotations so EventBus finds them on the registered
     * presenter; each only delegates to the contract's default handling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onAuthProgressStateUpdated(event: AuthStateUpdateEvent) {
        super.onAuthProgressStateUpdated(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onChromeOrWebviewFailedToUpdate(event: ChromeOrWebviewFailedToUpdateEvent) {
        super.onChromeOrWebviewFailedToUpdate(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onChromeOrWebviewSuccessToUpdate(event: ChromeOrWebviewSuccessToUpdateEvent) {
        super.onChromeOrWebviewSuccessToUpdate(event)
    }

    override fun createOrGetUserAdapter(context: Context): SectionedRecyclerViewAdapter {
        // Initiate userAdapter only once
        if (mUsersAdapter == null) {
            mUsersAdapter = SectionedRecyclerViewAdapter()
            mUsersAdapter?.addSection(createUsersSection(context))
        }
        // The assertion holds because the branch above assigns the adapter whenever it was null.
        return mUsersAdapter!!
    }

    override fun reloadUsers(context: Context?) {
        // A null context silently skips the reload.
        if (context != null) {
            // The section is built again from the database, in the adapter the list already shows.
            createOrGetUserAdapter(context).apply {
                removeAllSections()
                addSection(createUsersSection(context))
            }.notifyDataSetChanged()
        }
    }

    /**
     * Must run before startAuthUser with isReauth, which reads the code and enrollment string back
     * from these preferences.
     */
    override fun updateAuthValues(pccCode: String, pccEnrollmentString: String, email: String, username: String, deviceName : String) {
        SMPrefs.pccCode = pccCode
        SMPrefs.pccEnrollmentString = pccEnrollmentString
        SMPrefs.email = email
        SMPrefs.username = username
        SMPrefs.deviceName = deviceName
    }

    override fun startAuthUser(context: Context?, isReauth: Boolean) {
        if (context == null) {
            return
        }
        // Navigation happens for every call with a context; the job below is scheduled only for
        // re-authentication.
        mCurrentView?.navigateToActivityUserAuth()

        // Start JobService to update auth flow
        if (isReauth) {
            val pccCode = SMPrefs.pccCode
            val pccEnrollmentString = SMPrefs.pccEnrollmentString
            AuthJobService.scheduleGatherAuthRequirementsJob(context, pccCode, pccEnrollmentString)
        }
    }

    override fun onGetUserDetailsClick(context: Context, userID: Int, username: String?) {
        // Reuses the handle stored by createUsersSection when a section has been built, otherwise
        // fetches it here.
        val database = mDatabase ?: SMRoomDatabase.getDatabase(context)
        val session = database.userSessionDao().findRecordByForeignKey(userID)
        // A missing session or expiry falls back to "0", so the user gets the re-auth prompt.
        // toInt throws on non-numeric text or values beyond Int range, while the list parses the
        // same field with toLong.
        val expireAfterStr = (session?.mSessionOptions?.mExpireAfter ?: "0")
        val expireAfter = expireAfterStr.toInt()
        val now = System.currentTimeMillis() / 1000
        // The session still counts as valid when now equals expireAfter. This matches the strict >
        // used for isExpired.
        val isValid = now <= expireAfter
            mCurrentView?.let {
                // Example: with expireAfter 1000, a now of 1000 opens details, and a now of 1001
                // shows the re-auth prompt.
                if (isValid) {
                    it.onGetUserDetailsClick(userID,username)
                }else{
                    val user = database.userInfoDao().findRecordByAutoID(userID)
                    val userAccessDevice = database.userAccessDeviceDao().findRecordByForeignKey(userID)
                    // Any missing user or device field is passed on as an empty string.
                    it.onShowReauthOption(user?.mPccEnrollmentCode ?:"",
                            user?.mEnrollmentString ?:"",
                            user?.mEmail ?:"",
                            user?.mUsername ?:"",
                            userAccessDevice?.mName ?:"")
                }
            }
    }

    /**
     * Permission results are ignored by this presenter.
     */
    override fun onRequestPermissionsResult(fragment: Fragment, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    }

    override fun onDestroy() {
        // Later view callbacks are skipped, but the adapter and database handle are kept.
        mCurrentView = null
    }

    /**
     * Create Users section.
     */
    private fun createUsersSection(context: Context): Section {
        val usersList = ArrayList<UsersSection.UsersListItem>()

        // Stored so that onGetUserDetailsClick can reuse the same handle.
        mDatabase = SMRoomDatabase.getDatabase(context)
        val users = mDatabase?.userInfoDao()?.getAllRecords() ?: listOf()

        for (user in users) {
            var sessionExpireDate : String? = null
            mDatabase?.let { db ->
                val userSession = db.userSessionDao().findRecordByForeignKey(user.mAutoID)
                sessionExpireDate =  userSession?.mSessionOptions?.mExpireAfter
            }
            val expirationDate = sessionExpireDate?.let {
                // The stored value is in seconds, so it is multiplied by 1000 to get milliseconds,
                // then formatted in the default locale's date-time style.
                DateFormat.getDateTimeInstance().format(it.toLong() * 1000)
            } ?: context.getString(R.string.sm_unknown)
            
            val expireAfter = sessionExpireDate?.toLong() ?: 0L
            // With no session the row is shown as not expired and labelled with sm_unknown,
            // although a tap on it still leads to the re-auth prompt.
            val isExpired = if(sessionExpireDate != null) System.currentTimeMillis() / 1000 > expireAfter  else false
            
            usersList.add(UsersSection.UsersListItem(
                    user.mAutoID,
                    user.mEmail,
                    user.mUsername,
                    expirationDate,
                    isExpired
                    ))
        }
        val parameters = SectionParameters(
                R.layout.item_user_entry)

        val section = UsersSection(context, usersList, parameters)

        // All three click kinds from the section call back into this presenter.
        section.setOnGetUserClickListener(this)
        section.setOnAddUserClickListener(this)
        section.setOnReauthUserClickListener(this)

        return section
    }
}
