/*
 * Holds ten non-nullable string fields, several named in snake_case, carried as ResponseUserMe's
 * data payload.
 */
package com.talbemex.tss.retrofit.response.userme

data class DataUserMe (
    val avatar : String,
    val created : String,
    val deleted : String,
    val email : String,
    val emergency_phone : String,
    val friendly_name : String,
    val full_name : String,
    val last_login : String,
    val modified : String,
    val uuid : String
)
