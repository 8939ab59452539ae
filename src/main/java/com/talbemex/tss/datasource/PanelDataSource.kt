/*
 * Converts the Response of one suspended Retrofit call for device and partition requests into a
 * Resource, posting EventBus events along the way. A successful response is routed by substrings
 * of its request URL. Device and partition listings return the body unchanged, while status calls
 * for vesta and paradox partitions also post a ShowSnackBar with the partition name and a
 * localized state text. Failed responses are mapped by status code the same way as in
 * NotificationDataSource, and any exception ends in the catch block.
 */
package com.talbemex.tss.datasource

import com.talbemex.tss.R
import com.talbemex.tss.VssAplication
import com.talbemex.tss.eventsbus.ShowSnackBar
import com.talbemex.tss.eventsbus.ShowSnackBarError
import com.talbemex.tss.retrofit.response.enableArea.ResponseEnableArea
import com.talbemex.tss.retrofit.response.login.ErrorResponseLogin
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import org.greenrobot.eventbus.EventBus
import retrofit2.Response

abstract class PanelDataSource {



    /**
     * Must be called from a coroutine. For successful responses the first matching URL substring
     * decides the result, so the order of the checks below matters.
     */
    suspend fun <T : Any> safeApiCall(apiCall: suspend () -> Response<T>) : Resource<out T> {

        try {

            val response =  apiCall.invoke()

            if (response.isSuccessful) {


                val urlCall = response.raw().request().url().toString()

                // Because contains matches anywhere in the URL, an address holding /v1/devices/ or
                // /v1/vesta-devices/ is taken by those earlier branches even if it also has a
                // partition status path. In that case no ShowSnackBar is posted.
                if (urlCall.contains("/v1/devices/")){

                    return Resource.successAreas(response.body())

                }else {

                     // This test and the plain paradox-devices test after it both return
                     // successAreas, so partitions/ does not change the result here; the vesta
                     // pair below behaves the same way.
                     if (urlCall.contains("/v1/paradox-devices/")   && urlCall.contains("partitions/") ) {

                        return Resource.successAreas(response.body())

                    } else {

                         if (urlCall.contains("/v1/paradox-devices/")   ) {

                             return Resource.successAreas(response.body())

                         } else {

                             if (urlCall.contains("/v1/vesta-devices/") && urlCall.contains("partitions/")) {

                                 return Resource.successAreas(response.body())

                             } else {

                                 if (urlCall.contains("/v1/vesta-devices/")   ) {

                                     return Resource.successAreas(response.body())

                                 } else {

                                     if (urlCall.contains("/vesta-partitions/") &&  urlCall.contains("/status/")   ) {



                                          // The cast requires the status body to be a
                                          // ResponseEnableArea. A body of another type, or a null
                                          // body, throws here, and the catch block returns
                                          // Resource.failed without a ShowSnackBar.
                                          val responseRest = response.body() as ResponseEnableArea
                                            var informativo = ""

                                            // Vesta maps a null armed value to disarmed, exactly
                                            // "STAY" to the stay text, and any other value to
                                            // armed. For example, armed = "STAY" posts
                                            // ShowSnackBar(name, area_state_stay).
                                            if(responseRest.data.armed == null) {
                                                informativo = VssAplication.getInstance().getString(R.string.area_state_disarmed)
                                            }else{

                                                if(responseRest.data.armed.equals("STAY")){
                                                    informativo = VssAplication.getInstance().getString(R.string.area_state_stay)
                                                }else {
                                                    informativo = VssAplication.getInstance().getString(R.string.area_state_armed)
                                                }

                                            }

                                            EventBus.getDefault().post(
                                                ShowSnackBar( responseRest.data.name  , informativo)
                                            )
                                            return Resource.successAreas(response.body())



                                     } else {


                                         if (urlCall.contains("/paradox-partitions/") &&  urlCall.contains("/status/")   ) {



                                             val responseRest = response.body() as ResponseEnableArea
                                             var informativo = ""

                                             // Paradox has no stay case: any non-null armed value,
                                             // "STAY" included, shows as armed.
                                             if(responseRest.data.armed == null) {
                                                 informativo = VssAplication.getInstance().getString(R.string.area_state_disarmed)
                                             }else{

                                                 informativo = VssAplication.getInstance().getString(R.string.area_state_armed)
                                             }


                                             EventBus.getDefault().post(
                                                 ShowSnackBar( responseRest.data.name  , informativo)
                                             )
                                             return Resource.successAreas(response.body())




                                         } else {


                                             val errorBody = response.errorBody()!!
                                             val error = Gson().fromJson<ErrorResponseLogin>(errorBody.charStream(), ErrorResponseLogin::class.java)
                                             EventBus.getDefault().post(ShowSnackBarError( response.code(), error.data.detail))


                                             return Resource.failed(VssAplication.getInstance().getString(R.string.server_faliure) )

                                         }
                                     }
                                 }
                             }
                         }

                    }



                }

            } else {


                // 401 maps to expiredsession and every other code to error, each carrying
                // data.detail. If parsing fails or data is missing, the catch block posts code
                // 1000 instead of the HTTP code.
                if (response.code() == 401){



                    val errorBody = response.errorBody()!!
                    val error = Gson().fromJson<ErrorResponseLogin>(errorBody.charStream(), ErrorResponseLogin::class.java)
                    EventBus.getDefault().post(ShowSnackBarError( response.code(), error.data.detail))

                    return Resource.expiredsession(error.data.detail)
                }else {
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
            // Cancellation is rethrown above; every other exception posts code 1000 with an empty
            // message and returns the exception's toString() in the failure text.
            EventBus.getDefault().post(ShowSnackBarError( 1000, ""))

            return Resource.failed("Something went wrong, $e" )
        }
    }

}
