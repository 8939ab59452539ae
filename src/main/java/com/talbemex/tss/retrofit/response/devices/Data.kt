/*
 * One page of device records: a count, two untyped links, and the results.
 */
package com.talbemex.tss.retrofit.response.devices

data class Data(
    val count: Int,
    val next: Any,
    val previous: Any,
    val results: List<Result>
)
