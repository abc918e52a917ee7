package com.renmetro.trustedaccess.data.entity.base

interface IEncrypt {
    /**
     * Both methods default keyPrefix to 0, so a call without arguments uses prefix 0.
     */
    fun encrypt(keyPrefix: Int = 0)
    fun decrypt(keyPrefix: Int = 0)

    // Identify that if the current structure is encrypted.
    var mIsEncrypted: Boolean
}
