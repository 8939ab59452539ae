/*
 * Holds one entry's name, type, index, active flag and uuid, string timestamps, and an untyped
 * deleted value.
 */
package com.talbemex.tss.retrofit.response.pgms

data class Result(
    val created: String,
    val deleted: Any,
    val index: Int,
    val is_active: Boolean,
    val modified: String,
    val name: String,
    val type: String,
    val uuid: String
)
