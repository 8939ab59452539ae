package com.talbemex.tss.eventsbus

/**
 * Kotlin derives equals, hashCode, toString and copy from errorMessage.
 */
data class ShowMessageHik(var errorMessage: Int) {
}
