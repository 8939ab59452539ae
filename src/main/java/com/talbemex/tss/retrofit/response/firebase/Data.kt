/*
 * Immutable registration record; device_id is typed Any, so callers must cast it before use.
 */
package com.talbemex.tss.retrofit.response.firebase

data class Data(
    val active: Boolean,
    val date_created: String,
    val device_id: Any,
    val name: String,
    val registration_id: String,
    val type: String
)
