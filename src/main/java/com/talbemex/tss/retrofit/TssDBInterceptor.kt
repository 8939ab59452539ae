/*
 * Adds JSON content headers and a User-Agent describing the app and device to every request before
 * passing it down the chain. The User-Agent is rebuilt on each request from the package manager
 * and Build fields.
 */
package com.talbemex.tss.retrofit

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import com.talbemex.tss.VssAplication

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class TssDBInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // addHeader appends rather than replaces, so a header already set on the request is sent
        // twice.
        val requestWithHeaders = originalRequest.newBuilder()
            .addHeader("Content_Type","application/json")
            .addHeader("Accept","application/json")
            .addHeader("User-Agent", buildUserAgent(VssAplication.getInstance()!!))
            .build()

        return chain.proceed(requestWithHeaders)
    }


    /**
     * The result looks like "pkg/1.4.0(27) (Maker; Model; SDK 30; Android 11)", where the version
     * code is in parentheses.
     */
    private fun buildUserAgent(context: Context) : String {
        var userAgent = ""
        try {
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName, 0)

            var versionCode = ""
            // longVersionCode exists only from API 28, so earlier releases report the code as 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                versionCode = packageInfo.longVersionCode.toString()
            else
                versionCode = "0"

            // Build UA info
            userAgent = packageInfo.packageName +
                    "/" + packageInfo.versionName.toString() +
                    "(" + versionCode +
                    ")" +
                    " (" + Build.MANUFACTURER +
                    "; " + Build.MODEL +
                    "; SDK " + Build.VERSION.SDK_INT.toString() +
                    "; Android " + Build.VERSION.RELEASE +
                    ")"
            return userAgent
        } catch (e : PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Reached only when the package lookup throws, in which case an empty User-Agent is sent.
        return userAgent
    }
}
