// Part of the trusted access server stand-in (see StandInServer): a small SCEP certificate
// authority with its own key and self-signed certificate, made at start. PKIOperation opens the
// app's signed and enveloped request, checks the CSR's challenge password against the challenges
// of the served payloads, and answers in the signed, enveloped CertRep form: PKCSReq issues a
// certificate signed by this CA (or answers PENDING on a pending SCEP URL, keeping the CSR), and
// GetCertInitial issues the kept CSR of that transaction.
package standin.server

import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.security.Security
import java.security.cert.X509Certificate
import java.util.Date
import java.util.Hashtable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import org.spongycastle.asn1.ASN1ObjectIdentifier
import org.spongycastle.asn1.ASN1OctetString
import org.spongycastle.asn1.ASN1String
import org.spongycastle.asn1.DEROctetString
import org.spongycastle.asn1.DERPrintableString
import org.spongycastle.asn1.DERSet
import org.spongycastle.asn1.cms.Attribute
import org.spongycastle.asn1.cms.AttributeTable
import org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers
import org.spongycastle.asn1.x500.X500Name
import org.spongycastle.asn1.x509.BasicConstraints
import org.spongycastle.asn1.x509.Extension
import org.spongycastle.asn1.x509.Extensions
import org.spongycastle.asn1.x509.X509Extension
import org.spongycastle.cert.X509CertificateHolder
import org.spongycastle.cert.jcajce.JcaCertStore
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.spongycastle.cert.X509v3CertificateBuilder
import org.spongycastle.cms.CMSAlgorithm
import org.spongycastle.cms.CMSEnvelopedData
import org.spongycastle.cms.CMSEnvelopedDataGenerator
import org.spongycastle.cms.CMSProcessableByteArray
import org.spongycastle.cms.CMSSignedData
import org.spongycastle.cms.CMSSignedDataGenerator
import org.spongycastle.cms.DefaultSignedAttributeTableGenerator
import org.spongycastle.cms.KeyTransRecipientInformation
import org.spongycastle.cms.SignerInformation
import org.spongycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder
import org.spongycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder
import org.spongycastle.cms.jcajce.JceCMSContentEncryptorBuilder
import org.spongycastle.cms.jcajce.JceKeyTransEnvelopedRecipient
import org.spongycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator
import org.spongycastle.jce.provider.BouncyCastleProvider
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder
import org.spongycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder
import org.spongycastle.pkcs.PKCS10CertificationRequest

class ScepCA {
    init {
        if (Security.getProvider(SC) == null) Security.addProvider(BouncyCastleProvider())
    }

    private val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    private val serial = AtomicLong(System.currentTimeMillis())
    private val pendingRequests = ConcurrentHashMap<String, PKCS10CertificationRequest>()
    private val name = X500Name("CN=Stand-in SCEP CA")

    val certificate: X509Certificate = sign(
        JcaX509v3CertificateBuilder(name, BigInteger.ONE, Date(), Date(System.currentTimeMillis() + YEAR), name, keyPair.public)
            .addExtension(X509Extension.basicConstraints, true, BasicConstraints(true))
    )

    /** Certificates issued so far, newest last. */
    val issued = mutableListOf<X509Certificate>()

    fun pkiOperation(body: ByteArray, challenges: Set<String>, pending: Boolean): ByteArray {
        val request = CMSSignedData(body)
        val signer = request.signerInfos.signers.first() as SignerInformation
        val signerCert = request.certificates.getMatches(signer.sid).first() as X509CertificateHolder
        require(signer.verify(JcaSimpleSignerInfoVerifierBuilder().setProvider(SC).build(signerCert))) { "Bad signature" }
        val attributes = signer.signedAttributes
        val transactionID = (attributes[TRANSACTION_ID].attrValues.getObjectAt(0) as ASN1String).string
        val senderNonce = (attributes[SENDER_NONCE].attrValues.getObjectAt(0) as ASN1OctetString).octets
        val content = open(request.signedContent.content as ByteArray)
        val messageType = (attributes[MESSAGE_TYPE].attrValues.getObjectAt(0) as ASN1String).string
        val issuedCert = when (messageType) {
            PKCS_REQ -> PKCS10CertificationRequest(content).takeIf { challengeOf(it) in challenges }?.let { csr ->
                if (pending) {
                    pendingRequests[transactionID] = csr
                    return answer(STATUS_PENDING, transactionID, senderNonce, null, signerCert)
                }
                issue(csr)
            }
            // GetCertInitial is matched on the transactionID alone, and the IssuerAndSubject
            // content that SCEP sends with it is opened above but never read.
            GET_CERT_INITIAL -> pendingRequests.remove(transactionID)?.let { issue(it) }
            else -> null
        }
        // A FAILURE answer here carries no failInfo attribute, whereas SCEP adds failInfo to every
        // CertRep whose pkiStatus is FAILURE.
        return answer(if (issuedCert != null) STATUS_SUCCESS else STATUS_FAILURE, transactionID, senderNonce, issuedCert, signerCert)
    }

    private fun challengeOf(csr: PKCS10CertificationRequest): String? =
        csr.getAttributes(PKCSObjectIdentifiers.pkcs_9_at_challengePassword).firstOrNull()
            ?.attrValues?.getObjectAt(0)?.let { (it as ASN1String).string }

    private fun open(enveloped: ByteArray): ByteArray {
        val recipient = CMSEnvelopedData(enveloped).recipientInfos.recipients.first() as KeyTransRecipientInformation
        return recipient.getContent(JceKeyTransEnvelopedRecipient(keyPair.private).setProvider(SC))
    }

    private fun issue(csr: PKCS10CertificationRequest): X509Certificate {
        val now = System.currentTimeMillis()
        val builder = X509v3CertificateBuilder(name, BigInteger.valueOf(serial.incrementAndGet()), Date(now - HOUR), Date(now + YEAR),
            csr.subject, csr.subjectPublicKeyInfo)
        // The alternative names the request asks for are certified, as a CA does.
        csr.getAttributes(PKCSObjectIdentifiers.pkcs_9_at_extensionRequest).firstOrNull()
            ?.let { Extensions.getInstance(it.attrValues.getObjectAt(0)).getExtension(Extension.subjectAlternativeName) }
            ?.let { builder.addExtension(it.extnId, it.isCritical, it.parsedValue) }
        val cert = sign(builder)
        synchronized(issued) { issued.add(cert) }
        return cert
    }

    private fun sign(builder: X509v3CertificateBuilder): X509Certificate =
        JcaX509CertificateConverter().setProvider(SC)
            .getCertificate(builder.build(JcaContentSignerBuilder("SHA256withRSA").setProvider(SC).build(keyPair.private)))

    private fun answer(status: String, transactionID: String, recipientNonce: ByteArray, cert: X509Certificate?, to: X509CertificateHolder): ByteArray {
        val attributes = Hashtable<ASN1ObjectIdentifier, Attribute>()
        fun put(oid: ASN1ObjectIdentifier, value: org.spongycastle.asn1.ASN1Encodable) {
            attributes[oid] = Attribute(oid, DERSet(value))
        }
        put(MESSAGE_TYPE, DERPrintableString(CERT_REP))
        put(PKI_STATUS, DERPrintableString(status))
        put(TRANSACTION_ID, DERPrintableString(transactionID))
        put(SENDER_NONCE, DEROctetString(ByteArray(16).also { SecureRandom().nextBytes(it) }))
        put(RECIPIENT_NONCE, DEROctetString(recipientNonce))

        val content = cert?.let { issued ->
            val degenerate = CMSSignedDataGenerator().apply { addCertificates(JcaCertStore(listOf(issued))) }
                .generate(CMSProcessableByteArray(ByteArray(0)), false).encoded
            CMSEnvelopedDataGenerator().apply {
                addRecipientInfoGenerator(JceKeyTransRecipientInfoGenerator(JcaX509CertificateConverter().setProvider(SC).getCertificate(to)).setProvider(SC))
            }.generate(CMSProcessableByteArray(degenerate), JceCMSContentEncryptorBuilder(CMSAlgorithm.DES_EDE3_CBC).setProvider(SC).build()).encoded
        } ?: ByteArray(0)

        val generator = CMSSignedDataGenerator()
        generator.addSignerInfoGenerator(
            JcaSignerInfoGeneratorBuilder(JcaDigestCalculatorProviderBuilder().setProvider(SC).build())
                .setSignedAttributeGenerator(DefaultSignedAttributeTableGenerator(AttributeTable(attributes)))
                .build(JcaContentSignerBuilder("SHA1withRSA").setProvider(SC).build(keyPair.private), certificate)
        )
        generator.addCertificates(JcaCertStore(listOf(certificate)))
        return generator.generate(CMSProcessableByteArray(content), true).encoded
    }

    private companion object {
        const val SC = "SC"
        const val HOUR = 3_600_000L
        const val YEAR = 365 * 24 * HOUR
        const val PKCS_REQ = "19"
        const val GET_CERT_INITIAL = "20"
        const val CERT_REP = "3"
        const val STATUS_SUCCESS = "0"
        const val STATUS_FAILURE = "2"
        const val STATUS_PENDING = "3"
        val MESSAGE_TYPE = ASN1ObjectIdentifier("2.16.840.1.113733.1.9.2")
        val PKI_STATUS = ASN1ObjectIdentifier("2.16.840.1.113733.1.9.3")
        val SENDER_NONCE = ASN1ObjectIdentifier("2.16.840.1.113733.1.9.5")
        val RECIPIENT_NONCE = ASN1ObjectIdentifier("2.16.840.1.113733.1.9.6")
        val TRANSACTION_ID = ASN1ObjectIdentifier("2.16.840.1.113733.1.9.7")
    }
}
