/*
 * Top-level reply pairing a status string with the paged Data payload.
 */
package com.talbemex.tss.retrofit.response.events

data class ResponseEvents(
        val data: Data,
        val status: String
)
