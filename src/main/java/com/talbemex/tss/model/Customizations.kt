/*
 * Holds a color string and a logo string as an immutable pair.
 */
package com.talbemex.tss.model

data class Customizations(
    val color : String,
    val logo: String
)
