/*
 * Handles OkHttp 401 challenges by refreshing the access token and retrying the failed request
 * with a new bearer header. It reads the stored refresh token from app preferences, calls the
 * refresh endpoint synchronously through the shared TssDBClient service, and stores both returned
 * tokens. Returning null makes OkHttp stop and hand the 401 back to the caller.
 */
package com.talbemex.tss.retrofit

import com.talbemex.tss.VssAplication
import com.talbemex.tss.common.getAny
import com.talbemex.tss.common.putAny
import com.talbemex.tss.retrofit.request.refreshtoken.RequestRefreshToken
import com.talbemex.tss.retrofit.response.refreshtoken.ResponseRefreshToken

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import retrofit2.Response as RetrofitResponse

class  TokenAuthenticator : Authenticator, SafeApiCall {

    override fun authenticate(route: Route?, response: Response): Request? {

        // Serialises refreshes, so parallel 401s on this authenticator do not run overlapping
        // refresh calls or interleave their preference writes.
        synchronized(this) {
            // URLs containing auth/ are skipped, so a 401 from an auth endpoint does not start yet
            // another refresh.
            if (response.code() == 401 && !response.request().url().toString().contains("auth/")) {
                val service = TssDBClient.getInstance()!!.theTssDBService
                val refreshToken = VssAplication.getPrefs().getAny("PREF_RESFRESH_TOKEN").toString()
                val refreshTokenResponse: RetrofitResponse<ResponseRefreshToken> =
                    service.refreshToken(
                        RequestRefreshToken(refreshToken)
                    ).execute()

                // Only an exact 200 counts as success, and both tokens are saved before the
                // rebuilt request is returned. header replaces any Authorization value already on
                // the request rather than adding a second one.
                return if (refreshTokenResponse.code() == 200) {
                    VssAplication.getPrefs().putAny("PREF_TOKEN", refreshTokenResponse.body()!!.data.access)
                    VssAplication.getPrefs().putAny("PREF_RESFRESH_TOKEN", refreshTokenResponse.body()!!.data.refresh)
                    response.request().newBuilder()
                        .header("Authorization", "Bearer " + refreshTokenResponse.body()!!.data.access)
                        .build()
                } else {
                    null
                }
            } else {
                return null
            }
        }
    }
}
