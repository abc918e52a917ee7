/*
 * Holds session settings that Gson fills, and renders them as one or two session cookies through
 * SMHttpClient. generateSessionCookie builds the attributes once from path, domain and the secure
 * and httponly flags. It then emits a shard-specific cookie when a shard id is present, followed
 * by the plain _session_id cookie, and both carry mContent. Equality works reflectively over the
 * companion array, as in AuthCookieContent.
 */
package com.renmetro.trustedaccess.data.entity.user

import com.google.gson.annotations.SerializedName
import com.renmetro.trustedaccess.base.SMHttpClient
import java.util.Objects
import kotlin.reflect.KMutableProperty1

class SessionOptions {
	companion object {
		@Suppress("unused")
		private val mProperties: Array<KMutableProperty1<SessionOptions, *>> = arrayOf(
			SessionOptions::mPath,
			SessionOptions::mDomain,
			SessionOptions::mExpireAfter,
			SessionOptions::mIsSecure,
			SessionOptions::mIsHttpOnly,
			SessionOptions::mIsDeferred,
			SessionOptions::mIsRenewed,
			SessionOptions::mSecret,
			SessionOptions::mContent
		)
	}

	@SerializedName("path")
	var mPath: String? = null

	@SerializedName("domain")
	var mDomain: String? = null

	@SerializedName("secure")
	var mIsSecure = false

	@SerializedName("expire_after")
	var mExpireAfter: String? = null

	@SerializedName("defer")
	var mIsDeferred = false

	@SerializedName("httponly")
	var mIsHttpOnly = false

	@SerializedName("renew")
	var mIsRenewed = false

	@SerializedName("secret")
	var mSecret: String? = null

	@SerializedName("id")
	var mContent: String? = null

	@SerializedName("shard_id")
	var mShardID: Int? = null

	fun generateSessionCookie(): String {
		val lParams =
			SMHttpClient.generateCookieAttributes(mPath, mDomain, mIsSecure, mIsHttpOnly)
		val builder = StringBuilder()
		// With mShardID = 3 this prepends a cookie named _session_id_for_n3. With null the elvis
		// appends an empty string, leaving only _session_id.
		builder.append(mShardID?.let {
			SMHttpClient.generateCookieForName(
				"_session_id_for_n${mShardID}",
				mContent,
				lParams
			)
		} ?: "")
		// The builder adds no separator of its own, so the two cookies are joined exactly as
		// SMHttpClient formats them.
		builder.append(SMHttpClient.generateCookieForName("_session_id", mContent, lParams))
		return builder.toString()
	}

	override fun equals(other: Any?): Boolean {
		if (other === this) return true
		if (other !is SessionOptions) return false
		mProperties.forEach {
			val lThis = it.get(this)
			val lThat = it.get(other)
			if (lThis is Array<*>) {
				if (!Objects.deepEquals(lThis, lThat)) {
					return false
				}
			} else {
				if (!Objects.equals(lThis, lThat)) {
					return false
				}
			}
		}
		return true
	}

	override fun hashCode(): Int {
		return Objects.hash(mProperties)
	}
}
