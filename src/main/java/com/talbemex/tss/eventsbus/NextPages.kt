/*
 * Keeps a reassignable reference to an EventsAdapterList given at construction.
 */
package com.talbemex.tss.eventsbus

import com.talbemex.tss.adapters.EventsAdapterList

class NextPages(var adapterList: EventsAdapterList) {
}
