/*
 * Wraps a single Data record, not a list, with a status string.
 */
package com.talbemex.tss.retrofit.response.paradoxdevice

data class ResponseParadoxDevices(
    val data: Data,
    val status: String
)
