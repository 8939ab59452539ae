package com.talbemex.tss.eventsbus

/**
 * Pairs a uuid with a String action, unlike SetParadoxPgms's Boolean.
 */
class SetParadoxAreas(var uuid: String, var action: String) {
}
