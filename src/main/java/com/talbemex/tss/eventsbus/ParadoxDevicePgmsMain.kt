/*
 * Stores a single mutable uuid string; null is not allowed.
 */
package com.talbemex.tss.eventsbus

class ParadoxDevicePgmsMain(var uuid: String) {
}
