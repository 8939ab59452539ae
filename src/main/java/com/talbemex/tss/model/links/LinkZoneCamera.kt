/*
 * Ties one zone's uuid to a camera's uuid, index and name.
 */
package com.talbemex.tss.model.links

data class LinkZoneCamera(
        val cameraUuid: String,
        val cameraIndex: Int,
        val cameraName: String,
        val zoneUuid: String
)
