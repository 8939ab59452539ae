/*
 * One zone inside a partition, with its index, type and name, and a flag telling whether it is
 * excluded.
 */
package com.talbemex.tss.retrofit.response.vestarefresh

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
