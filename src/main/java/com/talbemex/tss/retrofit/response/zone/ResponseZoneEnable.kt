package com.talbemex.tss.retrofit.response.zone

/**
 * Wraps the zone whose bypass changed.
 */
data class ResponseZoneEnable(
    val data: Data?,
    val status: String?
)

data class Data(
    val uuid: String?,
    val name: String?,
    val index: Int?,
    val type: String?,
    val is_excluded: Boolean?
)
