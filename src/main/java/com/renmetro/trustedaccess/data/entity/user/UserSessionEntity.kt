/*
 * Holds a user's logged-in session (CSRF token, auth cookie content and session options) and turns
 * it into HTTP request headers and cookies. The prepare hooks run an encryption lifecycle keyed by
 * mUserID: formalizeSelf sets that ID, prepareToInsert and prepareToUpdate seal the secrets before
 * storage, prepareToUse unseals them after loading, and prepareToDelete removes the keys.
 * mIsEncrypted records which state the secrets are in, so encrypt and decrypt each act only on a
 * real change of state. Equality compares the companion's property list and leaves mAutoID out.
 */
package com.renmetro.trustedaccess.data.entity.user

import com.google.gson.annotations.SerializedName
import com.renmetro.trustedaccess.base.SMHttpClient
import com.renmetro.trustedaccess.data.entity.base.IBaseEntity
import com.renmetro.trustedaccess.data.entity.base.IEncrypt
import com.renmetro.trustedaccess.keystore.SMEncrypts
import java.util.Objects
import kotlin.reflect.KMutableProperty1

class UserSessionEntity : IBaseEntity, IEncrypt
{
    @SerializedName("auto_id")
    var mAutoID: Int = 0

    @SerializedName("user_id")
    var mUserID: Int = 0

    @SerializedName("base_url")
    var mBaseURL: String? = null

    @SerializedName("logged_in")
    var mIsLoggedIn: Boolean = true

    @SerializedName("csrf_token")
    var mCsrfToken: String? = null

    @SerializedName("session_options")
    var mSessionOptions: SessionOptions? = null

    @SerializedName("ssp_auth_cookie")
    var mAuthCookieContent: AuthCookieContent? = null

    @SerializedName("encrypted")
    override var mIsEncrypted: Boolean = false

    override val mUniqueID: Int
        get() = mAutoID

    override val mBackendID: String
        get() = ""

    override fun equals(other: Any?): Boolean
    {
        if (other === this)
        {
            return true
        }

        if (other !is UserSessionEntity)
        {
            return false
        }

        for (p: KMutableProperty1<UserSessionEntity, *> in mProperties)
        {
            val thisValue = p.get(this)
            val otherValue = p.get(other)

            when (thisValue)
            {
                is Array<*> -> if (!Objects.deepEquals(thisValue, otherValue)) return false
                else -> if (!Objects.equals(thisValue, otherValue)) return false
            }
        }

        return true
    }

    override fun hashCode(): Int
    {
        return Objects.hash(mProperties)
    }

    override fun formalizeSelf(vararg foreignKey: Int)
    {
        // Only the first foreign key is read; a call with no arguments throws
        // ArrayIndexOutOfBoundsException.
        mUserID = foreignKey[0]
    }

    override fun prepareToInsert()
    {
        encrypt(mUserID)
    }

    override fun prepareToUpdate(record: IBaseEntity)
    {
        (record as? UserSessionEntity)?.let {
            // Copy the stored record's ids before encrypting, so the update replaces that row and
            // the secrets are sealed under the same ID the stored row uses.
            mAutoID = it.mAutoID
            mUserID = it.mUserID
            encrypt(mUserID)
        }
    }

    override fun prepareToDelete()
    {
        // Removes the cookie and CSRF-token keys stored under mUserID, the same ID that encrypt
        // and decrypt use.
        SMEncrypts.deleteSSPAuthCookieKeyForAlias(mUserID)
        SMEncrypts.deleteCSRFTokenKeyForAlias(mUserID)
    }

    override fun prepareToUse()
    {
        decrypt(mUserID)
    }

    override fun encrypt(keyPrefix: Int)
    {
        // This flag check makes a repeat call do nothing, so a token that is already sealed is not
        // sealed a second time.
        if (mIsEncrypted)
        {
            return
        }

        mCsrfToken = SMEncrypts.encryptCSRFToken(mUserID, mCsrfToken)
        mAuthCookieContent?.encrypt(mUserID)

        mIsEncrypted = true
    }

    override fun decrypt(keyPrefix: Int)
    {
        // In the same way, a record that is already plain text is left unchanged.
        if (!mIsEncrypted)
        {
            return
        }

        mCsrfToken = SMEncrypts.decryptCSRFToken(mUserID, mCsrfToken)
        mAuthCookieContent?.decrypt(mUserID)

        mIsEncrypted = false
    }

    // Reads mCsrfToken as it stands, so the session must be decrypted through prepareToUse first,
    // or the header carries the sealed value.
    fun generateRequestHeaders(): Map<String, String?>
    {
        return mapOf(
            "Content-Type" to "application/x-www-form-urlencoded",
            "Accept" to "application/json",
            "X-CSRF-TOKEN" to mCsrfToken,
            "Cookie" to generateRequestCookie()
        )
    }

    fun generateRequestCookie(): String
    {
        // Joins the auth cookie, the session cookie and a CSRF-TOKEN cookie in that order, and
        // adds no separator of its own.
        return buildString {
            append(mAuthCookieContent?.generateSSPAuthCookie())
            append(mSessionOptions?.generateSessionCookie())
            append(SMHttpClient.generateCookieForName("CSRF-TOKEN", mCsrfToken))
        }
    }

    companion object {
        /**
         * mIsEncrypted takes part in equality, so the same session in sealed and in plain form
         * compares unequal.
         */
        private val mProperties: Array<out KMutableProperty1<UserSessionEntity, *>> = arrayOf(
            UserSessionEntity::mUserID,
            UserSessionEntity::mBaseURL,
            UserSessionEntity::mIsLoggedIn,
            UserSessionEntity::mCsrfToken,
            UserSessionEntity::mSessionOptions,
            UserSessionEntity::mAuthCookieContent,
            UserSessionEntity::mIsEncrypted
        )
    }
}
