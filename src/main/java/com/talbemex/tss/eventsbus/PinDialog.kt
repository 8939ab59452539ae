/*
 * Pairs a Boolean isPinOK result with a namefragment string, both mutable.
 */
package com.talbemex.tss.eventsbus

class PinDialog(var isPinOK: Boolean, var namefragment: String) {
}
