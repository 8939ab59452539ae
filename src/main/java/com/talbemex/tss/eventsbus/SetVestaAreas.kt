package com.talbemex.tss.eventsbus

/**
 * Pairs a uuid with a String action, unlike SetVestaPgms's Boolean.
 */
class SetVestaAreas(var uuid: String, var action: String) {
}
