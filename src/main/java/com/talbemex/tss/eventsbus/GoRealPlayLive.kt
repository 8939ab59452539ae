/*
 * Bundles three strings and a Boolean; only myDate may be null.
 */
package com.talbemex.tss.eventsbus

import java.util.Date

class GoRealPlayLive(
    var data: String,
    var isforthisLocation: Boolean,
    var thisCctv: String,
    var thisPlace: String,
    var myDate: Date?
) {
}
