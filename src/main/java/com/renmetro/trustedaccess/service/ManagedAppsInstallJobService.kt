/*
 * Runs JobScheduler jobs that download an APK over HTTP and hand it to the platform
 * PackageInstaller. There are two kinds of request: Chrome or WebView updates, whose URL is picked
 * from the device's CPU type, and managed or kiosk apps, whose URL comes in the job extras.
 * enqueueAppInstallJob schedules a job carrying a PersistableBundle. onStartJob reads the action
 * key from it and, when a URL is found, queues the work on one shared worker thread. That thread
 * downloads, writes the bytes into an install session, commits it, then calls jobFinished.
 * Failures go out as broadcasts, and Chrome or WebView outcomes also as EventBus events.
 */
package com.renmetro.trustedaccess.service

import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Parcelable
import android.os.PersistableBundle
import com.renmetro.trustedaccess.base.SMHttpClient
import com.renmetro.trustedaccess.util.SMChromeUtil
import java.util.concurrent.Executors
import kotlin.random.Random
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus

class ManagedAppsInstallJobService : JobService() {

  /**
   * Returning true asks JobScheduler to reschedule the job if the system stops it before
   * jobFinished is called.
   */
  override fun onStopJob(params: JobParameters?) = true

  override fun onStartJob(params: JobParameters?): Boolean {
    params ?: return false

    // A missing action key, or any action other than these four, returns false, telling the
    // scheduler the job is already done.
    return when (params.extras?.getString(ManagedAppActionKeys.ACTION_KEY)) {
      ChromeWebViewActions.ACTION_UPDATE_CHROME,
      ChromeWebViewActions.ACTION_UPDATE_WEBVIEW -> updateChromeOrWebView(params)
      ManagedAppActions.ACTION_DOWNLOAD_MANAGED_APP,
      ManagedAppActions.ACTION_DOWNLOAD_KIOSK_APP -> downloadAndInstallCustomApp(params)
      else -> false
    }
  }

  // Section: Custom/kiosk app download urls
  private val mHttpClient = OkHttpClient()

  /**
   * Returns true right after queueing the work, so the job stays open until the worker thread
   * calls jobFinished; with no URL in the extras it returns false and nothing is downloaded.
   */
  private fun downloadAndInstallCustomApp(params: JobParameters): Boolean {
    return getDownloadURL(params)?.let {
      downloadAndInstallApp(
        url = it,
        params = params,
        completeAction = ManagedAppActions.ACTION_CUSTOM_APP_INSTALL_COMPLETED,
        failedAction = ManagedAppActions.ACTION_CUSTOM_APP_INSTALL_FAILED,
        sessionName = SessionConstant.CUSTOM_APP_INSTALL_SESSION
      )
      true
    } ?: false
  }

  private fun getDownloadURL(params: JobParameters):String? {
    return params.extras
      // strip backslashes from the url
      .getString(ManagedAppActionKeys.EXTRA_APP_URL_KEY)
      ?.replace("\\","")
  }

  // Section: chrome/webview download urls
  private fun updateChromeOrWebView(params: JobParameters): Boolean {
    // Same pattern as downloadAndInstallCustomApp: true once the work is queued, false when
    // getUpdateURL yields no URL.
    return getUpdateURL(params)?.let {
      downloadAndInstallApp(
        url = it,
        params = params,
        completeAction = ManagedAppActions.ACTION_CHROME_OR_WEBVIEW_INSTALL_COMPLETED,
        failedAction = ManagedAppActions.ACTION_CHROME_OR_WEBVIEW_INSTALL_FAILED,
        sessionName = SessionConstant.CHROME_OR_WEBVIEW_INSTALL_SESSION
      )
      true
    } ?: false
  }

  /**
   * Chrome has three choices: ARM 64-bit gives CHROME_ARM_64_URI, ARM 32-bit gives CHROME_ARM_URI,
   * and any non-ARM device gives CHROME_x86_URI whatever its word size. WebView adds a fourth,
   * WEBVIEW_x86_64_URI, for 64-bit non-ARM. The result is null when SMChromeUtil says no update is
   * needed.
   */
  private fun getUpdateURL(params: JobParameters):String? {
    return when (params.extras.getString(ManagedAppActionKeys.ACTION_KEY)) {
      ChromeWebViewActions.ACTION_UPDATE_CHROME -> {
        when {
          !SMChromeUtil.isChromeUpdateNeeded() -> null
          SMChromeUtil.isArm -> {
            if (SMChromeUtil.is64bit) ChromeWebViewUrls.CHROME_ARM_64_URI else ChromeWebViewUrls.CHROME_ARM_URI
          }
          else -> ChromeWebViewUrls.CHROME_x86_URI
        }
      }
      ChromeWebViewActions.ACTION_UPDATE_WEBVIEW -> {
        when {
          !SMChromeUtil.isWebviewUpdateNeeded() -> null
          SMChromeUtil.isArm -> {
            if (SMChromeUtil.is64bit) ChromeWebViewUrls.WEBVIEW_ARM_64_URI else ChromeWebViewUrls.WEBVIEW_ARM_URI
          }
          else -> {
            if (SMChromeUtil.is64bit) ChromeWebViewUrls.WEBVIEW_x86_64_URI else ChromeWebViewUrls.WEBVIEW_x86_URI
          }
        }
      }
      else -> null
    }
  }

  // Section: Common code for downloading and installing app using package installer
  private fun downloadAndInstallApp(
    url: String,
    params: JobParameters,
    completeAction: String,
    failedAction: String,
    sessionName: String
  ) {
    // Every job shares one single-thread executor, so downloads and installs from separate jobs
    // run one after another in submission order. jobFinished is called with reschedule false after
    // each attempt; a null body skips installApp because downloadApp has already broadcast the
    // failure.
    ThreadPoolManager.execute {
      val responseBody = downloadApp(url, failedAction)
      responseBody?.let {
        // The package name defaults to empty when absent, the job id becomes the PendingIntent
        // request code, and the full job extras ride along in the completion intent under
        // EXTRA_INIT_BUNDLE_KEY.
        installApp(
          params.extras.getString(ManagedAppActionKeys.EXTRA_APP_PACKAGE_NAME_KEY,""),
          params.jobId,
          responseBody,
          sessionName,
          Intent(completeAction).putExtra(ManagedAppActionKeys.EXTRA_INIT_BUNDLE_KEY, params.extras as Parcelable),
          failedAction
        )
      }
      jobFinished(params, false)
    }
  }

  /**
   * Any exception from reading the body through committing the session is caught, logged and
   * reported via sendFailureBroadcast with the exception message.
   */
  private fun installApp(
    packageName: String,
    id: Int,
    responseBody: ResponseBody?,
    sessionName: String,
    broadcast: Intent,
    failedAction: String
  ) {
    try {
      logWillStartInstallingApp(packageName)
      // The whole APK is read into a byte array, so memory use grows with the file size.
      val body = responseBody?.bytes()
      val packageInstaller = packageManager.packageInstaller
      val params = PackageInstaller.SessionParams(
        PackageInstaller.SessionParams.MODE_FULL_INSTALL
      )
      params.setAppPackageName(packageName)
      val session = packageInstaller.createSession(params)
      val openedSession = packageInstaller.openSession(session)

      // Offset 0 and length -1 write one entry whose size is not declared in advance, named by
      // sessionName.
      val outputStream = openedSession.openWrite(sessionName, 0, -1)
      outputStream.write(body)
      openedSession.fsync(outputStream)
      outputStream.close()
      responseBody?.close()
      logDidFinishInstallingApp(packageName)
      val pendingIntent = PendingIntent.getBroadcast(this, id, broadcast,
        PendingIntent.FLAG_ONE_SHOT
      )
      // commit hands the session to the system, which installs asynchronously and fires the
      // pending intent with the outcome; the job id as request code keeps PendingIntents with the
      // same action but different jobs apart.
      openedSession.commit(pendingIntent.intentSender)
      openedSession.close()
      // The screen that asked for a Chrome or WebView update hears that it is installed.
      if (broadcast.action == ManagedAppActions.ACTION_CHROME_OR_WEBVIEW_INSTALL_COMPLETED) {
        EventBus.getDefault().post(ChromeOrWebviewSuccessToUpdateEvent(broadcast.action))
      }
    } catch (e: Exception) {
      logFailedToInstallApp(packageName, e)
      sendFailureBroadcast(failedAction, e.message)
    }
  }

  /**
   * On a 2xx response the body is returned still open, for installApp to read and close. A non-2xx
   * status closes the response and broadcasts FAILED_TO_DOWNLOAD_CUSTOM_APP, also for Chrome or
   * WebView actions. A thrown exception broadcasts its message. Both failure paths return null,
   * and execute blocks, so this runs on the worker thread.
   */
  private fun downloadApp(url: String, failedAction: String) :ResponseBody? {
    var resBody: ResponseBody? = null
    try {
      logWillStartDownloadingApp(url)
      val request = Request.Builder().url(SMHttpClient.serverURL(url)).build()
      val response = mHttpClient.newCall(request).execute()
      if (response.isSuccessful) {
        logDidFinishDownloadingApp(url)
        resBody = response.body()
      } else {
        response.close()
        logFailedToDownloadApp(url)
        sendFailureBroadcast(failedAction, ErrorMessages.FAILED_TO_DOWNLOAD_CUSTOM_APP)
      }
    } catch (e: Exception) {
      logFailedToDownloadApp(url, e)
      sendFailureBroadcast(failedAction, e.message)
    }
    return resBody
  }

  /**
   * The reason extra may be null; only the Chrome or WebView failure action also posts an EventBus
   * event, with a null reason turned into an empty string.
   */
  private fun sendFailureBroadcast(failedAction: String, errorMessage: String?) {
    sendBroadcast(Intent(failedAction).putExtra(ManagedAppActionKeys.EXTRA_APP_INSTALL_FAILURE_REASON_KEY, errorMessage))
    if (failedAction == ManagedAppActions.ACTION_CHROME_OR_WEBVIEW_INSTALL_FAILED) {
      EventBus.getDefault().post(ChromeOrWebviewFailedToUpdateEvent(failedAction, errorMessage ?: ""))
    }
  }

  companion object {
    /**
     * Tag used by the logging helpers for every message.
     */
    val TAG = ManagedAppsInstallJobService::class.simpleName
    /**
     * Schedules at most one job per call under a random Int id; when the JobScheduler service is
     * unavailable the check falls through to false and the safe call skips schedule.
     */
    @JvmStatic
    fun enqueueAppInstallJob(context: Context, params: PersistableBundle) {
      with(context) {
        val jobScheduler = getSystemService(JOB_SCHEDULER_SERVICE) as? JobScheduler
        // skip scheduling while a chrome/webview update or a job for the same url is pending
        val alreadyScheduled = jobScheduler?.allPendingJobs?.any {
          it.extras.getString(ManagedAppActionKeys.ACTION_KEY) == ChromeWebViewActions.ACTION_UPDATE_CHROME ||
              it.extras.getString(ManagedAppActionKeys.ACTION_KEY) == ChromeWebViewActions.ACTION_UPDATE_WEBVIEW ||
              it.extras.getString(ManagedAppActionKeys.EXTRA_APP_URL_KEY) == params.getString(ManagedAppActionKeys.EXTRA_APP_URL_KEY)
        } ?: false

        if (!alreadyScheduled) {
          // NETWORK_TYPE_ANY holds the job until some network is up, while the override deadline
          // of 300,000 ms lets it run after that time even without one.
          val jobInfo = JobInfo.Builder(
            Random.nextInt(),
            ComponentName(this, ManagedAppsInstallJobService::class.java)
          ).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            .setOverrideDeadline(5 * 60_000L) // run the job within 5 min at the latest
            .setExtras(params)
            .build()
          jobScheduler?.schedule(jobInfo)
        }
      }
    }
  }

  internal object ErrorMessages {
    const val FAILED_TO_DOWNLOAD_CUSTOM_APP = "Failed to download custom app."
    const val FAILED_TO_INSTALL_CUSTOM_APP = "Failed to install custom app."
  }

  /**
   * Bundle and intent keys shared by callers that schedule jobs, the job extras and the result
   * broadcasts.
   */
  internal object ManagedAppActionKeys {
    const val ACTION_KEY = "com.renmetro.sm.managedapps.ManagedAppsInstallJobService.ACTION"
    const val EXTRA_APP_URL_KEY = "com.renmetro.sm.managedapps.ManagedAppsInstallJobService.EXTRA_APP_URL"
    const val EXTRA_APP_PACKAGE_NAME_KEY = "com.renmetro.sm.managedapps.ManagedAppsInstallJobService.EXTRA_APP_PACKAGE_NAME_KEY"
    const val EXTRA_APP_INSTALL_FAILURE_REASON_KEY = "com.renmetro.sm.managedapps.ManagedAppsInstallJobService.ACTION_APP_INSTALL_FAILURE_REASON"
    const val EXTRA_INIT_BUNDLE_KEY = "com.renmetro.sm.managedapps.ManagedAppsInstallJobService.EXTRA_INIT_BUNDLE"
  }

  internal object ManagedAppActions {
    const val ACTION_DOWNLOAD_MANAGED_APP = "com.renmetro.sm.managedapps.ManagedAppsInstallJobService.ACTION_DOWNLOAD_MANAGED_APP"
    const val ACTION_CUSTOM_APP_INSTALL_COMPLETED = "com.renmetro.sm.managedapps.ManagedAppsInstallJobService.ACTION_CUSTOM_APP_INSTALL_COMPLETED"
    const val ACTION_CUSTOM_APP_INSTALL_FAILED = "com.renmetro.sm.managedapps.ManagedAppsInstallJobService.ACTION_CUSTOM_APP_INSTALL_FAILED"
    const val ACTION_CHROME_OR_WEBVIEW_INSTALL_COMPLETED = "com.renmetro.sm.managedapps.ManagedAppsInstallJobService.ACTION_CHROME_OR_WEBVIEW_INSTALL_COMPLETED"
    const val ACTION_CHROME_OR_WEBVIEW_INSTALL_FAILED = "com.renmetro.sm.managedapps.ManagedAppsInstallJobService.ACTION_CHROME_OR_WEBVIEW_INSTALL_FAILED"
    const val ACTION_DOWNLOAD_KIOSK_APP = "com.renmetro.sm.managedapps.ManagedAppsInstallJobService.ACTION_DOWNLOAD_KIOSK_APP"
  }

  internal object ChromeWebViewActions {
    const val ACTION_UPDATE_CHROME = "com.renmetro.sm.managedapps.ManagedAppsInstallJobService.ACTION_UPDATE_CHROME"
    const val ACTION_UPDATE_WEBVIEW = "com.renmetro.sm.managedapps.ManagedAppsInstallJobService.ACTION_UPDATE_WEBVIEW"
  }

  internal object SessionConstant {
    const val CHROME_OR_WEBVIEW_INSTALL_SESSION = "com.renmetro.sm.managedapps.ManagedAppsInstallJobService.CHROME_OR_WEBVIEW_INSTALL_SESSION"
    const val CUSTOM_APP_INSTALL_SESSION = "com.renmetro.sm.managedapps.ManagedAppsInstallJobService.SM_CUSTOM_APP_INSTALL_SESSION"
  }

  private object ThreadPoolManager {
    private val pool = Executors.newSingleThreadExecutor()

    fun execute(command: () -> Unit) {
      pool.execute { command() }
    }
  }

  private object ChromeWebViewUrls {
    // chrome
    const val CHROME_ARM_URI = "https://downloads.example/chrome/chrome_arm.apk"
    const val CHROME_ARM_64_URI = "https://downloads.example/chrome/chrome_arm_64.apk"
    const val CHROME_x86_URI = "https://downloads.example/chrome/chrome_x86.apk"
    // webview
    const val WEBVIEW_ARM_URI = "https://downloads.example/chrome/webview_arm.apk"
    const val WEBVIEW_ARM_64_URI = "https://downloads.example/chrome/webview_arm_64.apk"
    const val WEBVIEW_x86_URI = "https://downloads.example/chrome/webview_x86.apk"
    const val WEBVIEW_x86_64_URI = "https://downloads.example/chrome/webview_x86_64.apk"
  }
}
