/*
 * Wraps one non-null Data record together with a status string.
 */
package com.talbemex.tss.retrofit.response.firebase

data class ResponseTokenFCM(
    val `data`: Data,
    val status: String
)
