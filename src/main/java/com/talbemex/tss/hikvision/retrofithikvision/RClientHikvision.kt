/*
 * Builds the HTTP client and the Retrofit instances that reach a camera's ISAPI endpoints. The
 * constructor arguments fix the base URL and the credentials once, at construction. A single
 * OkHttpClient answers digest or basic challenges and caches the authenticator that worked, so
 * later requests carry credentials up front. getRetrofit and getRetrofitXml differ only in their
 * converter, and both reuse that client and its cache.
 */
package com.talbemex.tss.hikvision.retrofithikvision

import android.util.Log

import com.burgstaller.okhttp.AuthenticationCacheInterceptor
import com.burgstaller.okhttp.CachingAuthenticatorDecorator
import com.burgstaller.okhttp.DispatchingAuthenticator
import com.burgstaller.okhttp.basic.BasicAuthenticator
import com.burgstaller.okhttp.digest.CachingAuthenticator
import com.burgstaller.okhttp.digest.Credentials
import com.burgstaller.okhttp.digest.DigestAuthenticator
import com.google.gson.GsonBuilder

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

class RClientHikvision(
    var name: String = "",
    var password: String = "",
    var hostHik: String = "",
    var portHttpHik: Int = 0,
    var portHttpsHik: Int = 0,
    var secure: Boolean = false
) {

    var HIKVISION_BASE_URL = ""

    init {

        if (!secure)
            HIKVISION_BASE_URL = "http://$hostHik:$portHttpHik/ISAPI/"
        else if (secure) {
            HIKVISION_BASE_URL = "https://$hostHik:$portHttpsHik/ISAPI/"
        }
        else {
            HIKVISION_BASE_URL = "http://$hostHik:$portHttpHik/ISAPI/"
        }
    }
    /**
     * Read once during construction, so assigning name or password later does not change what the
     * authenticators send.
     */
    var credentials = com.burgstaller.okhttp.digest.Credentials(name, password)
    val basicAuthenticator = BasicAuthenticator(credentials)
    val digestAuthenticator = DigestAuthenticator(credentials)
    /**
     * Picks digest or basic by the scheme the camera names in its challenge.
     */
    var authenticator = DispatchingAuthenticator.Builder()
        .with("digest", digestAuthenticator)
        .with("basic", basicAuthenticator)
        .build()
    var builder = OkHttpClient.Builder()
        .addNetworkInterceptor(
            // credentials sent by the authenticators are kept out of the log
            HttpLoggingInterceptor().apply { redactHeader("Authorization") }.setLevel(HttpLoggingInterceptor.Level.BODY)
        )
        .protocols(listOf(Protocol.HTTP_1_1))
        .readTimeout(30L, TimeUnit.SECONDS)
        .connectTimeout(20L, TimeUnit.SECONDS)

    /**
     * Concurrent map shared by two parts: the decorator stores the authenticator that succeeded,
     * and AuthenticationCacheInterceptor reuses it to add credentials before the camera asks. This
     * saves a 401 round trip on later requests.
     */
    val authCache: MutableMap<String, CachingAuthenticator> = ConcurrentHashMap()

    val client = builder.authenticator(
        CachingAuthenticatorDecorator(
            authenticator, authCache
        )
    )
        .addInterceptor(AuthenticationCacheInterceptor(authCache))
        .build()

    /**
     * serializeNulls makes Gson write null fields as JSON null instead of leaving them out of
     * request bodies.
     */
    fun getRetrofit(): Retrofit {
        Log.d("ISAPI", HIKVISION_BASE_URL)
        return Retrofit.Builder()
            .baseUrl(HIKVISION_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().create()))
            .client(client)
            .build()

    }

    fun getRetrofitXml(): Retrofit {
        Log.d("ISAPI", HIKVISION_BASE_URL)
        return Retrofit.Builder()
            .baseUrl(HIKVISION_BASE_URL)
            .addConverterFactory(SimpleXmlConverterFactory.create())
            .client(client)
            .build()

    }


}
