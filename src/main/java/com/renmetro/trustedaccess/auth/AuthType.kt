/*
 * Enumerates authentication kinds, each paired with a fixed lowercase string held in type.
 */
package com.renmetro.trustedaccess.auth

enum class AuthType(val type: String) {
    RENMETRO("renmetro"),
    GOOGLE("google"),
    OPENID("openid"),
    AZURE("azure"),
    AD("ad")
}
