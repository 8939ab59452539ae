/*
 * Names a place and its identifier, as attached to each device record.
 */
package com.talbemex.tss.retrofit.response.devices

data class Place(
    val name: String,
    val uuid: String
)
