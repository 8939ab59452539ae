/*
 * Describes one camera's pan, tilt, zoom and audio abilities, index and timestamps.
 */
package com.talbemex.tss.retrofit.response.hikvisiondevice

/**
 * Every field is nullable, so each read must handle null.
 */
data class Camera(
    val can_pan: Boolean?,
    val can_tilt: Boolean?,
    val can_zoom: Boolean?,
    val created: String?,
    val deleted: Any?,
    val has_audio: Boolean?,
    val index: Int?,
    val modified: String?,
    val name: String?,
    val uuid: String?
)
