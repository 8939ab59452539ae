/*
 * Identifies one camera by index, name and uuid; no field may be null.
 */
package com.talbemex.tss.model.events

data class LinkedCamera(
        val index: Int,
        val name: String,
        val uuid: String
)
