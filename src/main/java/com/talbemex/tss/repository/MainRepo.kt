/*
 * Exposes the backend calls for company data, customization, places, devices, per-brand device
 * details and PGM lists as suspend functions. Each method passes its arguments unchanged to the
 * same-named ApiHelper call and runs it through safeApiCall, inherited from MainDataSource, so
 * callers get a Resource wrapping the typed response. The only state is the injected ApiHelper,
 * and the class itself imposes no call order.
 */
package com.talbemex.tss.repository

import com.talbemex.tss.datasource.MainDataSource
import com.talbemex.tss.datasource.Resource
import com.talbemex.tss.retrofit.ApiHelper
import com.talbemex.tss.retrofit.response.companiedata.ResponseCompanieData
import com.talbemex.tss.retrofit.response.customization.ResponseCustomization
import com.talbemex.tss.retrofit.response.dahuadevice.ResponseDahuaDevice
import com.talbemex.tss.retrofit.response.devices.ResponseDevice
import com.talbemex.tss.retrofit.response.hikvisiondevice.ResponseHikvisionDevice
import com.talbemex.tss.retrofit.response.paradoxdevice.ResponseParadoxDevices
import com.talbemex.tss.retrofit.response.pgms.ResponsePgms
import com.talbemex.tss.retrofit.response.places.ResponsePlace
import com.talbemex.tss.retrofit.response.vestadevice.ResponseVestaDevices

/**
 * The ApiHelper is supplied by the caller and is the class's only field.
 */
class MainRepo constructor(
    private val apiHelper: ApiHelper
) : MainDataSource() {

    /**
     * authHeader is passed through as given and is neither built nor checked here, so callers must
     * supply the complete header value.
     */
    suspend fun getCompanieData(
        authHeader: String
    ): Resource<ResponseCompanieData> =  safeApiCall { apiHelper.getCompanieData(authHeader) }

    suspend fun getCustomization(
        authHeader: String
    ): Resource<ResponseCustomization> =  safeApiCall { apiHelper.getCustomization(authHeader) }

    suspend fun getPlaces(
        authHeader: String
    ): Resource<ResponsePlace> = safeApiCall { apiHelper.getPlaces(authHeader) }

    suspend fun getDevices(
        authHeader: String
    ): Resource<ResponseDevice> =  safeApiCall { apiHelper.getDevices(authHeader) }

    /**
     * The uuid picks the device to fetch; the Dahua, Hikvision, Paradox and Vesta lookups differ
     * only in the ApiHelper call and the response type.
     */
    suspend fun getDahuaDevice(
        authHeader: String,
        uuid: String
    ): Resource<ResponseDahuaDevice> = safeApiCall { apiHelper.getDahuaDevice(authHeader, uuid) }

    suspend fun getHikvisionDevice(
        authHeader: String,
        uuid: String
    ): Resource<ResponseHikvisionDevice> = safeApiCall { apiHelper.getHikvisionDevice(authHeader, uuid) }

    suspend fun getParadoxDevice(
        authHeader: String,
        uuid: String
    ): Resource<ResponseParadoxDevices> = safeApiCall { apiHelper.getParadoxDevice(authHeader, uuid) }

    /**
     * limit is passed on with no range check here, so zero or negative values reach ApiHelper as
     * they are.
     */
    suspend fun getParadoxPgms(
        authHeader: String,
        uuid: String,
        limit: Int
    ): Resource<ResponsePgms> = safeApiCall { apiHelper.getParadoxPgms(authHeader, uuid, limit) }

    suspend fun getVestaDevice(
        authHeader: String,
        uuid: String
    ): Resource<ResponseVestaDevices> = safeApiCall { apiHelper.getVestaDevice(authHeader, uuid) }

    /**
     * Returns the same ResponsePgms type as getParadoxPgms, so both PGM lists can be handled by
     * the same code.
     */
    suspend fun getVestaPgms(
        authHeader: String,
        uuid: String,
        limit: Int
    ): Resource<ResponsePgms> = safeApiCall { apiHelper.getVestaPgms(authHeader, uuid, limit) }


}
