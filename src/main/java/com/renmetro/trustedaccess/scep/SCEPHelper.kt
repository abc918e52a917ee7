/*
 * Holds the state of one SCEP enrollment and the crypto steps that depend on it. Its properties
 * read keys and certificates from SMSoftwareKeyStore on every access. The current* properties
 * follow mCurrentAlias, so encrypt and decrypt act on whichever alias a caller set last: encrypt
 * wraps data for that alias's certificate, and decrypt opens data with that alias's private key.
 * Messages it creates take the current alias and transaction ID at creation time.
 */
package com.renmetro.trustedaccess.scep

import com.renmetro.trustedaccess.keystore.SMSoftwareKeyStore

import java.security.KeyPair
import java.security.PrivateKey
import java.security.cert.X509Certificate

import org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers
import org.spongycastle.cert.X509CertificateHolder
import org.spongycastle.cms.CMSEnvelopedData
import org.spongycastle.cms.CMSEnvelopedDataGenerator
import org.spongycastle.cms.CMSProcessableByteArray
import org.spongycastle.cms.KeyTransRecipientInformation
import org.spongycastle.cms.jcajce.JceCMSContentEncryptorBuilder
import org.spongycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator
import org.spongycastle.jce.provider.BouncyCastleProvider.PROVIDER_NAME
import org.spongycastle.operator.DefaultDigestAlgorithmIdentifierFinder
import org.spongycastle.operator.OutputEncryptor
import org.spongycastle.operator.bc.BcRSAContentVerifierProviderBuilder

class SCEPHelper {
    companion object {
        /**
         * Keystore alias names; the CA alias is where the fetched CA certificate is stored and
         * read from.
         */
        const val SCEP_IDENTITY_CERT_ALIAS = "sm-identity"
        const val SCEP_SELF_CERT_ALIAS = "self"
        const val SCEP_CA_CERT_ALIAS = "CA"
    }

    var mTransactionID: String = ""
    var mCurrentAlias: String = ""

    /**
     * Reads the private key stored under the self alias.
     */
    val identityPrivateKey: PrivateKey?
        get() = SMSoftwareKeyStore.privateKeyForAlias(SCEP_SELF_CERT_ALIAS)

    val selfSignedCertificate: X509Certificate?
        get() = SMSoftwareKeyStore.certificateForAlias(SCEP_SELF_CERT_ALIAS)

    val identityCertificate: X509Certificate?
        get() = SMSoftwareKeyStore.certificateForAlias(SCEP_IDENTITY_CERT_ALIAS)

    val caCertificate: X509Certificate?
        get() = SMSoftwareKeyStore.certificateForAlias(SCEP_CA_CERT_ALIAS)

    val currentKeyPair: KeyPair?
        get() = SMSoftwareKeyStore.keyPairForAlias(mCurrentAlias)

    val currentPrivateKey: PrivateKey?
        get() = SMSoftwareKeyStore.privateKeyForAlias(mCurrentAlias)

    val currentCertificate: X509Certificate?
        get() = SMSoftwareKeyStore.certificateForAlias(mCurrentAlias)

    /**
     * Plain string comparison with the transaction ID the caller set.
     */
    fun verifyTransactionID(transactionID: String): Boolean {
        return mTransactionID == transactionID
    }

    /**
     * Builds an RSA verifier from the stored CA certificate and checks that cert carries a valid
     * signature from it.
     */
    fun verifyCertificate(cert: X509Certificate): Boolean {
        val caCert = SMSoftwareKeyStore.certificateForAlias(SCEP_CA_CERT_ALIAS)
        val builder = BcRSAContentVerifierProviderBuilder(DefaultDigestAlgorithmIdentifierFinder())

        val verifier = builder.build(X509CertificateHolder(caCert?.encoded))
        val certHolder = X509CertificateHolder(cert.encoded)

        return certHolder.isSignatureValid(verifier)
    }

    fun generateSCEPMessage(bytes: ByteArray, messageType: String): SCEPMessage {
        return SCEPMessage(mCurrentAlias, mTransactionID, bytes, messageType)
    }

    fun encrypt(plainData: ByteArray): ByteArray {

        val envGen = CMSEnvelopedDataGenerator()

        // The only recipient is currentCertificate, so the result can be opened only with that
        // alias's private key.
        envGen.addRecipientInfoGenerator(JceKeyTransRecipientInfoGenerator(currentCertificate))

        return envGen.generate(CMSProcessableByteArray(plainData), encryptor).encoded
    }

    /**
     * Opens the first key-transport recipient with currentPrivateKey; if the envelope has no such
     * recipient, an empty array is returned.
     */
    fun decrypt(envelopedData: ByteArray): ByteArray {
        val encData = CMSEnvelopedData(envelopedData)

        val ri = encData.recipientInfos

        for (recipient in ri.recipients) {
            if (recipient is KeyTransRecipientInformation) {
                return recipient.getContent(currentPrivateKey, PROVIDER_NAME)
            }
        }

        return ByteArray(0)
    }

    /**
     * Built fresh on each access; the content is encrypted with triple DES in CBC mode.
     */
    private val encryptor: OutputEncryptor
        get() = JceCMSContentEncryptorBuilder(PKCSObjectIdentifiers.des_EDE3_CBC).build()
}
