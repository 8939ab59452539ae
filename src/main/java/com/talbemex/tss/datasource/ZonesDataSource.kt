/*
 * Turns the result of a Retrofit call into a Resource and tells the UI what happened by posting
 * snackbar events on the default EventBus. safeApiCall awaits the supplied call, then checks the
 * HTTP status and tests the raw request's URL against a chain of path fragments, and the first
 * branch that matches decides the result and any message. Zone-status responses also turn the
 * zone's exclusion flag, and its type code or name, into localized text read through the
 * VssAplication instance. Error bodies are parsed with Gson as ErrorResponseLogin, and any
 * exception other than cancellation ends in a failed Resource.
 */
package com.talbemex.tss.datasource

import com.talbemex.tss.R
import com.talbemex.tss.VssAplication
import com.talbemex.tss.eventsbus.ShowSnackBar
import com.talbemex.tss.eventsbus.ShowSnackBarError
import com.talbemex.tss.retrofit.response.areas.ResponseAreas
import com.talbemex.tss.retrofit.response.links.ResponseLinks
import com.talbemex.tss.retrofit.response.login.ErrorResponseLogin
import com.talbemex.tss.retrofit.response.zone.ResponseZoneEnable
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import org.greenrobot.eventbus.EventBus
import retrofit2.Response

/**
 * Declares no abstract members, but as an abstract class it is only used through a subclass, which
 * inherits safeApiCall.
 */
abstract class ZonesDataSource {
    /**
     * Must run inside a coroutine because it awaits apiCall. Every outcome, including thrown
     * exceptions, comes back as a Resource, except cancellation, which is rethrown.
     */
    suspend fun <T> safeApiCall(apiCall: suspend () -> Response<T>): Resource<T> {
        // Display names for Vesta zone device types
        val names: HashMap<String, Int> = HashMap()
        // Keys are the type codes found in ResponseZoneEnable.data.type. The map is rebuilt on
        // every call and is read only by the vesta-zones status branch. A type code missing from
        // the map makes the names[...]!! lookup throw, and the catch below turns that into a
        // failed result.
        names["SMOKE"] = R.string.smoke_detector
        names["BREAK"] = R.string.glass_break_sensor
        names["MTION"] = R.string.motion_sensor
        names["FRAME"] = R.string.door_or_window
        names["XPNDR"] = R.string.expander
        names["KEPAD"] = R.string.keypad
        names["SIREN"] = R.string.siren
        names["FALL"] = R.string.fall_detection
        names["PANIC"] = R.string.panic_button
        names["LGHTS"] = R.string.status_light
        names["REMOT"] = R.string.remote_controller
        names["DIMMR"] = R.string.dimmer
        names["PWRMT"] = R.string.power_meter_switch
        names["SHTTR"] = R.string.shutter
        names["TMPMT"] = R.string.thermometer
        names["LUXMT"] = R.string.luxmeter
        names["AIRQS"] = R.string.air_quality
        names["UREMT"] = R.string.universal_remote
        names["SCENS"] = R.string.scene_selector
        names["RDITR"] = R.string.radiator
        names["IPCAM"] = R.string.IP_camera
        names["IRCAM"] = R.string.PIR_camera
        try {
            // Exceptions thrown by the call itself, such as network errors, go straight to the
            // catch below.
            val response: Response<T> = apiCall.invoke()
            if (response.isSuccessful) {
                // Branches are tried top to bottom against the full URL string, and the first one
                // whose fragments all appear wins. For example, a URL like
                // .../v1/paradox-devices/7/partitions/ returns here before any later test is
                // reached.
                if (response.raw().request().url().toString()
                        .contains("/v1/paradox-devices/")
                    && response.raw().request().url().toString()
                        .contains("partitions/")
                ) {
                    // If the body is null or of another type, the cast on the next line throws,
                    // and the catch reports it as a failure.
                    val body = response.body()
                    (response.body() as ResponseAreas).data
                    return Resource.successAreas(body)
                } else if (response.raw().request().url().toString()
                        .contains("/v1/vesta-devices/")
                    && response.raw().request().url().toString()
                        .contains("partitions/")
                ) {
                    val body = response.body()
                    (response.body() as ResponseAreas).data
                    return Resource.successAreas(body)
                } else if (response.raw().request().url().toString().contains("/v1/links/")) {
                    val body = response.body()
                    (response.body() as ResponseLinks).data
                    return Resource.successAreas(body)
                } else if (response.raw().request().url().toString().contains("/vesta-zones/")
                    && response.raw().request().url().toString().contains("/status/")
                ) {
                    val body = response.body()
                    var stateText: String
                    // If is_excluded is true, the disarmed text is chosen; if false, the armed
                    // text. A null data or flag throws and ends in the catch.
                    if ((response.body() as ResponseZoneEnable).data!!.is_excluded!!) {
                        stateText = VssAplication.getInstance().getString(R.string.zone_state_disarmed)
                    } else {
                        stateText = VssAplication.getInstance().getString(R.string.zone_state_armed)
                    }
                    // The zone's type code picks the label. For example, type "SMOKE" gives the
                    // smoke_detector string, which is shown beside the state text.
                    val res: String =
                        VssAplication.getInstance()
                            .getString(names[(response.body() as ResponseZoneEnable).data!!.type!!]!!)
                    EventBus.getDefault().post(ShowSnackBar(res, stateText))
                    return Resource.successAreas(body)
                } else if (response.raw().request().url().toString()
                        .contains("/paradox-zones/")
                    && response.raw().request().url().toString().contains("/status/")
                ) {
                    // Paradox zones use the zone's own name as the snackbar title instead of a
                    // label looked up by type.
                    val body = response.body()
                    var stateText: String
                    if ((response.body() as ResponseZoneEnable).data!!.is_excluded!!) {
                        stateText = VssAplication.getInstance().getString(R.string.zone_state_disarmed)
                    } else {
                        stateText = VssAplication.getInstance().getString(R.string.zone_state_armed)
                    }
                    EventBus.getDefault().post(
                        ShowSnackBar(
                            (response.body() as ResponseZoneEnable).data!!.name!!,
                            stateText
                        )
                    )
                    return Resource.successAreas(body)
                } else if (response.raw().request().url().toString().contains("/vesta-zones/")
                    && response.raw().request().url().toString().contains("/media-event/")
                ) {
                    // Only a fixed message is posted. The body is returned as received.
                    val body = response.body()
                    EventBus.getDefault().post(
                        ShowSnackBar(
                            VssAplication.getInstance()
                                .getString(R.string.get_pir_cam), ""
                        )
                    )
                    return Resource.successAreas(body)
                }  else {
                    // A successful response whose URL matches none of the fragments above is
                    // treated as a failure. Its error body is parsed and its detail is posted, and
                    // the caller gets the generic server_faliure text rather than that detail.
                    val gson = Gson()
                    val errorResponse: ErrorResponseLogin =
                        gson.fromJson(response.errorBody()!!.charStream(), ErrorResponseLogin::class.java)
                    EventBus.getDefault().post(ShowSnackBarError(response.code(), errorResponse.data.detail))

                    return Resource.failed(
                        VssAplication.getInstance().getString(R.string.server_faliure)
                    )
                }

            } else {
                if (response.code() == 202
                    && response.raw().request().url().toString()
                        .contains("/vesta-zones/")
                    && response.raw().request().url().toString()
                        .contains("/media-event/")
                ) {
                    val body = response.body()
                    EventBus.getDefault().post(
                        ShowSnackBar(
                            VssAplication.getInstance()
                                .getString(R.string.get_pir_cam), ""
                        )
                    )
                    return Resource.successAreas(body)
                } else if (response.code()
                    == 401
                ) {
                    // 401 is the only status mapped to expiredsession, and it carries the server's
                    // detail text.
                    val gson = Gson()
                    val errorResponse: ErrorResponseLogin =
                        gson.fromJson(response.errorBody()!!.charStream(), ErrorResponseLogin::class.java)
                    EventBus.getDefault().post(ShowSnackBarError(response.code(), errorResponse.data.detail))
                    return Resource.expiredsession(errorResponse.data.detail)
                } else if (response.code()
                    == 581
                ) {
                    // Codes 581 and 481, like every other unsuccessful code in the final branch,
                    // post the parsed detail and return Resource.error with that same text.
                    val gson = Gson()
                    val errorResponse: ErrorResponseLogin =
                        gson.fromJson(response.errorBody()!!.charStream(), ErrorResponseLogin::class.java)
                    EventBus.getDefault().post(ShowSnackBarError(response.code(), errorResponse.data.detail))
                    return Resource.error(
                        errorResponse.data.detail
                    )
                } else if (response.code()
                    == 481
                ) {
                    val gson = Gson()
                    val errorResponse: ErrorResponseLogin =
                        gson.fromJson(response.errorBody()!!.charStream(), ErrorResponseLogin::class.java)
                    EventBus.getDefault().post(ShowSnackBarError(response.code(), errorResponse.data.detail))
                    return Resource.error(
                        errorResponse.data.detail
                    )
                } else {
                    // Any error body that Gson cannot parse into ErrorResponseLogin throws here
                    // and falls through to the catch.
                    val gson = Gson()
                    val errorResponse: ErrorResponseLogin =
                        gson.fromJson(response.errorBody()!!.charStream(), ErrorResponseLogin::class.java)
                    EventBus.getDefault().post(ShowSnackBarError(response.code(), errorResponse.data.detail))
                    return Resource.error(
                       errorResponse.data.detail    )
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e // a left screen, not a failed call
            // Every non-cancellation exception posts the same fixed code 1000 with an empty
            // message, whatever its cause.
            EventBus.getDefault().post(ShowSnackBarError(1000,""))
            // The exception's toString is embedded in the message, so its class and message reach
            // the caller.
            return Resource.failed("Something went wrong, $e")
        }

    }


}
