/*
 * Runs a suspending Retrofit call and turns its Response into a Resource. It posts
 * ShowSnackBarError on the default EventBus for every outcome except success. A 2xx response with
 * a body gives success. A 2xx without a body has its error body parsed as ErrorResponseLogin; its
 * detail is posted and failed is returned with the server_faliure string. 401 gives
 * expiredsession, and any other non-2xx gives error, both carrying the parsed detail. Cancellation
 * is rethrown; any other exception becomes failed.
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
 * Holds no state; subclasses call safeApiCall from a coroutine.
 */
abstract class ControllerHomeDataSource {
    suspend fun <T> safeApiCall(apiCall: suspend () -> Response<T>): Resource<T> {
        try {
            val response = apiCall()
            if (response.isSuccessful) {
                // A 2xx response can still have a null body, for example 204 No Content, and that
                // case falls into the run block.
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
                    // The user-facing text is the localized server_faliure string, while the
                    // snackbar carries the server's own detail.
                    return Resource.failed(VssAplication.getInstance().getString(R.string.server_faliure))
                }
            } else {
                // 401 is checked before the general branch so it maps to expiredsession: 401
                // returns expiredsession(detail), while 500 returns error(detail).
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
                // Every non-2xx error body must parse as ErrorResponseLogin with data.detail
                // present, or the catch below turns the result into failed.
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
        }catch (e:Exception){
            if (e is CancellationException) throw e // a left screen, not a failed call
            // Any other exception ends here, including parse failures from the branches above. It posts
            // code 1000 with an empty detail.
            EventBus.getDefault()
                .post(
                    ShowSnackBarError(
                        code = 1000,
                        error_msg = ""
                    )
                )
            // The message embeds the exception's toString, for example "Something went wrong,
            // java.io.IOException: …".
            return Resource.failed("Something went wrong, $e")
        }
    }


}
