package com.talbemex.tss.eventsbus

/**
 * Carries a non-null uuid string and a mutable Boolean action.
 */
class SetVestaPgms(var uuid: String, var action: Boolean) {
}
