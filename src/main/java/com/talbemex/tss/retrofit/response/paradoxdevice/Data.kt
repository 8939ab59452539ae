/*
 * Immutable record of one device with string fields and a nested Place.
 */
package com.talbemex.tss.retrofit.response.paradoxdevice

data class Data(
    val brand: String,
    val connection_type: String,
    val created: String,
    val deleted: Any,
    val ip150_mac: String,
    val ip150_password: String,
    val modified: String,
    val name: String,
    val place: Place,
    val serial_number: String,
    val site_email: String,
    val site_id: String,
    val uuid: String
)
