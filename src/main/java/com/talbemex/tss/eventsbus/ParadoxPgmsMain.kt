/*
 * Carries a single non-null uuid string supplied when created.
 */
package com.talbemex.tss.eventsbus

class ParadoxPgmsMain(var uuid: String) {
}
