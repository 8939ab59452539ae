/*
 * Pairs a status string with a DataRefresToken payload; both fields are non-nullable.
 */
package com.talbemex.tss.retrofit.response.refreshtoken

data class ResponseRefreshToken (
    val status : String,
    val data : DataRefresToken
)
