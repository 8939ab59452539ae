/*
 * Holds one place entry: name, type and uuid, string timestamps including deleted, an alarms flag,
 * and counts of cameras, panels and users.
 */
package com.talbemex.tss.retrofit.response.places

data class Result(
    val alarms_enabled: Boolean,
    val cameras_count: Int,
    val created: String,
    val deleted: String,
    val modified: String,
    val name: String,
    val panels_count: Int,
    val type: String,
    val users_count: Int,
    val uuid: String
)
