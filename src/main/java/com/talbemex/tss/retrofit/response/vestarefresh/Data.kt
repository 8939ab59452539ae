/*
 * Holds one device record from the refresh response: serial, MAC and uuid, its place, its
 * partitions with their zones, and a pgms list typed only as Any.
 */
package com.talbemex.tss.retrofit.response.vestarefresh

data class Data(
    val brand: String,
    val created: String,
    val deleted: Any,
    val mac_address: String,
    val modified: String,
    val name: String,
    val partitions: List<Partition>,
    val pgms: List<Any>,
    val place: Place,
    val serial_number: String,
    val uuid: String
)
