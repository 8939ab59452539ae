package com.talbemex.tss.retrofit.response.enablepgms

/**
 * Wraps the switched PGM.
 */
data class ResponseEnablePgms(
    val data: Data,
    val status: String
)
