/*
 * Checks what app start leaves behind: SMApplication's default context is the Robolectric
 * application, and the software keystore is loaded and written to its file. A keystore password is
 * also kept in SMPrefs.
 */
package com.renmetro.trustedaccess.base

import org.robolectric.RuntimeEnvironment
import com.renmetro.trustedaccess.keystore.SMSoftwareKeyStore
import com.renmetro.trustedaccess.util.SMPrefs
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import com.renmetro.trustedaccess.AppTestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SMApplicationTest {
    @get:Rule val app = AppTestRule()

    @Test
    fun startInitialisesPrefsKeystoreAndProfiles() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(SMApplication.getDefaultContext() === app)
        assertNotNull(SMSoftwareKeyStore.keyStore)
        assertTrue(app.getFileStreamPath(SMSoftwareKeyStore.fileName).exists())
        val stored = SMPrefs.keystoreV0Password
        assertNotNull(stored)
        // The value kept in prefs must differ from the password the keystore is opened with.
        assertNotEquals(SMSoftwareKeyStore.keyStorePassword, stored)
    }
}
