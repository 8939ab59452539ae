/*
 * Declares the backend HTTP endpoints as a Retrofit interface, from which Retrofit generates the
 * client. Login, refreshToken and signOut handle authentication. Every call except login,
 * refreshToken and retrievepass takes the full Authorization header value as a string, so callers
 * keep the current token and pass it in each time. Device calls are grouped by brand, and each
 * substitutes a device, zone, partition or PGM id into the path. Suspending methods return
 * Response, so a non-2xx status comes back as an unsuccessful Response rather than an exception,
 * while network failures still throw.
 */
package com.talbemex.tss.retrofit

import com.talbemex.tss.model.UserModel
import com.talbemex.tss.retrofit.request.enableArea.RequestEnableArea
import com.talbemex.tss.retrofit.request.firebase.FirebaseToken
import com.talbemex.tss.retrofit.request.pgms.RequestEnablePgms
import com.talbemex.tss.retrofit.request.refreshtoken.RequestRefreshToken
import com.talbemex.tss.retrofit.request.retrievepass.RequestRetrievePass
import com.talbemex.tss.retrofit.request.signout.ResquestDeleteAuth
import com.talbemex.tss.retrofit.request.zone.RequestZoneEnable
import com.talbemex.tss.retrofit.response.areas.ResponseAreas
import com.talbemex.tss.retrofit.response.companiedata.ResponseCompanieData
import com.talbemex.tss.retrofit.response.customization.ResponseCustomization
import com.talbemex.tss.retrofit.response.dahuadevice.ResponseDahuaDevice
import com.talbemex.tss.retrofit.response.devices.ResponseDevice
import com.talbemex.tss.retrofit.response.enableArea.ResponseEnableArea
import com.talbemex.tss.retrofit.response.enablepgms.ResponseEnablePgms
import com.talbemex.tss.retrofit.response.events.ResponseEvents
import com.talbemex.tss.retrofit.response.firebase.ResponseTokenFCM
import com.talbemex.tss.retrofit.response.hikvisiondevice.ResponseHikvisionDevice
import com.talbemex.tss.retrofit.response.links.ResponseLinks
import com.talbemex.tss.retrofit.response.login.LoginResponse
import com.talbemex.tss.retrofit.response.paradoxdevice.ResponseParadoxDevices
import com.talbemex.tss.retrofit.response.pgms.ResponsePgms
import com.talbemex.tss.retrofit.response.places.ResponsePlace
import com.talbemex.tss.retrofit.response.refreshtoken.ResponseRefreshToken
import com.talbemex.tss.retrofit.response.retrievepass.ResponseRetrievepass
import com.talbemex.tss.retrofit.response.signout.LogoutResponse
import com.talbemex.tss.retrofit.response.userme.ResponseUserMe
import com.talbemex.tss.retrofit.response.vestadevice.ResponseVestaDevices
import com.talbemex.tss.retrofit.response.vestagetpircam.ResponseGetPirCam
import com.talbemex.tss.retrofit.response.vestarefresh.ResponseVestaRefresh
import com.talbemex.tss.retrofit.response.zone.ResponseZoneEnable

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every path is relative with no leading slash, so it resolves under the base URL's path, which
 * Retrofit requires to end with "/".
 */
interface TssDBService  {
    /**
     * Uses the same POST v1/auth/ endpoint as refreshToken; only the request and response types
     * differ.
     */
    @POST("v1/auth/")
    suspend fun login(@Body userModel: UserModel): Response<LoginResponse>

    /**
     * This is not a suspend function. The returned Call does nothing until the caller runs
     * execute() synchronously or enqueue() with a callback, so it can be used outside a coroutine.
     */
    @POST("v1/auth/")
    fun refreshToken(@Body requestLogin: RequestRefreshToken):Call<ResponseRefreshToken>

    @HTTP(method = "DELETE", path = "v1/auth/{refresh_jti}/", hasBody = true )
    suspend fun signOut(@Header("Authorization") authHeader: String, @Path("refresh_jti") refresh_jti: String,
    @Body refresh_token: ResquestDeleteAuth): Response<LogoutResponse>

    /**
     * No id is passed, so identity comes only from the Authorization header, as in the other GETs
     * up to getCompanyData.
     */
    @GET("v1/places/")
    suspend fun getPLaces(@Header("Authorization") authHeader: String): Response<ResponsePlace>

    @GET("v1/users/me/")
    suspend fun getUserMe(@Header("Authorization") authHeader: String): Response<ResponseUserMe>

    @GET("v1/devices/")
    suspend fun getDevices(@Header("Authorization") authHeader: String): Response<ResponseDevice>

    /**
     * locationId is sent as the place query parameter, e.g. getLinks(h, "7") requests
     * v1/links/?place=7.
     */
    @GET("v1/links/")
    suspend fun getLinks(@Header("Authorization") authHeader: String, @Query("place") locationId: String): Response<ResponseLinks>

   /**
    * Has no offset parameter; getEventsPag calls the same endpoint and adds one.
    */
   @GET("v2/notifications/")
    suspend fun getEvents(@Header("Authorization") authHeader: String,
                          @Query("place") place: String, @Query("type") type: String,
                          @Query("limit") limit: Int): Response<ResponseEvents>

    /**
     * Queries are appended in parameter order, so getEventsPag(h, 20, "p", 40, "t") requests
     * v2/notifications/?limit=20&place=p&offset=40&type=t. Its argument order differs from
     * getEvents, so callers must match each position.
     */
    @GET("v2/notifications/")
    suspend fun getEventsPag(
        @Header("Authorization") authHeader: String,  @Query("limit") limit:Int,
        @Query("place") place:String,@Query("offset") offset:Int, @Query("type") type: String): Response<ResponseEvents>

    @GET("v1/customizations/")
    suspend fun getCustomization(@Header("Authorization") authHeader: String): Response<ResponseCustomization>

    @GET("v1/companies/mine/")
    suspend fun getCompanyData(@Header("Authorization") authHeader: String): Response<ResponseCompanieData>

    /**
     * Sends no Authorization header, so it can be called before the user has logged in.
     */
    @POST("v1/auth/reset-tokens/")
    suspend fun retrievepass(@Body passRecover: RequestRetrievePass): Response<ResponseRetrievepass>

    @POST("v1/fcm-devices/")
    suspend fun sendTokenNotification(@Header("Authorization") authHeader: String,@Body firebaseToken: FirebaseToken): Response<ResponseTokenFCM>

    //-----------vesta---------------------
    @GET("v1/vesta-devices/{uuid}/")
    suspend fun getVestaDevice(@Header("Authorization") authHeader: String, @Path("uuid") uuid: String): Response<ResponseVestaDevices>

    /**
     * Vesta and Paradox partition lists both parse into ResponseAreas, so the two brands share one
     * response type.
     */
    @GET("v1/vesta-devices/{uuid}/partitions/")
    suspend fun getVestaAreas(@Header("Authorization") authHeader: String, @Path("uuid") uuid: String): Response<ResponseAreas>

    /**
     * limit is the only paging parameter here; unlike getEventsPag, no offset can be sent.
     */
    @GET("v1/vesta-devices/{uuid}/pgms/")
    suspend fun getVestaPgms(@Header("Authorization") authHeader: String, @Path("uuid") uuid: String, @Query("limit") limit:Int): Response<ResponsePgms>

    /**
     * serviceId fills the {uuid} segment despite its name. The RequestZoneEnable body and
     * ResponseZoneEnable result are the same types that setZoneParadox uses.
     */
    @PUT("v1/vesta-zones/{uuid}/status/")
    suspend fun setZoneVesta(@Header("Authorization") authHeader: String, @Path("uuid") serviceId: String, @Body isenable: RequestZoneEnable): Response<ResponseZoneEnable>

    /**
     * Sends RequestEnableArea, whose armed_mode is nullable, as the PUT body; setParadoxAreas
     * takes the identical body type.
     */
    @PUT("v1/vesta-partitions/{uuid}/status/")
    suspend fun setVestaAreas(@Header("Authorization") authHeader: String, @Path("uuid") serviceId: String, @Body body: RequestEnableArea): Response<ResponseEnableArea>

    /**
     * serviceId is the PGM id placed in {uuid}; the RequestEnablePgms body is shared with
     * setParadoxPgms.
     */
    @PUT("v1/vesta-pgms/{uuid}/status/")
    suspend fun setVestaPgms(@Header("Authorization") authHeader: String, @Path("uuid") serviceId: String, @Body body: RequestEnablePgms): Response<ResponseEnablePgms>

    @PUT("v1/vesta-devices/{uuid}/")
    suspend fun refreshVestaDeviuceInstallation(@Header("Authorization") authHeader: String, @Path("uuid") serviceId: String): Response<ResponseVestaRefresh>

    @POST("v1/vesta-zones/{vst_zone_uuid}/media-event/")
    suspend fun getVestaPirCam(@Header("Authorization") authHeader: String, @Path("vst_zone_uuid") vestaZone: String): Response<ResponseGetPirCam>

    //-----------PARADOX---------------------
    @GET("v1/paradox-devices/{uuid}/")
    suspend fun getParadoxDevice(@Header("Authorization") authHeader: String, @Path("uuid") uuid: String): Response<ResponseParadoxDevices>

    /**
     * Same path shape as getVestaAreas, under paradox-devices, returning the shared ResponseAreas.
     */
    @GET("v1/paradox-devices/{uuid}/partitions/")
    suspend fun getParadoxAreas(@Header("Authorization") authHeader: String, @Path("uuid") uuid: String): Response<ResponseAreas>

    /**
     * Mirrors getVestaPgms, including the limit query, under paradox-devices.
     */
    @GET("v1/paradox-devices/{uuid}/pgms/")
    suspend fun getParadoxPgms(@Header("Authorization") authHeader: String, @Path("uuid") uuid: String, @Query("limit") limit:Int): Response<ResponsePgms>
    
    /**
     * As in setZoneVesta, serviceId fills {uuid} and RequestZoneEnable is the shared body type.
     */
    @PUT("v1/paradox-zones/{uuid}/status/")
    suspend fun setZoneParadox(@Header("Authorization") authHeader: String, @Path("uuid") serviceId: String, @Body isenable: RequestZoneEnable): Response<ResponseZoneEnable>

    @PUT("v1/paradox-partitions/{uuid}/status/")
    suspend fun setParadoxAreas(@Header("Authorization") authHeader: String, @Path("uuid") serviceId: String, @Body body: RequestEnableArea): Response<ResponseEnableArea>

    @PUT("v1/paradox-pgms/{uuid}/status/")
    suspend fun setParadoxPgms(@Header("Authorization") authHeader: String, @Path("uuid") serviceId: String, @Body body: RequestEnablePgms): Response<ResponseEnablePgms>

    /**
     * Hikvision and Dahua each have only a single GET by device uuid in this interface, with no
     * partition, zone or PGM calls.
     */
    @GET("v1/hikvision-devices/{uuid}/")
    suspend fun getHikvisionDevice(@Header("Authorization") authHeader: String, @Path("uuid") uuid: String): Response<ResponseHikvisionDevice>

    @GET("v1/dahua-devices/{uuid}/")
    suspend fun getDahuaDevice(@Header("Authorization") authHeader: String, @Path("uuid") uuid: String): Response<ResponseDahuaDevice>

}
