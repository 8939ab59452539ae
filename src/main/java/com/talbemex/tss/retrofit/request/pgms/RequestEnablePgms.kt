/*
 * Request body holding a single is_active boolean for the enable call.
 */
package com.talbemex.tss.retrofit.request.pgms

data class RequestEnablePgms(
    val is_active: Boolean
)
