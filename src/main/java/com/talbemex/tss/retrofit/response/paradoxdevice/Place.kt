/*
 * Name and uuid pair, nested as the place field of Data.
 */
package com.talbemex.tss.retrofit.response.paradoxdevice

data class Place(
    val name: String,
    val uuid: String
)
