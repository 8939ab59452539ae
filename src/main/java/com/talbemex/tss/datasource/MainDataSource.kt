/*
 * Wraps Retrofit calls into Resource results, saves company branding to preferences, and adds
 * camera devices that belong to the selected place to shared lists. safeApiCall runs the call and
 * picks a branch by request URL. For Hikvision and Dahua bodies, it maps them into DataCctv
 * entries. Each entry is inserted into the top-level myCctvs at cctvInsertIndex, and a
 * deduplicated, name-sorted copy is published to ObjectPlaceCCTVsDevices.placeCctv. Device
 * branches post CounterDevicesController(1) on the EventBus, and failing responses post
 * ShowSnackBarError. The index and list persist across calls, so each bound device extends the
 * same list.
 */
package com.talbemex.tss.datasource

import android.util.Log
import com.talbemex.tss.R
import com.talbemex.tss.VssAplication
import com.talbemex.tss.common.getAny
import com.talbemex.tss.common.mycolor
import com.talbemex.tss.common.putAny
import com.talbemex.tss.eventsbus.CounterDevicesController
import com.talbemex.tss.eventsbus.ShowSnackBarError
import com.talbemex.tss.model.Customizations
import com.talbemex.tss.model.cctvmodel.CameraCctv
import com.talbemex.tss.model.cctvmodel.CctvBrand
import com.talbemex.tss.model.cctvmodel.DataCctv
import com.talbemex.tss.model.cctvmodel.ObjectPlaceCCTVsDevices
import com.talbemex.tss.model.cctvmodel.PlaceCctv
import com.talbemex.tss.model.places.MyPlaces
import com.talbemex.tss.retrofit.response.companiedata.ResponseCompanieData
import com.talbemex.tss.retrofit.response.dahuadevice.ResponseDahuaDevice
import com.talbemex.tss.retrofit.response.hikvisiondevice.ResponseHikvisionDevice
import com.talbemex.tss.retrofit.response.login.ErrorResponseLogin
import com.talbemex.tss.retrofit.response.places.ResponsePlace
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import org.greenrobot.eventbus.EventBus
import retrofit2.Response

/**
 * The class holds no state of its own; safeApiCall writes only to preferences, mycolor and the
 * top-level myCctvs and cctvInsertIndex.
 */
abstract class MainDataSource {
    /**
     * Routes a response by substrings of its request URL, and the first matching branch wins, so
     * branch order decides the handling. Any exception thrown by the call or by the handling below
     * ends in the catch block as failed, but a cancellation passes on.
     */
    suspend fun <T> safeApiCall(apiCall: suspend () -> Response<T>): Resource<T> {
        try {
            val response = apiCall.invoke()
            if(response.isSuccessful){
                // The URL string is rebuilt for each test, and companies/mine/ is checked first,
                // so it wins even if the URL also holds a later substring.
                if(response.raw().request().url().toString().contains("companies/mine/")){
                    // A null body skips the let block and falls through to the handling after the
                    // branches, which ends as failed.
                    val companyData= response.body() as ResponseCompanieData?
                    companyData?.let {
                        val data:Customizations= Customizations(it.data.color,it.data.logo)
                        // The CIF is written only when present, so a null CIF leaves any earlier
                        // stored value in place.
                        it.data.cif?.let { cif->
                            VssAplication.getPrefs().putAny("PREF_COMPANY_CIF",cif)
                        }
                        VssAplication.getPrefs().putAny("PREF_CUSTOM_COLOR",it.data.color)
                        VssAplication.getPrefs().putAny("PREF_LOGOURL",it.data.logo)
                        VssAplication.getPrefs().putAny("PREF_COMPANY_NAME",it.data.name)
                        // Updates the in-memory mycolor alongside the stored PREF_CUSTOM_COLOR.
                        mycolor = it.data.color

                        return Resource.success(companyData as T)
                    }
                } else if(response.raw().request().url().toString().contains("places/")){
                    val places= response.body() as ResponsePlace
                    val mp= MyPlaces(places.data.results)
                    return Resource.success(places as T)
                } else if(response.raw().request().url().toString().contains("/v1/devices/")){
                    val devices=response.body()
                    return Resource.successPgms(devices as T)
                } else if(response.raw().request().url().toString().contains("/v1/hikvision-devices/") ){

                    val hikvisionDevice=response.body() as ResponseHikvisionDevice
                    val selectedPlaceUuid=hikvisionDevice.data.place.uuid

                    // Binding happens only when the device's place matches the stored selected
                    // place; otherwise the body is still returned as success, but myCctvs is left
                    // as it is and no counter event is posted.
                    if( VssAplication.getPrefs().getAny("PREF_SELECTED_PLACE_UUID")==selectedPlaceUuid)  {
                        //we have selected same place where the devices belong, so we can bind the deice to cctvs
                        //map data cameras
                        var listofCctvCameras:MutableList<CameraCctv> = ArrayList()
                        hikvisionDevice.data.cameras.forEach {
                            // Cameras are copied field by field in the response's order.
                            listofCctvCameras.add(CameraCctv(it.can_pan,it.can_tilt,it.can_zoom,it.created,it.deleted,it.has_audio,it.index,it.modified,it.name,it.uuid))

                        }
                        var placeCctv= PlaceCctv(
                            hikvisionDevice.data.place.name,
                            hikvisionDevice.data.place.uuid
                        )
                        // Hikvision entries get a fixed connection type string and null direct IP,
                        // direct port and P2P port, while host, HTTP, HTTPS and RTSP ports and
                        // secure are filled, the reverse of the Dahua mapping below.
                        var newCctv= DataCctv(
                            CctvBrand.HIKVISION,
                            listofCctvCameras,
                            "rstp_hikvision",
                            hikvisionDevice.data.created,
                            hikvisionDevice.data.deleted,
                            null,
                            null,
                            hikvisionDevice.data.modified,
                            hikvisionDevice.data.name,
                            null,
                            hikvisionDevice.data.host,
                            hikvisionDevice.data.http_port,
                            hikvisionDevice.data.https_port,
                            hikvisionDevice.data.rtsp_port,
                            hikvisionDevice.data.secure,
                            hikvisionDevice.data.username_ddns,
                            hikvisionDevice.data.password_ddns,
                            hikvisionDevice.data.password,
                            placeCctv,
                            hikvisionDevice.data.serial_number,
                            hikvisionDevice.data.type,
                            hikvisionDevice.data.username,
                            hikvisionDevice.data.uuid

                        )
                        // The insert index cctvInsertIndex must stay between 0 and myCctvs.size or add throws.
                        // Incrementing it right after each insert keeps arrival order, e.g. the
                        // third bound device goes in at index 2.
                        myCctvs.add(cctvInsertIndex,newCctv)
                        cctvInsertIndex++
                        var cctvList=myCctvs.distinctBy { Pair(it.uuid, hikvisionDevice.data.uuid) }.sortedBy { it.name }
                        // The published list is a new copy: because the distinctBy key's second
                        // element is the same for every item, only the first entry per device uuid
                        // is kept, then names are sorted, e.g. B, A, B publishes as A, B, while
                        // myCctvs itself keeps the repeat.
                        ObjectPlaceCCTVsDevices.placeCctv=cctvList
                        println(ObjectPlaceCCTVsDevices.placeCctv.size)
                        Log.d("counter","counter hikvision: ----------------------------------> +1")
                        // One event is posted per bound device.
                        EventBus.getDefault().post(CounterDevicesController(1))
                    }

                    return Resource.successPgms(response.body() as T)
                } else if(response.raw().request().url().toString().contains("/v1/dahua-devices/")){

                    val dahuaDevice=response.body() as ResponseDahuaDevice
                    val selectedPlaceUuid=dahuaDevice.data.place.uuid

                    if( VssAplication.getPrefs().getAny("PREF_SELECTED_PLACE_UUID")==selectedPlaceUuid)  {
                        // This inner try logs a mapping failure and still returns success below,
                        // unlike the Hikvision branch, where the same failure reaches the outer
                        // catch and returns failed.
                        try {
                            //we have selected same place where the devices belong, so we can bind the deice to cctvs
                        //map data cameras
                        var listofCctvCamerasdahua:MutableList<CameraCctv> = ArrayList()
                        dahuaDevice.data.cameras.forEach {
                            listofCctvCamerasdahua.add(CameraCctv(it.can_pan,it.can_tilt,it.can_zoom,it.created,it.deleted,it.has_audio,it.index,it.modified,it.name,it.uuid))

                        }
                            var placeCctv= PlaceCctv(
                                dahuaDevice.data.place.name,
                                dahuaDevice.data.place.uuid
                            )
                            // Dahua entries fill direct IP, direct port and P2P port from the body
                            // and leave host, the three ports and secure null.
                            var newCctvDahua= DataCctv(
                                CctvBrand.DAHUA,
                                listofCctvCamerasdahua,
                                dahuaDevice.data.connection_type,
                                dahuaDevice.data.created,
                                dahuaDevice.data.deleted,
                                dahuaDevice.data.direct_ip,
                                dahuaDevice.data.direct_port,
                                dahuaDevice.data.modified,
                                dahuaDevice.data.name,
                                dahuaDevice.data.p2p_port,
                                null,
                                null,
                                null,
                                null,
                                null,
                                dahuaDevice.data.username_ddns,
                                dahuaDevice.data.password_ddns,
                                dahuaDevice.data.password,
                                placeCctv,
                                dahuaDevice.data.serial_number,
                                dahuaDevice.data.type,
                                dahuaDevice.data.username,
                                dahuaDevice.data.uuid

                            )
                            myCctvs.add(cctvInsertIndex,newCctvDahua)
                            // Both brands share this one index, so Hikvision and Dahua devices
                            // interleave in arrival order.
                            cctvInsertIndex++
                            var cctvList=myCctvs.distinctBy { Pair(it.uuid, dahuaDevice.data.uuid) }.sortedBy { it.name }
                            ObjectPlaceCCTVsDevices.placeCctv=cctvList
                            println(ObjectPlaceCCTVsDevices.placeCctv.size)

                            Log.d("counter","counter dahua: ----------------------------------> +1")
                            EventBus.getDefault().post(CounterDevicesController(1))
                        } catch (e1:Exception){
                            Log.e("DAHUA",e1.toString())
                        }

                    }


                    return Resource.successPgms(response.body() as T)
                } else if(response.raw().request().url().toString().contains("/v1/paradox-devices/") && !response.raw().request().url().toString().contains("pgms/")){
                    Log.d("counter","counter paradox: ----------------------------------> +1")
                    EventBus.getDefault().post(CounterDevicesController(1))
                    return Resource.successPgms(response.body() as T)
                } else if(response.raw().request().url().toString().contains("/v1/vesta-devices/") && !response.raw().request().url().toString().contains("pgms/")){
                    Log.d("counter","counter vesta: ----------------------------------> +1")
                    EventBus.getDefault().post(CounterDevicesController(1))
                    return Resource.successPgms(response.body() as T)
                }  else if(response.raw().request().url().toString().contains("/v1/paradox-devices/") && response.raw().request().url().toString().contains("pgms/")){
                    return Resource.successPgms(response.body() as T)
                }  else if(response.raw().request().url().toString().contains("/v1/vesta-devices/")&& response.raw().request().url().toString().contains("pgms/")){
                    return Resource.successPgms(response.body() as T)
                }

                // Reached by a successful response whose URL matches no branch or whose company
                // body is null; every outcome here ends as failed, either at the return below or
                // through the outer catch.
                val responseError: ErrorResponseLogin = Gson().fromJson(response.errorBody()!!.charStream(),
                    ErrorResponseLogin::class.java)
                EventBus.getDefault().post(ShowSnackBarError(response.code(),responseError.data.detail))
                return Resource.failed(VssAplication.getInstance().getString(R.string.server_faliure))
            } else {  //this is not 200 response
                //handle error 401
                if(response.code()==401){
                    // A 401 is the only code turned into an expired-session result; the server's
                    // detail is both shown in the snackbar event and carried in the result.
                    val responseError: ErrorResponseLogin = Gson().fromJson(response.errorBody()!!.charStream(),
                        ErrorResponseLogin::class.java)
                    EventBus.getDefault().post(ShowSnackBarError(401,responseError.data.detail))
                    return  Resource.expiredsession(responseError.data.detail)
                } else if(response.code()==581 || response.code()==481){
                    val responseError: ErrorResponseLogin = Gson().fromJson(response.errorBody()!!.charStream(),
                        ErrorResponseLogin::class.java)
                    EventBus.getDefault().post(ShowSnackBarError(response.code(),responseError.data.detail))
                    return  Resource.error(responseError.data.detail)
                } else {
                    val responseError: ErrorResponseLogin = Gson().fromJson(response.errorBody()!!.charStream(),
                        ErrorResponseLogin::class.java)
                    EventBus.getDefault().post(ShowSnackBarError(response.code(),responseError.data.detail))
                    return  Resource.error(responseError.data.detail)
                }

            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e // a left screen, not a failed call
            // Code 1000 with an empty message is posted here and in no other branch.
            EventBus.getDefault().post(ShowSnackBarError(1000,""))
            // The exception's text is embedded in the returned message.
            return Resource.failed("Something went wrong, $e")

        }
    }
}
