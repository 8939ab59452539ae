/*
 * Exposes camera requests made through HikApiHelper as suspend functions, one per endpoint, each
 * forwarding its arguments unchanged. Every call is handed as a lambda to safeApiCall, inherited
 * from PlayliveDataSource, so callers receive the result wrapped in Resource instead of the
 * helper's raw return value. The only state is the injected helper; the methods share nothing
 * else, and the shown code needs no particular call order.
 */
package com.talbemex.tss.repository

import com.talbemex.tss.datasource.PlayliveDataSource
import com.talbemex.tss.datasource.Resource
import com.talbemex.tss.hikvision.modelhikvision.DeviceInfo
import com.talbemex.tss.hikvision.modelhikvision.RequestPTZData
import com.talbemex.tss.hikvision.modelhikvision.ResponsePTZData
import com.talbemex.tss.hikvision.modelhikvision.SecurityCap
import com.talbemex.tss.hikvision.modelhikvision.TwoWayAudioChannelList
import com.talbemex.tss.hikvision.modelhikvision.UserCheck
import com.talbemex.tss.hikvision.retrofithikvision.HikApiHelper
import com.talbemex.tss.retrofit.response.dahuadevice.ResponseDahuaDevice
import okhttp3.RequestBody
import okhttp3.ResponseBody

class PlayliveRepo(private val apiHelper: HikApiHelper): PlayliveDataSource() {
    suspend fun camCapabilities(): Resource<ResponsePTZData> {
        return safeApiCall {
            apiHelper.camCapabilities()
        }
    }
    /**
     * Both string identifiers and the typed body are passed through exactly as given, channel
     * number first and devIndex second, matching the helper's parameter order.
     */
    suspend fun ptzHikvision(chanel_number:String,devIndex: String, ptzData: RequestPTZData):Resource<ResponsePTZData>{
        return safeApiCall {
            apiHelper.ptzHikvision(chanel_number,devIndex, ptzData )
        }

    }
    /**
     * Takes a prebuilt RequestBody rather than a typed model, so the caller must serialise the
     * command; the result is the raw, possibly null ResponseBody.
     */
    suspend fun ptzHikvisionContinuos(chanel_number:String, ptzData: RequestBody):Resource<ResponseBody?>{
        return safeApiCall {
            apiHelper.ptzHikvisionContinuos(chanel_number, ptzData )
        }

    }
    /**
     * Same raw-body shape as ptzHikvisionContinuos, routed to the helper's zoom and focus call
     * instead.
     */
    suspend fun ptzHikvisionZoomFocus(chanel_number:String, ptzData: RequestBody):Resource<ResponseBody?>{
        return safeApiCall {
            apiHelper.ptzHikvisionZoomFocus(chanel_number, ptzData )
        }

    }

    /**
     * The channel list comes back unparsed, so callers must read the ResponseBody themselves.
     */
    suspend fun ptzHikvisionChannels():Resource<ResponseBody?>{
        return safeApiCall {
            apiHelper.ptzHikvisionChannels()
        }

    }

    suspend fun ptzHikvisionLeft(chanel_number:String):Resource<ResponsePTZData>{
        return safeApiCall {
            apiHelper.ptzHikvisionLeft(chanel_number )
        }

    }

    suspend fun ptzHikvisiondirect():Resource<ResponsePTZData>{
        return safeApiCall {
            apiHelper.ptzHikvisiondirect()
        }

    }

    suspend fun getTwoAudioCapabilities(): Resource<TwoWayAudioChannelList> {
        return safeApiCall { apiHelper.getTwoAudioCapabilities() }
    }
    suspend fun getTwoAudioChannels(): Resource<ResponseBody?> {
        return safeApiCall { apiHelper.getTwoAudioChannels() }
    }

    /**
     * The url string goes to the helper untouched and is not checked here.
     */
    suspend fun getURL(url:String): Resource<ResponseBody?> {
        return safeApiCall { apiHelper.getURL(url) }
    }

    suspend fun getChannels(): Resource<ResponsePTZData> {
        return safeApiCall { apiHelper.getChannels() }
    }
    suspend fun getProxyChannels(): Resource<ResponsePTZData> {
        return safeApiCall { apiHelper.getProxyChannels() }
    }

    suspend fun getInfoDevice(): Resource<DeviceInfo> {
        return safeApiCall { apiHelper.getInfoDevice() }
    }

    suspend fun checkUser(): Resource<UserCheck>{
        return safeApiCall{apiHelper.checkUser()}
    }

    suspend fun getCapabilities(): Resource<SecurityCap>{
        return safeApiCall{apiHelper.getCapabilities()}
    }
    /**
     * Yields a ResponseDahuaDevice model from the same helper that serves every other call.
     */
    suspend fun doubleVerification(): Resource<ResponseDahuaDevice>{
        return safeApiCall{apiHelper.doubleVerification()}
    }

}
