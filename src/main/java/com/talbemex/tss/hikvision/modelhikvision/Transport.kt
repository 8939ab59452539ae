/*
 * Wraps a Transport's control protocol list, which may be null.
 */
package com.talbemex.tss.hikvision.modelhikvision

import org.simpleframework.xml.Root

@Root(name="Transport", strict=false)
class Transport(val ControlProtocolList: ControlProtocolList?)
