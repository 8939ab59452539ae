/*
 * Zone entry with index, name, type, uuid, is_excluded flag, timestamps, and deleted typed Any.
 */
package com.talbemex.tss.retrofit.response.areas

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
