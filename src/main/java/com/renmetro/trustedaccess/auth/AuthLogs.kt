/*
 * Holds top-level debug logging helpers for the auth flow, one per step, each writing a fixed
 * message through Timber under a tag. Timber only emits them when a tree has been planted.
 * Presenters call these just before acting, so the log shows which step was about to run.
 */
package com.renmetro.trustedaccess.auth

import timber.log.Timber

//region AuthSharedBasePresenter Logging
fun logWillGatherAuthRequirementsByCode(networkCode: String?) {
    // A null network code or uri is not rejected; the string template prints it as the text null.
    Timber.tag(AuthSharedBasePresenter.TAG).d("Start gather auth requirements for network: $networkCode")
}

fun logWillGatherAuthRequirementsByUri(uri: String?) {
    Timber.tag(AuthSharedBasePresenter.TAG).d("Start gather auth requirements for uri: $uri")
}

fun logWillNavigateToAuthUserWithRenmetro(authType: String?) {
    Timber.tag(AuthSharedBasePresenter.TAG).d("Navigate to auth fragment to authenticate user by renmetro: $authType")
}

fun logWillAuthUserWithRenmetro(authType: String?) {
    Timber.tag(AuthSharedBasePresenter.TAG).d("Start authenticate user by renmetro: $authType")
}

fun logWillPromptAuthUserByThirdParty(authType: String) {
    Timber.tag(AuthSharedBasePresenter.TAG).d("Prompt confirm dialog for authenticating user by third party: $authType")
}

fun logWillAuthUserByThirdParty(authType: String) {
    Timber.tag(AuthSharedBasePresenter.TAG).d("Start authenticate user by third party: $authType")
}

fun logWillAuthGoogleUserWithRenmetro() {
    Timber.tag(AuthSharedBasePresenter.TAG).d("Start authenticate Google user with Renmetro")
}

fun logWillAuthAzureUserWithRenmetro() {
    Timber.tag(AuthSharedBasePresenter.TAG).d("Start authenticate Azure user with Renmetro")
}

fun logWillPromptAuthUserWithGoogleBoundDomain() {
    Timber.tag(AuthSharedBasePresenter.TAG).d("Prompt confirm dialog for authenticating user with google bound domain")
}

fun logWillAuthUserWithGoogleBoundDomain() {
    Timber.tag(AuthSharedBasePresenter.TAG).d("Start authenticate user with google bound domain")
}

/**
 * The package name in the message tells whether Chrome or the WebView package is the one being
 * updated.
 */
fun logWillUpdateChromeOrWebview(packageName: String) {
    Timber.tag(AuthSharedBasePresenter.TAG).d("Start updating chrome or webview: $packageName")
}

fun logWillPromptChromeUpdateNeeded() {
    Timber.tag(AuthSharedBasePresenter.TAG).d("Prompt confirm dialog for updating chrome")
}

fun logWillPromptWebviewUpdateNeeded() {
    Timber.tag(AuthSharedBasePresenter.TAG).d("Prompt confirm dialog for updating webview")
}
//endregion

//region AddDeviceFragment Logging
fun logWillAddOrUpdateDevice() {
    // Unlike the others, this uses AddDeviceFragment's tag, so its lines are filtered apart from
    // the presenter's.
    Timber.tag(AddDeviceFragment.TAG).d("Attempt to add or update device")
}
//endregion
