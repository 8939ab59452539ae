/*
 * Root named ControlProtocol that tolerates unknown elements; holds one nullable string.
 */
package com.talbemex.tss.hikvision.modelhikvision

import org.simpleframework.xml.Root

@Root(strict = false, name = "ControlProtocol")
class ControlProtocol(val streamingTransport: String?) {
}
