/*
 * Holds one process-wide, replaceable list of DataCctv recorders.
 */
package com.talbemex.tss.model.cctvmodel

object ObjectPlaceCCTVsDevices {
    var placeCctv: List<DataCctv> = ArrayList()

    /**
     * Swaps in a new empty list instead of clearing the old one.
     */
    fun removeObjectListCctv() {
        placeCctv = emptyList()
    }
}
