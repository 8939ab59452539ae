/*
 * Forwards area, link, zone and PIR-camera requests to ApiHelper. Each method passes its arguments
 * unchanged inside the safeApiCall inherited from ZonesDataSource and returns that Resource as is.
 * Areas and zone updates have separate Vesta and Paradox methods with identical arguments, so the
 * caller chooses which one to use. Every call needs both the auth header and a uuid, and only the
 * injected apiHelper is shared.
 */
package com.talbemex.tss.repository

import com.talbemex.tss.datasource.Resource
import com.talbemex.tss.datasource.ZonesDataSource
import com.talbemex.tss.retrofit.ApiHelper
import com.talbemex.tss.retrofit.request.zone.RequestZoneEnable
import com.talbemex.tss.retrofit.response.areas.ResponseAreas
import com.talbemex.tss.retrofit.response.links.ResponseLinks
import com.talbemex.tss.retrofit.response.vestagetpircam.ResponseGetPirCam
import com.talbemex.tss.retrofit.response.zone.ResponseZoneEnable

class ZonesRepo(private val apiHelper: ApiHelper) : ZonesDataSource() {

    suspend fun getVestaAreas(
        authHeader: String,
        uuid: String
    ): Resource<ResponseAreas> {
        return safeApiCall { apiHelper.getVestaAreas(authHeader, uuid) }
    }

    suspend fun getParadoxAreas(
        authHeader: String,
        uuid: String
    ): Resource<ResponseAreas> {
        return safeApiCall { apiHelper.getParadoxAreas(authHeader, uuid) }
    }


    suspend fun getLinks(
        authHeader: String,
        uuid: String
    ): Resource<ResponseLinks> {
        return safeApiCall { apiHelper.getLinks(authHeader, uuid) }
    }


    /**
     * The RequestZoneEnable body is sent as given; nothing here checks or alters it.
     */
    suspend fun setParadoxZone(
        authHeader: String,
        uuid: String,
        body: RequestZoneEnable
    ): Resource<ResponseZoneEnable> {
        return safeApiCall { apiHelper.setParadoxZone(authHeader, uuid, body) }
    }

    suspend fun setVestaZone(
        authHeader: String,
        uuid: String,
        body: RequestZoneEnable
    ): Resource<ResponseZoneEnable> {
        return safeApiCall { apiHelper.setVestaZone(authHeader, uuid, body) }
    }


    suspend fun getVestaPirCam(
        authHeader: String,
        uuid: String
    ): Resource<ResponseGetPirCam> {
        return safeApiCall { apiHelper.getVestaPirCam(authHeader, uuid) }
    }
}
