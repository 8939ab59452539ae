/*
 * Describes one recorder: brand, network ports, credentials, place and its CameraCctv list.
 */
package com.talbemex.tss.model.cctvmodel

/**
 * Brand, cameras, name, password, place, serial_number, username and uuid are non-null; ports,
 * hosts, DDNS credentials and timestamps may be null.
 */
data class DataCctv(
    val brandCctv: CctvBrand,
    val cameras: List<CameraCctv>,
    val connection_type: String?,
    val created: String?,
    val deleted: Any?,
    val direct_ip: String?,
    val direct_port: Int?,
    val modified: String?,
    val name: String,
    val p2p_port: Int?,
    val host: String?,
    val http_port: Int?,
    val https_port: Int?,
    val rtsp_port: Int?,
    val secure: Boolean?,
    val username_ddns: String?,
    val password_ddns: String?,
    val password: String,
    val place: PlaceCctv,
    val serial_number: String,
    val type: String?,
    val username: String,
    val uuid: String,
)
