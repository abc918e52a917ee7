package com.renmetro.trustedaccess.data.appliable

import android.content.Context

import androidx.room.RoomDatabase

import com.renmetro.trustedaccess.data.entity.base.IPayloadEntity
import com.renmetro.trustedaccess.data.util.logPayloadFailToBeApplied
import com.renmetro.trustedaccess.data.util.logPayloadFailToBeRevoked

/**
 * This is the main class which contains methods related to apply a payload/profile
 * @param<T> : This specifies the payload entity
 * @param<R> : This specifies the Room abstract db class
 *
 */
abstract class IPayload<T : IPayloadEntity, R : RoomDatabase> {

    /**
     * apply and revoke read this in their error path, so it must be set before either is called.
     */
    abstract var mEntity: T
    abstract var mRoomDB: R

    /**
     * Checks for if the payload qualifies to get apply on device or not
     * @param context : Android Context
     * @return : Boolean Value
     */
    abstract fun qualifyToApply(context: Context): Boolean

    /**
     * Checks for if the payload qualifies to get revoke on device or not
     *
     */
    abstract fun qualifyToRevoke(context: Context): Boolean

    /**
     * Apply or revoke the payload using another function.
     * Make sure, this function can have clean up process in the catch block
     *
     * @param context : Android context
     */
    fun apply(context : Context) {
        // Exceptions from applyPayload are logged with the payload's UUID and display name and are
        // not rethrown. Callers therefore cannot tell success from failure.
        try {
            applyPayload(context)
        } catch (e: Exception) {
            logPayloadFailToBeApplied(e, mEntity.mPayloadUUID, mEntity.mPayloadDisplayName)
        }
    }

    /**
     * Apply a payload
     *
     * @param context : Android context
     */
    @Throws(Exception::class)
    abstract fun applyPayload(context: Context)

    /**
     * Revoke or un apply the payload using another function.
     * Make sure, this function can have clean up process in the catch block
     *
     * @param context : Android context
     */
    fun revoke(context : Context) {
        // As in apply, revoke failures are logged and never propagated to the caller.
        try {
            revokePayload(context)
        } catch (e: Exception) {
            logPayloadFailToBeRevoked(e, mEntity.mPayloadUUID, mEntity.mPayloadDisplayName)
        }
    }

    /**
     * Revoke or un apply the payload on the device
     */
    @Throws(Exception::class)
    abstract fun revokePayload(context: Context)
}
