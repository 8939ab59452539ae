/*
 * Holds one camera's capabilities, index and metadata; every property is nullable, so any may be
 * absent.
 */
package com.talbemex.tss.model.cctvmodel

data class CameraCctv(
    val can_pan: Boolean?,
    val can_tilt: Boolean?,
    val can_zoom: Boolean?,
    val created: String?,
    val deleted: Any?,
    val has_audio: Boolean?,
    val index: Int?,
    val modified: String?,
    val name: String?,
    val uuid: String?,
)
