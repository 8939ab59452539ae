/*
 * Fetches a ResponseUserMe for the given auth header through ApiHelper, wrapped by the inherited
 * safeApiCall into a Resource.
 */
package com.talbemex.tss.repository

import com.talbemex.tss.datasource.HomeDataSource
import com.talbemex.tss.datasource.Resource
import com.talbemex.tss.retrofit.ApiHelper
import com.talbemex.tss.retrofit.response.userme.ResponseUserMe

class HomeRepo(private val apiHelper: ApiHelper): HomeDataSource()
{
    /**
     * Suspends, so callers need a coroutine.
     */
    suspend fun getUserMe(authHeader:String): Resource<ResponseUserMe> = safeApiCall {
        apiHelper.getUserMe(authHeader)
    }
}
