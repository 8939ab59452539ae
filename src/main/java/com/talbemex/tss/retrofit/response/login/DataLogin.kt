/*
 * Immutable pair of access and refresh strings, carried as LoginResponse.data.
 */
package com.talbemex.tss.retrofit.response.login

data class DataLogin(
    val access: String,
    val refresh: String
)
