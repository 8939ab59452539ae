/*
 * Pairs a device data payload with the response status string.
 */
package com.talbemex.tss.retrofit.response.hikvisiondevice

data class ResponseHikvisionDevice(
    val data: Datahik,
    val status: String
)
