/*
 * Names the place a device belongs to, together with its uuid.
 */
package com.talbemex.tss.retrofit.response.vestadevice

data class Place(
    val name: String,
    val uuid: String
)
