/*
 * Area entry with index, name, uuid, armed string, timestamps, deleted typed Any, and its Zone
 * list.
 */
package com.talbemex.tss.retrofit.response.areas

data class Result(
    val armed: String,
    val created: String,
    val deleted: Any,
    val index: Int,
    val modified: String,
    val name: String,
    val uuid: String,
    val zones: List<Zone>
)
