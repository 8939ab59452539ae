/*
 * Gives callers one suspend method per backend endpoint, each forwarding its arguments unchanged
 * to the matching TssDBService call and returning the Retrofit Response as it comes back. Because
 * the return type is Response, Retrofit does not throw on non-2xx status, so callers must check
 * isSuccessful, code and body themselves. If a call is wrapped in safeApiCall, only transport
 * errors become a Failure, and HTTP errors arrive as a Success holding the error Response. Any 401
 * on these calls, except on URLs containing auth/, first passes through TokenAuthenticator. That
 * authenticator may retry the request with a refreshed Authorization header before the Response
 * reaches the caller.
 */
package com.talbemex.tss.retrofit

import com.talbemex.tss.model.UserModel
import com.talbemex.tss.retrofit.request.enableArea.RequestEnableArea
import com.talbemex.tss.retrofit.request.firebase.FirebaseToken
import com.talbemex.tss.retrofit.request.pgms.RequestEnablePgms
import com.talbemex.tss.retrofit.request.retrievepass.RequestRetrievePass
import com.talbemex.tss.retrofit.request.signout.ResquestDeleteAuth
import com.talbemex.tss.retrofit.request.zone.RequestZoneEnable
import com.talbemex.tss.retrofit.response.areas.ResponseAreas
import com.talbemex.tss.retrofit.response.companiedata.ResponseCompanieData
import com.talbemex.tss.retrofit.response.customization.ResponseCustomization
import com.talbemex.tss.retrofit.response.dahuadevice.ResponseDahuaDevice
import com.talbemex.tss.retrofit.response.devices.ResponseDevice
import com.talbemex.tss.retrofit.response.enableArea.ResponseEnableArea
import com.talbemex.tss.retrofit.response.enablepgms.ResponseEnablePgms
import com.talbemex.tss.retrofit.response.events.ResponseEvents
import com.talbemex.tss.retrofit.response.firebase.ResponseTokenFCM
import com.talbemex.tss.retrofit.response.hikvisiondevice.ResponseHikvisionDevice
import com.talbemex.tss.retrofit.response.links.ResponseLinks
import com.talbemex.tss.retrofit.response.login.LoginResponse
import com.talbemex.tss.retrofit.response.paradoxdevice.ResponseParadoxDevices
import com.talbemex.tss.retrofit.response.pgms.ResponsePgms
import com.talbemex.tss.retrofit.response.places.ResponsePlace
import com.talbemex.tss.retrofit.response.retrievepass.ResponseRetrievepass
import com.talbemex.tss.retrofit.response.signout.LogoutResponse
import com.talbemex.tss.retrofit.response.userme.ResponseUserMe
import com.talbemex.tss.retrofit.response.vestadevice.ResponseVestaDevices
import com.talbemex.tss.retrofit.response.vestagetpircam.ResponseGetPirCam
import com.talbemex.tss.retrofit.response.vestarefresh.ResponseVestaRefresh
import com.talbemex.tss.retrofit.response.zone.ResponseZoneEnable

import retrofit2.Response

class ApiHelper(private val apiInterface: TssDBService)  {

    /**
     * login and retrievepass are the only two calls here that take no auth header; every other
     * method needs the caller to pass one.
     */
    suspend fun login(userModel: UserModel): Response<LoginResponse> =
        apiInterface.login(userModel)

    suspend fun sendTokenNotification(authHeader: String, firebaseToken: FirebaseToken): Response<ResponseTokenFCM> =
        apiInterface.sendTokenNotification(authHeader, firebaseToken)

    /**
     * Forwards to signOut with the bearer, refresh_jti and body in this positional order, so the
     * service signature must keep the same order.
     */
    suspend fun logout( authBearer: String, refresh_jti: String, body: ResquestDeleteAuth): Response<LogoutResponse> =
        apiInterface.signOut(authBearer, refresh_jti, body)

    suspend fun retrievepass(retrievePass: RequestRetrievePass): Response<ResponseRetrievepass> =
        apiInterface.retrievepass(retrievePass)

    suspend fun getUserMe(authHeader: String): Response<ResponseUserMe> =
        apiInterface.getUserMe(authHeader)

    suspend fun getCustomization(authHeader: String): Response<ResponseCustomization> =
        apiInterface.getCustomization(authHeader)

    /**
     * The local spelling differs from the service method, which is getCompanyData.
     */
    suspend fun getCompanieData(authHeader: String): Response<ResponseCompanieData> =
        apiInterface.getCompanyData(authHeader)

    /**
     * Forwards to getPLaces on the service; the capitalisation differs from this method's name.
     */
    suspend fun getPlaces(authHeader: String): Response<ResponsePlace> =
        apiInterface.getPLaces(authHeader)

    suspend fun getDevices(authHeader: String): Response<ResponseDevice> =
        apiInterface.getDevices(authHeader)

    /**
     * The per-device calls from here on pass the device uuid through unchecked, so an empty or
     * wrong uuid reaches the service as is.
     */
    suspend fun getDahuaDevice(authHeader: String, uuid: String): Response<ResponseDahuaDevice> =
        apiInterface.getDahuaDevice(authHeader, uuid)

    suspend fun getHikvisionDevice(authHeader: String, uuid: String): Response<ResponseHikvisionDevice> =
        apiInterface.getHikvisionDevice(authHeader, uuid)

    suspend fun getParadoxDevice(authHeader: String, uuid: String): Response<ResponseParadoxDevices> =
        apiInterface.getParadoxDevice(authHeader, uuid)

    /**
     * Both device families return ResponseAreas and ResponsePgms and accept the same
     * RequestEnableArea and RequestEnablePgms bodies; only the service method differs, so the same
     * handling code can serve either family.
     */
    suspend fun getParadoxAreas(authHeader: String, uuid: String): Response<ResponseAreas> =
        apiInterface.getParadoxAreas(authHeader, uuid)

    /**
     * limit is forwarded without bounds checks, so zero or negative values reach the service
     * unchanged.
     */
    suspend fun getParadoxPgms(authHeader: String, uuid: String, limit: Int): Response<ResponsePgms> =
        apiInterface.getParadoxPgms(authHeader, uuid, limit)

    suspend fun setParadoxAreas(authHeader: String, uuid: String, body: RequestEnableArea): Response<ResponseEnableArea> =
        apiInterface.setParadoxAreas(authHeader, uuid, body)

    suspend fun setParadoxPgms(authHeader: String, uuid: String, body: RequestEnablePgms): Response<ResponseEnablePgms> =
        apiInterface.setParadoxPgms(authHeader, uuid, body)

    suspend fun getVestaDevice(authHeader: String, uuid: String): Response<ResponseVestaDevices> =
        apiInterface.getVestaDevice(authHeader, uuid)

    suspend fun getVestaAreas(authHeader: String, uuid: String): Response<ResponseAreas> =
        apiInterface.getVestaAreas(authHeader, uuid)

    suspend fun getVestaPgms(authHeader: String, uuid: String, limit: Int): Response<ResponsePgms> =
        apiInterface.getVestaPgms(authHeader, uuid, limit)

    suspend fun setVestaAreas(authHeader: String, uuid: String, body: RequestEnableArea): Response<ResponseEnableArea> =
        apiInterface.setVestaAreas(authHeader, uuid, body)

    suspend fun setVestaPgms(authHeader: String, uuid: String, body: RequestEnablePgms): Response<ResponseEnablePgms> =
        apiInterface.setVestaPgms(authHeader, uuid, body)

    suspend fun getLinks(authHeader: String, uuid: String): Response<ResponseLinks> =
        apiInterface.getLinks(authHeader, uuid)

    /**
     * The wrapper name puts the family before Zone, but the service methods are named
     * setZoneParadox and setZoneVesta.
     */
    suspend fun setParadoxZone(authHeader: String, uuid: String, body: RequestZoneEnable) :Response<ResponseZoneEnable> =
        apiInterface.setZoneParadox(authHeader, uuid, body)

    suspend fun setVestaZone(authHeader: String, uuid: String, body: RequestZoneEnable) :Response<ResponseZoneEnable> =
        apiInterface.setZoneVesta(authHeader, uuid, body)

    suspend fun getVestaPirCam(authHeader: String, uuid: String): Response<ResponseGetPirCam> =
        apiInterface.getVestaPirCam(authHeader, uuid)

    /**
     * getEvents takes no offset, while getEventsPag adds one. The two methods order their
     * parameters differently, and location and type are both String, so swapping them still
     * compiles and silently sends the wrong filters.
     */
    suspend fun getEvents(authHeader: String, location: String, type: String, limit: Int ): Response<ResponseEvents> =
        apiInterface.getEvents(authHeader, location, type, limit)

    suspend fun getEventsPag(authHeader: String, limit: Int, location: String, offset: Int, type: String ): Response<ResponseEvents> =
        apiInterface.getEventsPag(authHeader, limit, location, offset, type)

    /**
     * Forwards to refreshVestaDeviuceInstallation, whose name differs from this wrapper's.
     */
    suspend fun refreshVesta(authHeader: String, uuid: String): Response<ResponseVestaRefresh> =
        apiInterface.refreshVestaDeviuceInstallation(authHeader, uuid)
}
