package com.talbemex.tss.eventsbus

/**
 * Kotlin derives equals, hashCode, toString and copy from this flag.
 */
data class ShowProgresHik(var showProgresHik: Boolean) {
}
