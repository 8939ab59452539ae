/*
 * Fetches event lists through the injected ApiHelper, passing the auth header and filters
 * unchanged inside the inherited safeApiCall wrapper.
 */
package com.talbemex.tss.repository

import com.talbemex.tss.datasource.NotificationDataSource
import com.talbemex.tss.retrofit.ApiHelper

class NotificationRepo (private val apiHelper: ApiHelper) : NotificationDataSource()  {
    suspend fun getEvents(
        authHeader: String,
        location: String,
        type: String,
        limit: Int
    ) = safeApiCall {
        apiHelper.getEvents(authHeader, location, type, limit)
    }

    /**
     * Takes limit before location and adds an offset, in the same order that
     * ApiHelper.getEventsPag receives them.
     */
    suspend fun getEventsPag(
        authHeader: String,
        limit: Int,
        location: String,
        offset: Int,
        type: String
    ) = safeApiCall {
        apiHelper.getEventsPag(authHeader, limit, location, offset, type)
    }

}
