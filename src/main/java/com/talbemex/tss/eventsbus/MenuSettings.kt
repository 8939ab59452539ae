/*
 * Defines an empty class with no members of its own.
 */
package com.talbemex.tss.eventsbus

class MenuSettings {
}
