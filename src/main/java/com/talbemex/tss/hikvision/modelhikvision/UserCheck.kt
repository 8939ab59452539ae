/*
 * Reads activation, default-password and risk-password flags plus a status code and text from
 * attributes of userCheck. Each attribute is optional: absent flags stay false, statusValue stays
 * 0 and statusString stays null.
 */
package com.talbemex.tss.hikvision.modelhikvision

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

@Root(name="userCheck", strict=false)
class UserCheck {
    @field:Attribute(name="isActivated", required=false) var isActivated: Boolean = false
    @field:Attribute(name="isDefaultPassword", required=false) var isDefaultPassword: Boolean = false
    @field:Attribute(name="isRiskPassword", required=false) var isRiskPassword: Boolean = false
    @field:Attribute(name="statusString", required=false) var statusString: String? = null
    @field:Attribute(name="statusValue", required=false) var statusValue: Int = 0
}
