/*
 * Body for the v1/fcm-devices/ POST: registration_id plus a type string.
 */
package com.talbemex.tss.retrofit.request.firebase

data class FirebaseToken (

    val registration_id: String,
    val type: String
    )
