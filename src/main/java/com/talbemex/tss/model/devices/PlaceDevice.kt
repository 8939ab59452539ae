/*
 * Immutable name-and-uuid pair giving the place a device result belongs to.
 */
package com.talbemex.tss.model.devices

data class PlaceDevice(
    val name: String,
    val uuid: String
)
