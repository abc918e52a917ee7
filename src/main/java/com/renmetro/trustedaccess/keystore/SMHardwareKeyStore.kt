package com.renmetro.trustedaccess.keystore

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.renmetro.trustedaccess.extensions.isTruthy
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import timber.log.Timber

/**
 * An interface for interacting with the Android [KeyStore]. This class is responsible for generating
 * as well as saving and retrieval operations for SM symmetric secrets.
 */
object SMHardwareKeyStore {
    val TAG = SMHardwareKeyStore::class.simpleName

    /**
     * The type of the keystore we will use to store MSCsm
     * secrets and passwords.
     */
    private const val ANDROID_HARDWARE_STORE_TYPE = "AndroidKeyStore"

    /**
     * In memory reference to the loaded hardware keystore.
     */
    private var mKeyStore : KeyStore? = loadHardwareKeyStore()

    /**
     * Determine whether the keystore contains an entry
     * corresponding to the given alias.
     */
    fun hasAlias(alias: String): Boolean {
        return try {
            getKeyStore()?.containsAlias(alias)?: false
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to find entry for $alias: ${e.message}")
            false
        }
    }

    /**
     * Deletes all entries from the keystore.
     */
    fun deleteAllKeyEntries() {
        try {
            val aliases = getKeyStore()?.aliases()?: return
            while (aliases?.hasMoreElements() == true) {
                // An exception stops the loop and leaves the later entries in place.
                getKeyStore()?.deleteEntry(aliases.nextElement())
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to delete all entries: ${e.message}")
        }
    }

    /**
     * Deletes an existing entry for the given alias
     */
    fun deleteEntryForAlias(alias: String) : Boolean {
        return try {
            hasAlias(alias).isTruthy {
                getKeyStore()?.deleteEntry(alias)
            }
            // true only means no exception escaped. It does not say whether an entry existed.
            true
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to delete entry for $alias: ${e.message}")
            false
        }
    }

    /**
     * Attempts to get underlying secret key pair for given alias;
     * returns null if the secret had not previously been stored in
     * the KeyStore.
     */
    fun symmetricKeyForAlias(alias: String) : SecretKey? {
        return try {
            // The AndroidKeyStore needs no password here. An alias holding a key that is not a
            // SecretKey fails the cast and returns null.
            getKeyStore()?.getKey(alias, null) as SecretKey?
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to retrieve symmetric key pair: ${e.message}")
            null
        }
    }

    /**
     * Generates a symmetric AES GCM key using [KeyGenerator] and [KeyGenParameterSpec].
     * If initially added to a hardware backed keystore, then accessing the key later
     * will not expose the secret. This should be used for generating keys
     * that MSCsm uses to encrypt / decrypt secrets.
     */
    fun generateSymmetricKeyForAlias(alias: String) : SecretKey? {
        return try {
            val keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES, ANDROID_HARDWARE_STORE_TYPE
            )
            // The AndroidKeyStore provider stores the generated key under this alias, which is how
            // symmetricKeyForAlias finds it later. Randomized encryption stops callers from
            // supplying their own IV when encrypting.
            val paramSpec = KeyGenParameterSpec.Builder(
                    alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            ).setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setRandomizedEncryptionRequired(true)
                    .build()
            keyGenerator.init(paramSpec)
            keyGenerator.generateKey()
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to generate symmetric key")
            null
        }
    }

    /**
     * Get the existing key store if non-null or load a new keystore with the
     * hardware keystore type.
     */
    internal fun getKeyStore() : KeyStore?  {
        // If the first load failed, mKeyStore is still null and every call retries the load.
        return mKeyStore?: loadHardwareKeyStore()
    }

    /**
     * Load a fresh instance of keystore with the given hardware type.
     */
    private fun loadHardwareKeyStore() : KeyStore? {
        try {
            mKeyStore = KeyStore.getInstance(ANDROID_HARDWARE_STORE_TYPE).apply {
                // load(null) takes no stream or password for this store type.
                load(null)
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e(e,"Failed to initialize android hardware keystore: ${e.message}")
        }
        return mKeyStore
    }
}
