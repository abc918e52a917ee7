// Stand-in for play-services' GoogleApiClient (see GoogleSignIn.kt): holds the options it is given.
package com.google.android.gms.common.api

import android.content.Context

class Api<O> internal constructor()

class GoogleApiClient private constructor(val options: Map<Api<*>, Any?>) {
    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        private val options = mutableMapOf<Api<*>, Any?>()

        fun <O> addApi(api: Api<O>, options: O) = apply { this.options[api] = options }
        fun build() = GoogleApiClient(options)
    }
}
