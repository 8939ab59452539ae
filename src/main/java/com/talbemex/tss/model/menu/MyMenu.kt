/*
 * Immutable pair of a menu entry's display name and icon string.
 */
package com.talbemex.tss.model.menu

data class MyMenu(
    val name: String,
    val icon: String
)
