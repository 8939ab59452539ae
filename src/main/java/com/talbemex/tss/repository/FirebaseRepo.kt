/*
 * Sends a FirebaseToken to the backend through ApiHelper and returns the outcome as a Resource
 * produced by the inherited safeApiCall.
 */
package com.talbemex.tss.repository

import com.talbemex.tss.datasource.FirebaseDataSource
import com.talbemex.tss.datasource.Resource
import com.talbemex.tss.retrofit.ApiHelper
import com.talbemex.tss.retrofit.request.firebase.FirebaseToken
import com.talbemex.tss.retrofit.response.firebase.ResponseTokenFCM

class FirebaseRepo(private val apiHelper: ApiHelper):FirebaseDataSource() {

    /**
     * The auth header is forwarded unchanged, so the caller must supply it in final form.
     */
    suspend fun sendFirebaseToken(authHeader: String, firebaseToken: FirebaseToken): Resource<ResponseTokenFCM> = safeApiCall {
        apiHelper.sendTokenNotification(authHeader, firebaseToken)
    }
}
