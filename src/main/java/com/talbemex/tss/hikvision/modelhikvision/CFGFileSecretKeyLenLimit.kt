/*
 * Maps the min and max attributes of a cfgFileSecretKeyLenLimit XML element as raw strings, null
 * when absent. Other content in the element is ignored.
 */
package com.talbemex.tss.hikvision.modelhikvision

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

@Root(name="cfgFileSecretKeyLenLimit", strict=false)
class CFGFileSecretKeyLenLimit {
    @field:Attribute(name="min", required=false) var min: String? = null
    @field:Attribute(name="max", required=false) var max: String? = null
}
