package com.talbemex.tss.eventsbus

/**
 * Declares an empty class; it stores no values at all.
 */
class RefresNotification {
}
