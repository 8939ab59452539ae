package com.talbemex.tss.eventsbus

/**
 * Pairs a non-null uuid string with a mutable Boolean action.
 */
class SetParadoxPgms(var uuid: String, var action: Boolean) {
}
