/*
 * Runs one suspended Retrofit call, turns its Response into a Resource, and reports failures to
 * the UI through EventBus. The result is chosen by the success flag, then the request URL, then
 * the HTTP status code. Error bodies are parsed with Gson as ErrorResponseLogin, and their
 * data.detail text feeds both the ShowSnackBarError event and the returned Resource. An exception
 * from the call or from parsing ends in the catch block.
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

abstract class NotificationDataSource {
    /**
     * Wraps a Retrofit call into a Resource. Every path returns, including thrown exceptions,
     * but a cancellation passes on.
     * Every outcome except a successful notifications call also posts a ShowSnackBarError.
     */
    suspend fun <T : Any> safeApiCall(apiCall: suspend () -> Response<T>) : Resource<out T> {


        try {

            val response =  apiCall.invoke()

            if (response.isSuccessful) {


                // The URL comes from the raw OkHttp request, so the substring test below sees the
                // full address, including host and query.
                val urlCall = response.raw().request().url().toString()


                if (urlCall.contains("/notifications/")) {

                    return Resource.successAreas(response.body())

                } else {

                    val errorBody = response.errorBody()!!
                    val error = Gson().fromJson<ErrorResponseLogin>(errorBody.charStream(), ErrorResponseLogin::class.java)
                    EventBus.getDefault().post(ShowSnackBarError( response.code(), error.data.detail))


                    return Resource.failed(VssAplication.getInstance().getString(R.string.server_faliure) )
                }

            } else {

                // 401 is tested first and is the only code that maps to Resource.expiredsession.
                // For example, a 401 whose body has data.detail "X" posts code 401 and returns
                // expiredsession("X").
                if (response.code() == 401){



                    val errorBody = response.errorBody()!!
                    val error = Gson().fromJson<ErrorResponseLogin>(errorBody.charStream(), ErrorResponseLogin::class.java)
                    EventBus.getDefault().post(ShowSnackBarError( response.code(), error.data.detail))

                    return Resource.expiredsession(error.data.detail)
                }else {

                    // 581, 481 and every other non-2xx code return Resource.error with the
                    // server's detail text.
                    if ( response.code() == 581 || response.code() == 481) {

                        val errorBody = response.errorBody()!!
                        val error = Gson().fromJson<ErrorResponseLogin>(errorBody.charStream(), ErrorResponseLogin::class.java)

                        EventBus.getDefault().post(ShowSnackBarError( response.code(), error.data.detail))
                        return Resource.error(error.data.detail)
                    } else {

                        val errorBody = response.errorBody()!!
                        val error = Gson().fromJson<ErrorResponseLogin>(errorBody.charStream(), ErrorResponseLogin::class.java)
                        EventBus.getDefault().post(ShowSnackBarError( response.code(), error.data.detail))
                        return Resource.error(error.data.detail)


                    }

                }

            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e // a left screen, not a failed call
            // Any thrown failure other than cancellation posts code 1000 with an empty message,
            // and the returned text embeds the exception's toString().
            EventBus.getDefault().post(ShowSnackBarError( 1000, ""))

            return Resource.failed("Something went wrong, $e" )
        }
    }

}
