/*
 * Wraps a single nullable ControlProtocol under a root named ControlProtocolList.
 */
package com.talbemex.tss.hikvision.modelhikvision

import org.simpleframework.xml.Root

@Root(strict = false, name = "ControlProtocolList")
class ControlProtocolList(val ControlProtocol: ControlProtocol?) {
}
