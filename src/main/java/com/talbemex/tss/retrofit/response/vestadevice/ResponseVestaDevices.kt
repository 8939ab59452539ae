/*
 * Response wrapper pairing a single device Data object with a status string.
 */
package com.talbemex.tss.retrofit.response.vestadevice

data class ResponseVestaDevices(
    val data: Data,
    val status: String
)
