/*
 * Generates a 2048-bit RSA entry for an alias, reloads the keystore, and checks that the entry's
 * certificate is self-signed and that its private key is present. It then deletes the entry and
 * checks that the deletion also holds after a reload.
 */
package com.renmetro.trustedaccess.keystore

import com.renmetro.trustedaccess.AppTestRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SMSoftwareKeyStoreTest {
    @get:Rule val app = AppTestRule()

    @Test
    fun generatedKeyPairSurvivesAReloadAndItsDeletionToo() {
        SMSoftwareKeyStore.generatePrivateKeyEntryForAlias("device", 2048, "RSA")
        SMSoftwareKeyStore.reload()

        val cert = SMSoftwareKeyStore.certificateForAlias("device")!!
        assertNotNull(SMSoftwareKeyStore.privateKeyForAlias("device"))
        assertEquals(cert.subjectX500Principal, cert.issuerX500Principal)
        // verify throws if the signature does not check out against the certificate's own key,
        // failing the test.
        cert.verify(cert.publicKey)

        assertTrue(SMSoftwareKeyStore.deleteEntryForAlias("device"))
        SMSoftwareKeyStore.reload()
        assertFalse(SMSoftwareKeyStore.hasAlias("device"))
    }
}
