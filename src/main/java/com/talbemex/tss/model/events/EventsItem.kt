/*
 * Immutable record of one event with its actor, place, date and links.
 */
package com.talbemex.tss.model.events

import java.util.Date

/**
 * Its linked_cameras use the retrofit response LinkedCamera, not this package's class.
 */
data class EventsItem(
    val actor: Actor,
    val category: String?,
    val event: String,
    val linked_media: List<String>?,
    val linked_cameras: List<com.talbemex.tss.retrofit.response.events.LinkedCamera>,
    val partition_name: String,
    val place_name: String,
    val date: Date,
    val zone_name: String?
)
