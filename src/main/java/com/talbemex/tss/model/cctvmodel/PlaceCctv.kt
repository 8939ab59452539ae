/*
 * Immutable name-and-uuid pair used as the place of a CCTV device.
 */
package com.talbemex.tss.model.cctvmodel

data class PlaceCctv(
    val name: String,
    val uuid: String
)
