/*
 * Builds a Retrofit client for the user endpoints and wraps each endpoint in a function that takes
 * per-call headers. Each wrapper returns an unexecuted Call, so the caller must execute or enqueue
 * it. The nested enum maps numeric error codes to local error entries.
 */
package com.renmetro.trustedaccess.user

import com.renmetro.trustedaccess.R
import com.renmetro.trustedaccess.base.SMHttpClient
import com.renmetro.trustedaccess.data.adapter.PayloadTypeAdapterFactory
import com.renmetro.trustedaccess.data.entity.payload.ProfilesEntity
import com.renmetro.trustedaccess.data.entity.user.UserAccessDeviceEntity
import com.renmetro.trustedaccess.data.entity.user.UserTAConfigEntity

import retrofit2.Call

/**
 * Singleton service that instantiates and provides client service interface - with API bound endpoints
 */
internal object UsersAPIService {

    /**
     * Every call builds a new Gson, HTTP client and Retrofit instance. That way headers passed
     * here apply only to the returned interface, and null passes no headers.
     */
    internal fun get(httpHeaders: Map<String, String?>? = null): UsersAPI {
        val gson: com.google.gson.Gson = com.google.gson.GsonBuilder()
                .registerTypeAdapterFactory(PayloadTypeAdapterFactory.getPayloadTypeAdapter())
                .create()

        // The literal is passed to SMHttpClient.serverURL, which decides the base URL actually
        // used.
        return retrofit2.Retrofit.Builder()
                .baseUrl(SMHttpClient.serverURL("https://portal.renmetro.com/"))
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                .client(SMHttpClient.createClient(httpHeaders))
                .build()
                .create(UsersAPI::class.java)
    }

    /**
     * General return interface for service call
     *
     * GET '/ssp/trusted_access_configs'
     */
    fun syncUserTAProfiles(httpHeaders: Map<String, String?>?): Call<List<UserTAConfigEntity>> {
        // Nothing is sent until the returned Call is executed or enqueued.
        return get(httpHeaders).getUserTAConfigs()
    }

    /**
     * General return interface for service call
     *
     * GET '/ssp/user_access_devices/{device_id}/download_config/{profile_id}'
     */
    fun downloadTAProfile(httpHeaders: Map<String, String?>?,
                          deviceID: String?,
                          profileID: String?
    ):  Call<ProfilesEntity> {
        // Both IDs fill path segments; Retrofit rejects a null path value when it builds the
        // request.
        return get(httpHeaders).downloadTAProfile(deviceID, profileID)
    }

    /**
     * General return interface for service call
     *
     * GET '/ssp/user_access_devices/{device_id}'
     */
    fun getDeviceInfo(httpHeaders: Map<String, String?>?,
                      deviceID: String
    ):  Call<UserAccessDeviceEntity> {
        return get(httpHeaders).getDeviceInfo(deviceID)
    }

    /**
     * messageID is a nullable string resource ID, and label is a fixed text key.
     */
    enum class UserProfileError(
        val code: Int,
        val messageID: Int?,
        val label: String
    ) {
        // Local error constants
        UNKNOWN_ERROR(9999, R.string.sm_unknown_server_error_and_retry, "unknown_error");

        companion object {
            /**
             * Callable from Java as a static method on the enum.
             */
            @JvmStatic
            fun createFrom(code: Int?): UserProfileError {
                // This is a linear search over all constants. It has a single entry, so
                // createFrom(404) or createFrom(null) falls through to UNKNOWN_ERROR, and
                // createFrom(9999) returns the same value.
                for (rootCause in values()) {
                    if (rootCause.code == code) return rootCause
                }

                return UNKNOWN_ERROR
            }
        }
    }
}
