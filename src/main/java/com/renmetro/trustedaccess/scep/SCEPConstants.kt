/*
 * Alias names with the same values as SCEPHelper's identity and self alias constants.
 */
package com.renmetro.trustedaccess.scep

const val SCEP_IDENTITY_CERT_NAME = "sm-identity"
const val SCEP_SELF_CERT_NAME = "self"
