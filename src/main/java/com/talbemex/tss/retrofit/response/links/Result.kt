/*
 * Holds one link pairing a camera with a zone, plus its created, modified and deleted markers.
 */
package com.talbemex.tss.retrofit.response.links

data class Result(
    val camera: Camera,
    val created: String,
    val deleted: Any,
    val modified: String,
    val uuid: String,
    val zone: Zone
)
