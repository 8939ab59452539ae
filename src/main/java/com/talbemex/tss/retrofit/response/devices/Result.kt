/*
 * Describes one device; its timestamps stay strings and deleted is untyped Any.
 */
package com.talbemex.tss.retrofit.response.devices

data class Result(
    val brand: String,
    val created: String,
    val deleted: Any,
    val modified: String,
    val name: String,
    val place: Place,
    val serial_number: String,
    val type: String,
    val uuid: String
)
