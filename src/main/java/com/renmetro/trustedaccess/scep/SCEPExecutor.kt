/*
 * Performs a SCEP enrollment for one payload and stores the issued certificate in the app's
 * software keystore. executeCustomCertInstallation picks a key alias. doCSRSigningRequest then
 * creates the key pair, fetches the CA cert if it is absent, builds a CSR, wraps it in an
 * encrypted and signed SCEP message and posts it. The server's pkiStatus decides whether to
 * extract the certificate, fail, or poll through executeCSRPollingRequests. A shared SCEPHelper
 * carries the transaction ID and a current alias that is switched between the CA alias for
 * encryption and the install alias for signing and decryption, so those switches must keep their
 * order.
 */
package com.renmetro.trustedaccess.scep

import android.content.Context

import com.renmetro.trustedaccess.base.SMHttpClient
import com.renmetro.trustedaccess.data.database.SMRoomDatabase
import com.renmetro.trustedaccess.data.entity.payload.ScepEntity
import com.renmetro.trustedaccess.keystore.SMSoftwareKeyStore
import com.renmetro.trustedaccess.util.SMArrayUtil

import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.Arrays

import kotlin.math.absoluteValue

import org.spongycastle.asn1.ASN1EncodableVector
import org.spongycastle.asn1.ASN1ObjectIdentifier
import org.spongycastle.asn1.DERSequence
import org.spongycastle.asn1.cms.Attribute
import org.spongycastle.asn1.cms.AttributeTable
import org.spongycastle.asn1.x500.RDN
import org.spongycastle.asn1.x500.X500Name
import org.spongycastle.asn1.x500.style.BCStyle
import org.spongycastle.asn1.x500.style.RFC4519Style
import org.spongycastle.asn1.x509.GeneralName
import org.spongycastle.cert.X509CertificateHolder
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter
import org.spongycastle.cms.CMSSignedData
import org.spongycastle.cms.SignerInformation
import org.spongycastle.jce.provider.BouncyCastleProvider
import org.spongycastle.util.CollectionStore

import timber.log.Timber

import com.renmetro.trustedaccess.util.SMCertUtil

/**
 * messageType values put into the signed messageType attribute: PKCSREQ for the first request,
 * GETCERTINITIAL for polling.
 */
private val PKCSREQ = "19"
private val GETCERTINITIAL = "20"

/**
 * pkiStatus strings compared against the value getAttribute extracts from a response.
 */
private val PKI_SUCCESS = "0"
private val PKI_FAILURE = "2"
private val PKI_POLLING = "3"
/**
 * Waits in milliseconds: 10 s after a poll that reports pending, 5 s after a failed poll request.
 */
private val POLL_INTERVAL: Long = 10000
private val FAILURE_INTERVAL: Long = 5000
/**
 * Upper bound of the polling range 0..MAX_POLL_ATTEMPTS, which allows at most seven poll requests.
 */
private val MAX_POLL_ATTEMPTS = 6

class SCEPExecutor(private val mContext: Context) {
    private val mHttpClient = SMHttpClient.createClient()
    private val mSCEPHelper = SCEPHelper()

    // Ensure we use the same transaction ID throughout the SCEP process.
    private var mTransactionId = ""

    /**
     * Keystore alias under which the new key pair and the issued certificate are stored; it is set
     * once per installation, before any request.
     */
    private var mInstallAlias = ""

    /**
     * Returns false when the entity has no SCEP content. It also returns false when the exchange
     * yields no certificate, and then deletes the install alias entry. On success it replaces the
     * alias's certificate chain with the issued cert and records the version and alias in the
     * database.
     */
    fun executeCustomCertInstallation(scepEntity: ScepEntity): Boolean {
        val scepContent = scepEntity.mScepContent ?: return false

        // Set install alias, adding a suffix if a private key already exists for the alias
        mInstallAlias =
            if (SMSoftwareKeyStore.privateKeyForAlias(scepEntity.mPayloadDisplayName ?: "") == null) {
                // Example: a display name "VPN Cert" with no existing key is used as is; if a key
                // already exists, the alias becomes "VPN Cert (" plus the UUID's hash code plus
                // ")". A null display name is checked and used as the empty string.
                scepEntity.mPayloadDisplayName ?: ""
            } else {
                "${scepEntity.mPayloadDisplayName} (${scepEntity.mPayloadUUID.hashCode()})"
            }

        Timber.i("Creating SCEP cert for alias: $mInstallAlias")

        val payloadVersion = scepEntity.mPayloadVersion
        val certificate = doCSRSigningRequest(
            scepContent.mURL ?: "",
            scepContent.mSubject,
            scepContent.mChallenge,
            scepContent.mSubjectAltName,
            scepContent.mKeySize
        ) ?: return run {
            // Remove generated keypair if installation fails
            deletePrivateKeyAlias(mInstallAlias)
            false
        }

        // Store the generated certificate for installed payload
        SMSoftwareKeyStore.replacePrivateEntryCertForAlias(mInstallAlias, arrayOf<Certificate>(certificate))
        // Runs only after the cert is stored, so a row is marked installed only after a successful
        // exchange.
        SMRoomDatabase.getDatabase(mContext).scepDao()
            .updateForInstalledPayload(scepEntity.mAutoID, payloadVersion, mInstallAlias)
        return true
    }

    /**
     * Returns the issued certificate, or null on a network error, an HTTP failure, a missing CA
     * cert, a failure status or an unknown status. keySize and algorithm matter only when the
     * install alias has no entry yet; an existing entry is reused.
     */
    private fun doCSRSigningRequest(
        baseURL: String,
        subjects: List<List<List<String>>?>?,
        challenge: String?,
        subjectAltNameTokens: Map<String, List<String>>?,
        keySize: Long = 1024,
        algorithm: String = "RSA"
    ): X509Certificate? {
        if (!SMSoftwareKeyStore.hasAlias(mInstallAlias)) {
            SMSoftwareKeyStore.generatePrivateKeyEntryForAlias(mInstallAlias, keySize.toInt(), algorithm)
        }

        // The transaction ID is the absolute value of the public key's hash plus the hash of the
        // current time string, written in decimal. It is copied into the helper so every message
        // of this run carries it, and extractCertificate rejects responses that carry any other
        // ID.
        mTransactionId =
            "${(SMSoftwareKeyStore.publicKeyForAlias(mInstallAlias).hashCode() + System.currentTimeMillis().toString().hashCode()).absoluteValue}"
        mSCEPHelper.mTransactionID = mTransactionId
        // The CSR below takes its key pair from currentKeyPair, which reads this alias.
        mSCEPHelper.mCurrentAlias = mInstallAlias

        // Turn the subject alternative name tokens into a map.
        val altNameMap = mutableMapOf<Int, String>()
        // Only the first value of each of the three supported name types is kept; any other keys
        // in the map are ignored.
        subjectAltNameTokens
            ?.get("rfc822Name")
            ?.firstOrNull()
            ?.let {
                altNameMap[GeneralName.rfc822Name] = it
            }
        subjectAltNameTokens
            ?.get("dNSName")
            ?.firstOrNull()
            ?.let {
                altNameMap[GeneralName.dNSName] = it
            }
        subjectAltNameTokens
            ?.get("uniformResourceIdentifier")
            ?.firstOrNull()
            ?.let {
                altNameMap[GeneralName.uniformResourceIdentifier] = it
            }

        // Check if we have the org cert already in the KeyStore
        if (!SMSoftwareKeyStore.hasAlias(SCEPHelper.SCEP_CA_CERT_ALIAS)) {
            // No, retrieve it from the backend
            val orgCertResponse = try {
                // GetCACert is sent as a POST with an empty body; a network error ends the
                // enrollment with null.
                val orgCertRequest = SMHttpClient.generatePostRequest("$baseURL?operation=GetCACert", byteArrayOf())
                mHttpClient.newCall(orgCertRequest).execute()
            } catch (ex: IOException) {
                Timber.e(ex, "Failed to retrieve org cert from backend.")
                return null
            }

            try {
                // Store the retrieved org cert in the keystore.
                val cert = SMCertUtil.buildX509FromBytes(orgCertResponse.body()?.bytes() ?: byteArrayOf())
                SMSoftwareKeyStore.setCertificateForAlias(SCEPHelper.SCEP_CA_CERT_ALIAS, cert)
            } catch (ex: CertificateException) {
                // A parse failure is only logged; the alias check after the CSR is built then
                // fails and returns null.
                Timber.e(ex, "Failed to build org cert from backend.")
            }
        }

        val subjectName = mutableListOf<RDN>()
        // Each subject entry is a list of pairs, but only its first pair is read. Example:
        // [["CN","device1"]] becomes one RDN CN=device1, while a first pair ["X","y"] is logged
        // and skipped.
        subjects?.forEach { subject ->
            val key = subject?.firstOrNull()
            // Disregard RDN subjects that don't have a key and value
            if (key?.size == 2) {
                val updatedValue = when (key.first()) {
                    "C" -> BCStyle.C
                    "CN" -> BCStyle.CN
                    "L" -> BCStyle.L
                    "O" -> BCStyle.O
                    "OU" -> BCStyle.OU
                    "ST" -> BCStyle.ST
                    else -> {
                        Timber.e("Invalid RDN key")
                        null
                    }
                }
                updatedValue?.let { subjectType ->
                    val rdn = RDN(subjectType, RFC4519Style.INSTANCE.stringToValue(subjectType, key[1]))
                    subjectName.add(rdn)
                }
            }
        }

        val subjectNameArray = subjectName.toTypedArray()
        // The CSR carries the challenge and the alt names and uses the install alias key pair; a
        // null CSR leads to the same null result as a missing CA cert.
        val csr = SMCertUtil.generateCSR(subjectNameArray, mSCEPHelper.currentKeyPair, challenge, altNameMap)
        if (SMSoftwareKeyStore.hasAlias(SCEPHelper.SCEP_CA_CERT_ALIAS) && csr != null) {
            // Encrypt CSR with CA
            mSCEPHelper.mCurrentAlias = SCEPHelper.SCEP_CA_CERT_ALIAS
            val csrBytes = mSCEPHelper.encrypt(csr.encoded)
            val csrMsg = mSCEPHelper.generateSCEPMessage(csrBytes, PKCSREQ)

            // Build and sign request
            mSCEPHelper.mCurrentAlias = mInstallAlias
            // generateSCEPMessage took the CA alias, so the message alias is overwritten here;
            // sign() then uses this alias's cert and private key and stores a fresh sender nonce
            // in csrMsg.
            csrMsg.mAlias = mInstallAlias
            val body = csrMsg.sign()
            val csrResponse =
                try {
                    val csrRequest = SMHttpClient.generatePostRequest("$baseURL?operation=PKIOperation", body)
                    mHttpClient.newCall(csrRequest).execute()
                } catch (ex: IOException) {
                    Timber.e(ex, "Failed to execute CSR signing request.")
                    return null
                }

            if (!csrResponse.isSuccessful) {
                Timber.e("Failed to sign CSR: ${csrResponse.body()?.string()}")
                return null
            }

            val signedData = CMSSignedData(csrResponse.body()?.bytes())
            // pkiStatus
            return when (getAttribute(signedData, SCEPMessage.PKI_STATUS) as String) {
                // Status "0" yields the cert after the transaction ID, nonce and signature checks;
                // "2" and any unknown status yield null; "3" means the request is pending and is
                // polled with the same subject RDNs used in the CSR.
                PKI_SUCCESS -> {
                    return extractCertificate(csrMsg, signedData)
                }
                PKI_FAILURE -> {
                    Timber.e("Failure when trying to sign CSR")
                    return null
                }
                PKI_POLLING -> {
                    return executeCSRPollingRequests("$baseURL?operation=PKIOperation", subjectNameArray)
                }
                else -> {
                    return null
                }
            }
        } else {
            Timber.e("Failed to retrieve org cert from keystore.")
            return null
        }
    }

    /**
     * Builds the same RDN array as the loop in doCSRSigningRequest, with the same first-pair rule
     * and key mapping.
     */
    private fun generateSubjectNameRDNs(subjects: List<List<List<String>>?>?): Array<RDN> {
        val subjectNames = mutableListOf<RDN>()
        subjects?.forEach { subject ->
            val key = subject?.firstOrNull()
            // Disregard RDN subjects that don't have a key and value
            if (key?.size == 2) {
                val updatedValue = when (key.first()) {
                    "C" -> BCStyle.C
                    "CN" -> BCStyle.CN
                    "L" -> BCStyle.L
                    "O" -> BCStyle.O
                    "OU" -> BCStyle.OU
                    "ST" -> BCStyle.ST
                    else -> {
                        Timber.e("Invalid RDN key")
                        null
                    }
                }
                updatedValue?.let { subjectType ->
                    val rdn = RDN(subjectType, RFC4519Style.INSTANCE.stringToValue(subjectType, key[1]))
                    subjectNames.add(rdn)
                }
            }
        }

        return subjectNames.toTypedArray()
    }

    /**
     * Reads one signed attribute from the first signer of the response. String attributes come
     * back as text, nonces as raw bytes, and any other name as null.
     */
    private fun getAttribute(signedData: CMSSignedData, attributeName: String): Any? {
        val signerInfos = signedData.signerInfos
        val signer = signerInfos.signers.iterator().next() as SignerInformation
        val attrTable: AttributeTable = signer.signedAttributes
        return when (attributeName) {
            // messageType, pkiStatus, transactionID
            SCEPMessage.MESSAGE_TYPE, SCEPMessage.PKI_STATUS, SCEPMessage.TRANSACTION_ID -> {
                // The DER encoding still holds the tag and length bytes, and decoding it as UTF-8
                // then trimming characters up to space removes them. Example: PrintableString "3"
                // encodes as 0x13 0x01 0x33, which trims to "3".
                attrTable[ASN1ObjectIdentifier(attributeName)]
                    .attrValues
                    .getObjectAt(0)
                    .toASN1Primitive()
                    .encoded
                    .toString(StandardCharsets.UTF_8)
                    .trim { it <= ' ' }
            }
            // senderNonce, recipientNonce
            SCEPMessage.SENDER_NONCE, SCEPMessage.RECIPIENT_NONCE -> {
                // Strip the two-byte ASN.1 header
                SMArrayUtil.sliceLeft(
                    attrTable[ASN1ObjectIdentifier(attributeName)]
                        .attrValues
                        .getObjectAt(0)
                        .toASN1Primitive()
                        .encoded,
                    2
                )
            }
            else -> null
        }
    }

    /**
     * Same text extraction as the string branch of getAttribute, applied to an Attribute the
     * caller already holds.
     */
    private fun extractAttributeString(attribute: Attribute): String {
        return attribute
            .attrValues
            .getObjectAt(0)
            .toASN1Primitive()
            .encoded
            .toString(StandardCharsets.UTF_8)
            .trim { it <= ' ' }
    }

    /**
     * Returns the full DER encoding of the first value, header bytes included.
     */
    private fun extractAttributeBytes(attribute: Attribute): ByteArray {
        return attribute
            .attrValues
            .getObjectAt(0)
            .toASN1Primitive()
            .encoded
    }

    /**
     * Accepts a response only if its transactionID equals this run's ID and its recipientNonce
     * equals the nonce sent in message. It then decrypts the signed content with the install key
     * and takes the first certificate of the inner CMS. When validate is true, it also checks that
     * the stored CA cert signed that certificate.
     */
    private fun extractCertificate(message: SCEPMessage, signedData: CMSSignedData, validate: Boolean = true): X509Certificate? {
        val transactionId = getAttribute(signedData, SCEPMessage.TRANSACTION_ID) as String
        val recipientNonce = getAttribute(signedData, SCEPMessage.RECIPIENT_NONCE) as ByteArray

        val invalidTransactionId = transactionId != mTransactionId
        if (invalidTransactionId) {
            Timber.e("Invalid transaction ID.")
            return null
        }

        // The recipient nonce must echo the nonce we sent
        val invalidNonce = !Arrays.equals(message.nonce, recipientNonce)
        if (invalidNonce) {
            Timber.e("Invalid recipient nonce")
            return null
        }

        // The signed content is an enveloped CMS; decrypting it gives CMS signed-data whose
        // certificate set holds the issued cert.
        val cms = CMSSignedData(mSCEPHelper.decrypt(signedData.signedContent.content as ByteArray))
        val store = cms.certificates as CollectionStore
        val certs: List<X509Certificate> = store.getMatches(null).map {
            JcaX509CertificateConverter().setProvider(BouncyCastleProvider.PROVIDER_NAME).getCertificate(it as X509CertificateHolder)
        }

        if (certs.isEmpty()) {
            Timber.e("No cert returned from Dashboard.")
            return null
        }

        val cert = certs[0]

        if (validate && !mSCEPHelper.verifyCertificate(cert)) {
            Timber.e("Unable to validate certificate from Dashboard.")
            return null
        }

        return cert
    }

    /**
     * GetCertInitial identifies the pending request by the CA cert's issuer name and the requested
     * subject. The body is encrypted for the CA and signed with the install key once, and the same
     * bytes are resent on every attempt, so each poll carries the same transaction ID and sender
     * nonce.
     */
    private fun executeCSRPollingRequests(url: String, subjectName: Array<RDN>): X509Certificate? {
        // Encrypt Issuer and Subject with CA
        val parentCertificate = SMSoftwareKeyStore.certificateForAlias(SCEPHelper.SCEP_CA_CERT_ALIAS)
        val issuerAndSubjectStruct = ASN1EncodableVector()
        issuerAndSubjectStruct.add(X500Name(parentCertificate?.issuerX500Principal?.name))
        issuerAndSubjectStruct.add(X500Name(subjectName))
        val issuerAndSubjectASN1 = DERSequence(issuerAndSubjectStruct)
        mSCEPHelper.mCurrentAlias = SCEPHelper.SCEP_CA_CERT_ALIAS
        val issuerAndSubjectEncoded = mSCEPHelper.encrypt(issuerAndSubjectASN1.encoded)
        val certInitialMessage = mSCEPHelper.generateSCEPMessage(issuerAndSubjectEncoded, GETCERTINITIAL)

        // Build and sign request
        mSCEPHelper.mCurrentAlias = mInstallAlias
        certInitialMessage.mAlias = mInstallAlias
        val csrBytes = certInitialMessage.sign()

        // Poll the server for the signing result a limited number of times
        for (attempt in 0..MAX_POLL_ATTEMPTS) {
            val csrResponse =
                try {
                    val csrRequest = SMHttpClient.generatePostRequest(url, csrBytes)
                    mHttpClient.newCall(csrRequest).execute()
                } catch (ex: IOException) {
                    Timber.e(ex, "Failed to execute CSR signing request.")
                    null
                }

            // A network error or a non-2xx reply uses up one attempt and waits 5 s before the
            // next.
            if (csrResponse == null || !csrResponse.isSuccessful) {
                Timber.e("Failed to poll for CSR status: ${csrResponse?.body()?.string()}.")
                Thread.sleep(FAILURE_INTERVAL)
                continue
            }

            val signedData = CMSSignedData(csrResponse.body()?.bytes())
            // pkiStatus
            when (getAttribute(signedData, SCEPMessage.PKI_STATUS) as String) {
                PKI_SUCCESS -> return extractCertificate(certInitialMessage, signedData)
                // A failure status neither returns nor waits; the loop moves straight to the next
                // attempt.
                PKI_FAILURE -> {}
                PKI_POLLING -> {
                    Timber.d("CSR not signed yet, checking again in 10 seconds.")
                    // Wait ten seconds before checking again
                    Thread.sleep(POLL_INTERVAL)
                }
            }
        }

        // Reached after seven attempts without success; the caller treats null as a failed
        // install. Example: seven pending replies add 70 s of waiting before this point.
        return null
    }

    /**
     * Removes the whole keystore entry, so the key pair goes together with any cert stored under
     * the alias.
     */
    private fun deletePrivateKeyAlias(alias: String) {
        Timber.i("Deleting alias: $alias")
        SMSoftwareKeyStore.deleteEntryForAlias(alias)
    }
}
