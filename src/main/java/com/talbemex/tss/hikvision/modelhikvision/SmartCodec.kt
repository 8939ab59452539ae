/*
 * Holds a SmartCodec's enabled value as raw, possibly null text.
 */
package com.talbemex.tss.hikvision.modelhikvision

import org.simpleframework.xml.Root

@Root(name="SmartCodec", strict=false)
class SmartCodec(val enabled: String?)
