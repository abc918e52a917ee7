/*
 * Calls AuthAPIService synchronously with execute() against the ServerRule server. A network code
 * is turned into an enrollment code and its auth requirements. A password login yields a token,
 * which is then exchanged for a session holding the user's details and a CSRF token.
 */
package com.renmetro.trustedaccess.auth

import com.renmetro.trustedaccess.AppTestRule
import com.renmetro.trustedaccess.ServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthAPIServiceTest {
    @get:Rule val app = AppTestRule()
    @get:Rule val server = ServerRule()

    @Test
    fun networkCodeGivesItsAuthRequirements() {
        val code = AuthAPIService.enrollmentStringToPccEnrollmentCode("acme").execute().body()!!
        assertEquals("123-456-7890", code.mPccEnrollmentCode)

        val reqs = AuthAPIService.gatherAuthRequirements(code.mPccEnrollmentCode).execute().body()!!.mAuthRequirements!!
        assertEquals("renmetro", reqs.mAuthType)
        assertEquals("Acme Office", reqs.mPccNetworkName)
        // The auth URL handed back points at the rule's own server, so the sign-in calls below
        // reach it.
        assertEquals("${server.server.url}/auth", reqs.mAuthURL)
    }

    @Test
    fun userSignsInAndGetsASession() {
        val authURL = "${server.server.url}/auth"
        // A wrong password gives an unsuccessful response rather than a body.
        assertFalse(AuthAPIService.authRenmetroUser(authURL, "ann@acme.example", "wrong").execute().isSuccessful)

        val token = AuthAPIService.authRenmetroUser(authURL, "ann@acme.example", "ann-secret").execute().body()!!
        assertTrue(token.mSuccess)
        val session = AuthAPIService.retrieveSSPAuthCookie("${server.server.url}/", "123-456-7890", token.mToken).execute().body()!!
        assertEquals("ann@acme.example", session.mUserInfo?.mEmail)
        assertNotNull(session.mUserSession?.mCsrfToken)
        // The cookie built from the session must carry a real domain, not an unset one printed as
        // null.
        assertFalse(session.mUserSession!!.generateRequestCookie().contains("domain=null"))
    }
}
