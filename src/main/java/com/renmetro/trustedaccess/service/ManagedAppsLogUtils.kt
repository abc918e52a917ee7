/*
 * Debug and error logging for the download and install steps of ManagedAppsInstallJobService, all
 * tagged with that service's TAG through Timber. The "will start" and "did finish" helpers log at
 * debug level, and the failure helpers log at error level with an optional exception.
 */
package com.renmetro.trustedaccess.service

import timber.log.Timber

fun logWillStartInstallingApp(packageName: String) {
  Timber.tag(ManagedAppsInstallJobService.TAG).d("Will start installing app -> package_name: %s", packageName)
}

fun logDidFinishInstallingApp(packageName: String) {
  Timber.tag(ManagedAppsInstallJobService.TAG).d("Did finish installing app -> package_name: %s", packageName)
}

fun logFailedToInstallApp(packageName: String, exception: Exception?) {
  Timber.tag(ManagedAppsInstallJobService.TAG).e(exception, "Failed to install app -> package_name: %s", packageName)
}

fun logWillStartDownloadingApp(url: String) {
  Timber.tag(ManagedAppsInstallJobService.TAG).d("Will start downloading app -> url: %s", url)
}

fun logDidFinishDownloadingApp(url: String) {
  Timber.tag(ManagedAppsInstallJobService.TAG).d("Did finish downloading app -> url: %s", url)
}

/**
 * The exception defaults to null so that a non-2xx response can be logged without a throwable.
 */
fun logFailedToDownloadApp(url: String, exception: Exception? = null) {
  Timber.tag(ManagedAppsInstallJobService.TAG).e(exception, "Failed to download app -> url: %s", url)
}
