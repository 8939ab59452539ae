/*
 * Pairs a status string with the single area record it carries.
 */
package com.talbemex.tss.retrofit.response.enableArea

data class ResponseEnableArea(
    val data: Data,
    val status: String
)
