/*
 * Immutable pair of error code and detail text, nested as ErrorResponseLogin.data.
 */
package com.talbemex.tss.retrofit.response.login

data class DataErrorLogin(
    val code: String,
    val detail: String
)
