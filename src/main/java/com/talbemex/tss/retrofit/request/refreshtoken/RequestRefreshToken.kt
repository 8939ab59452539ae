/*
 * Request body wrapping a refresh string, which is allowed to be null.
 */
package com.talbemex.tss.retrofit.request.refreshtoken

data class RequestRefreshToken(
    val refresh: String?
)
