/*
 * Holds a count, next and previous typed as Any, plus Result entries.
 */
package com.talbemex.tss.retrofit.response.areas

data class Data(
    val count: Int,
    val next: Any,
    val previous: Any,
    val results: List<Result>
)
