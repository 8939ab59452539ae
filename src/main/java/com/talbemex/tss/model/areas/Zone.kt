/*
 * Describes an indexed zone with exclusion and camera flags and an optional list of linked
 * cameras.
 */
package com.talbemex.tss.model.areas

import com.talbemex.tss.model.links.LinkedCamera

/**
 * Nothing ties have_camera to uuid_camera, so the list may be null whichever value the flag has.
 */
data class Zone(
    val brand: String,
    val index: Int,
    val name: String,
    val uuid: String,
    val type: String,
    val is_excluded: Boolean,
    val have_camera: Boolean,
    val uuid_camera: List<LinkedCamera>?,
    val is_arm_Area: String?
)
