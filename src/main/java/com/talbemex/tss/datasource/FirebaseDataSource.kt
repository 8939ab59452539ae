/*
 * Maps the result of a suspending Retrofit call to a Resource and reports each failure as a
 * ShowSnackBarError on the default EventBus. The outcomes are success for a 2xx response with a
 * body, and failed with the server_faliure text for a 2xx without one. A 401 gives expiredsession
 * and other error codes give error, both built from the detail in the ErrorResponseLogin error
 * body. A CancellationException propagates to the caller; every other exception is posted with
 * code 1000 and returned as failed.
 */
package com.talbemex.tss.datasource

import com.talbemex.tss.R
import com.talbemex.tss.VssAplication
import com.talbemex.tss.eventsbus.ShowSnackBarError
import com.talbemex.tss.retrofit.response.login.ErrorResponseLogin
import com.google.gson.Gson

import kotlinx.coroutines.CancellationException
import org.greenrobot.eventbus.EventBus

import retrofit2.Response

/**
 * Stateless base class whose subclasses wrap each request in safeApiCall.
 */
abstract class FirebaseDataSource {
    suspend fun <T> safeApiCall(apiCall: suspend () -> Response<T>): Resource<T> {
        try {
            val response = apiCall()
            if (response.isSuccessful) {
                // A null body is possible even on 2xx, for example 204, and is handled in the run
                // block.
                response.body()?.let {
                    return Resource.success(it)

                } ?: run {
                    val responseError = Gson().fromJson(
                        response.errorBody()!!.charStream(),
                        ErrorResponseLogin::class.java
                    )
                    EventBus.getDefault()
                        .post(
                            ShowSnackBarError(
                                response.code(),
                                responseError.data.detail
                            )
                        )
                    return Resource.failed(VssAplication.getInstance().getString(R.string.server_faliure))
                }
            } else {
                // The 401 check runs first, so a 401 becomes expiredsession(detail) while 403 or
                // 500 become error(detail).
                if (response.code() == 401) {
                    val responseError = Gson().fromJson(
                        response.errorBody()!!.charStream(),
                        ErrorResponseLogin::class.java
                    )
                    EventBus.getDefault()
                        .post(
                            ShowSnackBarError(
                                response.code(),
                                responseError.data.detail
                            )
                        )
                    return Resource.expiredsession(responseError.data.detail)
                }
                // The same parse-then-post sequence is used for every failed code. A body that is
                // not ErrorResponseLogin throws, and the catch turns it into failed.
                val responseError = Gson().fromJson(
                    response.errorBody()!!.charStream(),
                    ErrorResponseLogin::class.java
                )
                EventBus.getDefault()
                    .post(
                        ShowSnackBarError(
                            response.code(),
                            responseError.data.detail
                        )
                    )
                return Resource.error(responseError.data.detail)

            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e // a left screen, not a failed call
            // Other exceptions from the call or from the Gson parsing above all post code 1000 with an
            // empty detail text.
            EventBus.getDefault()
                .post(
                    ShowSnackBarError(
                        code = 1000,
                        error_msg = ""
                    )
                )
            // The exception's toString becomes part of the returned message.
            return Resource.failed("Something went wrong, $e")
        }
    }


}
