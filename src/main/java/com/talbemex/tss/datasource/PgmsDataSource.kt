/*
 * Wraps a suspended Retrofit call and turns its outcome into a Resource, posting EventBus snackbar
 * events as a side effect. A 2xx answer is sorted by substrings of its request URL, and every
 * listed path gives SUCCESSPGMS with the body. A non-2xx answer has its error body parsed as
 * ErrorResponseLogin, and that detail is both posted and returned. Cancellation passes through;
 * every other exception becomes FAILURE.
 */
package com.talbemex.tss.datasource

import com.talbemex.tss.R
import com.talbemex.tss.VssAplication
import com.talbemex.tss.eventsbus.ShowSnackBar
import com.talbemex.tss.eventsbus.ShowSnackBarError
import com.talbemex.tss.retrofit.response.enablepgms.ResponseEnablePgms
import com.talbemex.tss.retrofit.response.login.ErrorResponseLogin
import com.google.gson.Gson

import kotlinx.coroutines.CancellationException
import org.greenrobot.eventbus.EventBus

import retrofit2.Response

abstract class PgmsDataSource {

    /**
     * Returns SUCCESSPGMS, EXPIREDSESSION, ERROR or FAILURE. The body is passed through unchanged,
     * except that a paradox PGM status answer is read first to build a snackbar.
     */
    suspend fun <T> safeApiCall(apiCall: suspend () -> Response<T>): Resource<T> {
        try {
            val response = apiCall.invoke()
            return if (response.isSuccessful) {

                // The URL tests run top to bottom and the first match wins, so a URL holding
                // several of these substrings takes the earliest branch. Every branch but the
                // paradox status one returns the body with no side effect.
                if (response.raw().request().url().toString().contains("/v1/devices/")) {
                    Resource.successPgms(response.body())
                } else if (response.raw().request().url().toString().contains("/v1/paradox-devices/") && response.raw().request().url().toString().contains("pgms/")) {
                    Resource.successPgms(response.body())
                } else if (response.raw().request().url().toString().contains("/v1/paradox-devices/")) {
                    Resource.successPgms(response.body())
                } else if (response.raw().request().url().toString().contains("/v1/vesta-devices/") && response.raw().request().url().toString().contains("pgms/")) {
                    Resource.successPgms(response.body())
                } else if (response.raw().request().url().toString().contains("/v1/vesta-devices/")) {
                    Resource.successPgms(response.body())
                } else if (response.raw().request().url().toString().contains("/vesta-pgms/") && response.raw().request().url().toString().contains("/status/")) {
                    Resource.successPgms(response.body())
                } else if (response.raw().request().url().toString().contains("/paradox-pgms/") && response.raw().request().url().toString().contains("/status/")) {

                    // Only this branch posts a success snackbar: the PGM name with an enabled or
                    // disabled text chosen from data.is_active, where false gives pgm_disabled.
                    val messagePgmAlert:String?

                    val body: ResponseEnablePgms = response.body() as ResponseEnablePgms
                    if (!body.data.is_active) {
                        messagePgmAlert=VssAplication.getInstance().getString(R.string.pgm_disabled)
                    }else {
                        messagePgmAlert=VssAplication.getInstance().getString(R.string.pgm_enabled)
                    }
                    EventBus.getDefault().post(ShowSnackBar(body.data.name,messagePgmAlert))

                    Resource.successPgms(response.body())


                } else {
                    EventBus.getDefault().post(ShowSnackBarError(response.code(), Gson().fromJson(response.errorBody()!!.charStream(), ErrorResponseLogin::class.java).data.detail))
                    Resource.failed(VssAplication.getInstance().getString(R.string.server_faliure))
                }
            } else {
                // 401 is the only code mapped to EXPIREDSESSION. 581 and 481 get the same ERROR
                // result as any other code, for example 404.
                if (response.code() == 401) {
                    // A missing or unparsable error body throws here and ends in the catch with
                    // code 1000.
                    val bodyerror = Gson().fromJson(response.errorBody()!!.charStream(), ErrorResponseLogin::class.java)

                    EventBus.getDefault().post(ShowSnackBarError(response.code(), bodyerror.data.detail))
                    Resource.expiredsession(bodyerror.data.detail)

                } else if (response.code() == 581 || response.code() == 481) {
                    val error = Gson().fromJson(response.errorBody()!!.charStream(), ErrorResponseLogin::class.java)

                    EventBus.getDefault().post(ShowSnackBarError(response.code(), error.data.detail))
                    Resource.error(error.data.detail)

                } else {
                    val error = Gson().fromJson(response.errorBody()!!.charStream(), ErrorResponseLogin::class.java)

                    EventBus.getDefault().post(ShowSnackBarError(response.code(), error.data.detail))
                    Resource.error(error.data.detail)
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e // a left screen, not a failed call
            // Any other exception, including a failed error-body parse, posts code 1000 with an empty
            // message.
            EventBus.getDefault()
                .post(ShowSnackBarError(1000, ""))
            return Resource.failed("Something went wrong, $e")
        }
    }

}
