/*
 * Describes an indexed, named area whose zones use the retrofit response Zone, not
 * model.areas.Zone.
 */
package com.talbemex.tss.model.areas

data class Areas(
    val brand: String?,
    val armed: String?,
    val index: Int,
    val name: String,
    val uuid: String,
    val zones: List<com.talbemex.tss.retrofit.response.areas.Zone>
)
