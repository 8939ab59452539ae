/*
 * Pairs a DataUserMe payload with a status string; both fields are non-nullable.
 */
package com.talbemex.tss.retrofit.response.userme

data class ResponseUserMe (
    val data : DataUserMe,
    val status : String
)
