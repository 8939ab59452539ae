/*
 * Defines an empty class that stores nothing and does nothing.
 */
package com.talbemex.tss.eventsbus

class MenuLogout {
}
