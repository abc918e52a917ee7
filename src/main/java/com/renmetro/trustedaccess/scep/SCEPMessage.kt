/*
 * Builds one signed SCEP request. The constructor takes the alias, the transaction ID, the already
 * encrypted payload and the messageType. sign() wraps the payload in CMS signed-data whose signed
 * attributes carry messageType, transactionID and a fresh random sender nonce, and signs it with
 * the certificate and private key stored under mAlias. The nonce stays on the object so a
 * response's recipient nonce can be compared with it.
 */
package com.renmetro.trustedaccess.scep

import com.renmetro.trustedaccess.keystore.SMSoftwareKeyStore

import java.security.SecureRandom
import java.security.cert.CertStore
import java.security.cert.CollectionCertStoreParameters
import java.security.cert.X509Certificate
import java.util.Hashtable

import org.spongycastle.asn1.DERObjectIdentifier
import org.spongycastle.asn1.DEROctetString
import org.spongycastle.asn1.DERPrintableString
import org.spongycastle.asn1.DERSet
import org.spongycastle.asn1.cms.Attribute
import org.spongycastle.asn1.cms.AttributeTable
import org.spongycastle.cms.CMSProcessableByteArray
import org.spongycastle.cms.CMSSignedDataGenerator
import org.spongycastle.cms.CMSSignedGenerator
import org.spongycastle.jce.provider.BouncyCastleProvider.PROVIDER_NAME

/**
 * mAlias is mutable so a caller can switch it to the signing alias after construction and before
 * sign().
 */
class SCEPMessage(var mAlias: String, private val mTransactionID: String, private val mBytes: ByteArray, private val mMessageType: String) {
    companion object {
        /**
         * Attribute OIDs built by appending suffixes; for example, MESSAGE_TYPE resolves to
         * 2.16.840.1.113733.1.9.2.
         */
        const val VERISIGN = "2.16.840.1.113733"
        const val PKI = SCEPMessage.VERISIGN + ".1"
        const val ATTRIBUTES = SCEPMessage.PKI + ".9"
        const val MESSAGE_TYPE = SCEPMessage.ATTRIBUTES + ".2"
        const val PKI_STATUS = SCEPMessage.ATTRIBUTES + ".3"
        const val TRANSACTION_ID = SCEPMessage.ATTRIBUTES + ".7"
        const val SENDER_NONCE = SCEPMessage.ATTRIBUTES + ".5"
        const val RECIPIENT_NONCE = SCEPMessage.ATTRIBUTES + ".6"

        val DIGEST_OID = CMSSignedGenerator.DIGEST_SHA1
    }

    /**
     * Empty until sign() runs; each sign() call replaces it, so a response must be checked against
     * the nonce from the call whose bytes were sent.
     */
    var nonce: ByteArray

    init {
        nonce = ByteArray(0)
    }

    fun sign(): ByteArray {
        val attrTableStore = Hashtable<Any, Any>()

        // add message type attr
        val msgType = Attribute(DERObjectIdentifier(SCEPMessage.MESSAGE_TYPE), DERSet(DERPrintableString(mMessageType)))
        attrTableStore[msgType.attrType] = msgType

        // add transaction id
        val transactionId = Attribute(DERObjectIdentifier(SCEPMessage.TRANSACTION_ID), DERSet(DERPrintableString(mTransactionID)))
        attrTableStore[transactionId.attrType] = transactionId

        // sender nonce
        nonce = ByteArray(16)
        SecureRandom().nextBytes(nonce)

        val senderNonce = Attribute(DERObjectIdentifier(SCEPMessage.SENDER_NONCE), DERSet(DEROctetString(nonce)))
        attrTableStore[senderNonce.attrType] = senderNonce

        val certificate = SMSoftwareKeyStore.certificateForAlias(mAlias)
        val list = ArrayList<X509Certificate?>()
        list.add(certificate)

        val cmsGenerator = CMSSignedDataGenerator()
        val certStore = CertStore.getInstance("Collection", CollectionCertStoreParameters(list), PROVIDER_NAME)
        cmsGenerator.addCertificatesAndCRLs(certStore)
        val rsaPrivateKey = SMSoftwareKeyStore.privateKeyForAlias(mAlias)

        // add signed attribute
        val signedAttributes = AttributeTable(attrTableStore)
        // Signs with SHA-1 over the content plus the attributes above, and the single cert from
        // the store is embedded in the output.
        cmsGenerator.addSigner(rsaPrivateKey,
                certificate,
                DIGEST_OID,
                signedAttributes,
                null)

        // Passing true encapsulates mBytes inside the signed-data, so the returned encoding holds
        // both the payload and the signature.
        val generated = cmsGenerator.generate(CMSProcessableByteArray(mBytes), true, PROVIDER_NAME)

        return generated.encoded
    }
}
