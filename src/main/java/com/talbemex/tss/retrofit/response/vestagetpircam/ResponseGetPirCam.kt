/*
 * Response wrapper pairing a status string with this package's property-less Data.
 */
package com.talbemex.tss.retrofit.response.vestagetpircam

data class ResponseGetPirCam(
    val data: Data,
    val status: String
)
