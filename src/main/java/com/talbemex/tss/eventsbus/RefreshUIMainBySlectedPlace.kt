package com.talbemex.tss.eventsbus

/**
 * Groups an installation name with three Boolean flags, all reassignable.
 */
class RefreshUIMainBySlectedPlace(
    var installation_name: String,
    var havePanels: Boolean,
    var haveCameras: Boolean,
    var havePgms: Boolean
) {
}
