/*
 * Posts one status-bar notification with a title, text, small icon and an optional activity that
 * opens on tap. On Android O and later it first registers the app's notification channel, which
 * the builder then names. Every call uses that same channel and the same fixed notification ID.
 */
package com.renmetro.trustedaccess.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

object SMNotificationUtil {

    private const val RENMETRO_SM_NOTIFICATION_CHANNEL = "RENMETRO_SM_NOTIFICATION_CHANNEL"
    private const val RENMETRO_SM_NOTIFICATION_DESCRIPTION = "Renmetro Notifications"

    fun showNotification( context: Context, title: String, message: String?, iconResource: Int, onclick: Intent?) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                    RENMETRO_SM_NOTIFICATION_CHANNEL,
                    RENMETRO_SM_NOTIFICATION_DESCRIPTION,
                    NotificationManager.IMPORTANCE_DEFAULT)
            channel.enableVibration(true)
            channel.setShowBadge(true)
            channel.enableLights(true)
            // Creating a channel that already exists does not add a second one, so this runs on
            // every call without making duplicates.
            notificationManager.createNotificationChannel(channel)
        }

        val builder = NotificationCompat.Builder(context,
                RENMETRO_SM_NOTIFICATION_CHANNEL)
                .setSmallIcon(iconResource)
                .setContentTitle(title)
                .setContentText(message)

        // Both branches use request code 0, so each call's PendingIntent matches the one from the
        // previous call and takes this call's extras. It is immutable, so no other app can fill
        // in its intent.
        val flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        if ( onclick != null) {
            builder.setContentIntent(PendingIntent.getActivity( context, 0, onclick, flags ))
        } else {
            // Without onclick, the content intent wraps an empty Intent.
            builder.setContentIntent(PendingIntent.getActivity( context, 0, Intent(), flags ))
        }

        // Auto-cancel removes the notification once the user taps it.
        builder.setAutoCancel(true)
        // The ID is fixed at 7, so each call replaces the previous notification instead of adding
        // another.
        notificationManager.notify(7, builder.build())
    }
}
