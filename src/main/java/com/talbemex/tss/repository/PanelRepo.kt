/*
 * Reads and updates devices and their areas through the injected ApiHelper, and every method
 * passes its arguments unchanged inside the safeApiCall wrapper inherited from PanelDataSource.
 * Paradox and Vesta devices have matching get-device, get-areas and set-areas calls keyed by the
 * device uuid, and area changes are sent as a RequestEnableArea body.
 */
package com.talbemex.tss.repository

import com.talbemex.tss.datasource.PanelDataSource
import com.talbemex.tss.retrofit.ApiHelper
import com.talbemex.tss.retrofit.request.enableArea.RequestEnableArea

class PanelRepo (private val apiHelper: ApiHelper) : PanelDataSource()  {
    suspend fun getDevices(
        authHeader: String
    ) = safeApiCall {
        apiHelper.getDevices(authHeader)
    }

    suspend fun getParadoxDevice(
        authHeader: String, uuid: String
    ) = safeApiCall {
        apiHelper.getParadoxDevice(authHeader, uuid)
    }

    suspend fun getParadoxAreas(
        authHeader: String, uuid: String
    ) = safeApiCall {
        apiHelper.getParadoxAreas(authHeader, uuid)
    }

    /**
     * The body goes to ApiHelper as given, and this layer neither checks nor changes it.
     */
    suspend fun setParadoxAreas(
        authHeader: String, uuid: String, body : RequestEnableArea
    ) = safeApiCall {
        apiHelper.setParadoxAreas(authHeader, uuid, body)
    }

    suspend fun getVestaDevice(
        authHeader: String, uuid: String
    ) = safeApiCall {
        apiHelper.getVestaDevice(authHeader, uuid)
    }

    suspend fun getVestaAreas(
        authHeader: String, uuid: String
    ) = safeApiCall {
        apiHelper.getVestaAreas(authHeader, uuid)
    }

    suspend fun setVestaAreas(
        authHeader: String, uuid: String, body : RequestEnableArea
    ) = safeApiCall {
        apiHelper.setVestaAreas(authHeader, uuid, body)
    }
}
