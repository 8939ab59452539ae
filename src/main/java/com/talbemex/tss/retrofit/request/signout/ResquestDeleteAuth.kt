/*
 * Request body wrapping one refresh string, which cannot be null here.
 */
package com.talbemex.tss.retrofit.request.signout

data class ResquestDeleteAuth(
    val refresh: String
)
