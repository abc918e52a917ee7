/*
 * Event posted on EventBus when a Chrome or WebView update fails, carrying the action and a
 * reason.
 */
package com.renmetro.trustedaccess.service

class ChromeOrWebviewFailedToUpdateEvent(
  val action: String?,
  val reason: String
)
