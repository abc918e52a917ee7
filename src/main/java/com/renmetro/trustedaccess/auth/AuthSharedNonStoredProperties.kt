package com.renmetro.trustedaccess.auth

/**
 * Add properties that required from the caller Fragment to the interface.
 * */
interface AuthSharedNonStoredProperties {
    val mView: AuthBaseContract.View?
}
