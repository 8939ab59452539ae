/*
 * Declares an empty class with nothing inside beyond its type.
 */
package com.talbemex.tss.eventsbus

class ControllerHome {
}
