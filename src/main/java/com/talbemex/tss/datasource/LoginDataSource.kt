/*
 * Runs a login request and turns its HTTP response into a Resource, posting an EventBus event for
 * every outcome except success. A successful body is read as a LoginResponse, and its access token
 * is decoded as a JWT. Only a "role" claim equal to "final_user" stores both tokens in preferences
 * and yields success. For non-2xx responses, the error body is parsed with Gson into
 * ErrorResponseLogin, and its detail becomes the error. Any exception, including a failed cast or
 * parse, is caught and reported as a failure.
 */
package com.talbemex.tss.datasource

import com.auth0.android.jwt.JWT
import com.talbemex.tss.R
import com.talbemex.tss.VssAplication
import com.talbemex.tss.common.putAny
import com.talbemex.tss.eventsbus.ShowSnackBarError
import com.talbemex.tss.eventsbus.ShowSnackBarLogin
import com.talbemex.tss.retrofit.response.login.ErrorResponseLogin
import com.talbemex.tss.retrofit.response.login.LoginResponse
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import retrofit2.Response

abstract class LoginDataSource {
    /**
     * apiCall is awaited inside the try, so exceptions it throws land in the catch block instead
     * of reaching the caller.
     */
    suspend fun <T> safeApiCall(apiCall: suspend () -> Response<T>): Resource<T> {

        try {
            val response = apiCall()

            if (response.isSuccessful) {

                val body = response.body()
                return if (body != null) {
                    // The generic T is cast to LoginResponse whatever T is, so a body of another
                    // type throws here and ends in the catch.
                    val loginResponse: LoginResponse = body as LoginResponse

                    val jwt = JWT(loginResponse.data.access)
                    val role = jwt.getClaim("role").asString()
                    // Tokens are saved only for this role; for any other role, nothing is stored
                    // and an error result is returned.
                    if (role == "final_user") {
                        VssAplication.getPrefs().putAny(
                            "PREF_TOKEN",
                            loginResponse.data.access
                        )
                        VssAplication.getPrefs().putAny(
                            "PREF_RESFRESH_TOKEN",
                            loginResponse.data.refresh
                        )
                        Resource.success(body)
                    } else {
                        EventBus.getDefault().post(
                            ShowSnackBarLogin(
                                VssAplication.getInstance().getString(
                                    R.string.no_final_user
                                )
                            )
                        )
                        // A role rejection is reported with the fixed marker "is_final_user"
                        // rather than a message from the server.
                        Resource.errorlogin("is_final_user")
                    }
                } else {
                    // A 2xx response with a null body is treated as a server failure.
                    EventBus.getDefault().post(
                        ShowSnackBarLogin(
                            VssAplication.getInstance().getString(
                                R.string.server_faliure
                            )
                        )
                    )
                    Resource.failed(
                        VssAplication.getInstance().getString(
                            R.string.server_faliure
                        )
                    )
                }


            } else {

                // For 401 the event shows the local invalid-credentials text, while the returned
                // result still carries the server's detail.
                if (response.code() == 401) {
                    //Invalid credentials
                    EventBus.getDefault().post(
                        ShowSnackBarLogin(
                            VssAplication.getInstance().getString(
                                R.string.login_invalid_credentials
                            )
                        )
                    )
                    val errorLogin =
                        Gson().fromJson(
                            response.errorBody()!!.charStream(),
                            ErrorResponseLogin::class.java
                        )
                    return Resource.errorlogin(errorLogin.data.detail)
                } else {
                    // If errorBody() is null, the !! throws and the catch turns it into a failed
                    // result.
                    val errorLogin =
                        Gson().fromJson(
                            response.errorBody()!!.charStream(),
                            ErrorResponseLogin::class.java
                        )
                    // Other error codes show the server's detail directly, tagged with code 1001.
                    EventBus.getDefault()
                        .post(
                            ShowSnackBarError(
                                1001,
                                errorLogin.data.detail
                            )
                        )
                    return Resource.errorlogin(errorLogin.data.detail)

                }


            }


        } catch (e: Exception) {
            EventBus.getDefault().post(
                ShowSnackBarLogin(
                    VssAplication.getInstance().getString(
                        R.string.server_faliure
                    )
                )
            )
            // The exception's toString is appended, so the message includes its class name and
            // text.
            return Resource.failed("Something went wrong, $e")
        }

    }

}
