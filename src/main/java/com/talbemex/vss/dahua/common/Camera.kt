/*
 * Immutable camera record with pan, tilt, zoom and audio flags, index, name, uuid and timestamp
 * strings; only deleted is nullable.
 */
package com.talbemex.vss.dahua.common

data class Camera(
    val can_pan: Boolean,
    val can_tilt: Boolean,
    val can_zoom: Boolean,
    val created: String,
    val deleted: String?,
    val has_audio: Boolean,
    val index: Int,
    val modified: String,
    val name: String,
    val uuid: String
)
