/*
 * Holds a count, untyped next and previous values, and a list of pgms Result items.
 */
package com.talbemex.tss.retrofit.response.pgms

data class Data(
    val count: Int,
    val next: Any,
    val previous: Any,
    val results: List<Result>
)
