/*
 * Identifies one partition by index, name and uuid, shaped like a camera.
 */
package com.talbemex.tss.retrofit.response.links

data class Partition(
    val index: Int,
    val name: String,
    val uuid: String
)
