/*
 * Wraps a suspended Retrofit call and maps it to a Resource. Only a 2xx answer whose request URL
 * contains one of five known path pieces yields SUCCESSHIKVISION with the raw body. Every other
 * outcome, including a non-2xx answer, ends in FAILURE, and only a thrown exception posts a
 * ShowSnackBarError event.
 */
package com.talbemex.tss.datasource

import android.util.Log

import com.talbemex.tss.R
import com.talbemex.tss.VssAplication
import com.talbemex.tss.eventsbus.ShowSnackBarError
import com.talbemex.tss.hikvision.modelhikvision.UserCheck

import kotlinx.coroutines.CancellationException
import org.greenrobot.eventbus.EventBus

import retrofit2.Response

abstract class PlayliveDataSource {

    suspend fun <T> safeApiCall(apiCall: suspend () -> Response<T>): Resource<T> {
        try {
            val response = apiCall.invoke()
            if (response.isSuccessful) {

                // The substring tests run in order and the first match returns. For example, a URL
                // holding both deviceInfo and picture stops at the deviceInfo branch.
                if (response.raw().request().url().toString().contains("Security/userCheck/")) {

                    Log.d("checkUser","200: --> call.userCheck")
                    // A null or non-UserCheck body makes this cast throw, and the catch turns that
                    // into FAILURE with code 1000 posted.
                    Log.d("checkUser","${(response.body() as UserCheck).isActivated}")
                    return Resource.successhikvision(response.body())
                }else if (response.raw().request().url().toString().contains("PTZCtrl/channels")) {
                    Log.d("PTZCtrl","200: --> call.PTZCtrl/channels")

                    return Resource.successhikvision(response.body())
                }else if (response.raw().request().url().toString().contains("deviceInfo")) {
                    Log.d("deviceInfo","200: --> call.deviceInfo")

                    return Resource.successhikvision(response.body())
                }else if (response.raw().request().url().toString().contains("picture")) {
                    Log.d("deviceInfo","200: --> call.picture")
                    return Resource.successhikvision(response.body())
                }else if (response.raw().request().url().toString().contains("System/TwoWayAudio/channels/capabilities")) {
                    Log.d("TwoWayAudio","200: --> TwoWayAudio/channels/capabilities")
                    return Resource.successhikvision(response.body())
                }

            } else {
                Log.d("checkUser","call.isError")

            }

            // Reached by a 2xx answer with an unmatched URL and by every non-2xx answer; neither
            // case posts an event.
            return Resource.failed(VssAplication.getInstance().getString(R.string.server_faliure))
        } catch (e: Exception) {
            if (e is CancellationException) throw e // a left screen, not a failed call
            Log.e("obelcxml cast",""+e.hashCode()+e.message+e)
            EventBus.getDefault()
                .post(ShowSnackBarError(1000,""))
            return Resource.failed("Something went wrong, $e")
        }
    }

}
