/*
 * Runs sign-in and account-maintenance work as one-off JobScheduler jobs. The companion's schedule
 * helpers pack an action string and its arguments into a PersistableBundle, and executeJob routes
 * that bundle back to the matching handler by its action. Each handler sends analytics START,
 * SUCCESS and FAILURE events and broadcasts AuthState updates through broadcastStateUpdate, then
 * returns a JobStatus whose flag reports the outcome. The Renmetro, Google, Azure and OpenID
 * handlers each obtain a token and then share buildUserAuthSession, which trades that token for a
 * user session and saves user and session rows in one Room transaction. Device registration and
 * account removal later find those rows by the local auto ID that buildUserAuthSession saves and
 * broadcasts.
 */
package com.renmetro.trustedaccess.auth

import android.accounts.Account
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import androidx.core.os.persistableBundleOf
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.renmetro.trustedaccess.R
import com.renmetro.trustedaccess.base.SMBaseJobService
import com.renmetro.trustedaccess.data.appliable.Profiles
import com.renmetro.trustedaccess.data.database.SMRoomDatabase
import com.renmetro.trustedaccess.data.entity.user.UserAccessDeviceEntity
import com.renmetro.trustedaccess.data.entity.user.UserInfoAndSessionEntity
import com.renmetro.trustedaccess.data.entity.user.UserPermissionEntity
import com.renmetro.trustedaccess.data.entity.user.UserSessionEntity
import com.renmetro.trustedaccess.extensions.isTruthy
import com.renmetro.trustedaccess.util.EventStatus
import com.renmetro.trustedaccess.util.SMAnalytics
import com.renmetro.trustedaccess.util.SMDeviceManager
import com.renmetro.trustedaccess.util.SMPrefs
import timber.log.Timber
import java.io.IOException

/**
 * Handlers make blocking execute() calls one after another, so one job can make up to three
 * network requests. OpenID sign-in exchanges the code, signs in and fetches the session, and
 * device registration can update, add and then check the license.
 */
class AuthJobService : SMBaseJobService() {

    companion object {
        /**
         * TAG is part of every job ID, so renaming the class changes the ID of every job.
         */
        val TAG = AuthJobService::class.simpleName

        @JvmStatic
        private fun getJobId(context: Context, action: String?): Int {
            // The ID depends only on the package, TAG and action, so every request with the same
            // action gets the same ID, whatever its other extras. A null action is written into
            // the string as the text "null".
            return "${context.packageName}${TAG}${action}".hashCode()
        }

        @JvmStatic
        private fun scheduleJob(
            context: Context,
            params: PersistableBundle
        ) {
            // The safe cast leaves scheduler null when the service cannot be obtained, and every
            // later use goes through ?.
            val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler

            val jobId = getJobId(context, params.getString(Keys.ACTION_KEY))
            // A pending job with the same ID causes the new request to be dropped rather than
            // replace it. For example, two quick sign-in taps schedule only the first bundle, and
            // the second one's extras are never seen.
            val isJobAlreadyScheduled = scheduler?.allPendingJobs?.any { it.id == jobId } ?: false

            // Schedule the job if another one hasn't already been queued
            if (!isJobAlreadyScheduled) {
                // An override deadline of 1 ms with no other constraints makes the job eligible to
                // run almost at once. Because it is not persisted, a reboot discards a job that
                // has not yet run.
                val jobInfo = JobInfo.Builder(jobId, ComponentName(context, AuthJobService::class.java))
                    .setOverrideDeadline(1L)
                    .setPersisted(false)
                    .setExtras(params)
                    .build()

                // schedule returns an Int, so the elvis branch logs only when scheduler itself is
                // null. The result code of a real scheduling attempt is not inspected.
                scheduler?.schedule(jobInfo) ?: Timber.tag(TAG).e("Failed to initialize job instance.")
            }
        }

        /**
         * Either argument may be null. The handler converts enrollmentString into a code only when
         * pccCode is null or blank.
         */
        @JvmStatic
        fun scheduleGatherAuthRequirementsJob(
            context: Context,
            pccCode: String?,
            enrollmentString: String?
        ) = scheduleJob(
            context = context,
            params = persistableBundleOf(
                Keys.ACTION_KEY to Actions.ACTION_GATHER_AUTH_REQUIREMENTS,
                Keys.EXTRA_PCC_CODE to pccCode,
                Keys.EXTRA_ENROLLMENT_STRING to enrollmentString
            )
        )

        /**
         * The username and password travel in the job extras until startRenmetroAuth reads them
         * back under the same keys.
         */
        @JvmStatic
        fun scheduleRenmetroAuthJob(
            context: Context,
            baseURL: String,
            authURL: String,
            pccCode: String,
            username: String,
            password: String
        ) = scheduleJob(
            context = context,
            persistableBundleOf(
                Keys.ACTION_KEY to Actions.ACTION_START_RENMETRO_AUTH,
                Keys.EXTRA_BASE_URL to baseURL,
                Keys.EXTRA_AUTH_URL to authURL,
                Keys.EXTRA_PCC_CODE to pccCode,
                Keys.EXTRA_AUTH_USERNAME to username,
                Keys.EXTRA_AUTH_PASSWORD to password
            )
        )

        @JvmStatic
        fun scheduleGoogleAuthJob(
            context: Context,
            baseURL: String,
            authURL: String,
            pccCode: String,
            googleAccount: GoogleSignInAccount?
        ) {
            // The device account is matched by email against accounts of type com.google. If
            // googleAccount is null or no account matches, account is null and the job is still
            // scheduled with just the ID token.
            val account = SMDeviceManager.accountManager(context)?.let {
                it.getAccountsByType("com.google")
                    ?.firstOrNull { account -> account.name == googleAccount?.email }
            }

            // The Account is stored as Gson JSON because a PersistableBundle holds only
            // primitives, strings, their arrays and nested PersistableBundles. startGoogleAuth
            // decodes it with Gson again.
            scheduleJob(
                context = context,
                persistableBundleOf(
                    Keys.ACTION_KEY to Actions.ACTION_START_GOOGLE_AUTH,
                    Keys.EXTRA_BASE_URL to baseURL,
                    Keys.EXTRA_AUTH_URL to authURL,
                    Keys.EXTRA_PCC_CODE to pccCode,
                    Keys.EXTRA_GOOGLE_AUTH_TOKEN to googleAccount?.idToken,
                    Keys.EXTRA_GOOGLE_ACCOUNT to account?.let { Gson().toJson(account) }
                )
            )
        }

        /**
         * clientId and token may be null. startAzureAuth passes them unchanged to
         * authNonRenmetroUser.
         */
        @JvmStatic
        fun scheduleAzureAuthJob(
            context: Context,
            baseURL: String,
            authURL: String,
            pccCode: String,
            clientId: String?,
            token: String?
        ) = scheduleJob(
            context = context,
            persistableBundleOf(
                Keys.ACTION_KEY to Actions.ACTION_START_AZURE_AUTH,
                Keys.EXTRA_BASE_URL to baseURL,
                Keys.EXTRA_AUTH_URL to authURL,
                Keys.EXTRA_PCC_CODE to pccCode,
                Keys.EXTRA_AZURE_CLIENT_ID to clientId,
                Keys.EXTRA_AZURE_ID_TOKEN to token
            )
        )

        /**
         * The bundle carries an authorization code rather than a token. startOpenIdAuth exchanges
         * the code at openIdTokenEndpoint before signing in.
         */
        @JvmStatic
        fun scheduleOpenIdAuthJob(
            context: Context,
            baseURL: String,
            authURL: String,
            pccCode: String,
            openIdTokenEndpoint: String?,
            openIdAuthCode: String?,
            openIdClientId: String?,
            openIdRedirectURL: String?
        ) = scheduleJob(
            context = context,
            persistableBundleOf(
                Keys.ACTION_KEY to Actions.ACTION_START_OPENID_AUTH,
                Keys.EXTRA_BASE_URL to baseURL,
                Keys.EXTRA_AUTH_URL to authURL,
                Keys.EXTRA_PCC_CODE to pccCode,
                Keys.EXTRA_OPENID_TOKEN_ENDPOINT to openIdTokenEndpoint,
                Keys.EXTRA_OPENID_AUTH_CODE to openIdAuthCode,
                Keys.EXTRA_OPENID_CLIENT_ID to openIdClientId,
                Keys.EXTRA_OPENID_REDIRECT_URI to openIdRedirectURL
            )
        )

        /**
         * userID is stored as an Int. addOrUpdateUserAccessDevice reads it with getInt, which
         * returns 0 if the key is absent.
         */
        @JvmStatic
        fun scheduleAddOrUpdateDevice(
            context: Context,
            userID: Int,
            deviceName: String
        ) = scheduleJob(
            context = context,
            persistableBundleOf(
                Keys.ACTION_KEY to Actions.ACTION_ADD_OR_UPDATE_USER_ACCESS_DEVICE,
                Keys.EXTRA_USER_ID to userID,
                Keys.EXTRA_USER_ACCESS_DEVICE_NAME to deviceName
            )
        )

        /**
         * The base URL is needed only for the server-side device delete. The local rows are found
         * by userID alone.
         */
        @JvmStatic
        fun scheduleRemoveAccount(
            context: Context,
            baseURL: String,
            userID: Int
        ) = scheduleJob(
            context = context,
            persistableBundleOf(
                Keys.ACTION_KEY to Actions.ACTION_LOG_OUT_SSP_USER,
                Keys.EXTRA_BASE_URL to baseURL,
                Keys.EXTRA_USER_ID to userID
            )
        )
    }

    /**
     * These values are the keys that executeJob matches on. Each is also mixed into its job ID, so
     * changing a value changes the ID as well as the routing.
     */
    object Actions {
        const val ACTION_START_RENMETRO_AUTH         = "com.renmetro.trustedaccess.auth.AuthJobService.ACTION_START_RENMETRO_AUTH"
        const val ACTION_LOG_OUT_SSP_USER           = "com.renmetro.trustedaccess.auth.AuthJobService.ACTION_LOG_OUT_SSP_USER"
        const val ACTION_GATHER_AUTH_REQUIREMENTS   = "com.renmetro.trustedaccess.auth.AuthJobService.ACTION_GATHER_AUTH_REQUIREMENTS"
        const val ACTION_START_GOOGLE_AUTH          = "com.renmetro.trustedaccess.auth.AuthJobService.START_GOOGLE_AUTH"
        const val ACTION_START_AZURE_AUTH           = "com.renmetro.trustedaccess.auth.AuthJobService.START_AZURE_AUTH"
        const val ACTION_START_OPENID_AUTH          = "com.renmetro.trustedaccess.auth.AuthJobService.ACTION_START_OPENID_AUTH"
        const val ACTION_RETRIEVE_LIST_TA_CONFIGS   = "com.renmetro.trustedaccess.auth.AuthJobService.ACTION_RETRIEVE_LIST_TA_CONFIGS"
        const val ACTION_DOWNLOAD_AND_APPLY_TA_CONFIG = "com.renmetro.trustedaccess.auth.AuthJobService.ACTION_DOWNLOAD_AND_APPLY_TA_CONFIG"
        const val ACTION_ADD_OR_UPDATE_USER_ACCESS_DEVICE = "com.renmetro.trustedaccess.auth.AuthJobService.ACTION_ADD_OR_UPDATE_USER_ACCESS_DEVICE"

    }

    /**
     * Both the schedule helpers that write extras and the handlers that read them use these keys.
     * A key that differs between the two sides makes getString return null, or makes getInt return
     * 0.
     */
    object Keys {
        const val ACTION_KEY = "com.renmetro.trustedaccess.auth.AuthJobService.ACTION"
        const val EXTRA_BASE_URL = "com.renmetro.trustedaccess.auth.AuthJobService.EXTRA_BASE_URL"
        const val EXTRA_AUTH_URL = "com.renmetro.trustedaccess.auth.AuthJobService.EXTRA_AUTH_URL"
        const val EXTRA_PCC_CODE = "com.renmetro.trustedaccess.auth.AuthJobService.EXTRA_PCC_CODE"
        const val EXTRA_ENROLLMENT_STRING = "com.renmetro.trustedaccess.auth.AuthJobService.EXTRA_ENROLLMENT_STRING"
        const val EXTRA_AUTH_USERNAME = "com.renmetro.trustedaccess.auth.AuthJobService.EXTRA_AUTH_USERNAME"
        const val EXTRA_AUTH_PASSWORD = "com.renmetro.trustedaccess.auth.AuthJobService.EXTRA_AUTH_PASSWORD"
        const val EXTRA_GOOGLE_AUTH_TOKEN = "com.renmetro.trustedaccess.auth.AuthJobService.EXTRA_GOOGLE_AUTH_TOKEN"
        const val EXTRA_GOOGLE_ACCOUNT = "com.renmetro.trustedaccess.auth.AuthJobService.EXTRA_GOOGLE_ACCOUNT"
        const val EXTRA_AZURE_CLIENT_ID = "com.renmetro.trustedaccess.auth.AuthJobService.EXTRA_AZURE_CLIENT_ID"
        const val EXTRA_AZURE_ID_TOKEN = "com.renmetro.trustedaccess.auth.AuthJobService.EXTRA_AZURE_ID_TOKEN"
        const val EXTRA_OPENID_TOKEN_ENDPOINT = "com.renmetro.trustedaccess.auth.AuthJobService.EXTRA_OPENID_TOKEN_ENDPOINT"
        const val EXTRA_OPENID_AUTH_CODE = "com.renmetro.trustedaccess.auth.AuthJobService.EXTRA_OPENID_AUTH_CODE"
        const val EXTRA_OPENID_CLIENT_ID = "com.renmetro.trustedaccess.auth.AuthJobService.EXTRA_OPENID_CLIENT_ID"
        const val EXTRA_OPENID_REDIRECT_URI = "com.renmetro.trustedaccess.auth.AuthJobService.EXTRA_OPENID_REDIRECT_URI"
        const val EXTRA_USER_ID = "com.renmetro.trustedaccess.auth.AuthJobService.EXTRA_USER_ID"
        const val EXTRA_TRUSTED_ACCESS_CONFIG_ID = "com.renmetro.trustedaccess.auth.AuthJobService.EXTRA_TRUSTED_ACCESS_CONFIG_ID"
        const val EXTRA_PCC_CALLBACK_URL = "com.renmetro.trustedaccess.auth.AuthJobService.EXTRA_PCC_CALLBACK_URL"
        const val EXTRA_USER_ACCESS_DEVICE_NAME = "com.renmetro.trustedaccess.auth.AuthJobService.EXTRA_USER_ACCESS_DEVICE_NAME"
        const val EXTRA_USER_ACCESS_DEVICE_ID = "com.renmetro.trustedaccess.auth.AuthJobService.EXTRA_USER_ACCESS_DEVICE_ID"
    }

    /**
     * Each access calls SMRoomDatabase.getDatabase(this) again rather than caching a reference in
     * a field.
     */
    private val database: SMRoomDatabase
        get() = SMRoomDatabase.getDatabase(this)

    /**
     * When the device is offline, this broadcasts NoInternetConnection and returns a false status.
     * Otherwise it returns true and broadcasts nothing.
     */
    override fun prepareJob(params: JobParameters?): JobStatus =
        SMDeviceManager.isInternetAvailable(this).isTruthy {
            JobStatus(true)
        } ?: JobStatus(false).also {
            broadcastStateUpdate(AuthState.NoInternetConnection)
        }

    /**
     * A null params, missing extras or an action with no branch here returns false without any
     * broadcast or analytics event.
     */
    override fun executeJob(params: JobParameters?): JobStatus = when (params?.extras?.getString(Keys.ACTION_KEY)) {
        Actions.ACTION_GATHER_AUTH_REQUIREMENTS -> startGatherRequirements(params.extras)
        Actions.ACTION_START_RENMETRO_AUTH -> startRenmetroAuth(params.extras)
        Actions.ACTION_START_GOOGLE_AUTH -> startGoogleAuth(params.extras)
        Actions.ACTION_START_AZURE_AUTH -> startAzureAuth(params.extras)
        Actions.ACTION_START_OPENID_AUTH -> startOpenIdAuth(params.extras)
        Actions.ACTION_LOG_OUT_SSP_USER -> removeAccount(params.extras)
        Actions.ACTION_ADD_OR_UPDATE_USER_ACCESS_DEVICE -> addOrUpdateUserAccessDevice(params.extras)
        else -> JobStatus(false)
    }

    /**
     * Resolves the PCC enrollment code, fetches the auth requirements for it, stores them in
     * SMPrefs and broadcasts which login screen to show. Every failure path broadcasts
     * AuthRequirementsFail and returns false.
     */
    internal fun startGatherRequirements(extras: PersistableBundle): JobStatus {
        SMAnalytics.sendAuthReqEvent(EventStatus.START)
        broadcastStateUpdate(AuthState.AuthRequirementsStart)

        var pccEnrollmentCode = extras.getString(Keys.EXTRA_PCC_CODE)
        val enrollmentString = extras.getString(Keys.EXTRA_ENROLLMENT_STRING)
        // The code being gathered stays stored, so Retry sends it again after a failure.
        SMPrefs.updateAuthRequirements(pccCode = pccEnrollmentCode, enrollmentString = enrollmentString)

        // A code supplied by the caller skips the conversion. Only a null or blank code sends
        // enrollmentString to the server to be turned into a code.
        if (pccEnrollmentCode.isNullOrBlank()) {
            val conversionResponse = try {
                AuthAPIService.enrollmentStringToPccEnrollmentCode(enrollmentString).execute()
            } catch (ex: Exception) {
                // This branch forwards the exception's message instead of a string resource, and
                // it sends no analytics FAILURE event, unlike the later failures.
                broadcastStateUpdate(AuthState.AuthRequirementsFail(ex.message, null))
                return JobStatus(false)
            }

            // The body is taken only from a successful response. A non-success response leaves the
            // value null, which the status check below rejects.
            val enrollmentCodeSuccessResponse = conversionResponse?.isSuccessful.isTruthy {
                conversionResponse!!.body()
            }

            // The status must equal "SUCCESS" exactly. A null body fails this comparison too, so
            // after this check the converted code below is read from a non-null response.
            if (enrollmentCodeSuccessResponse?.mStatus != "SUCCESS") {
                broadcastStateUpdate(AuthState.AuthRequirementsFail(null, R.string.sm_auth_enrollment_string_to_code_error_message))
                return JobStatus(false)
            }

            pccEnrollmentCode = enrollmentCodeSuccessResponse.mPccEnrollmentCode
        }

        val requirementsResponse = try {
            AuthAPIService.gatherAuthRequirements(pccEnrollmentCode).execute()
        } catch (ex: IOException) {
            SMAnalytics.sendAuthReqEvent(EventStatus.FAILURE, AuthAPIService.AuthResponseError.ILLEGAL_JSON_RESPONSE.label)
            broadcastStateUpdate(AuthState.AuthRequirementsFail(null, R.string.sm_invalid_network_id_message))
            return JobStatus(false)
        } catch (ex: Exception) {
            SMAnalytics.sendAuthReqEvent(EventStatus.FAILURE, ex.message)
            broadcastStateUpdate(AuthState.AuthRequirementsFail(null, R.string.sm_auth_unknown_error_message))
            return JobStatus(false)
        }

        val requirementsSuccessResponse = try {
            // When the success branch gives null, the error body is parsed as the same response
            // type, so a server error code in a non-2xx reply still reaches mErrorCode. Gson
            // returns null for null input, which the check below treats as a failure.
            requirementsResponse?.isSuccessful.isTruthy {
                requirementsResponse!!.body()
            } ?: Gson().fromJson(requirementsResponse?.errorBody()?.string(), AuthRequirementsResponse::class.java)
        } catch (ex: JsonSyntaxException) {
            SMAnalytics.sendAuthReqEvent(EventStatus.FAILURE, AuthAPIService.AuthResponseError.ILLEGAL_JSON_RESPONSE.label)
            broadcastStateUpdate(AuthState.AuthRequirementsFail(null, R.string.sm_auth_unknown_error_message))
            return JobStatus(false)
        }

        return when {
            // Any one of three conditions fails the job: no response, an error code present, or
            // mSuccess false. The error mapping is built from mErrorCode, which is null in the
            // last case, for example a 200 reply with success false and no code.
            requirementsSuccessResponse == null ||
                requirementsSuccessResponse.mErrorCode != null ||
                !requirementsSuccessResponse.mSuccess -> {
                val error = AuthAPIService.AuthResponseError.createFrom(requirementsSuccessResponse?.mErrorCode)
                SMAnalytics.sendAuthReqEvent(EventStatus.FAILURE, error.label)
                broadcastStateUpdate(AuthState.AuthRequirementsFail(null, error.messageID))
                JobStatus(false)
            }
            else -> {
                SMAnalytics.sendAuthReqEvent(EventStatus.SUCCESS)

                val authRequirements = requirementsSuccessResponse.mAuthRequirements
                // The prefs now hold the resolved code. If the caller passed a blank code with an
                // enrollment string, the converted code replaces the blank one stored at the
                // start.
                SMPrefs.updateAuthRequirements(authRequirements, pccEnrollmentCode, enrollmentString)

                // RENMETRO and AD share one login screen. An unknown or missing type broadcasts a
                // failure, but the job still returns true.
                when (authRequirements?.mAuthType) {
                    AuthType.GOOGLE.type -> broadcastStateUpdate(AuthState.AuthGoogleLogin)
                    AuthType.AZURE.type -> broadcastStateUpdate(AuthState.AuthAzureLogin)
                    AuthType.OPENID.type -> broadcastStateUpdate(AuthState.AuthOpenIDLogin)
                    AuthType.RENMETRO.type -> broadcastStateUpdate(AuthState.AuthRenmetroADLogin)
                    AuthType.AD.type -> broadcastStateUpdate(AuthState.AuthRenmetroADLogin)
                    else -> broadcastStateUpdate(AuthState.AuthRequirementsFail(null, AuthAPIService.AuthResponseError.UNKNOWN_ERROR.messageID))
                }

                JobStatus(true)
            }
        }
    }

    /**
     * Sends the username and password to authURL, then hands the returned token to
     * buildUserAuthSession together with baseURL and pccCode from the same bundle.
     */
    internal fun startRenmetroAuth(extras: PersistableBundle): JobStatus {
        SMAnalytics.sendAuthEvent(EventStatus.START, AuthType.RENMETRO.type)
        broadcastStateUpdate(AuthState.AuthStart)

        val baseURL = extras.getString(Keys.EXTRA_BASE_URL)
        val authURL = extras.getString(Keys.EXTRA_AUTH_URL)
        val pccCode = extras.getString(Keys.EXTRA_PCC_CODE)
        val authUser = extras.getString(Keys.EXTRA_AUTH_USERNAME)
        val authPassword = extras.getString(Keys.EXTRA_AUTH_PASSWORD)

        val rawResponse = try {
            AuthAPIService.authRenmetroUser(authURL, authUser, authPassword).execute()
        } catch (ex: Exception) {
            SMAnalytics.sendAuthEvent(EventStatus.FAILURE, AuthType.RENMETRO.type, ex.message)
            broadcastStateUpdate(AuthState.AuthFail(null, R.string.sm_auth_unknown_error_message))
            return JobStatus(false)
        }

        // A non-success HTTP response leaves authResponse null, and only the body of a success is
        // read. Unlike requirement gathering, no error body is parsed here.
        val authResponse = rawResponse?.isSuccessful.isTruthy {
            rawResponse!!.body()
        }

        return when {
            // An exception aside, every kind of rejection reaches the user as one generic message
            // and is logged with the INVALID_AUTH_TOKEN label. A 401, a blank token and success
            // false all look the same.
            authResponse == null ||
                authResponse.mToken.isNullOrBlank() ||
                !authResponse.mSuccess -> {
                SMAnalytics.sendAuthEvent(EventStatus.FAILURE, AuthType.RENMETRO.type, AuthAPIService.AuthResponseError.INVALID_AUTH_TOKEN.label)
                broadcastStateUpdate(AuthState.AuthFail(null, R.string.sm_auth_unknown_error_message))
                JobStatus(false)
            }
            else -> {
                SMAnalytics.sendAuthEvent(EventStatus.SUCCESS, AuthType.RENMETRO.type)
                // The !! cannot fail here because isNullOrBlank above has already excluded a null
                // token.
                buildUserAuthSession(AuthType.RENMETRO, baseURL, pccCode, authResponse.mToken!!)
            }
        }
    }

    /**
     * Signs in with the Google ID token and passes the decoded device Account on to
     * buildUserAuthSession, so the success broadcast can carry it.
     */
    internal fun startGoogleAuth(extras: PersistableBundle): JobStatus {
        SMAnalytics.sendAuthEvent(EventStatus.START, AuthType.GOOGLE.type)
        broadcastStateUpdate(AuthState.AuthStart)

        val baseURL = extras.getString(Keys.EXTRA_BASE_URL)
        val authURL = extras.getString(Keys.EXTRA_AUTH_URL)
        val pccCode = extras.getString(Keys.EXTRA_PCC_CODE)

        val accountJson = extras.getString(Keys.EXTRA_GOOGLE_ACCOUNT)
        // A missing or malformed account JSON only yields a null account, after the parse error is
        // logged. Sign-in goes ahead with the token either way.
        val account = if (accountJson != null) {
            try {
                Gson().fromJson(accountJson, Account::class.java)
            } catch (ex: JsonSyntaxException){
                Timber.e(ex)
                null
            }
        } else {
            null
        }
        val googleAuthToken = extras.getString(Keys.EXTRA_GOOGLE_AUTH_TOKEN)

        val rawResponse = try {
            AuthAPIService.authGoogleUser(authURL, pccCode, googleAuthToken).execute()
        } catch (ex: Exception) {
            SMAnalytics.sendAuthEvent(EventStatus.FAILURE, AuthType.GOOGLE.type, ex.message)
            broadcastStateUpdate(AuthState.AuthFail(null, R.string.sm_auth_unknown_error_message))
            return JobStatus(false)
        }

        val authResponse = rawResponse?.isSuccessful.isTruthy {
            rawResponse!!.body()
        }

        return when {
            authResponse == null ||
                authResponse.mToken.isNullOrBlank() ||
                !authResponse.mSuccess -> {
                SMAnalytics.sendAuthEvent(EventStatus.FAILURE, AuthType.GOOGLE.type, AuthAPIService.AuthResponseError.INVALID_AUTH_TOKEN.label)
                broadcastStateUpdate(AuthState.AuthFail(null, R.string.sm_auth_unknown_error_message))
                JobStatus(false)
            }
            else -> {
                SMAnalytics.sendAuthEvent(EventStatus.SUCCESS, AuthType.GOOGLE.type)
                // This is the only handler that passes an account, so only Google sign-in
                // broadcasts AuthSuccess with a non-null Account.
                buildUserAuthSession(AuthType.GOOGLE, baseURL, pccCode, authResponse.mToken!!, account)
            }
        }
    }

    /**
     * Sends the Azure ID token and client ID to authURL, then builds the session from the token
     * the server returns.
     */
    internal fun startAzureAuth(extras: PersistableBundle): JobStatus {
        SMAnalytics.sendAuthEvent(EventStatus.START, AuthType.AZURE.type)
        broadcastStateUpdate(AuthState.AuthStart)

        val baseURL = extras.getString(Keys.EXTRA_BASE_URL)
        val authURL = extras.getString(Keys.EXTRA_AUTH_URL)
        val pccCode = extras.getString(Keys.EXTRA_PCC_CODE)

        val clientId = extras.getString(Keys.EXTRA_AZURE_CLIENT_ID)
        val idToken = extras.getString(Keys.EXTRA_AZURE_ID_TOKEN)

        val rawResponse = try {
            // authNonRenmetroUser takes the ID token before the client ID. startOpenIdAuth calls
            // it in the same way with its exchanged token.
            AuthAPIService.authNonRenmetroUser(authURL, pccCode, idToken, clientId).execute()
        } catch (ex: Exception) {
            SMAnalytics.sendAuthEvent(EventStatus.FAILURE, AuthType.AZURE.type, ex.message)
            broadcastStateUpdate(AuthState.AuthFail(null, R.string.sm_auth_unknown_error_message))
            return JobStatus(false)
        }

        val authResponse = rawResponse?.isSuccessful.isTruthy {
            rawResponse!!.body()
        }

        return when {
            authResponse == null ||
                authResponse.mToken.isNullOrBlank() ||
                !authResponse.mSuccess -> {
                SMAnalytics.sendAuthEvent(EventStatus.FAILURE, AuthType.AZURE.type, AuthAPIService.AuthResponseError.INVALID_AUTH_TOKEN.label)
                broadcastStateUpdate(AuthState.AuthFail(null, R.string.sm_auth_unknown_error_message))
                JobStatus(false)
            }
            else -> {
                SMAnalytics.sendAuthEvent(EventStatus.SUCCESS, AuthType.AZURE.type)
                buildUserAuthSession(AuthType.AZURE, baseURL, pccCode, authResponse.mToken!!)
            }
        }
    }

    /**
     * Signs in in two steps. The authorization code is first exchanged at the token endpoint for
     * an OpenID token, and that token is then sent to authURL the same way Azure sends its ID
     * token.
     */
    internal fun startOpenIdAuth(extras: PersistableBundle): JobStatus {
        SMAnalytics.sendAuthEvent(EventStatus.START, AuthType.OPENID.type)
        broadcastStateUpdate(AuthState.AuthStart)

        val baseURL = extras.getString(Keys.EXTRA_BASE_URL)
        val pccCode = extras.getString(Keys.EXTRA_PCC_CODE)

        // A missing token endpoint is turned into an empty string rather than passed on as null.
        val openIdTokenEndpoint = extras.getString(Keys.EXTRA_OPENID_TOKEN_ENDPOINT) ?: ""
        val openIdAuthCode = extras.getString(Keys.EXTRA_OPENID_AUTH_CODE)
        val openIdClientId = extras.getString(Keys.EXTRA_OPENID_CLIENT_ID)
        val openIdRedirectURI = extras.getString(Keys.EXTRA_OPENID_REDIRECT_URI)

        val rawOpenIdResponse = try {
            AuthAPIService.exchangeCodeForOpenIdToken(openIdTokenEndpoint, openIdAuthCode,
                openIdClientId, openIdRedirectURI).execute()
        } catch (ex: Exception) {
            SMAnalytics.sendAuthEvent(EventStatus.FAILURE, AuthType.OPENID.type, ex.message)
            broadcastStateUpdate(AuthState.AuthFail(null, R.string.sm_auth_unknown_error_message))
            return JobStatus(false)
        }

        val openIDToken = rawOpenIdResponse?.isSuccessful.isTruthy {
            rawOpenIdResponse!!.body()
        }

        return when {
            // The token exchange is judged only by whether a token is present. This response has
            // no mSuccess check, unlike the sign-in responses.
            openIDToken == null ||
                openIDToken.mToken.isNullOrBlank() -> {
                SMAnalytics.sendAuthEvent(EventStatus.FAILURE, AuthType.OPENID.type, AuthAPIService.AuthResponseError.INVALID_OPENID_TOKEN.label)
                broadcastStateUpdate(AuthState.AuthFail(null, R.string.sm_auth_unknown_error_message))
                JobStatus(false)
            }
            else -> {
                // The auth URL is read and checked only after the code exchange has succeeded. A
                // blank URL therefore fails the job after the exchange request has already been
                // made.
                val authURL = extras.getString(Keys.EXTRA_AUTH_URL)
                when {
                    authURL.isNullOrBlank() -> {
                        SMAnalytics.sendAuthEvent(EventStatus.FAILURE, AuthType.OPENID.type, AuthAPIService.AuthResponseError.INVALID_AUTH_URL.label)
                        broadcastStateUpdate(AuthState.AuthFail(null, R.string.sm_auth_unknown_error_message))
                        JobStatus(false)
                    }
                    else -> {
                        val rawResponse = try {
                            // The OpenID client ID is reused as the client ID for the sign-in
                            // call.
                            AuthAPIService.authNonRenmetroUser(authURL, pccCode, openIDToken.mToken, openIdClientId)
                                .execute()
                        } catch (ex: Exception) {
                            SMAnalytics.sendAuthEvent(EventStatus.FAILURE, AuthType.OPENID.type, ex.message)
                            broadcastStateUpdate(AuthState.AuthFail(null, R.string.sm_auth_unknown_error_message))
                            return JobStatus(false)
                        }

                        val authResponse = rawResponse?.isSuccessful.isTruthy {
                            rawResponse!!.body()
                        }

                        when {
                            authResponse == null ||
                                authResponse.mToken.isNullOrBlank() ||
                                !authResponse.mSuccess -> {
                                SMAnalytics.sendAuthEvent(EventStatus.FAILURE, AuthType.OPENID.type, AuthAPIService.AuthResponseError.INVALID_AUTH_TOKEN.label)
                                broadcastStateUpdate(AuthState.AuthFail(null, R.string.sm_auth_unknown_error_message))
                                JobStatus(false)
                            }
                            else -> {
                                SMAnalytics.sendAuthEvent(EventStatus.SUCCESS, AuthType.OPENID.type)
                                buildUserAuthSession(AuthType.OPENID, baseURL, pccCode, authResponse.mToken!!)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Exchanges a sign-in token for the SSP user info and session, saves both locally, and
     * broadcasts AuthSuccess with the user's local auto ID. All four sign-in handlers end here,
     * and analytics events are tagged with authType.
     */
    private fun buildUserAuthSession(authType: AuthType, baseURL: String?, pccCode: String?, token: String, account: Account? = null): JobStatus {
        SMAnalytics.sendRetrieveAuthCookieEvent(EventStatus.START, authType.type)

        val sessionResponse = try {
            AuthAPIService.retrieveSSPAuthCookie(baseURL, pccCode, token).execute()
        } catch (ex: IOException) {
            // As in requirement gathering, IOException is checked before the general Exception and
            // logged with the ILLEGAL_JSON_RESPONSE label.
            SMAnalytics.sendRetrieveAuthCookieEvent(EventStatus.FAILURE, authType.type, AuthAPIService.AuthResponseError.ILLEGAL_JSON_RESPONSE.label)
            broadcastStateUpdate(AuthState.AuthFail(null, R.string.sm_auth_unknown_error_message))
            return JobStatus(false)
        } catch (ex: Exception) {
            SMAnalytics.sendRetrieveAuthCookieEvent(EventStatus.FAILURE, authType.type, ex.message)
            broadcastStateUpdate(AuthState.AuthFail(null, R.string.sm_auth_unknown_error_message))
            return JobStatus(false)
        }

        // A non-success reply is parsed from its error body so mSuccess and the other fields can
        // still be read. Malformed JSON fails the job, and a null body ends up null and fails the
        // check below.
        val authCookieSuccessResponse = try {
            sessionResponse?.isSuccessful.isTruthy {
                sessionResponse!!.body()
            } ?: Gson().fromJson(
                sessionResponse?.errorBody()?.string(),
                UserInfoAndSessionEntity::class.java
            )
        } catch (ex: JsonSyntaxException) {
            SMAnalytics.sendRetrieveAuthCookieEvent(EventStatus.FAILURE, authType.type, AuthAPIService.AuthResponseError.ILLEGAL_JSON_RESPONSE.label)
            broadcastStateUpdate(AuthState.AuthFail(null, R.string.sm_auth_unknown_error_message))
            return JobStatus(false)
        }

        return when {
            // Both mUserInfo and mUserSession must be present. The !! uses in the success branch
            // rely on this check.
            authCookieSuccessResponse == null ||
                !authCookieSuccessResponse.mSuccess ||
                authCookieSuccessResponse.mUserInfo == null ||
                authCookieSuccessResponse.mUserSession == null -> {
                SMAnalytics.sendRetrieveAuthCookieEvent(EventStatus.FAILURE, authType.type, AuthAPIService.AuthResponseError.INVALID_USER_SESSION.label)
                broadcastStateUpdate(AuthState.AuthFail(null, R.string.sm_auth_unknown_error_message))
                JobStatus(false)
            }
            else -> {
                val userInfo = authCookieSuccessResponse.mUserInfo!!
                // The network name comes from SMPrefs and overwrites whatever the server sent in
                // the user info.
                userInfo.mNetworkName = SMPrefs.pccNetworkName
                var returnId = -1

                val userSession = authCookieSuccessResponse.mUserSession!!
                // The session keeps the base URL used for this sign-in. Later device and
                // permission calls read userSession.mBaseURL rather than a bundle extra.
                userSession.mBaseURL = baseURL

                // Room's runInTransaction runs the Runnable on this thread and returns when it
                // finishes. That means returnId is already set when the success broadcast below
                // reads it, and the user and session writes are committed together or not at all.
                database.runInTransaction(Runnable {
                    /* === SAVE NEWLY ACQUIRED AUTH SESSION === */
                    // Save the user's updated entity for its enrollment code
                    database.userInfoDao().insertOrUpdateRecord(userInfo, userInfo.mPccEnrollmentCode)

                    // Fetch the saved user record and use its id to store the new session
                    val savedUserEntity = database.userInfoDao()
                        .findRecordByIDAndEnrollmentCode(userInfo.mServerID, userInfo.mPccEnrollmentCode)

                    // If the saved user cannot be found again, returnId stays -1. The session is
                    // then stored under -1, and AuthSuccess still carries -1.
                    returnId = savedUserEntity?.mAutoID ?: -1

                    userSession.formalizeSelf(returnId)

                    database.userSessionDao().insertOrUpdateRecord(userSession, returnId)
                })

                SMAnalytics.sendRetrieveAuthCookieEvent(EventStatus.SUCCESS, authType.type)
                broadcastStateUpdate(AuthState.AuthSuccess(account, returnId))
                JobStatus(true)
            }
        }
    }

    /**
     * Registers this device with the server for the user with the given local auto ID, or renames
     * a device that is already registered, and saves the server's record locally. When that fails,
     * it checks the device license to choose which failure to broadcast.
     */
    internal fun addOrUpdateUserAccessDevice(extras: PersistableBundle): JobStatus {
        SMAnalytics.sendAddOrUpdateDeviceEvent(EventStatus.START)
        broadcastStateUpdate(AuthState.AddOrUpdateDeviceStart)

        val autoId = extras.getInt(Keys.EXTRA_USER_ID)
        // A missing device name is sent as "UNKNOWN" rather than null.
        val deviceName = extras.getString(Keys.EXTRA_USER_ACCESS_DEVICE_NAME) ?: "UNKNOWN"

        // let is called on the service itself only to run a block. Its return leaves the whole
        // method when there is no saved session for autoId.
        val userSession = database.userSessionDao().findRecordByForeignKey(autoId)
            ?: let {
                SMAnalytics.sendAddOrUpdateDeviceEvent(EventStatus.FAILURE, AuthAPIService.AuthResponseError.INVALID_USER_SESSION.label)
                broadcastStateUpdate(AuthState.AddOrUpdateDeviceFail(null, R.string.sm_add_or_update_fail_message))
                return JobStatus(false)
            }

        val device = database.userAccessDeviceDao().findRecordByForeignKey(autoId)
        // An existing local device is updated on the server under its server ID. A failed update
        // yields null, and the next step then tries to add a new device.
        val userAccessDevice = if (device != null) {
            updateUserAccessDevice(userSession, device.mServerID, deviceName)
        } else null

        // The add request is made when there is no local device or the update failed. Both steps
        // can run in one job.
        val newOrUpdatedAccessDevice = userAccessDevice ?: addNewUserAccessDevice(userSession, deviceName)

        return when {
            newOrUpdatedAccessDevice != null -> {
                // The saved record is tied to autoId before it is written, so it can be found by
                // the same foreign key as the session.
                newOrUpdatedAccessDevice.formalizeSelf(autoId)
                database.userAccessDeviceDao().insertOrUpdateRecord(newOrUpdatedAccessDevice, autoId)

                SMAnalytics.sendAddOrUpdateDeviceEvent(EventStatus.SUCCESS)
                broadcastStateUpdate(AuthState.AddOrUpdateDeviceSuccess(autoId))
                JobStatus(true)
            }
            // The license check is a further request made only after add or update failed. With a
            // limit of 3 and a count of 3 it reports NoAvailableDeviceLicense; with a limit of 5
            // and a count of 3 the generic failure below is reported instead.
            !hasAvailableDeviceLicense(userSession) -> {
                SMAnalytics.sendAddOrUpdateDeviceEvent(EventStatus.FAILURE, AuthAPIService.AuthResponseError.DEVICE_COUNT_LIMIT_REACHED.label)
                broadcastStateUpdate(AuthState.NoAvailableDeviceLicense)
                JobStatus(false)
            }
            else -> {
                SMAnalytics.sendAddOrUpdateDeviceEvent(EventStatus.FAILURE, AuthAPIService.AuthResponseError.UNKNOWN_ERROR.label)
                broadcastStateUpdate(AuthState.AddOrUpdateDeviceFail(null, R.string.sm_add_or_update_fail_message))
                JobStatus(false)
            }
        }
    }

    /**
     * Deletes the user's device on the server, then removes all of the user's local data in one
     * transaction. Only a failure of the local transaction fails the job.
     */
    internal fun removeAccount(extras: PersistableBundle): JobStatus {
        SMAnalytics.sendRemoveAccountEvent(EventStatus.START)
        broadcastStateUpdate(AuthState.RemoveAccountStart)

        val baseURL = extras.getString(Keys.EXTRA_BASE_URL)
        val userId = extras.getInt(Keys.EXTRA_USER_ID)

        val userInfoDao = database.userInfoDao()
        val userSessionDao = database.userSessionDao()
        val deviceDao = database.userAccessDeviceDao()

        // The rows are read before anything is deleted, because the server call needs the device's
        // server ID and the session's request headers.
        val userInfo = userInfoDao.findRecordByAutoID(userId)
        val userSession = userSessionDao.findRecordByForeignKey(userId)
        val userDevice = deviceDao.findRecordByForeignKey(userId)

        // The server-side delete is best effort. Its failure or exception is only reported to
        // analytics and the log, and local removal goes ahead regardless.
        try {
            SMAnalytics.sendRemoveDeviceEvent(EventStatus.START)
            val deleteResponse = AuthAPIService.deleteUserAccessDevice(baseURL, userDevice?.mServerID ?: "", userSession?.generateRequestHeaders()).execute()
            if (deleteResponse.isSuccessful) {
                SMAnalytics.sendRemoveDeviceEvent(EventStatus.SUCCESS)
            } else {
                SMAnalytics.sendRemoveDeviceEvent(EventStatus.FAILURE, deleteResponse.message())
            }
        } catch (ex: Exception) {
            SMAnalytics.sendRemoveDeviceEvent(EventStatus.FAILURE, ex.message)
            Timber.e(ex)
        }

        try {
            val taConnectionDao = database.userAccessTAConnectionDao()
            val taConfigDao = database.userTAConfigDao()

            // Records tied to the device or the user are deleted before the user info row they are
            // keyed by. Profiles are cleared first, and the user info row goes last.
            database.runInTransaction(Runnable {
                Profiles.deleteAllProfiles(userId)
                // The TA connections are keyed by the device's local auto ID rather than the
                // user's. With no saved device, the lookup uses -1.
                taConnectionDao.deleteRecords(taConnectionDao.getAllRecordsByForeignKey(userDevice?.mAutoID ?: -1))
                taConfigDao.deleteRecords(taConfigDao.getAllRecordsByForeignKey(userId))
                deviceDao.deleteRecords(deviceDao.getAllRecordsByForeignKey(userId))
                userSessionDao.deleteRecords(userSessionDao.getAllRecordsByForeignKey(userId))
                userInfo?.let { userInfoDao.deleteRecord(userInfo) }
            })
        } catch (ex: Exception) {
            // The transaction has already been rolled back, so no local rows were removed.
            broadcastStateUpdate(
                AuthState.RemoveAccountFail(null, R.string.sm_auth_unknown_remove_account_error_message)
            )
            return JobStatus(false)
        }

        SMAnalytics.sendRemoveAccountEvent(EventStatus.SUCCESS)
        broadcastStateUpdate(AuthState.RemoveAccountSuccess)
        return JobStatus(true)
    }

    /**
     * A missing permission body, a failed request or an absent limit object all count as a license
     * being available, so only an explicit limit no greater than the count returns false.
     */
    private fun hasAvailableDeviceLicense(userSession: UserSessionEntity): Boolean {
        var userPermission: UserPermissionEntity? = null

        try {
            userPermission = AuthAPIService.checkSSPUserPermission(
                userSession.mBaseURL, userSession.generateRequestHeaders()).execute().body()
        } catch (ex: Exception) {
            Timber.e(ex)
        }

        val accessDeviceLimit = userPermission?.mUserAccessDeviceLimit
        // The check passes while mLimit is strictly above mCount. For example, a limit of 2 with a
        // count of 1 passes, and a limit of 2 with a count of 2 does not.
        return accessDeviceLimit == null || accessDeviceLimit.mLimit > accessDeviceLimit.mCount
    }

    /**
     * Returns the server's new device record, or null when the request throws, the body is missing
     * or the server ID is blank. Callers treat null as failure.
     */
    private fun addNewUserAccessDevice(userSession: UserSessionEntity, deviceName: String?): UserAccessDeviceEntity? {
        var userAccessDevice: UserAccessDeviceEntity? = null

        try {
            userAccessDevice = AuthAPIService.addNewUserAccessDevice(
                    userSession.mBaseURL, deviceName, userSession.generateRequestHeaders()).execute().body()?.mUserAccessDevice
        } catch (ex: Exception) {
            Timber.e(ex)
        }

        return if (userAccessDevice?.mServerID.isNullOrBlank()) null else userAccessDevice
    }

    /**
     * Works the same way as addNewUserAccessDevice but renames the device with the given server
     * ID. A null result makes addOrUpdateUserAccessDevice fall back to adding a device.
     */
    private fun updateUserAccessDevice(userSession: UserSessionEntity, deviceID: String?, deviceName: String?): UserAccessDeviceEntity? {
        var userAccessDevice: UserAccessDeviceEntity? = null

        try {
            userAccessDevice = AuthAPIService.updateUserAccessDevice(
                    userSession.mBaseURL, deviceID, deviceName, userSession.generateRequestHeaders()).execute().body()?.mUserAccessDevice
        } catch (ex: Exception) {
            Timber.e(ex)
        }

        return if (userAccessDevice?.mServerID.isNullOrBlank()) null else userAccessDevice
    }

    /**
     * Every handler reports progress through this method, which wraps the state in an
     * AuthStateUpdateEvent and hands it to the base class's broadcastProgressUpdate.
     */
    private fun broadcastStateUpdate(state: AuthState) {
        broadcastProgressUpdate(AuthStateUpdateEvent(state))
    }
}
