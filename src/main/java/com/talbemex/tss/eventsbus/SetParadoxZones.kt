package com.talbemex.tss.eventsbus

/**
 * Holds a uuid string and a Boolean action, both reassignable.
 */
class SetParadoxZones(var uuid: String, var action: Boolean) {
}
