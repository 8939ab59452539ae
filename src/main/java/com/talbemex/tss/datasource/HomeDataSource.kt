package com.talbemex.tss.datasource

import com.talbemex.tss.R
import com.talbemex.tss.VssAplication
import com.talbemex.tss.common.putAny
import com.talbemex.tss.eventsbus.ShowSnackBarError
import com.talbemex.tss.model.UserMe
import com.talbemex.tss.retrofit.response.login.ErrorResponseLogin
import com.talbemex.tss.retrofit.response.userme.ResponseUserMe
import com.google.gson.Gson

import kotlinx.coroutines.CancellationException
import org.greenrobot.eventbus.EventBus

import retrofit2.Response

abstract class HomeDataSource {

    /**
     * Same mapping as the other data sources; a 2xx answer from a request URL containing
     * "users/me/" is also read as the user's information.
     */
    suspend fun <T> safeApiCall(apiCall: suspend () -> Response<T>): Resource<T> {
        try {
            val response = apiCall()
            if (response.isSuccessful) {
                response.body()?.let {
                    if (!response.raw().request().url().toString().contains("users/me/")) return Resource.success(it)
                    // The body is cast to ResponseUserMe. If T is another type, the cast throws
                    // and the catch returns failed.
                    val information = UserMe(
                        "",
                        (it as ResponseUserMe).data.created,
                        "",
                        it.data.email,
                        it.data.emergency_phone,
                        it.data.friendly_name,
                        it.data.full_name,
                        "",
                        it.data.modified,
                        it.data.uuid
                    )
                    // Keep the user's emergency phone number in the preferences
                    // The emergency phone is written to the preferences before success is
                    // returned. Callers that get success can therefore read
                    // PREF_EMERGENCY_PHONE_NUMBER already updated.
                    VssAplication.getPrefs().putAny("PREF_EMERGENCY_PHONE_NUMBER",
                        it.data.emergency_phone
                    )
                    return Resource.success(it)

                } ?: run {
                    val responseError = Gson().fromJson(
                        response.errorBody()!!.charStream(),
                        ErrorResponseLogin::class.java
                    )
                    EventBus.getDefault()
                        .post(ShowSnackBarError(response.code(), responseError.data.detail))
                    return Resource.failed(VssAplication.getInstance().getString(R.string.server_faliure))
                }
            } else {
                // 401 is tested before the generic branch, so an expired session returns
                // expiredsession and not error.
                if (response.code() == 401) {
                    val responseError = Gson().fromJson(
                        response.errorBody()!!.charStream(),
                        ErrorResponseLogin::class.java
                    )
                    EventBus.getDefault()
                        .post(ShowSnackBarError(response.code(), responseError.data.detail))
                    return Resource.expiredsession(responseError.data.detail)
                }
                val responseError = Gson().fromJson(
                    response.errorBody()!!.charStream(),
                    ErrorResponseLogin::class.java
                )
                EventBus.getDefault()
                    .post(ShowSnackBarError(response.code(), responseError.data.detail))
                return Resource.error(responseError.data.detail)

            }
        }catch (e:Exception){
            if (e is CancellationException) throw e // a left screen, not a failed call
            // Every other exception, including a failed cast or failed error-body parse, posts code 1000
            // with an empty detail and returns failed.
            EventBus.getDefault()
                .post(ShowSnackBarError(code = 1000, error_msg = ""))
            return Resource.failed("Something went wrong, $e")
        }
    }

}
