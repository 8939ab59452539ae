/*
 * Holds the same camera fields as LinkZoneCamera, without the zone uuid.
 */
package com.talbemex.tss.model.links

data class LinkedCamera(
    val cameraUuid: String,
    val cameraIndex: Int,
    val cameraName: String
)
