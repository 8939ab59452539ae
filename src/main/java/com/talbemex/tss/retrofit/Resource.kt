/*
 * Represents an API call's outcome: Success with a value, Failure with network flag, HTTP code and
 * error body, or Loading.
 */
package com.talbemex.tss.retrofit

import okhttp3.ResponseBody

sealed class Resource<out T> {
    data class Success<out T>(val value: T): Resource<T>()
    data class Failure(
        val isNetworkError: Boolean,
        val errorCode: Int?,
        val errorBody: ResponseBody?
    ): Resource<Nothing>()
    object Loading: Resource<Nothing>()
}
