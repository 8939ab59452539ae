/*
 * Identifies one camera by its position index, display name and uuid.
 */
package com.talbemex.tss.retrofit.response.links

data class Camera(
    val index: Int,
    val name: String,
    val uuid: String
)
