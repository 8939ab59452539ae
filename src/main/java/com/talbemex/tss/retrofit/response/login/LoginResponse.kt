/*
 * Wraps a DataLogin with a status string, in the same data-plus-status shape as
 * ErrorResponseLogin.
 */
package com.talbemex.tss.retrofit.response.login

data class LoginResponse(
    val data: DataLogin,
    val status: String
)
