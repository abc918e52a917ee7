/*
 * Turns each kind of secret into a keystore alias and passes the string through SMCipher with
 * AES/GCM, so callers store only the returned JSON text. The cookie and CSRF methods add the user
 * ID to the alias and also pass the user ID's UTF-8 bytes as associated data. Decrypting therefore
 * needs the same user ID on both counts. The keystore password uses one fixed alias and no
 * associated data.
 */
package com.renmetro.trustedaccess.keystore

import java.nio.charset.StandardCharsets
import javax.crypto.SecretKey

/**
 * Facade that makes encryption and decryption cleaner and easier.
 */
internal object SMEncrypts {
    private const val SM_KEYSTORE_PASSWORD_ALIAS = "sm_keystore_password"
    /**
     * The prefix is joined with the user ID, so user 42 gets the alias "sm_ssp_auth_cookie_42".
     */
    private const val SSP_AUTH_COOKIE_ALIAS = "sm_ssp_auth_cookie_"
    private const val SSP_CSRF_TOKEN_ALIAS = "sm_ssp_csrf_token_"

    fun encryptSSPAuthCookie(userID: Int, rawCookie: String?): String? {
        return encrypt(
                SSP_AUTH_COOKIE_ALIAS + userID,
                rawCookie,
                userID.toString().toByteArray(StandardCharsets.UTF_8))
    }

    fun decryptSSPAuthCookie(userID: Int, encryptedCookie: String?): String? {
        // The associated data must match what encryptSSPAuthCookie used for this user, or
        // decryption returns null.
        return decrypt(SSP_AUTH_COOKIE_ALIAS + userID, encryptedCookie, userID.toString().toByteArray(StandardCharsets.UTF_8))
    }

    fun deleteSSPAuthCookieKeyForAlias(userID: Int): Boolean {
        return delete(SSP_AUTH_COOKIE_ALIAS + userID)
    }

    fun encryptCSRFToken(userID: Int, rawToken: String?): String? {
        return encrypt(
                SSP_CSRF_TOKEN_ALIAS + userID,
                rawToken,
                userID.toString().toByteArray(StandardCharsets.UTF_8))
    }

    fun decryptCSRFToken(userID: Int, encryptedToken: String?): String? {
        return decrypt(SSP_CSRF_TOKEN_ALIAS + userID, encryptedToken, userID.toString().toByteArray(StandardCharsets.UTF_8))
    }

    fun deleteCSRFTokenKeyForAlias(userID: Int): Boolean {
        return delete(SSP_CSRF_TOKEN_ALIAS + userID)
    }

    /**
     * Encrypts the given raw keystore password using the
     * [SM_KEYSTORE_PASSWORD_ALIAS] alias in the hardware keystore.
     */
    fun encryptKeyStoreV0Password(rawPassword: String?): String? {
        return encrypt(SM_KEYSTORE_PASSWORD_ALIAS, rawPassword)
    }

    /**
     * Decrypts the given keystore password using the
     * [SM_KEYSTORE_PASSWORD_ALIAS] alias in the hardware keystore.
     */
    fun decryptKeyStoreV0Password(encryptedPassword: String?) : String? {
        return decrypt(SM_KEYSTORE_PASSWORD_ALIAS, encryptedPassword)
    }

    /**
     * Deletes the key entry from the keystore
     */
    fun deleteKeyStoreV0PasswordKey(): Boolean {
        return delete(SM_KEYSTORE_PASSWORD_ALIAS)
    }

    internal fun encrypt(alias: String, raw: String?, associatedData: ByteArray? = null): String? {
        // A missing key is created on first use, so the first encrypt for an alias also sets up
        // its key.
        val key: SecretKey? = SMHardwareKeyStore.symmetricKeyForAlias(alias)
                ?: SMHardwareKeyStore.generateSymmetricKeyForAlias(alias)
        return SMCipher.encrypt(
                raw,
                key,
                SMCipher.getAesGcmMode(),
                associatedData
        )
    }

    internal fun decrypt(alias: String, encrypted: String?, associatedData: ByteArray? = null): String? {
        // No key is created here, so decrypting before any encrypt, or after delete, returns null.
        val key: SecretKey? = SMHardwareKeyStore.symmetricKeyForAlias(alias)
        // The GCM spec takes its IV from the same JSON block that holds the ciphertext.
        return SMCipher.decrypt(
                encrypted,
                key,
                SMCipher.getAesGcmMode(),
                SMCipher.getGcmParamSpec(encrypted),
                associatedData
        )
    }

    /**
     * Returns true even when no entry exists, and once the key is gone, earlier ciphertext for
     * that alias can no longer be decrypted.
     */
    internal fun delete(alias: String): Boolean {
        return SMHardwareKeyStore.deleteEntryForAlias(alias)
    }
}
