/*
 * Top-level response pairing a status string with its Data payload.
 */
package com.talbemex.tss.retrofit.response.areas

data class ResponseAreas(
    val data: Data,
    val status: String
)
