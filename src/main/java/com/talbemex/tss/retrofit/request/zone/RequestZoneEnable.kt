/*
 * Request body carrying a single is_excluded boolean for zone exclusion.
 */
package com.talbemex.tss.retrofit.request.zone

data class RequestZoneEnable(
    val is_excluded: Boolean
)
