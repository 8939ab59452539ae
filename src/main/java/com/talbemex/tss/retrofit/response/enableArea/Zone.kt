/*
 * One zone inside an area, holding its index, type, exclusion flag and string timestamps.
 */
package com.talbemex.tss.retrofit.response.enableArea

data class Zone(
    val created: String,
    val deleted: Any,
    val index: Int,
    val is_excluded: Boolean,
    val modified: String,
    val name: String,
    val type: String,
    val uuid: String
)
