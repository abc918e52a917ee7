/*
 * Runs three background jobs that keep a user's TA configs and their profiles in line with the
 * server. The companion's schedule helpers pack an action and ids into a PersistableBundle and
 * hand it to JobScheduler. When the job runs, prepareJob checks for internet and executeJob picks
 * a start method by the action. Each start method reads the Room database and may call
 * UsersAPIService synchronously. It then writes rows and config status, and reports progress
 * through both SMAnalytics events and broadcastProgressUpdate.
 */
package com.renmetro.trustedaccess.user

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import androidx.core.os.persistableBundleOf
import com.renmetro.trustedaccess.R
import com.renmetro.trustedaccess.base.SMBaseJobService
import com.renmetro.trustedaccess.data.appliable.Profiles
import com.renmetro.trustedaccess.data.entity.payload.ProfilesEntity
import com.renmetro.trustedaccess.data.entity.user.UserAccessDeviceEntity
import com.renmetro.trustedaccess.data.entity.user.UserAccessTAConnectionEntity
import com.renmetro.trustedaccess.data.entity.user.UserTAConfigEntity
import com.renmetro.trustedaccess.data.entity.user.UserTAConfigStatus
import com.renmetro.trustedaccess.data.database.SMRoomDatabase
import com.renmetro.trustedaccess.extensions.isTruthy
import com.renmetro.trustedaccess.util.EventStatus
import com.renmetro.trustedaccess.util.SMAnalytics
import com.renmetro.trustedaccess.util.SMDeviceManager
import retrofit2.Response

/**
 * This class is in charge of everything related to SM Profile sync, download & apply.
 */

open class UserProfileJobService : SMBaseJobService() {

	private fun getDatabase(): SMRoomDatabase {
		return SMRoomDatabase.getDatabase(this)
	}

	/**
	 * With internet, this yields a true JobStatus. Without it, it broadcasts NoInternetConnection
	 * and yields a false JobStatus, so executeJob's network calls are only reached after this
	 * check.
	 */
	override fun prepareJob(params: JobParameters?): JobStatus {
		return SMDeviceManager.isInternetAvailable(this).isTruthy {
			JobStatus(true)
		} ?: run {
			broadcastProgressUpdate(UserEvent.NoInternetConnection)
			JobStatus(false)
		}
	}

	/**
	 * Null params, a missing action or an unknown action string all end in JobStatus(false), with
	 * no event or broadcast.
	 */
	override fun executeJob(params: JobParameters?): JobStatus {
		val persistableBundle: PersistableBundle? = params?.extras
		return when (persistableBundle?.getString(Keys.ACTION_KEY)) {
			Actions.ACTION_RETRIEVE_LIST_TA_CONFIGS -> startTAMobileConfigSync(persistableBundle)
			Actions.ACTION_APPLY_TA_CONFIG -> startApplyMobileConfig(persistableBundle)
			Actions.ACTION_DOWNLOAD_AND_APPLY_TA_CONFIG -> startDownloadAndApplyMobileConfig(persistableBundle)
			else -> JobStatus(false)
		}
	}

	/**
	 * Needs a stored session and a stored device row for the user. It makes two blocking requests,
	 * the config list and then the device info, before touching the database. A missing row, a
	 * thrown request, an unsuccessful response or a null body gives a failure event and
	 * JobStatus(false). In those cases nothing is written.
	 */
	internal fun startTAMobileConfigSync(extras: PersistableBundle): JobStatus {
		SMAnalytics.sendSyncTAConfigsEvent(EventStatus.START)
		broadcastProgressUpdate(UserEvent.ProfileSyncStart)
		// A missing user id reads as 0, and the lookups below then search with that key.
		val userID = extras.getInt(Keys.EXTRA_USER_ID, 0)
		val responseConfigs: Response<List<UserTAConfigEntity>>
		val responseDeviceInfo: Response<UserAccessDeviceEntity>
		val taConfigs: List<UserTAConfigEntity>?
		val userSession = getDatabase().userSessionDao().findRecordByForeignKey(userID)
			?: run {
				SMAnalytics.sendSyncTAConfigsEvent(EventStatus.FAILURE, UsersAPIService.UserProfileError.UNKNOWN_ERROR.label)
				broadcastProgressUpdate(UserEvent.GenericUserEventFailError(R.string.sm_user_job_generic_fail))
				return JobStatus(false)
			}
		try {
			responseConfigs = UsersAPIService.syncUserTAProfiles(userSession.generateRequestHeaders()).execute()
			// body() is null for an unsuccessful response; the success check below treats a null
			// body as a failure.
			taConfigs = responseConfigs.body()
		} catch (e: Exception) {
			SMAnalytics.sendSyncTAConfigsEvent(EventStatus.FAILURE, UsersAPIService.UserProfileError.UNKNOWN_ERROR.label)
			broadcastProgressUpdate(UserEvent.ProfileSyncFail(e.message, null))
			return JobStatus(false)
		}
		val deviceDetails = getDatabase().userAccessDeviceDao().findRecordByForeignKey(userID)
			?: run {
				SMAnalytics.sendGetDeviceInfoEvent(EventStatus.FAILURE, UsersAPIService.UserProfileError.UNKNOWN_ERROR.label)
				broadcastProgressUpdate(UserEvent.GenericUserEventFailError(R.string.sm_user_job_generic_fail))
				return JobStatus(false)
			}
		try {
			// The device's server id from the stored row selects which device's info, and so which
			// TA connections, the server returns.
			responseDeviceInfo = UsersAPIService.getDeviceInfo(userSession.generateRequestHeaders(), deviceDetails.mServerID).execute()
		} catch (e: Exception) {
			SMAnalytics.sendSyncTAConfigsEvent(EventStatus.FAILURE, UsersAPIService.UserProfileError.UNKNOWN_ERROR.label)
			broadcastProgressUpdate(UserEvent.ProfileSyncFail(e.message, null))
			return JobStatus(false)
		}
		val deviceInfo = responseDeviceInfo.body()
		// Both responses must be successful and both bodies non-null, or the method falls through
		// to the generic failure at its end.
		if (responseConfigs.isSuccessful && responseDeviceInfo.isSuccessful && taConfigs != null && deviceInfo != null) {
			val attachedConfigDao = getDatabase().userTAConfigDao()
			val attachedConnectionsDao = getDatabase().userAccessTAConnectionDao()
			val profilesDao = getDatabase().profileDao()
			// All deletes and upserts for configs and connections run in one transaction, so a
			// throw inside leaves the stored configs as they were.
			getDatabase().runInTransaction {
				// Set correct user id foreign keys
				for (config in taConfigs) {
					config.formalizeSelf(userID)
				}
				val existingConfigs = attachedConfigDao.getAllRecordsByForeignKey(userID)
				// storedServerIDs holds the server IDs already stored for this user. The diff below, for
				// example: stored {A, B}, response {B', C} where B' differs from B, gives added
				// {C}, modified {B'}, removed {A, B}.
				val storedServerIDs = existingConfigs.map { it.mServerID }
				val added = taConfigs.filter { !storedServerIDs.contains(it.mServerID) }
				val modified = taConfigs.filter { config ->
					val existingConfig = existingConfigs.firstOrNull { it.mServerID == config.mServerID }
					existingConfig != null && config != existingConfig
				}
				val removed = existingConfigs.filter { config ->
					val responseConfig = taConfigs.firstOrNull { it.mServerID == config.mServerID }
					responseConfig == null || config != responseConfig
				}
				// Order matters here. Each config in removed loses its profiles, then its
				// connections for this device, then its own row. Only after that does the upsert
				// below run. For example, with stored B and response B', B and its profiles and
				// connections go here, and B' is inserted afterwards.
				for (config in removed) {
					Profiles.deleteProfiles(profilesDao.recordByForeignKeys(userID, config.mAutoID))
					val connections = attachedConnectionsDao.getAllRecordsByTAConfigID(config.mServerID, deviceDetails.mAutoID)
					attachedConnectionsDao.deleteRecords(connections)
					attachedConfigDao.deleteRecord(config)
				}
				// Update the database
				attachedConfigDao.insertOrUpdateRecords(added + modified, userID)
				// Sync device TA connections
				deviceInfo.mTrustedAccessConnections?.let { connections ->
					for (connection: UserAccessTAConnectionEntity in connections) {
						connection.formalizeSelf(deviceDetails.mAutoID)
						attachedConnectionsDao.insertOrUpdateRecord(connection, foreignKey = deviceDetails.mAutoID)
					}
				}
			}
			SMAnalytics.sendSyncTAConfigsEvent(EventStatus.SUCCESS)
			// The list sent with the success event is re-read from the database after the
			// transaction, not taken from the response.
			broadcastProgressUpdate(UserEvent.ProfileSyncSuccess(userID, getDatabase().userTAConfigDao().getAllRecordsByForeignKey(userID)))
			return JobStatus(true)
		}
		SMAnalytics.sendSyncTAConfigsEvent(EventStatus.FAILURE, UsersAPIService.UserProfileError.UNKNOWN_ERROR.label)
		broadcastProgressUpdate(UserEvent.GenericUserEventFailError(R.string.sm_user_job_generic_fail))
		return JobStatus(false)
	}

	/**
	 * Finds the config, clears its profiles, and marks it NOT_DOWNLOADED before any network call.
	 * A later failure therefore leaves the config with no profiles and that status. Once the
	 * download succeeds, its status moves to DOWNLOADED and then, after apply, to APPLIED. If
	 * apply throws, the status stays DOWNLOADED.
	 */
	internal fun startDownloadAndApplyMobileConfig(extras: PersistableBundle): JobStatus {
		SMAnalytics.sendDownloadTAConfigEvent(EventStatus.START)
		broadcastProgressUpdate(UserEvent.ProfileDownloadStart)
		val userId = extras.getInt(Keys.EXTRA_USER_ID)
		val attachedTADao = getDatabase().userTAConfigDao()
		// A config id of -1 means none was given, so the config is looked up by user id and server
		// id instead. A missing server id is read as an empty string.
		val taConfig = when (val autoId = extras.getInt(Keys.EXTRA_TRUSTED_ACCESS_CONFIG_ID, -1)) {
			-1 -> attachedTADao.findRecordByForeignKey(userId, extras.getString(Keys.EXTRA_TRUSTED_ACCESS_CONFIG_SERVER_ID, ""))
			else -> attachedTADao.findRecordByAutoID(autoId)
		} ?: run {
			SMAnalytics.sendDownloadTAConfigEvent(EventStatus.FAILURE, UsersAPIService.UserProfileError.UNKNOWN_ERROR.label)
			broadcastProgressUpdate(UserEvent.ProfileDownloadFail(null, R.string.sm_user_job_generic_fail))
			return JobStatus(false)
		}
		val profiles = getDatabase().profileDao().recordByForeignKeys(userId, taConfig.mAutoID)
		val response: Response<ProfilesEntity>?
		// Reset the config's profiles and status
		Profiles.deleteProfiles(profiles)
		updateTAConfigStatus(taConfig.mAutoID, UserTAConfigStatus.NOT_DOWNLOADED)
		val userSession = getDatabase().userSessionDao().findRecordByForeignKey(userId) ?: run {
			SMAnalytics.sendDownloadTAConfigEvent(EventStatus.FAILURE, UsersAPIService.UserProfileError.UNKNOWN_ERROR.label)
			broadcastProgressUpdate(UserEvent.ProfileDownloadFail(null, R.string.sm_user_job_generic_fail))
			return JobStatus(false)
		}
		// The device row is keyed by the config's own user id, and it may be absent. In that case
		// a null device server id goes into the request, and -1 is used as the device key below.
		val deviceDetails = getDatabase().userAccessDeviceDao().findRecordByForeignKey(taConfig.mUserID)
		try {
			response = UsersAPIService.downloadTAProfile(userSession.generateRequestHeaders(), deviceDetails?.mServerID, taConfig.mMobileConfigId).execute()
		} catch (e: Exception) {
			SMAnalytics.sendDownloadTAConfigEvent(EventStatus.FAILURE, UsersAPIService.UserProfileError.UNKNOWN_ERROR.label)
			broadcastProgressUpdate(UserEvent.ProfileDownloadFail(e.message, null))
			return JobStatus(false)
		}
		// The profile payload is used only when the response is successful and its body is
		// non-null. Any other outcome, including a null response, falls to the download-failure
		// branch.
		response?.isSuccessful.isTruthy {
			response?.body()
		}?.let { profileConfig ->
			// Remove the existing connections of this config
			val attachedConnectionsDao = getDatabase().userAccessTAConnectionDao()
			// Only connections for this config's server id on this device are deleted. Connections
			// of other configs stay.
			val attachedConnections = attachedConnectionsDao.getAllRecordsByTAConfigID(taConfig.mServerID, deviceDetails?.mAutoID ?: -1)
			attachedConnectionsDao.deleteRecords(attachedConnections)
			updateTAConfigStatus(taConfig.mAutoID, UserTAConfigStatus.DOWNLOADED)
			SMAnalytics.sendDownloadTAConfigEvent(EventStatus.SUCCESS)
			broadcastProgressUpdate(UserEvent.ProfileDownloadSuccess)
			try {
				SMAnalytics.sendApplyTAConfigEvent(EventStatus.START)
				broadcastProgressUpdate(UserEvent.ProfileApplyStart)
				Profiles.insertOrUpdateProfiles(profileConfig, userId, taConfig.mAutoID)
				// The new profiles are stored under this config, and then applyProfiles is called
				// with the user id alone, not with this config.
				Profiles.applyProfiles(userId)
			} catch (e: Exception) {
				SMAnalytics.sendApplyTAConfigEvent(EventStatus.FAILURE, UsersAPIService.UserProfileError.UNKNOWN_ERROR.label)
				broadcastProgressUpdate(UserEvent.ProfileApplyFail(e.message, null))
				return JobStatus(false)
			}
			updateTAConfigStatus(taConfig.mAutoID, UserTAConfigStatus.APPLIED)
			SMAnalytics.sendApplyTAConfigEvent(EventStatus.SUCCESS)
			broadcastProgressUpdate(UserEvent.ProfileApplySuccess)
			return JobStatus(true)
		} ?: run {
			SMAnalytics.sendDownloadTAConfigEvent(EventStatus.FAILURE, UsersAPIService.UserProfileError.UNKNOWN_ERROR.label)
			broadcastProgressUpdate(UserEvent.ProfileDownloadFail(null, R.string.sm_user_job_generic_fail))
			return JobStatus(false)
		}
	}

	/**
	 * Applies profiles already stored for one config, with no network use. A missing or unknown
	 * config id (read as -1) fails before anything is applied. The status becomes APPLIED only
	 * when applyProfile does not throw.
	 */
	internal fun startApplyMobileConfig(extras: PersistableBundle): JobStatus {
		SMAnalytics.sendApplyTAConfigEvent(EventStatus.START)
		broadcastProgressUpdate(UserEvent.ProfileApplyStart)
		val userId = extras.getInt(Keys.EXTRA_USER_ID)
		val trustedAccessConfigId = extras.getInt(Keys.EXTRA_TRUSTED_ACCESS_CONFIG_ID, -1)
		val taConfig = getDatabase().userTAConfigDao().findRecordByAutoID(trustedAccessConfigId) ?: run {
			SMAnalytics.sendApplyTAConfigEvent(EventStatus.FAILURE, UsersAPIService.UserProfileError.UNKNOWN_ERROR.label)
			broadcastProgressUpdate(UserEvent.GenericUserEventFailError(R.string.sm_user_job_generic_fail))
			return JobStatus(false)
		}
		try {
			Profiles.applyProfile(userId, taConfig.mAutoID)
		} catch (e: Exception) {
			SMAnalytics.sendApplyTAConfigEvent(EventStatus.FAILURE, UsersAPIService.UserProfileError.UNKNOWN_ERROR.label)
			broadcastProgressUpdate(UserEvent.ProfileApplyFail(e.message, null))
			return JobStatus(false)
		}
		updateTAConfigStatus(trustedAccessConfigId, UserTAConfigStatus.APPLIED)
		SMAnalytics.sendApplyTAConfigEvent(EventStatus.SUCCESS)
		broadcastProgressUpdate(UserEvent.ProfileApplySuccess)
		return JobStatus(true)
	}

	/**
	 * Writes status.value onto the config row with this auto id. A non-matching id changes nothing
	 * only if the DAO's update behaves that way.
	 */
	internal fun updateTAConfigStatus(id: Int, status: UserTAConfigStatus) {
		getDatabase().userTAConfigDao().updateTAConfigStatus(id, status.value)
	}

	/**
	 * An object to hold all of the Keys required for the JobBuilder.
	 *
	 *  @constant ACTION_KEY the Key used to identify the Action that the JobService will perform
	 *  @constant EXTRA_USER_ID the id of the user to retrieve, download, or apply the mobile config for
	 *  @constant EXTRA_TRUSTED_ACCESS_CONFIG_ID the ID of the TA Config to download or apply
	 *  @constant EXTRA_TRUSTED_ACCESS_CONFIG_SERVER_ID the server ID of the TA Config to download a mobile config for, if the ID is not known
	 */
	object Keys {
		const val ACTION_KEY = "com.renmetro.trustedaccess.user.UserProfileJobService.ACTION"
		const val EXTRA_USER_ID = "com.renmetro.trustedaccess.user.UserProfileJobService.EXTRA_USER_ID"
		const val EXTRA_TRUSTED_ACCESS_CONFIG_ID = "com.renmetro.trustedaccess.user.UserProfileJobService.EXTRA_TRUSTED_ACCESS_CONFIG_ID"
		const val EXTRA_TRUSTED_ACCESS_CONFIG_SERVER_ID = "com.renmetro.trustedaccess.user.UserProfileJobService.EXTRA_TRUSTED_ACCESS_CONFIG_SERVER_ID"
		const val EXTRA_AUTO_ID = "com.renmetro.trustedaccess.user.UserProfileJobService.EXTRA_AUTO_ID"
	}

	/**
	 * An object to hold all the Actions that the JobService can take.
	 * @constant ACTION_RETRIEVE_LIST_TA_CONFIGS the Action to retrieve a list of all mobile configs available for the user
	 * @constant ACTION_APPLY_TA_CONFIG the Action to apply an already stored mobile config
	 * @constant ACTION_DOWNLOAD_AND_APPLY_TA_CONFIG the Action to download and apply the user's chosen mobile config to the device
	 */
	object Actions {

		const val ACTION_RETRIEVE_LIST_TA_CONFIGS = "com.renmetro.trustedaccess.user.UserProfileJobService.ACTION_RETRIEVE_LIST_TA_CONFIGS"
		const val ACTION_APPLY_TA_CONFIG = "com.renmetro.trustedaccess.user.UserProfileJobService.ACTION_APPLY_TA_CONFIG"
		const val ACTION_DOWNLOAD_AND_APPLY_TA_CONFIG = "com.renmetro.trustedaccess.user.UserProfileJobService.ACTION_DOWNLOAD_AND_APPLY_TA_CONFIG"
	}

	/**
	 * Helpers to schedule the actions of this job service.
	 */
	companion object {

		val TAG = UserProfileJobService::class.simpleName


		/**
		 * The id depends only on the package, the class name and the action. Every request for the
		 * same action, whatever its user or config, maps to the same job id.
		 */
		@JvmStatic
		private fun getJobId(context: Context, action: String?): Int {
			return "${context.packageName}${TAG}${action}".hashCode()
		}

		@JvmStatic
		private fun scheduleJob(context: Context, params: PersistableBundle) {
			val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler
			val jobInfoId = getJobId(context, params.getString(Keys.ACTION_KEY))
			// If a job with this id is still pending, the new request is dropped rather than
			// replacing it. So a second download for another config, made while one is pending, is
			// not scheduled.
			val isJobExists = scheduler?.allPendingJobs?.any {
				it.id == jobInfoId
			} ?: false
			if (!isJobExists) {
				// A 1 ms minimum latency and a 1 ms override deadline make the job eligible to run
				// almost at once. Because it is not persisted, a pending job does not survive a
				// reboot.
				val jobInfo = JobInfo.Builder(jobInfoId, ComponentName(context, UserProfileJobService::class.java))
					.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
					.setMinimumLatency(1)
					.setOverrideDeadline(1)
					.setPersisted(false)
					.setExtras(params)
					.build()
				// If the JOB_SCHEDULER_SERVICE cast yields null, nothing is scheduled and no error
				// is reported.
				scheduler?.schedule(jobInfo)
			}
		}

		@JvmStatic
		fun scheduleApplyMobileConfig(context: Context, userID: Int, taConfigID: Int?) {
			// A null taConfigID is stored under its key. startApplyMobileConfig then reads it
			// through getInt with a default of -1, so it fails its lookup.
			val persistableBundle = persistableBundleOf(
				Keys.ACTION_KEY to Actions.ACTION_APPLY_TA_CONFIG,
				Keys.EXTRA_TRUSTED_ACCESS_CONFIG_ID to taConfigID,
				Keys.EXTRA_USER_ID to userID
			)
			scheduleJob(context, persistableBundle)
		}

		@JvmStatic
		fun scheduleDownloadAndApplyMobileConfig(context: Context, userID: Int, taConfigID: Int?, taConfigServerID: String?) {
			// When taConfigID is null, the job falls back to looking the config up by
			// taConfigServerID.
			val persistableBundle = persistableBundleOf(
				Keys.ACTION_KEY to Actions.ACTION_DOWNLOAD_AND_APPLY_TA_CONFIG,
				Keys.EXTRA_TRUSTED_ACCESS_CONFIG_ID to taConfigID,
				Keys.EXTRA_TRUSTED_ACCESS_CONFIG_SERVER_ID to taConfigServerID,
				Keys.EXTRA_USER_ID to userID
			)
			scheduleJob(context, persistableBundle)
		}

		@JvmStatic
		fun scheduleRetrieveListOfMobileConfigs(context: Context, userID: Int) {
			// Only the action and the user id are sent. Which configs are stored or removed is
			// decided by the server's list in startTAMobileConfigSync.
			val persistableBundle = persistableBundleOf(
				Keys.ACTION_KEY to Actions.ACTION_RETRIEVE_LIST_TA_CONFIGS,
				Keys.EXTRA_USER_ID to userID
			)
			scheduleJob(context, persistableBundle)
		}
	}
}
