/*
 * One partition of the device, with its index, its armed state kept as a plain string, and the
 * zones it contains.
 */
package com.talbemex.tss.retrofit.response.vestarefresh

data class Partition(
    val armed: String,
    val created: String,
    val deleted: Any,
    val index: Int,
    val modified: String,
    val name: String,
    val uuid: String,
    val zones: List<Zone>
)
