/*
 * Immutable record of one device: every field is a non-null String except place, which is a
 * PlaceDevice.
 */
package com.talbemex.tss.model.devices

data class ResultDevices(
    val brand: String,
    val created: String,
    val deleted: String,
    val modified: String,
    val name: String,
    val place: PlaceDevice,
    val serial_number: String,
    val type: String,
    val uuid: String
)
