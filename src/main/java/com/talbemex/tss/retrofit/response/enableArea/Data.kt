/*
 * An area's armed state and mode, index, string timestamps, and the zones within it.
 */
package com.talbemex.tss.retrofit.response.enableArea

data class Data(
    val armed: String,
    val armed_mode: String,
    val created: String,
    val deleted: Any,
    val index: Int,
    val modified: String,
    val name: String,
    val uuid: String,
    val zones: List<Zone>
)
