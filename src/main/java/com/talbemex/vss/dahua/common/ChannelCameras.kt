/*
 * Holds a channel camera's index, name and uuid, each of which may be null.
 */
package com.talbemex.vss.dahua.common

data class ChannelCameras(
    val index: Int?,
    val name: String?,
    val uuid: String?
)
