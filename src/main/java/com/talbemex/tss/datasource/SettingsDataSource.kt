/*
 * Wraps a suspend Retrofit call for settings updates and turns it into a Resource, posting
 * snackbar events on the default EventBus so the UI can report whether data was updated. A 2xx
 * counts as success only when its request URL contains "vesta-devices/" and the body is non-null.
 * Every other outcome maps to error, expiredsession or failed. Successful updates post a plain
 * ShowSnackBar with the data_updating text, while failures post either ShowSnackBarError or the
 * no_data_updating snackbar.
 */
package com.talbemex.tss.datasource

import com.talbemex.tss.R
import com.talbemex.tss.VssAplication
import com.talbemex.tss.eventsbus.ShowSnackBar
import com.talbemex.tss.eventsbus.ShowSnackBarError
import com.talbemex.tss.retrofit.response.login.ErrorResponseLogin
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import retrofit2.Response

abstract class SettingsDataSource {

    suspend fun <T : Any> safeApiCall(apiCall: suspend () ->  Response<T>) : Resource<T> {
        return try {
            val response = apiCall.invoke()
            if(response.isSuccessful) {

                // Only responses from the vesta-devices endpoint count as a data update
                if(!response.raw().request().url().toString().contains("vesta-devices/")) {
                    EventBus.getDefault().post(ShowSnackBar(VssAplication.instance.getString(R.string.no_data_updating),""))

                    // A 2xx from any other endpoint is still turned into an error, with the detail
                    // read from the error body.
                    val body = Gson().fromJson(
                        response.errorBody()!!.charStream(),
                        ErrorResponseLogin::class.java
                    )
                    Resource.error(body.data.detail)
                } else{
                    val result = response.body()
                    return if (result != null)  {

                        // Only a vesta-devices response with a non-null body reaches success.
                        EventBus.getDefault().post(ShowSnackBar(VssAplication.instance.getString(R.string.data_updating),""))
                        Resource.success(result)
                    } else {
                        val body  = Gson().fromJson(response.errorBody()!!.charStream(), ErrorResponseLogin::class.java)
                        EventBus.getDefault().post(ShowSnackBarError(response.code(),body.data.detail))
                        Resource.failed(VssAplication.instance.getString(R.string.server_faliure))
                    }
                }
            } else {
                // A 401 passes the server detail on to expiredsession. Every other failing status
                // returns the generic server_faliure string without reading the error body.
                return if (response.code() == 401){
                    val body  = Gson().fromJson(response.errorBody()!!.charStream(), ErrorResponseLogin::class.java)
                    EventBus.getDefault().post(ShowSnackBarError(response.code(),body.data.detail))
                    Resource.expiredsession(body.data.detail)
                }else {
                    EventBus.getDefault().post(ShowSnackBar(VssAplication.instance.getString(R.string.no_data_updating),""))
                    Resource.failed(VssAplication.instance.getString(R.string.server_faliure))
                }
            }
        }catch(e:Exception) {
            // Every Exception is caught here, CancellationException included, so a cancelled call
            // also returns failed and shows the no_data_updating snackbar.
            EventBus.getDefault().post(ShowSnackBar(VssAplication.instance.getString(R.string.no_data_updating),""))
            Resource.failed("Something went wrong, $e")
        }
    }
}
