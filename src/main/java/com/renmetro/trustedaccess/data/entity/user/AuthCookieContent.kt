/*
 * Holds an auth cookie's fields, which Gson fills through the SerializedName keys, and renders
 * them as an ssp_auth cookie string through SMHttpClient. encrypt and decrypt rewrite mCookieValue
 * in place through SMEncrypts with a caller-supplied key prefix, and mIsEncrypted records which
 * form it holds. generateSSPAuthCookie therefore emits whichever form is current. Equality
 * compares the companion array's properties by reflection.
 */
package com.renmetro.trustedaccess.data.entity.user

import com.google.gson.annotations.SerializedName
import com.renmetro.trustedaccess.base.SMHttpClient
import com.renmetro.trustedaccess.data.entity.base.IEncrypt
import com.renmetro.trustedaccess.keystore.SMEncrypts
import java.util.Objects
import kotlin.reflect.KMutableProperty1

class AuthCookieContent : IEncrypt {
	companion object {
		@Suppress("unused")
		private val mProperties: Array<KMutableProperty1<AuthCookieContent, *>> = arrayOf(
			AuthCookieContent::mDomain,
			AuthCookieContent::mIsHttpOnly,
			AuthCookieContent::mIsSecure,
			AuthCookieContent::mCookieValue,
			AuthCookieContent::mIsEncrypted
		)
	}

	@SerializedName("secure")
	var mIsSecure = false

	@SerializedName("domain")
	var mDomain: String? = null

	@SerializedName("httponly")
	var mIsHttpOnly = false

	@SerializedName("value")
	var mCookieValue: String? = null

	@SerializedName("encrypted")
	override var mIsEncrypted = false

	fun generateSSPAuthCookie(): String? {
		return SMHttpClient.generateCookieForName(
			"ssp_auth",
			mCookieValue,
			null,
			mDomain,
			mIsSecure,
			mIsHttpOnly
		)
	}

	override fun equals(other: Any?): Boolean {
		if (other === this) return true
		if (other !is AuthCookieContent) return false
		// Each listed property is read reflectively from both objects. Arrays are compared element
		// by element and anything else with Objects.equals. The first mismatch returns false.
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

	override fun encrypt(keyPrefix: Int) {
		// The flag makes repeat calls no-ops, so the value is not encrypted twice. It is set only
		// after SMEncrypts returns, so a throwing call leaves it unchanged.
		if (mIsEncrypted) return
		mCookieValue = SMEncrypts.encryptSSPAuthCookie(keyPrefix, mCookieValue)
		mIsEncrypted = true
	}

	override fun decrypt(keyPrefix: Int) {
		// Mirrors encrypt: this does nothing unless the value is currently marked encrypted.
		if (!mIsEncrypted) return
		mCookieValue = SMEncrypts.decryptSSPAuthCookie(keyPrefix, mCookieValue)
		mIsEncrypted = false
	}
}
