/*
 * Mutable record with an identity, position, type, active flag and timestamps; deleted accepts a
 * value of any type.
 */
package com.talbemex.tss.retrofit.response.enablepgms

data class Data (

    var uuid: String,

    var name: String,

    var index: Int,

    var type: String,

    var is_active: Boolean,

    var deleted: Any,

    var created: String,

    var modified: String

)
