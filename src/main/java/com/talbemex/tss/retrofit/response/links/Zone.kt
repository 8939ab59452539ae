/*
 * Describes a zone by index, name and uuid, with the partitions it contains.
 */
package com.talbemex.tss.retrofit.response.links

data class Zone(
    val index: Int,
    val name: String,
    val partitions: List<Partition>,
    val uuid: String
)
