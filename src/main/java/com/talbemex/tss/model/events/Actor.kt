/*
 * Holds an event actor's avatar and names; every field may be null.
 */
package com.talbemex.tss.model.events

data class Actor(
    val avatar: Any?,
    val friendly_name: String?,
    val full_name: String?
)
