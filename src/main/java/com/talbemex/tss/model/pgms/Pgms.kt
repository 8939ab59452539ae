/*
 * Immutable record of an entry's brand, index, active flag, name, type and uuid.
 */
package com.talbemex.tss.model.pgms

data class Pgms(
    val brand: String,
    val index: Int,
    val is_active: Boolean,
    val name: String,
    val type: String,
    val uuid: String
)
