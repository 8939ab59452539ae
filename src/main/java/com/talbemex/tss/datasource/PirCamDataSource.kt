package com.talbemex.tss.datasource

import com.talbemex.tss.R
import com.talbemex.tss.VssAplication
import com.talbemex.tss.eventsbus.ShowSnackBarError
import com.talbemex.tss.retrofit.response.login.ErrorResponseLogin
import com.google.gson.Gson

import kotlinx.coroutines.CancellationException
import org.greenrobot.eventbus.EventBus

import retrofit2.Response

abstract class PirCamDataSource {

    /**
     * Returns SUCCESS with the body of a 2xx answer; any other outcome posts the error body's
     * detail and returns FAILURE.
     */
    suspend fun <T> safeApiCall(apiCall: suspend () -> Response<T>): Resource<T> {
        try {
            val response = apiCall.invoke()
            if (response.isSuccessful) return Resource.success(response.body())
            // Every other response is handled through its error body
            EventBus.getDefault().post(ShowSnackBarError(response.code(),Gson().fromJson(response.errorBody()!!.charStream(), ErrorResponseLogin::class.java).data.detail))
            return Resource.failed(VssAplication.getInstance().getString(R.string.server_faliure))
        } catch (e: Exception) {
            if (e is CancellationException) throw e // a left screen, not a failed call
            // Other exceptions post code 1000 with an empty message and return FAILURE.
            EventBus.getDefault()
                .post(ShowSnackBarError(1000,""))
            return Resource.failed("Something went wrong, $e")
        }
    }
}
