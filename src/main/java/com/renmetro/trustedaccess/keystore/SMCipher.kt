package com.renmetro.trustedaccess.keystore

import android.security.keystore.KeyProperties
import com.google.gson.Gson
import java.security.Key
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import timber.log.Timber

/**
 * Helper class for encrypting/decrypting data with symmetric keys.
 * Use a HardwareKeyStore helper class and algorithm parameter spec
 * for managing the secret.
 */
internal object SMCipher {
    val TAG = SMCipher::class.simpleName

    /** See the docs for [GCMParameterSpec] */
    private const val GCM_TAG_LENGTH_BITS = 128

    data class EncryptedBlock(val encryptedData: ByteArray?, val iv: ByteArray?) {

        companion object {
            /**
             * Loads a stored [EncryptedBlock] from the given JSON string
             */
            internal fun fromJSON(data: String?) : EncryptedBlock? {
                return try {
                    Gson().fromJson(data, EncryptedBlock::class.java)
                } catch (e: Exception) {
                    Timber.tag(TAG).e(e, "Failed to parse encrypted block")
                    null
                }
            }

            /**
             * Serializes the data to JSON
             */
            internal fun toJSON(data: ByteArray?, iv: ByteArray?) : String {
                return Gson().toJson(
                        EncryptedBlock(data, iv)
                )
            }
        }
    }

    /**
     * Get the GCM parameter spec for decrypting a given String
     */
    fun getGcmParamSpec(encrypted: String?) : GCMParameterSpec? {
        return try {
            val block = EncryptedBlock.fromJSON(encrypted)
            // The IV comes from the stored block. A missing block or IV makes the constructor
            // throw, and null is returned.
            GCMParameterSpec(GCM_TAG_LENGTH_BITS, block?.iv)
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to get GCM param spec")
            null
        }
    }

    /**
     * Encrypts the raw string using the given key and
     * GCM transformation string.
     */
    fun encrypt(data: String?, key: Key?, transformation: String, associatedData: ByteArray? = null) : String? {
        return try {
            val cipher = Cipher.getInstance(transformation)
            // No IV is passed here. Randomized encryption is required, so the cipher picks a fresh
            // IV, which is read back below and stored beside the ciphertext.
            cipher.init(Cipher.ENCRYPT_MODE, key)
            // Add the Associated Data if it is not empty
            // This associated data will enable encryption of critical information that can only be decrypted if
            // an external factor matches - e.g. a phone number, a user ID, etc
            // https://developer.android.com/reference/javax/crypto/Cipher#updateAAD(byte[])
            associatedData?.let {
                // Associated data has to be supplied before doFinal. Decrypt must pass the same
                // bytes, or the tag check fails and null is returned.
                cipher.updateAAD(it)
            }
            EncryptedBlock.toJSON(
                    cipher.doFinal(data?.toByteArray()),
                    cipher.iv
            )
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to encrypt data: %s", e.message)
            null
        }
    }

    /**
     * Decrypts the encrypted string using the given key and GCM spec.
     */
    fun decrypt(
            encrypted: String?,
            key: Key?,
            transformation: String,
            ivSpec: AlgorithmParameterSpec?,
            associatedData: ByteArray? = null
    ) : String? {
        return try {
            val cipher = Cipher.getInstance(transformation)
            cipher.init(Cipher.DECRYPT_MODE, key, ivSpec)
            // Add the Associated Data to enable the decryption of the data
            // https://developer.android.com/reference/javax/crypto/Cipher#updateAAD(byte[])
            associatedData?.let {
                cipher.updateAAD(it)
            }
            val block = EncryptedBlock.fromJSON(encrypted)
            // The IV was already taken from this same string through ivSpec, so both must come
            // from one stored block. Null input makes doFinal throw, which gives null.
            String(cipher.doFinal(block?.encryptedData)?: return null)
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to decrypt data: %s", e.message)
            null
        }
    }

    fun getAesGcmMode(): String {
        return KeyProperties.KEY_ALGORITHM_AES + "/" +
                KeyProperties.BLOCK_MODE_GCM + "/" +
                KeyProperties.ENCRYPTION_PADDING_NONE
    }
}
