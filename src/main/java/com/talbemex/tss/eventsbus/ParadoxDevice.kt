/*
 * Holds one reassignable uuid string, which cannot be null.
 */
package com.talbemex.tss.eventsbus

class ParadoxDevice(var uuid: String) {
}
