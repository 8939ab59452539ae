/*
 * Holds a place's name and uuid, plus whether it has panels and cameras.
 */
package com.talbemex.tss.model.places

data class PlaceUuid(
    val name: String,
    val uuid: String,
    val havePanels: Boolean,
    val haveCameras: Boolean,
)
