/*
 * Event posted on EventBus once a Chrome or WebView install session has been committed.
 */
package com.renmetro.trustedaccess.service

class ChromeOrWebviewSuccessToUpdateEvent(val action: String?)
