/*
 * Gives suspend calls for a general device list and for Paradox and Vesta panels. Each call passes
 * its arguments unchanged to the matching ApiHelper method inside safeApiCall, which comes from
 * the PgmsDataSource base class, and returns the Resource that safeApiCall builds. Paradox and
 * Vesta each offer the same three calls: read a device by uuid, read its PGM list up to a limit,
 * and send a RequestEnablePgms body that sets the PGMs. The repository keeps no state beyond the
 * injected ApiHelper.
 */
package com.talbemex.tss.repository

import com.talbemex.tss.datasource.PgmsDataSource
import com.talbemex.tss.datasource.Resource
import com.talbemex.tss.retrofit.ApiHelper
import com.talbemex.tss.retrofit.request.pgms.RequestEnablePgms
import com.talbemex.tss.retrofit.response.devices.ResponseDevice
import com.talbemex.tss.retrofit.response.enablepgms.ResponseEnablePgms
import com.talbemex.tss.retrofit.response.paradoxdevice.ResponseParadoxDevices
import com.talbemex.tss.retrofit.response.pgms.ResponsePgms
import com.talbemex.tss.retrofit.response.vestadevice.ResponseVestaDevices

class PgmsRepo(private val apiHelper: ApiHelper) : PgmsDataSource() {

    //------------------------Devices-------------------------
    suspend fun getDevices(authHeader: String): Resource<ResponseDevice> {
        return safeApiCall { apiHelper.getDevices(authHeader) }
    }
    //------------------------Devices-------------------------


    //------------------------Paradox-------------------------
    suspend fun getParadoxDevice(authHeader: String, uuid: String): Resource<ResponseParadoxDevices> {
        return safeApiCall { apiHelper.getParadoxDevice(authHeader, uuid) }
    }

    /**
     * The limit is passed to the API as given, with no range check here, so callers must keep it
     * within what the server accepts.
     */
    suspend fun getParadoxPgms(authHeader: String, uuid: String, limit: Int): Resource<ResponsePgms> {
        return safeApiCall { apiHelper.getParadoxPgms(authHeader, uuid, limit) }
    }

    /**
     * Paradox and Vesta setters take the same request body type, so any change to
     * RequestEnablePgms affects both panel families.
     */
    suspend fun setParadoxPgms(authHeader: String, uuid: String, body: RequestEnablePgms): Resource<ResponseEnablePgms> {
        return safeApiCall { apiHelper.setParadoxPgms(authHeader, uuid, body) }
    }
    //------------------------Paradox-------------------------

    //------------------------Vesta-------------------------
    suspend fun getVestaDevice(authHeader: String, uuid: String): Resource<ResponseVestaDevices> {
        return safeApiCall { apiHelper.getVestaDevice(authHeader, uuid) }
    }

    suspend fun getVestaPgms(authHeader: String, uuid: String, limit: Int): Resource<ResponsePgms> {
        return safeApiCall { apiHelper.getVestaPgms(authHeader, uuid, limit) }
    }

    suspend fun setVestaPgms(authHeader: String, uuid: String, body: RequestEnablePgms): Resource<ResponseEnablePgms> {
        return safeApiCall { apiHelper.setVestaPgms(authHeader, uuid, body) }
    }
    //------------------------Vesta-------------------------

}
