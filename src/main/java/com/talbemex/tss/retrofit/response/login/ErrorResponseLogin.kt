/*
 * Wraps a DataErrorLogin with a status string, in the same data-plus-status shape as
 * LoginResponse.
 */
package com.talbemex.tss.retrofit.response.login

data class ErrorResponseLogin(
    val data: DataErrorLogin,
    val status: String
)
