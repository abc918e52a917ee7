package com.renmetro.trustedaccess.user

import com.renmetro.trustedaccess.data.entity.payload.ProfilesEntity
import com.renmetro.trustedaccess.data.entity.user.UserAccessDeviceEntity
import com.renmetro.trustedaccess.data.entity.user.UserTAConfigEntity

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Currently supports following APIs:
 *
 *   GET '/ssp/trusted_access_configs' - returns list of all user payloads with corresponding payload
 *   models parsed to the [UserTAConfigEntity] model
 *
 *   GET '/ssp/user_access_devices/{device_id}' - returns device TA status and other info
 *
 *   GET '/ssp/user_access_devices/{device_id}/download_config/{profile_id}' - returns down-loadable TA
 *   profile
 *
 */
internal interface UsersAPI {

    /**
     * Paths have no leading slash, so Retrofit resolves them against the base URL instead of the
     * host root.
     */
    @GET("ssp/trusted_access_configs")
    fun getUserTAConfigs(): Call<List<UserTAConfigEntity>>

    @GET("ssp/user_access_devices/{device_id}/download_config/{profile_id}")
    fun downloadTAProfile(
        @Path("device_id") deviceID: String?,
        @Path("profile_id") profileID: String?
    ): Call<ProfilesEntity>

    @GET("ssp/user_access_devices/{device_id}")
    fun getDeviceInfo(@Path("device_id") deviceID: String): Call<UserAccessDeviceEntity>
}
