/*
 * Wraps a suspend Retrofit call so callers get a Resource rather than a raw response, and reports
 * each failure to the UI by posting a ShowSnackBarError on the default EventBus. The HTTP status
 * picks the Resource kind, and the detail text shown to the user comes from parsing the error body
 * as ErrorResponseLogin.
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

abstract class RetrievePassDataSource {

      /**
       * A 2xx with a body gives successretrievepass, 401 gives expiredsession, and any other
       * non-2xx code gives error; the last two carry the server's detail text.
       */
      suspend fun <T : Any> safeApiCall(apiCall: suspend () ->  Response<T>) : Resource<T> {
        return try {
            val response = apiCall.invoke()
            if(response.isSuccessful) {
                val result = response.body()
                return if (result != null)  {
                    Resource.successretrievepass(result)
                } else {
                    // A 2xx with no body counts as a server failure: the user sees the parsed
                    // detail, but the caller gets only the generic server_faliure string.
                    val body  = Gson().fromJson(response.errorBody()!!.charStream(), ErrorResponseLogin::class.java)
                    EventBus.getDefault().post(ShowSnackBarError(response.code(),body.data.detail))
                    Resource.failed(VssAplication.instance.getString(R.string.server_faliure))
                }
            } else {
                return if (response.code() == 401){
                    val body  = Gson().fromJson(response.errorBody()!!.charStream(), ErrorResponseLogin::class.java)
                    EventBus.getDefault().post(ShowSnackBarError(response.code(),body.data.detail))
                    Resource.expiredsession(body.data.detail)
                }else {
                    val body  = Gson().fromJson(response.errorBody()!!.charStream(), ErrorResponseLogin::class.java)
                    EventBus.getDefault().post(ShowSnackBarError(response.code(),body.data.detail))
                    Resource.error(body.data.detail)
                }
            }
        }catch(e:Exception) {
            if (e is CancellationException) throw e // a left screen, not a failed call

            // Code 1000 with an empty message marks a thrown exception rather than an HTTP status.
            EventBus.getDefault().post(ShowSnackBarError(1000,""))
            Resource.failed("Something went wrong, $e")
        }
    }
}
