/*
 * Sends a password-retrieval request through ApiHelper and returns the Resource that the inherited
 * safeApiCall builds from the result.
 */
package com.talbemex.tss.repository

import com.talbemex.tss.datasource.Resource
import com.talbemex.tss.datasource.RetrievePassDataSource
import com.talbemex.tss.retrofit.ApiHelper
import com.talbemex.tss.retrofit.request.retrievepass.RequestRetrievePass
import com.talbemex.tss.retrofit.response.retrievepass.ResponseRetrievepass

class RetrievePassRepo(private val apiHelper: ApiHelper): RetrievePassDataSource() {

    /**
     * The request object is forwarded unchanged, with no validation in this method.
     */
    suspend fun retrievepass(pass: RequestRetrievePass): Resource<ResponseRetrievepass> {
        return safeApiCall { apiHelper.retrievepass(pass) }
    }

}
