/*
 * Pairs one places Data page with a status string.
 */
package com.talbemex.tss.retrofit.response.places

data class ResponsePlace(
    val data: Data,
    val status: String
)
