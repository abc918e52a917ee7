/*
 * Reads and writes the enterprise (EAP) settings of a WifiConfiguration through reflection. The
 * constructor looks up public fields of WifiConfiguration by name, plus the setValue and value
 * methods of its nested EnterpriseField class, and keeps them in nullable fields. Each property
 * then fetches that field's current object from the wrapped configuration and calls value or
 * setValue on it. Any lookup or call that fails is logged with Timber instead of thrown. On
 * platforms without these members, the getters return null and the setters change nothing.
 */
package com.renmetro.trustedaccess.data.appliable

import android.net.wifi.WifiConfiguration

import java.lang.reflect.Field
import java.lang.reflect.Method

import timber.log.Timber

/**
 * This class is to access hidden field inside WifiConfiguration class through reflection
 */
class EnterpriseWifiConfig(private val mConfig: WifiConfiguration) {

    /**
     * Each of these holds a public WifiConfiguration field whose value is an EnterpriseField
     * object. Each stays null when no field of that name exists.
     */
    private var mWcefIdentity: Field? = null
    private var mWcefAnonymousId: Field? = null
    private var mWcefClientCert: Field? = null
    private var mWcefCaCert: Field? = null
    private var mWcefPrivateKey: Field? = null
    private var mWcefEap: Field? = null
    private var mWcefPassword: Field? = null
    private var mWcefPhase2: Field? = null
    /**
     * Methods of EnterpriseField, invoked with the object read from one of the fields above as the
     * receiver.
     */
    private var mWcefSetValue: Method? = null
    private var mWcefGetValue: Method? = null


    init {

        try {

            //Load the class objects and methods.  Store the fields and the
            //getValue/setValue methods.  If any of that fails, the error is logged.
            val cfgFields = WifiConfiguration::class.java.fields

            // Names are compared, after trim, against the constants in the companion; unmatched
            // fields are ignored.
            for (outerField in cfgFields) {
                when (outerField.name.trim()) {
                    INT_IDENTITY -> mWcefIdentity = outerField
                    INT_ANONYMOUS_IDENTITY -> mWcefAnonymousId = outerField
                    INT_CA_CERT -> mWcefCaCert = outerField
                    INT_PASSWORD -> mWcefPassword = outerField
                    INT_EAP -> mWcefEap = outerField
                    INT_PHASE2 -> mWcefPhase2 = outerField
                    INT_CLIENT_CERT -> mWcefClientCert = outerField
                    INT_PRIVATE_KEY -> mWcefPrivateKey = outerField
                    else -> {
                    }
                }
            }

            //grab the reference to the embedded class (EnterpriseField).
            val innerClasses = WifiConfiguration::class.java.classes
            var efClass: Class<*>? = null

            for (c in innerClasses) {

                // Class.getName returns the binary name, so the nested class is matched with a $
                // separator, which is how INT_ENTERPRISE_FIELD_NAME is written.
                if (c.name == INT_ENTERPRISE_FIELD_NAME) {
                    efClass = c
                    break
                }
            }

            // If the nested class is absent, both method fields stay null and every property read
            // returns null.
            if (efClass != null) {

                val methods = efClass.methods
                for (method in methods) {

                    when (method.name.trim()) {
                        "setValue" -> mWcefSetValue = method
                        "value" -> mWcefGetValue = method
                        else -> {
                        }
                    }
                }
            }
        } catch (e: Exception) {

            // An exception here leaves every field not yet assigned as null, but the object is
            // still built.
            Timber.e(e, "Failed reflection binding.  Object will not function correctly.")
        }

    }


    private fun invokeGet(field: Field?): String? {
        var retVal: String? = null

        try {
            if (mWcefGetValue != null) {
                // If the field is null, the receiver passed is null, and invoking an instance
                // method on a null receiver throws. That exception is caught below, so the result
                // is null.
                retVal = mWcefGetValue!!.invoke(field?.get(mConfig)) as String?
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to read enterprise wifi field")
        }

        return retVal
    }

    private fun invokeSet(field: Field?, value: String?) {

        try {
            if (mWcefSetValue != null) {
                // A missing method makes this a no-op, and a failed call is only logged. The
                // configuration is changed only through the EnterpriseField object that the field
                // holds.
                mWcefSetValue!!.invoke(field?.get(mConfig), value)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to write enterprise wifi field")
        }

    }

    /**
     * All eight properties follow this pattern: the getter goes through invokeGet and the setter
     * through invokeSet with the matching field, so none of them stores a value of its own.
     */
    var mIdentity: String?
        get() {
            return invokeGet(mWcefIdentity)
        }
        set(value) {
            invokeSet(mWcefIdentity, value)
        }

    var mAnonymousId: String?
        get() {
            return invokeGet(mWcefAnonymousId)
        }
        set(value) {
            invokeSet(mWcefAnonymousId, value)
        }

    var mCACert: String?
        get() {
            return invokeGet(mWcefCaCert)
        }
        set(value) {
            invokeSet(mWcefCaCert, value)
        }

    var mPhase2: String?
        get() {
            return invokeGet(mWcefPhase2)
        }
        set(value) {
            invokeSet(mWcefPhase2, value)
        }

    var mPassword: String?
        get() {
            return invokeGet(mWcefPassword)
        }
        set(value) {
            invokeSet(mWcefPassword, value)
        }

    var mEAP: String?
        get() {
            return invokeGet(mWcefEap)
        }
        set(value) {
            invokeSet(mWcefEap, value)
        }

    var mClientCert: String?
        get() {
            return invokeGet(mWcefClientCert)
        }
        set(value) {
            invokeSet(mWcefClientCert, value)
        }

    var mPrivateKey: String?
        get() {
            return invokeGet(mWcefPrivateKey)
        }
        set(value) {
            invokeSet(mWcefPrivateKey, value)
        }

    companion object {
        var TAG: String? = null


        ///phase 2 methods
        const val ENTERPRISE_PHASE2_MSCHAPV2 = "MSCHAPV2"
        const val ENTERPRISE_PHASE2_MSCHAP = "MSCHAP"
        const val ENTERPRISE_PHASE2_PAP = "PAP"
        const val ENTERPRISE_PHASE2_GTC = "GTC"


        //field/inner class identifiers for reflection
        private const val INT_IDENTITY = "identity"
        private const val INT_ANONYMOUS_IDENTITY = "anonymous_identity"
        private const val INT_CA_CERT = "ca_cert"
        private const val INT_CLIENT_CERT = "client_cert"
        private const val INT_PRIVATE_KEY = "private_key"
        private const val INT_PASSWORD = "password"
        private const val INT_EAP = "eap"
        private const val INT_PHASE2 = "phase2"
        private const val INT_ENTERPRISE_FIELD_NAME = "android.net.wifi.WifiConfiguration\$EnterpriseField"


        /**
         * Sets TAG to the simple class name, EnterpriseWifiConfig, when the companion is first
         * initialized.
         */
        init {
            TAG = EnterpriseWifiConfig::class.simpleName
        }
    }

}
