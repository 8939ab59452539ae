/*
 * The name and uuid of the place the device record points to.
 */
package com.talbemex.tss.retrofit.response.vestarefresh

data class Place(
    val name: String,
    val uuid: String
)
