/*
 * Holds the opt and text children as optional strings, and strict is false, so unknown content is
 * skipped.
 */
package com.talbemex.tss.hikvision.modelhikvision

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name="audioCompressionType", strict=false)
class audioCompressionType {
    @field:Element(name="opt", required=false) var opt: String? = null
    @field:Element(name="text", required=false) var text: String? = null
}
