/*
 * Declares the Retrofit endpoints for enrollment, sign-in and managing the user's access devices,
 * and AuthAPIService builds the implementation and wraps each method. Every method returns a Call
 * that has not run yet, so the caller decides whether to execute it or enqueue it. Methods marked
 * @Url take their target address when called. All other methods resolve their relative path
 * against the base URL chosen when the interface is built.
 */
package com.renmetro.trustedaccess.auth

import com.renmetro.trustedaccess.data.entity.user.UserAccessDeviceResponse
import com.renmetro.trustedaccess.data.entity.user.UserInfoAndSessionEntity
import com.renmetro.trustedaccess.data.entity.user.UserPermissionEntity

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface AuthAPI {
    /**
     * The enrollment code goes into the path and the token into the form body; the reply carries
     * user info and session data.
     */
    @FormUrlEncoded
    @POST("ssp/client_auth/{pcc_enrollment_code}/retrieve_ssp_auth_cookie")
    fun retrieveSSPAuthCookie(
            @Path("pcc_enrollment_code") enrollmentCode: String?,
            @Field("token") authToken: String?
    ): Call<UserInfoAndSessionEntity>

    /**
     * There is no fixed path: the whole target comes from authURL, so one method serves whichever
     * login address the caller resolved.
     */
    @POST
    @FormUrlEncoded
    fun authRenmetroUser(
            @Url authURL: String?,
            @Field("email") username: String?,
            @Field("password") password: String?
    ): Call<AuthResponse>

    @GET("ssp/enrollment_string_to_pcc_enrollment_code")
    fun enrollmentStringToPccEnrollmentCode(@Query("enrollment_string") enrollmentString: String?): Call<EnrollmentStringToCodeResponse>

    @GET("ssp/client_auth/{pcc_enrollment_code}/get_auth_requirements")
    fun gatherAuthRequirements(@Path("pcc_enrollment_code") enrollmentCode: String?): Call<AuthRequirementsResponse>

    @FormUrlEncoded
    @POST
    fun authNonRenmetroUser(
            @Url authURL: String?,
            @Field("pcc_enrollment_code") enrollmentCode: String?,
            @Field("aud_type") audType: String?,
            @Field("token") authToken: String?,
            @Field("client_id") clientID: String?
    ): Call<AuthResponse>

    /**
     * Uses standard authorization-code exchange fields; AuthAPIService fixes grant_type.
     */
    @FormUrlEncoded
    @POST
    fun exchangeCodeForOpenIdToken(
            @Url tokenURL: String?,
            @Field("grant_type") grantType: String?,
            @Field("code") code: String?,
            @Field("client_id") clientID: String?,
            @Field("redirect_uri") redirectURL: String?
    ): Call<OpenIdTokenResponse>

    @FormUrlEncoded
    @POST("get_access_wifi_profiles/")
    fun getAccessWifiProfiles(
            @Field("auth_token") authToken: String?,
            @Field("device_id") deviceID: String?
    ): Call<WifiProfilesResponse>

    /**
     * Takes no parameters, so the user must be identified by the headers passed to
     * AuthAPIService.get.
     */
    @GET("ssp/devices/enrollment_permissions")
    fun checkSSPUserPermission(): Call<UserPermissionEntity>

    /**
     * Creates a device, while the next two rename and remove one by ID; all three return
     * UserAccessDeviceResponse.
     */
    @FormUrlEncoded
    @POST("ssp/user_access_devices")
    fun addNewUserAccessDevice(
            @Field("system_type") systemType: String?,
            @Field("name") name: String?
    ): Call<UserAccessDeviceResponse>

    @FormUrlEncoded
    @PUT("ssp/user_access_devices/{device_id}")
    fun updateUserAccessDevice(
            @Path("device_id") deviceID: String?,
            @Field("name") name: String?
    ): Call<UserAccessDeviceResponse>

    @DELETE("ssp/user_access_devices/{device_id}")
    fun deleteUserAccessDevice(@Path("device_id") deviceID: String?): Call<UserAccessDeviceResponse>
}
