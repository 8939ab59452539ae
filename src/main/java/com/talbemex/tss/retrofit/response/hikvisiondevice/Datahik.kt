/*
 * Describes one device: host, HTTP, HTTPS and RTSP ports, login and DDNS credentials, its owning
 * Place and its Camera list.
 */
package com.talbemex.tss.retrofit.response.hikvisiondevice

/**
 * connection_type is the only nullable field here, while each nested Camera's fields are all
 * nullable.
 */
data class Datahik(
    val cameras: List<Camera>,
    val connection_type: String?,
    val created: String,
    val deleted: Any,
    val host: String,
    val http_port: Int,
    val https_port: Int,
    val rtsp_port: Int,
    val secure: Boolean,
    val modified: String,
    val name: String,
    val username_ddns: String,
    val password_ddns: String,
    val password: String,
    val place: Place,
    val serial_number: String,
    val type: String,
    val username: String,
    val uuid: String
)
