/*
 * Immutable place record with an alarm flag, camera, panel and user counts, type, uuid, and
 * created, modified and deleted values kept as strings.
 */
package com.talbemex.tss.model.places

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
