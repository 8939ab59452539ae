/*
 * Pairs a registration id with a device type that defaults to "android".
 */
package com.talbemex.tss.model

internal data class FirebaseTokenDevice(val registrationId: String, val type:String = "android")
