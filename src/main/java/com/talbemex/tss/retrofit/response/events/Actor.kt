/*
 * All three fields are nullable, so any of them may be absent.
 */
package com.talbemex.tss.retrofit.response.events

data class Actor(
    val avatar: Any?,
    val friendly_name: String?,
    val full_name: String?
)
