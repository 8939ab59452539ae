/*
 * Holds a single read-only Int, fixed once the instance exists.
 */
package com.talbemex.tss.eventsbus

class CounterDevicesController(val counterController: Int)
