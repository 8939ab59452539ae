/*
 * Reads only the opt attribute of SecurityVersion; other content is skipped.
 */
package com.talbemex.tss.hikvision.modelhikvision

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

@Root(name="SecurityVersion", strict=false)
class SecurityVersion {
    @field:Attribute(name="opt", required=false) var opt: String? = null
}
