/*
 * Container holding a list of device results under the field results.
 */
package com.talbemex.tss.model.devices

data class Devices(
    val results: List<ResultDevices>
)
