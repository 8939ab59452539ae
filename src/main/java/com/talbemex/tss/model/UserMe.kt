/*
 * Groups ten non-null String fields; created, modified, deleted and last_login stay unparsed
 * strings.
 */
package com.talbemex.tss.model

data class UserMe(
    val avatar: String,
    val created: String,
    val deleted: String,
    val email: String,
    val emergency_phone: String,
    val friendly_name: String,
    val full_name: String,
    val last_login: String,
    val modified: String,
    val uuid: String
)
