/*
 * Holds small device and text helpers: whether this app has a running task, a Google Services
 * Framework device ID in hex, a colon-separated MAC string from raw bytes, and a random password
 * drawn with SecureRandom. The helpers share no state. The character constants are used only by
 * the password generator.
 */
package com.renmetro.trustedaccess.util

import android.app.ActivityManager
import android.content.Context
import android.net.Uri

import java.security.SecureRandom

import timber.log.Timber

object SMGeneralUtil {

    val TAG = SMGeneralUtil::class.simpleName
    private const val NUMBER = "0123456789"
    private const val CHAR_LOWER = "abcdefghijklmnopqrstuvwxyz"
    private const val CHAR_UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
    private const val SPECIAL_CHAR = "!@#$%&*()_+-=[]?"
    /**
     * The pool has 78 characters: 26 lowercase, 26 uppercase, 10 digits and 16 symbols.
     */
    private const val ALLOWED_PASSWORD = CHAR_LOWER + CHAR_UPPER + NUMBER + SPECIAL_CHAR

    /**
     * True when any running task's base activity belongs to this app's package, compared without
     * regard to case. False when the service or the task list is unavailable or empty.
     */
    fun isServiceRunning(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val taskInfo = am?.getRunningTasks(Int.MAX_VALUE)

        if (!taskInfo.isNullOrEmpty()) {
            for (task in taskInfo) {
                if (context.packageName.equals(task.baseActivity?.packageName, ignoreCase = true)) {
                    return true
                }
            }
        }
        return false
    }

    fun getGSFAndroidID(context: Context): String? {
        return try {
            val URI = Uri.parse("content://com.google.android.gsf.gservices")
            val ID_KEY = arrayOf("android_id")
            context.contentResolver.query(
                URI,
                null, null, ID_KEY, null
            )?.use { cursor ->
                return if (!cursor.moveToFirst() || cursor.columnCount < 2) {
                    null
                } else {
                    cursor.getString(1).toLongOrNull()?.toString(16)
                }
            }

        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to retrieve Android ID")
            null
        }
    }

    /**
     * Each byte becomes two lowercase hex digits joined by colons, e.g. bytes 0x0A and 0xFF give
     * "0a:ff". Negative bytes print as their unsigned value. Six bytes make 17 characters, within
     * the initial capacity of 18. Null input gives null and an empty array gives "".
     */
    fun macAddressFromBytes(optMAC: ByteArray?): String? {
        if (optMAC != null) {
            val mac = StringBuilder(18)
            optMAC.forEach { byte ->
                if (mac.isNotEmpty()) {
                    mac.append(':')
                }
                mac.append(String.format("%02x", byte))
            }
            return mac.toString()
        }
        return null
    }

    /**
     * Each of the length characters is picked on its own, evenly from the pool, so a result need
     * not contain every character class. A length of 0 gives "", and a negative length makes the
     * StringBuilder constructor throw.
     */
    fun generateRandomPassword( length: Int ): String {
        val allowedChars = ALLOWED_PASSWORD.toCharArray().toMutableList()
        allowedChars.shuffle()
        val secureRandom = SecureRandom()

        return StringBuilder(length).apply {
            for (i in 0 until length) {
                append(allowedChars[secureRandom.nextInt(allowedChars.size)])
            }
        }.toString()
    }

}
