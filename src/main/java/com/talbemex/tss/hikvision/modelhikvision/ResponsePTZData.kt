/*
 * Holds a status reply with numeric error and status codes; @Keep preserves it under shrinking.
 */
package com.talbemex.tss.hikvision.modelhikvision

import androidx.annotation.Keep

@Keep
data class ResponsePTZData(
    val errorCode: Int,
    val errorMsg: String,
    val rebootRequired: Int,
    val requestURL: String,
    val statusCode: Int,
    val statusString: String,
    val subStatusCode: String
)
