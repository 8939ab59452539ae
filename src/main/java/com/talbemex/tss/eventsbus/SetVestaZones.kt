package com.talbemex.tss.eventsbus

/**
 * Holds a uuid string plus a Boolean action, both mutable.
 */
class SetVestaZones(var uuid: String, var action: Boolean) {
}
