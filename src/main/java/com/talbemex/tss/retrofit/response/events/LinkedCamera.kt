/*
 * Identifies a camera by uuid, with its display name and index.
 */
package com.talbemex.tss.retrofit.response.events

data class LinkedCamera(
    val index: Int,
    val name: String,
    val uuid: String
)
