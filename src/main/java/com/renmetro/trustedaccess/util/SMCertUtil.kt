/*
 * Wraps Bouncy Castle (spongycastle) routines for keys and certificates in a companion object: key
 * pair generation, self-signed X.509 certificates, PKCS#10 requests, PKCS#12 containers, PEM and
 * DER decoding, and keystore copying and export. Most public entry points hand the work to a
 * private *Imp method or a library call inside try/catch, log failures through Timber under TAG
 * and return null instead of throwing. The companion's init registers the Bouncy Castle provider
 * at preference position 1 on first access, so later provider-less JCA lookups such as
 * KeyPairGenerator.getInstance prefer it. The methods' types chain: a KeyPair from generateKeyPair
 * fits generateSelfSignedCert and generateCSR, and its keys plus a certificate fit buildPKCS12.
 */
package com.renmetro.trustedaccess.util

import android.util.Base64

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.StringReader
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Vector

import kotlin.text.Charsets

import org.spongycastle.asn1.ASN1ObjectIdentifier
import org.spongycastle.asn1.DERBMPString
import org.spongycastle.asn1.DEROctetString
import org.spongycastle.asn1.DERPrintableString
import org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers
import org.spongycastle.asn1.x500.RDN
import org.spongycastle.asn1.x500.X500Name
import org.spongycastle.asn1.x500.X500NameBuilder
import org.spongycastle.asn1.x500.style.BCStyle
import org.spongycastle.asn1.x509.GeneralName
import org.spongycastle.asn1.x509.GeneralNames
import org.spongycastle.asn1.x509.X509Extension
import org.spongycastle.asn1.x509.X509Extensions
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter
import org.spongycastle.cert.jcajce.JcaX509ExtensionUtils
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.spongycastle.crypto.engines.DESedeEngine
import org.spongycastle.crypto.modes.CBCBlockCipher
import org.spongycastle.crypto.util.PrivateKeyFactory
import org.spongycastle.jce.provider.BouncyCastleProvider
import org.spongycastle.openssl.PEMReader
import org.spongycastle.operator.ContentSigner
import org.spongycastle.operator.DefaultDigestAlgorithmIdentifierFinder
import org.spongycastle.operator.DefaultSignatureAlgorithmIdentifierFinder
import org.spongycastle.operator.OutputEncryptor
import org.spongycastle.operator.bc.BcRSAContentSignerBuilder
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder
import org.spongycastle.pkcs.PKCS10CertificationRequest
import org.spongycastle.pkcs.PKCS12PfxPdu
import org.spongycastle.pkcs.PKCS12PfxPduBuilder
import org.spongycastle.pkcs.bc.BcPKCS12MacCalculatorBuilder
import org.spongycastle.pkcs.bc.BcPKCS12PBEOutputEncryptorBuilder
import org.spongycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder
import org.spongycastle.pkcs.jcajce.JcaPKCS12SafeBagBuilder

import timber.log.Timber

class SMCertUtil {
    companion object {
        val TAG = SMCertUtil::class.simpleName
        /**
         * Provider name used to pin the certificate signer and the certificate converter in
         * generateSelfSignedCertImp to Bouncy Castle.
         */
        private val BC = BouncyCastleProvider.PROVIDER_NAME

        /**
         * Runs once, when the companion is first initialized; insertProviderAt returns -1 and
         * changes nothing if a provider of that name is already installed.
         */
        init {
            // Register the provider with highest priority
            Security.insertProviderAt(BouncyCastleProvider(), 1)
        }

        /**
         * Walks every alias of src and writes each entry into dest under destPassword, replacing
         * any entry dest already holds under that alias. A null src or null alias list does
         * nothing, and a null dest reads entries but writes none. Exceptions other than
         * UnsupportedOperationException reach the caller.
         */
        fun copy(src: KeyStore?, srcPassword: CharArray?, dest: KeyStore?, destPassword: CharArray?) {
            src?.apply {
                aliases()?.apply {
                    val protectionSrc = KeyStore.PasswordProtection(srcPassword)
                    val protectionDest = KeyStore.PasswordProtection(destPassword)
                    while (hasMoreElements()) {
                        val alias = nextElement()
                        try {
                            // A null entry is skipped; when getEntry rejects the password
                            // protection for an entry type, the catch falls back to copying only
                            // the certificate as a trusted-certificate entry, so any key under
                            // that alias is not copied.
                            getEntry(alias, protectionSrc)?.also { dest?.setEntry(alias, it, protectionDest) }
                        } catch (unsupportedEx: UnsupportedOperationException) {
                            // if getEntry fails, try to get the certificate
                            getCertificate(alias)?.also { dest?.setCertificateEntry(alias, it) }
                        }
                    }
                }
            }
        }

        /**
         * Serializes the keystore in its own format and returns it as Base64 with Android's
         * DEFAULT flags, which wrap lines and end with a newline. A null keyStore encodes zero
         * bytes; store failures are not caught.
         */
        fun exportKeyStore(keyStore: KeyStore?, password: CharArray?): String {
            val baos = ByteArrayOutputStream()
            keyStore?.store(baos, password)
            return Base64.encode(baos.toByteArray(), Base64.DEFAULT).toString(Charsets.UTF_8)
        }

        /**
         * decodePem's result is cast directly, so only a null result or an X509Certificate passes.
         */
        fun decodePemToX509Certificate(pem: String): X509Certificate? {
            return decodePem(pem) as X509Certificate?
        }

        /**
         * A PEM private key block decodes to a KeyPair, so its public half is returned; any other
         * object type yields null.
         */
        fun decodePemToPublicKey(pem: String): PublicKey? {
            val result = decodePem(pem)
            if (result is PublicKey) {
                return result
            } else if (result is KeyPair) {
                return result.public
            }

            return null
        }

        /**
         * Same selection as decodePemToPublicKey, taking the private half of a KeyPair.
         */
        fun decodePemToPrivateKey(pem: String): PrivateKey? {
            val result = decodePem(pem)
            if (result is PrivateKey) {
                return result
            } else if (result is KeyPair) {
                return result.private
            }

            return null
        }

        /**
         * Reads only the first PEM object in the string; any later blocks are ignored. Any
         * exception is logged and becomes null.
         */
        private fun decodePem(pem: String): Any? {
            return try {
                val reader = StringReader(pem)
                PEMReader(reader).readObject()
            } catch (ex: Exception) {
                Timber.tag(TAG).e(ex, "Failed to decode pem")
                null
            }
        }

        /**
         * CertificateFactory reads the first certificate from the stream; with the provider
         * inserted first, the X.509 factory can resolve to Bouncy Castle. Any failure, including a
         * cast failure, yields null.
         */
        fun buildX509FromBytes(data: ByteArray): X509Certificate? {
            return try {
                CertificateFactory.getInstance("X.509").generateCertificate(ByteArrayInputStream(data)) as X509Certificate
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "Error creating X509 cert from bytes")
                null
            }
        }

        /**
         * Public wrapper: any exception from building or signing the request is logged and becomes
         * null.
         */
        fun generateCSR(
                principal: Array<RDN>,
                keypair: KeyPair?,
                challengePassword: String?,
                subAltNameFields: Map<Int, String>?
        ): PKCS10CertificationRequest? {
            return try {
                generateCSRImp(principal, keypair, challengePassword, subAltNameFields)
            } catch (ex: Exception) {
                Timber.tag(TAG).e(ex, "Error creating CSR")
                null
            }
        }

        private fun generateCSRImp(
                principal: Array<RDN>,
                keypair: KeyPair?,
                challengePassword: String?,
                subAltNameFields: Map<Int, String>?
        ): PKCS10CertificationRequest {
            // BcRSAContentSignerBuilder needs a lightweight key parameter, so the JCA private key
            // is rebuilt from its PKCS#8 encoding; the signer expects an RSA key.
            val keypairPrivate = PrivateKeyFactory.createKey(keypair?.private?.encoded)
            val signAlgoId = DefaultSignatureAlgorithmIdentifierFinder().find("SHA1WITHRSA")
            val digestAlgoId = DefaultDigestAlgorithmIdentifierFinder().find("SHA-1")

            val sigGen: ContentSigner = BcRSAContentSignerBuilder(signAlgoId, digestAlgoId).build(keypairPrivate)
            // The RDNs go into the subject name in the order given.
            val x509nameInfo = X500Name(principal)
            val csrBuilder = JcaPKCS10CertificationRequestBuilder(x509nameInfo, keypair?.public)
            // The challenge password attribute is added only when one is supplied.
            if (challengePassword != null) {
                csrBuilder.addAttribute(
                        PKCSObjectIdentifiers.pkcs_9_at_challengePassword,
                        DERPrintableString(challengePassword)
                )
            }

            // Only three map keys are read, rfc822Name, dNSName and uniformResourceIdentifier, and
            // they are added in that fixed order whatever the map's order; other keys are ignored.
            // For example, a map holding dNSName and rfc822Name yields the email name first, then
            // the DNS name.
            subAltNameFields?.apply {
                val altNameArray = mutableListOf<GeneralName>()
                this[GeneralName.rfc822Name]?.also { altNameArray.add(GeneralName(GeneralName.rfc822Name, it)) }
                this[GeneralName.dNSName]?.also { altNameArray.add(GeneralName(GeneralName.dNSName, it)) }
                this[GeneralName.uniformResourceIdentifier]?.also {
                    altNameArray.add(GeneralName(GeneralName.uniformResourceIdentifier, it))
                }

                // With none of the three keys present, the request carries no extension request
                // attribute.
                if (altNameArray.isNotEmpty()) {
                    val subjectAltNames = GeneralNames(altNameArray.toTypedArray())
                    val oids = Vector<ASN1ObjectIdentifier>()
                    oids.add(X509Extensions.SubjectAlternativeName)
                    val values = Vector<X509Extension>()
                    // Non-critical extension; its value is the DER-encoded GeneralNames wrapped in
                    // an octet string, as an extension value requires.
                    values.add(X509Extension(false, DEROctetString(subjectAltNames)))

                    val extensions = X509Extensions(oids, values)
                    // The attribute's value is the extensions themselves; addAttribute wraps them in
                    // the attribute.
                    csrBuilder.addAttribute(PKCSObjectIdentifiers.pkcs_9_at_extensionRequest, extensions)
                }
            }

            // Signs the request info with the private key, so the request shows possession of the
            // key whose public half it carries.
            return csrBuilder.build(sigGen)
        }

        /**
         * keySize is read by the chosen algorithm's generator, as bits for RSA; an unknown
         * algorithm or unsupported size is logged and returns null.
         */
        fun generateKeyPair(keySize: Int, algorithm: String): KeyPair? {
            return try {
                val keyGen = KeyPairGenerator.getInstance(algorithm)
                keyGen.initialize(keySize, SecureRandom())
                keyGen.generateKeyPair()
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "Failed to generate key pair")
                null
            }
        }

        /**
         * Catches Throwable rather than Exception, so Errors raised while building are also logged
         * and turned into null.
         */
        fun generateSelfSignedCert(keyPair: KeyPair): X509Certificate? {
            return try {
                generateSelfSignedCertImp(keyPair)
            } catch (e: Throwable) {
                Timber.tag(TAG).e(e, "Error creating self-signed cert")
                null
            }
        }

        /**
         * Subject and issuer are the same fixed name, so the certificate is self-issued and signed
         * by its own key.
         */
        private fun generateSelfSignedCertImp(keyPair: KeyPair): X509Certificate {
            val x500NameBld = X500NameBuilder(BCStyle.INSTANCE)
            x500NameBld.addRDN(BCStyle.OU, "RenmetroSM")
            x500NameBld.addRDN(BCStyle.O, "RenmetroSM")
            x500NameBld.addRDN(BCStyle.CN, "RenmetroSM")
            val issuer = x500NameBld.build()

            // Backdated one day, so a verifier whose clock runs slightly behind still accepts it.
            val validityStartDate = GregorianCalendar().apply {
                time = Date(System.currentTimeMillis())
                add(Calendar.DAY_OF_YEAR, -1)
            }.time

            // Ends ten years after now, giving a window of ten years plus one day.
            val validityEndDate = GregorianCalendar().apply {
                time = Date(System.currentTimeMillis())
                add(Calendar.YEAR, 10)
            }.time

            val serialNumber = BigInteger.valueOf(System.currentTimeMillis()) // serial number for certificate
            // Built around the current time in milliseconds as the serial number.
            val certGen = JcaX509v3CertificateBuilder(
                    issuer, // issuer
                    serialNumber, // serial number
                    validityStartDate, // valid not before
                    validityEndDate, // valid not after
                    issuer, // subject
                    keyPair.public // publicKey
            )

            // create the certificate - version 3
            val contentSigner = JcaContentSignerBuilder("SHA256WithRSAEncryption").apply {
                // Pins the SHA-256 with RSA signer to Bouncy Castle; a non-RSA key fails here and
                // the wrapper returns null.
                setProvider(BC)
            }.build(keyPair.private)
            val x509Cert = JcaX509CertificateConverter().setProvider(BC).getCertificate(certGen.build(contentSigner))
            // Both checks throw on failure, which the wrapper turns into null: the first if now
            // lies outside the window, the second if the signature does not verify with the
            // certificate's own key.
            x509Cert.checkValidity(Date()) // just as a sanity check
            x509Cert.verify(x509Cert.publicKey) // just as a sanity check

            return x509Cert
        }

        /**
         * The caller's password protects the key bag and the MAC; none is written in the code.
         */
        fun buildPKCS12(
                certName: String,
                cert: X509Certificate?,
                privateKey: PrivateKey?,
                pubKey: PublicKey?,
                password: CharArray
        ): PKCS12PfxPdu? {
            // Public wrapper: any exception while building the bags or the MAC is logged and
            // becomes null.
            return try {
                buildPKCS12Imp(certName, cert, privateKey, pubKey, password)
            } catch (ex: Exception) {
                Timber.tag(TAG).e(ex, "Failed to build PKCS12")
                null
            }
        }

        private fun buildPKCS12Imp(
                certName: String,
                cert: X509Certificate?,
                privateKey: PrivateKey?,
                pubKey: PublicKey?,
                password: CharArray
        ): PKCS12PfxPdu {
            // Both bags get the same localKeyId, derived from pubKey, which lets a reader pair the
            // key with its certificate; pubKey must match both cert and privateKey.
            val extensionUtils = JcaX509ExtensionUtils()
            // CERT bag
            val certBagBuilder = JcaPKCS12SafeBagBuilder(cert).apply {
                // The same friendly name goes on both bags, and keystores loading the file can use
                // it as the alias.
                addBagAttribute(
                        PKCSObjectIdentifiers.pkcs_9_at_friendlyName,
                        DERBMPString(certName)
                )
                addBagAttribute(
                        PKCSObjectIdentifiers.pkcs_9_at_localKeyId,
                        extensionUtils.createSubjectKeyIdentifier(pubKey)
                )
            }

            // KEY bag
            // This password encrypts the key bag and also keys the MAC in the final build, so both
            // must change together.
            val privEncryptor: OutputEncryptor = BcPKCS12PBEOutputEncryptorBuilder(
                    PKCSObjectIdentifiers.pbeWithSHAAnd3_KeyTripleDES_CBC,
                    CBCBlockCipher(DESedeEngine())
            ).build(password)
            // The private key bag is encrypted with the password-based triple-DES encryptor built
            // above.
            val keyBagBuilder = JcaPKCS12SafeBagBuilder(privateKey, privEncryptor).apply {
                addBagAttribute(
                        PKCSObjectIdentifiers.pkcs_9_at_friendlyName,
                        DERBMPString(certName)
                )
                addBagAttribute(
                        PKCSObjectIdentifiers.pkcs_9_at_localKeyId,
                        extensionUtils.createSubjectKeyIdentifier(pubKey)
                )
            }

            // Each bag is added as plain data content, so the certificate bag is stored
            // unencrypted; the certificate bag comes first, then the key bag.
            val pfxPduBuilder = PKCS12PfxPduBuilder().apply {
                addData(certBagBuilder.build())
                addData(keyBagBuilder.build())
            }
            return pfxPduBuilder.build(BcPKCS12MacCalculatorBuilder(), password)
        }
    }
}
