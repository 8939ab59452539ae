/*
 * Wraps RServiceHikvision with one method per call, so callers hold a single object that forwards
 * to the Retrofit interface built from RClientHikvision. Each method passes its arguments straight
 * through and returns Retrofit's result unchanged. HTTP errors therefore arrive as unsuccessful
 * responses for the caller to check, not as exceptions. ptzHikvision is the only method that adds
 * a value of its own.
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

class HikApiHelper(private val apiInterface: RServiceHikvision) {

    suspend fun camCapabilities(): Response<ResponsePTZData> = apiInterface.camCapabilities()
    /**
     * Fixes the format query to json. For channel "1" and devIndex "X", the request goes to
     * PTZCtrl/channels/1/continuous?format=json&devIndex=X with ptzData as its JSON body.
     */
    suspend fun ptzHikvision(
        chanel_number: String,
        devIndex:String,
        ptzData: RequestPTZData
    ): Response<ResponsePTZData> = apiInterface.ptzHikvision(chanel_number,"json",devIndex, ptzData)
    suspend fun ptzHikvisionContinuos(chanel_number : String, ptzData: RequestBody): Response<ResponseBody> = apiInterface.ptzHikvisionContinuos(chanel_number ,ptzData)
    suspend fun ptzHikvisionZoomFocus(chanel_number : String, ptzData: RequestBody): Response<ResponseBody> = apiInterface.ptzHikvisionZoomFocus( chanel_number, ptzData )
    suspend fun ptzHikvisionChannels(): Response<ResponseBody> = apiInterface.ptzHikvisionChannels()
    suspend fun  ptzHikvisionLeft( chanel_number : String): Response<ResponsePTZData> = apiInterface.ptzHikvisionLeft(chanel_number)
    suspend fun  ptzHikvisiondirect(): Response<ResponsePTZData> = apiInterface.ptzHikvisionDirect()
    suspend fun getTwoAudioCapabilities(): Response<TwoWayAudioChannelList> = apiInterface.getTwoAudioCapabilities()
    suspend fun getTwoAudioChannels(): Response<ResponseBody> = apiInterface.getTwoAudioChannels()
    /**
     * Returns an unexecuted Call, so nothing is sent until the caller runs execute or enqueue on
     * it. A relative url is resolved against the ISAPI base URL, while an absolute one replaces
     * that base.
     */
    suspend fun takePhoto( url : String?): Call<ResponseBody> = apiInterface.takePhoto(url)
    suspend fun getURL(url: String): Response<ResponseBody> = apiInterface.getURL(url)
    suspend fun getChannels(): Response<ResponsePTZData> = apiInterface.getChannels()
    suspend fun getProxyChannels(): Response<ResponsePTZData> = apiInterface.getProxyChannels()
    suspend fun getInfoDevice(): Response<DeviceInfo> = apiInterface.getInfoDevice()
    suspend fun checkUser(): Response<UserCheck> = apiInterface.getUserCheck()
    suspend fun getCapabilities(): Response<SecurityCap> = apiInterface.getCapabilities()
    suspend fun doubleVerification(): Response<ResponseDahuaDevice> = apiInterface.doubleVerification()

}
