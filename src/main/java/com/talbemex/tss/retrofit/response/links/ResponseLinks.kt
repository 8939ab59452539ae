/*
 * Wraps a page of link results with the response status string.
 */
package com.talbemex.tss.retrofit.response.links

data class ResponseLinks(
    val `data`: Data,
    val status: String
)
