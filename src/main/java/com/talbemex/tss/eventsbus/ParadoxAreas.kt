/*
 * Holds a single non-null uuid string set through the constructor.
 */
package com.talbemex.tss.eventsbus

class ParadoxAreas(var uuid: String) {
}
