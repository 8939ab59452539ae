/*
 * Holds one device record from the response: connection and login details, timestamps, its Place,
 * serial number and site identifiers.
 */
package com.talbemex.tss.retrofit.response.vestadevice

/**
 * deleted is typed Any, so callers must check its runtime type before use.
 */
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
