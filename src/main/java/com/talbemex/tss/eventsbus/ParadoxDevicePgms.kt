/*
 * Carries one non-null uuid string passed in at construction.
 */
package com.talbemex.tss.eventsbus

class ParadoxDevicePgms(var uuid: String) {
}
