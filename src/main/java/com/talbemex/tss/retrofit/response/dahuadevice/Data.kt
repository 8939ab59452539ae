/*
 * Models one device record: its cameras, connection addresses and ports, login and DDNS
 * credentials, and the place it belongs to.
 */
package com.talbemex.tss.retrofit.response.dahuadevice

data class Data(
    val cameras: List<Camera>,
    val connection_type: String,
    val created: String,
    val deleted: Any,
    val direct_ip: String,
    val direct_port: Int,
    val modified: String,
    val name: String,
    val p2p_port: Int,
    val username_ddns: String,
    val password_ddns: String,
    val password: String,
    val place: Place,
    val serial_number: String,
    val type: String,
    val username: String,
    val uuid: String
)
