/*
 * Keeps a Java KeyStore in a file in app-private storage, holding private key entries and
 * certificates by alias. The store password is made once, kept encrypted in preferences and
 * decrypted each time it is read. init must run first, because every file step uses mContext. The
 * store loads lazily through keyStore, which first creates an empty file if none exists. Each
 * change writes the whole store back to the same file, and most failures are logged and returned
 * as null or false.
 */
package com.renmetro.trustedaccess.keystore

import android.content.Context

import com.renmetro.trustedaccess.extensions.isTruthy
import com.renmetro.trustedaccess.util.SMFileUtil
import com.renmetro.trustedaccess.util.SMGeneralUtil
import com.renmetro.trustedaccess.util.SMPrefs

import java.io.EOFException
import java.security.KeyPair
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.cert.Certificate
import java.security.cert.X509Certificate

import timber.log.Timber

import com.renmetro.trustedaccess.util.SMCertUtil

object SMSoftwareKeyStore {

    val TAG: String? = SMSoftwareKeyStore::class.simpleName

    const val SM_KEYSTORE_PREFIX = "sm-ta-keystore"

    const val SM_KEYSTORE_SUFFIX = "ks"

    internal lateinit var mContext: Context

    internal var mKeyStore: KeyStore? = null

    /**
     * Returns the cached store, or calls reload when none is cached; if loading fails the cache
     * stays null, so each later access tries again.
     */
    val keyStore: KeyStore? get() = mKeyStore ?: reload()

    /**
     * Computed on every read, so each use goes through preferences and decryption.
     */
    val keyStorePassword: String?
        get() = getKeyStoreV0Password()

    val keyStorePasswordChars: CharArray? get() = keyStorePassword?.toCharArray()

    fun init(context: Context) {
        // Keeps the application context, so a shorter-lived context passed in is not held by this
        // singleton.
        mContext = context.applicationContext
    }

    val fileName: String get() = fileName()

    fun fileName(version: Int = 0): String {
        // Example: version 0 gives "sm-ta-keystore.ks" and version 2 gives "sm-ta-keystore-v2.ks";
        // negative versions also give the name without a version.
        return "$SM_KEYSTORE_PREFIX${if (version > 0) "-v$version" else ""}.$SM_KEYSTORE_SUFFIX"
    }

    fun reload(): KeyStore? {
        try {
            createStoreIfNeeded(fileName, keyStorePasswordChars)
            mKeyStore = load(fileName, keyStorePasswordChars)
        } catch (e: EOFException) {
            clearCurrent()
            Timber.tag(TAG).e(e, "Failed to load software keystore: ${e.message}")
        } catch (e: Exception) {
            // Other failures leave the file and any store that is already cached unchanged.
            Timber.tag(TAG).e(e, "Failed to load software keystore: ${e.message}")
        }
        return mKeyStore
    }

    fun clearCurrent() {
        SMFileUtil.deleteFile(mContext, fileName)
        mKeyStore = null
    }

    fun hasAlias(alias: String): Boolean {
        return try {
            keyStore?.containsAlias(alias) ?: false
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to find entry for $alias: ${e.message}")
            false
        }
    }

    fun hasAliasForCert(alias: String): Boolean {
        return certificateForAlias(alias) != null;
    }


    fun deleteEntryForAlias(alias: String): Boolean {
        try {
            // The store is changed and saved only when the alias exists.
            hasAlias(alias).isTruthy {
                keyStore?.deleteEntry(alias)
                save(keyStore, fileName, keyStorePasswordChars)
            }
            // Also returns true when the alias was absent, because nothing had to be deleted.
            return true
        } catch (e: KeyStoreException) {
            Timber.tag(TAG).e(e, "Failed to delete entry for $alias: ${e.message}")
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to delete entry for $alias: ${e.message}")
        }

        return false
    }

    fun generatePrivateKeyEntryForAlias(alias: String, keySize: Int, algorithm: String) {
        // If either the key pair or the certificate is null, nothing is stored and no error is
        // reported.
        val keyPair = SMCertUtil.generateKeyPair(keySize, algorithm);
        if (keyPair != null) {
            val cert = SMCertUtil.generateSelfSignedCert(keyPair);

            if (cert != null) {
                setPrivateKeyEntryForAlias(
                    alias,
                    keyPair.private,
                    arrayOf<Certificate>(cert)
                );
            }
        }
    }


    fun privateKeyEntryForAlias(alias: String): KeyStore.PrivateKeyEntry? {
        return try {
            // Returns null for an unknown alias; an alias that holds only a certificate makes the
            // cast fail, which is logged and also gives null.
            keyStore?.getEntry(
                alias,
                KeyStore.PasswordProtection(keyStorePasswordChars)
            ) as KeyStore.PrivateKeyEntry?
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to retrieve private key entry for $alias: ${e.message}")
            null
        }
    }

    fun setPrivateKeyEntryForAlias(
        alias: String,
        privateKey: PrivateKey?,
        certificates: Array<Certificate>
    ) {
        val ks = keyStore;
        if (ks != null) {
            try {
                // Entries are protected with the same password as the store, which
                // privateKeyForAlias relies on.
                ks.setEntry(
                    alias,
                    KeyStore.PrivateKeyEntry(privateKey, certificates),
                    KeyStore.PasswordProtection(keyStorePasswordChars)
                )
                // If saving throws, the entry is kept in memory but not in the file.
                save(ks, fileName, keyStorePasswordChars)
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "Failed to set private key entry for $alias: ${e.message}")
            }
        }
    }

    fun replacePrivateEntryCertForAlias(alias: String, certificates: Array<Certificate>): Unit? {
        // Keeps the existing private key and swaps only its chain; returns null and changes
        // nothing when the alias has no private key.
        return privateKeyForAlias(alias)?.let { privateKey ->
            setPrivateKeyEntryForAlias(alias, privateKey, certificates)
        }
    }


    fun keyPairForAlias(alias: String): KeyPair {
        // Either half can be null when a lookup fails; the pair is still built.
        return KeyPair(publicKeyForAlias(alias), privateKeyForAlias(alias))
    }

    fun certificateForAlias(alias: String): X509Certificate? {
        return try {
            // Gives the first certificate of a private key entry or the certificate of a
            // certificate entry, so hasAliasForCert is true for both kinds.
            keyStore?.getCertificate(alias) as X509Certificate?
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to retrieve certificate for $alias: ${e.message}")
            null
        }
    }

    fun setCertificateForAlias(
        alias: String,
        certificate: Certificate?
    ) {
        val ks = keyStore;
        if (ks != null) {
            try {
                // The standard KeyStore API throws here if the alias already holds a key entry;
                // that case is logged and nothing is saved.
                ks.setCertificateEntry(alias, certificate)
                save(ks, fileName, keyStorePasswordChars)
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "Failed to set certificate for $alias: ${e.message}")
            }
        }
    }


    fun privateKeyForAlias(alias: String): PrivateKey? {
        return try {
            keyStore?.getKey(alias, keyStorePasswordChars) as PrivateKey?
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to retrieve private key for $alias: ${e.message}")
            null
        }
    }

    fun publicKeyForAlias(alias: String): PublicKey? {
        return try {
            keyStore?.getCertificate(alias)?.publicKey
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to retrieve public key for $alias: ${e.message}")
            null
        }
    }


    // Creates and stores an encrypted random password on first use, then returns it decrypted.
    private fun getKeyStoreV0Password(): String? {

        // A password of 15 random characters is made only when the stored value is missing or
        // blank.
        if (SMPrefs.keystoreV0Password.isNullOrBlank()) {
            SMPrefs.keystoreV0Password =
                SMEncrypts.encryptKeyStoreV0Password(SMGeneralUtil.generateRandomPassword(15))
        }

        return SMEncrypts.decryptKeyStoreV0Password(SMPrefs.keystoreV0Password)
    }

    private fun load(keyStoreName: String, password: CharArray?): KeyStore {
        val ks = KeyStore.getInstance(KeyStore.getDefaultType())
        val fis = mContext.openFileInput(keyStoreName)
        ks.load(fis, password)
        fis.close()
        return ks;
    }

    private fun createStoreIfNeeded(fileName: String, password: CharArray?): KeyStore? {
        // Returns the new empty store only when the file was missing; reload ignores the result
        // and reads it back from the file.
        return (!SMFileUtil.fileExists(mContext, fileName)).isTruthy {
            createStore(fileName, password)
        }
    }

    fun createStore(fileName: String, password: CharArray?): KeyStore {
        val ks = KeyStore.getInstance(KeyStore.getDefaultType())
        // Loading with null sets up an empty store, which must happen before store can write it.
        ks.load(null)
        save(ks, fileName, password)

        return ks;
    }

    private fun save(keyStore: KeyStore?, filename: String?, password: CharArray?): Boolean {
        // MODE_PRIVATE replaces the whole file; exceptions go to the caller, so true means only
        // that no exception was thrown.
        val fos = mContext.openFileOutput(filename, Context.MODE_PRIVATE)
        keyStore?.store(fos, password)
        fos.close()
        return true
    }
}
