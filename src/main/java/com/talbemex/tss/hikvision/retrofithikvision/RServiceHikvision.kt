/*
 * Declares the camera's ISAPI calls as a Retrofit interface, with each path taken from
 * URLsHikvisionConst and resolved against the base URL of the RClientHikvision client that creates
 * the service. Methods typed with model classes depend on that Retrofit's converter to parse the
 * body. Methods returning ResponseBody hand back raw bytes for the caller to parse. A suspend
 * method returning Response does not throw on HTTP error codes, so the caller checks isSuccessful.
 */
package com.talbemex.tss.hikvision.retrofithikvision

import com.talbemex.tss.hikvision.modelhikvision.DeviceInfo
import com.talbemex.tss.hikvision.modelhikvision.RequestPTZData
import com.talbemex.tss.hikvision.modelhikvision.ResponsePTZData
import com.talbemex.tss.hikvision.modelhikvision.SecurityCap
import com.talbemex.tss.hikvision.modelhikvision.TwoWayAudioChannelList
import com.talbemex.tss.hikvision.modelhikvision.UserCheck
import com.talbemex.tss.retrofit.response.dahuadevice.ResponseDahuaDevice

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface RServiceHikvision {

    /**
     * Always asks for channel 1's capabilities, since this path has no placeholder.
     */
    @GET(URLsHikvisionConst.HIKVISION_CHANNEL_CAPABILITIES)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun camCapabilities(): Response<ResponsePTZData>

    /**
     * The channel fills {chanel_number}, and format and devIndex are appended as query parameters.
     */
    @PUT(URLsHikvisionConst.HIKVISION_PTZ)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun ptzHikvision(
        @Path("chanel_number") chanel_number: String,
        @Query("format")format: String,
        @Query("devIndex")devIndex: String,
        @retrofit2.http.Body ptzdata: RequestPTZData

    ): Response<ResponsePTZData>

    @PUT(URLsHikvisionConst.HIKVISION_PTZ_LEFT)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun  ptzHikvisionLeft( @Path("chanel_number") chanel_number : String): Response<ResponsePTZData>

    // -- continuous ptz
    @retrofit2.http.PUT(URLsHikvisionConst.HIKVISION_PTZ_PROXI)
    suspend fun ptzHikvisionContinuos(
        @Path("chanel_number")chanel_number:  String,
        @retrofit2.http.Body ptzdata:  RequestBody
    ): Response<ResponseBody>



    @PUT(URLsHikvisionConst.HIKVISION_PTZ_PROXI)
    suspend fun ptzHikvisionZoomFocus(
        @Path("chanel_number")chanel_number:  String,
        @retrofit2.http.Body ptzdata:  RequestBody
    ): Response<ResponseBody>



    /**
     * Takes the channel as an Int, which Retrofit turns into text for the {chanel_number} segment.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @PUT(URLsHikvisionConst.HIKVISION_PTZ)

    suspend fun ptzHikvisionPUT(
        @Path("chanel_number")chanel_number: Int,
        @Query("format")format: String,
        @Query("devIndex")devIndex: String,
        @retrofit2.http.Body ptzdata: RequestPTZData

    ): Response<ResponsePTZData>





    /**
     * Returns the raw body, so the caller parses the channel list itself.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET(URLsHikvisionConst.HIKVISION_PTZ_CHANNELS)
    suspend fun  ptzHikvisionChannels(
        ): Response<ResponseBody>


    /**
     * Takes no arguments because channel D1 and the command are fixed in the path, and the PUT
     * goes out with an empty body.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @PUT(URLsHikvisionConst.HIKVISION_PTZ_DIRECT)
    suspend fun  ptzHikvisionDirect(): Response<ResponsePTZData>

    //System/TwoWayAudio/channels/capabilities
    @GET(URLsHikvisionConst.HIKVISION_TWOWAYAUDIO_CAPABILITIES)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun getTwoAudioCapabilities(): Response<TwoWayAudioChannelList>

    @GET(URLsHikvisionConst.HIKVISION_TWOWAYAUDIO_CHANNELS)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun getTwoAudioChannels(): Response<ResponseBody>

    @GET

    fun takePhoto(@retrofit2.http.Url _url: String?): Call<ResponseBody>


    @GET
    suspend fun getURL(@retrofit2.http.Url url: String): Response<ResponseBody>

    /**
     * Differs from getProxyChannels only in the path it requests.
     */
    @GET(URLsHikvisionConst.HIKVISION_GET_CANNELS)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun getChannels(): Response<ResponsePTZData>

    @GET(URLsHikvisionConst.HIKVISION_GET_PROXY_CANNELS)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun getProxyChannels(): Response<ResponsePTZData>

    //System/deviceInfo
    @GET(URLsHikvisionConst.HIKVISION_DEVICE_INFO)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun getInfoDevice(): Response<DeviceInfo>

    //Security/userCheck/
    @GET(URLsHikvisionConst.HIKVISION_SECUTITY_USERCHECK)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun getUserCheck(): Response<UserCheck>

    //Security/capabilities
    @GET(URLsHikvisionConst.HIKVISION_SECUTITY_CAPABILITIES)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun getCapabilities(): Response<SecurityCap>

    //Security/doubleVerification?format=json
    @PUT(URLsHikvisionConst.HIKVISION_SECUTITY_DOUBLEVERIFICATION)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun doubleVerification(): Response<ResponseDahuaDevice>
}
