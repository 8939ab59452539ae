/*
 * Holds one Boolean flag, isExpired, required when the instance is built.
 */
package com.talbemex.tss.eventsbus

class ExpiredSession(var isExpired: Boolean) {
}
