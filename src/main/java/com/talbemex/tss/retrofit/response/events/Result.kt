/*
 * One event record; actor, linked media, linked cameras and zone name are nullable, while every
 * other field must be present.
 */
package com.talbemex.tss.retrofit.response.events

data class Result(
        val actor: Actor?,
        val category: String,
        val event: String,
        val linked_media: List<String>?,
        val linked_cameras: List<LinkedCamera>?,
        val partition_name: String,
        val place_name: String,
        val timestamp: String,
        val zone_name: String?
)
