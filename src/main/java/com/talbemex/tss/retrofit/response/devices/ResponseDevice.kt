/*
 * Pairs a status string with one page of device data.
 */
package com.talbemex.tss.retrofit.response.devices

data class ResponseDevice(
    val data: Data,
    val status: String
)
