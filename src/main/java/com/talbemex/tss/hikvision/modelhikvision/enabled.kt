/*
 * Reads optional opt and text children, with text parsed as a Boolean that stays false when
 * absent.
 */
package com.talbemex.tss.hikvision.modelhikvision

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name="enabled", strict=false)
class enabled {
    @field:Element(name="opt", required=false) var opt: String? = null
    @field:Element(name="text", required=false) var text: Boolean = false
}
