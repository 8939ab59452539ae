/*
 * Wraps one device record together with the response's status string.
 */
package com.talbemex.tss.retrofit.response.dahuadevice

data class ResponseDahuaDevice(
    val data: Data,
    val status: String
)
