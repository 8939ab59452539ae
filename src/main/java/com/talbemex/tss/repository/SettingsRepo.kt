/*
 * Forwards user, customization and refresh requests to ApiHelper, passing each argument unchanged
 * inside the inherited safeApiCall and returning its Resource as is. Only the injected apiHelper
 * is shared, and the calls need no order.
 */
package com.talbemex.tss.repository

import com.talbemex.tss.datasource.Resource
import com.talbemex.tss.datasource.SettingsDataSource
import com.talbemex.tss.retrofit.ApiHelper
import com.talbemex.tss.retrofit.response.customization.ResponseCustomization
import com.talbemex.tss.retrofit.response.userme.ResponseUserMe
import com.talbemex.tss.retrofit.response.vestarefresh.ResponseVestaRefresh

class SettingsRepo(private val apiHelper: ApiHelper): SettingsDataSource(){


    suspend fun getUserMe(
        authHeader: String
    ): Resource<ResponseUserMe> {
        return safeApiCall { apiHelper.getUserMe(authHeader) }
    }

    suspend fun getCustomization(
        authHeader: String
    ): Resource<ResponseCustomization> {
        return safeApiCall { apiHelper.getCustomization(authHeader) }
    }

    /**
     * Unlike the other two calls, this one also takes the uuid that apiHelper.refreshVesta needs.
     */
    suspend fun refreshVesta(
        authHeader: String,
        uuid: String
    ): Resource<ResponseVestaRefresh> {
        return safeApiCall { apiHelper.refreshVesta(authHeader, uuid) }
    }

}
