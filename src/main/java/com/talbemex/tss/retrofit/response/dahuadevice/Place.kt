/*
 * Gives the name and uuid of the place that a device record belongs to.
 */
package com.talbemex.tss.retrofit.response.dahuadevice

data class Place(
    val name: String,
    val uuid: String
)
