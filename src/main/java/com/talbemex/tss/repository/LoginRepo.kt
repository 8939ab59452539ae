/*
 * Submits a UserModel to ApiHelper.login and returns the LoginResponse wrapped in a Resource.
 */
package com.talbemex.tss.repository

import com.talbemex.tss.datasource.LoginDataSource
import com.talbemex.tss.datasource.Resource
import com.talbemex.tss.model.UserModel
import com.talbemex.tss.retrofit.ApiHelper
import com.talbemex.tss.retrofit.response.login.LoginResponse

class LoginRepo(private val apiHelper: ApiHelper):LoginDataSource()
{
    /**
     * Suspends; the UserModel is passed along as given, and safeApiCall builds the Resource.
     */
    suspend fun login(userModel: UserModel): Resource<LoginResponse> = safeApiCall {
        apiHelper.login(userModel)
    }
}
