/*
 * Checks the user store's DAOs. A user is stored under an enrollment code and found again by
 * server ID and code. A session saved for that user comes back with its CSRF token and cookie,
 * although the raw column holds something other than the token. Saving a second session for the
 * same user leaves one record.
 */
package com.renmetro.trustedaccess.data

import com.renmetro.trustedaccess.AppTestRule
import com.renmetro.trustedaccess.data.entity.user.AuthCookieContent
import com.renmetro.trustedaccess.data.entity.user.UserInfoEntity
import com.renmetro.trustedaccess.data.entity.user.UserSessionEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserStoreTest {
    @get:Rule val app = AppTestRule()

    /**
     * Builds a session whose cookie value is derived from the token, so "first" gives
     * "cookie-first".
     */
    private fun session(token: String) = UserSessionEntity().apply {
        mCsrfToken = token
        mAuthCookieContent = AuthCookieContent().apply { mCookieValue = "cookie-$token" }
    }

    private fun storeUser(): Int {
        val user = UserInfoEntity().apply { mServerID = "u1"; mEmail = "ann@example.com"; mPccEnrollmentCode = "123-456-7890" }
        app.database.userInfoDao().insertOrUpdateRecord(user, "123-456-7890")
        // The auto ID comes from reading the user back; !! fails the test if the lookup finds
        // nothing.
        return app.database.userInfoDao().findRecordByIDAndEnrollmentCode("u1", "123-456-7890")!!.mAutoID
    }

    @Test
    fun userAndSessionAreStoredEncryptedAndReadBack() {
        val db = app.database
        val id = storeUser()

        db.userSessionDao().insertOrUpdateRecord(session("first").apply { formalizeSelf(id) }, id)
        // Raw SQL through the open helper reads the column as stored, bypassing the DAO; use
        // closes the cursor.
        val raw = db.openHelper.readableDatabase.query("SELECT csrf_token FROM user_session_table").use {
            it.moveToFirst(); it.getString(0)
        }
        assertNotEquals("first", raw)
        val stored = db.userSessionDao().findRecordByForeignKey(id)!!
        assertEquals("first", stored.mCsrfToken)
        assertEquals("cookie-first", stored.mAuthCookieContent?.mCookieValue)
        assertEquals("ann@example.com", db.userInfoDao().findRecordByAutoID(id)?.mEmail)
    }

    @Test
    fun aNewSessionReplacesTheStoredOne() {
        val id = storeUser()
        val dao = app.database.userSessionDao()
        dao.insertOrUpdateRecord(session("old").apply { formalizeSelf(id) }, id)
        dao.insertOrUpdateRecord(session("new").apply { formalizeSelf(id) }, id)

        // The older session is replaced, not kept beside the new one.
        assertEquals(1, dao.getAllRecordsByForeignKey(id).size)
        assertEquals("new", dao.findRecordByForeignKey(id)?.mCsrfToken)
    }
}
