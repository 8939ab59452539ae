/*
 * Holds one non-null uuid string, reassignable after the object is built.
 */
package com.talbemex.tss.eventsbus

class HikvisionDevice(var uuid: String) {
}
