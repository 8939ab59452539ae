/*
 * Pairs one pgms Data page with a status string.
 */
package com.talbemex.tss.retrofit.response.pgms

data class ResponsePgms(
    val data: Data,
    val status: String
)
