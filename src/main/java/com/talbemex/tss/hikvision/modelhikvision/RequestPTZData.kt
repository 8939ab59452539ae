/*
 * Wraps one PTZData in a property named PTZData, kept from shrinking by @Keep.
 */
package com.talbemex.tss.hikvision.modelhikvision

import androidx.annotation.Keep

@Keep
data class RequestPTZData(val PTZData: PTZData)
