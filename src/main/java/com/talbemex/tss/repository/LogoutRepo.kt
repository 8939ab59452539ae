/*
 * Sends a logout request through ApiHelper and returns the LogoutResponse as a Resource via
 * safeApiCall.
 */
package com.talbemex.tss.repository

import com.talbemex.tss.datasource.LogoutDataSource
import com.talbemex.tss.datasource.Resource
import com.talbemex.tss.retrofit.ApiHelper
import com.talbemex.tss.retrofit.request.signout.ResquestDeleteAuth
import com.talbemex.tss.retrofit.response.signout.LogoutResponse

class LogoutRepo(private val apiHelper: ApiHelper):LogoutDataSource() {
    /**
     * The bearer header, refresh_jti and body are passed positionally to ApiHelper.logout, so
     * their order must match.
     */
    suspend fun logout( authBearer:String,refresh_jti:String,body:ResquestDeleteAuth): Resource<LogoutResponse> = safeApiCall {
        apiHelper.logout(authBearer,refresh_jti,body)
    }
}
