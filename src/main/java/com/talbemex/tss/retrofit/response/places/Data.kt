/*
 * Like the pgms Data, except that next and previous are typed String and results holds places
 * Result items.
 */
package com.talbemex.tss.retrofit.response.places

data class Data(
    val count: Int,
    val next: String,
    val previous: String,
    val results: List<Result>
)
