/*
 * One page of events: a total count, next and previous values, and the Result items.
 */
package com.talbemex.tss.retrofit.response.events

data class Data(
        val count: Int,
        val next: String,
        val previous: Any,
        val results: List<Result>
)
