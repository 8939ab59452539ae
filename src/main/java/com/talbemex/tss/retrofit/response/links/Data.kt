/*
 * Holds one page of link results, with a total count and untyped next and previous markers.
 */
package com.talbemex.tss.retrofit.response.links

data class Data(
    val count: Int,
    val next: Any,
    val previous: Any,
    val results: List<Result>
)
