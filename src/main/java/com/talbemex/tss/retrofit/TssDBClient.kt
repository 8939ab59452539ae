/*
 * Builds the app's Retrofit client on an OkHttp stack. The stack has a header-adding interceptor,
 * header-level logging, HTTP/1.1 only, the token authenticator and fixed timeouts, plus a Gson
 * converter. The companion getInstance creates the client lazily on first use, and setInstance can
 * replace or clear it.
 */
package com.talbemex.tss.retrofit

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class TssDBClient {

    private val retrofit: Retrofit
    val theTssDBService: TssDBService

    init {
        val interceptor = TssDBInterceptor()
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.addInterceptor(interceptor)
        // Keep bearer tokens, passwords and the tokens in bodies out of the HTTP log
        val loggingInterceptor = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS)
        loggingInterceptor.redactHeader("Authorization")
        // Added as a network interceptor, so the log shows the headers that TssDBInterceptor and
        // OkHttp itself add, not only those set by the caller.
        clientBuilder.addNetworkInterceptor(loggingInterceptor)
        clientBuilder.protocols(listOf(Protocol.HTTP_1_1))
        // The authenticator itself calls getInstance for the refresh request, so refresh calls go
        // through this same client, its interceptors and its logging.
        clientBuilder.authenticator(TokenAuthenticator())
        clientBuilder.readTimeout(30, TimeUnit.SECONDS)
        clientBuilder.connectTimeout(20,TimeUnit.SECONDS)
        val okHttpClient = clientBuilder.build()

        // serializeNulls writes null request fields as JSON null instead of omitting them from the
        // body.
        val gson = GsonBuilder().serializeNulls().create()
        retrofit = Retrofit.Builder()
            .baseUrl("https://api.service.example/api/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()

        theTssDBService = retrofit.create(TssDBService::class.java)
    }

    companion object {
        private var instance: TssDBClient? = null

        fun setInstance(instance: TssDBClient?) {
            TssDBClient.instance = instance

        }

        /**
         * After setInstance(null), the next call builds a completely new client with a new
         * authenticator.
         */
        fun getInstance(): TssDBClient? {
            if (instance == null) {
                setInstance(TssDBClient())
            }

            return instance
        }

    }
}
