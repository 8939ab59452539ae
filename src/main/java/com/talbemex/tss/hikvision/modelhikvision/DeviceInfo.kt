/*
 * Receives device identity fields from an XML document whose root is DeviceInfo, through Simple
 * XML field annotations. Every element is optional, so a missing tag leaves the empty-string
 * default. Unknown tags are skipped because strict is false.
 */
package com.talbemex.tss.hikvision.modelhikvision

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(strict = false, name ="DeviceInfo")
class DeviceInfo {
    @field:Element(required=false, name="deviceName", data=false)
    var deviceName: String = ""

    @field:Element(required=false, name="deviceID", data=false)
    var deviceID: String = ""

    @field:Element(required=false, name="model", data=false)
    var model: String = ""

    @field:Element(required=false, name="serialNumber", data=false)
    var serialNumber: String = ""

    @field:Element(required=false, name="macAddress", data=false)
    var macAddress: String = ""

    @field:Element(required=false, name="firmwareVersion", data=false)
    var firmwareVersion: String = ""

    @field:Element(required=false, name="firmwareReleasedDate", data=false)
    var firmwareReleasedDate: String = ""

    @field:Element(required=false, name="encoderVersion", data=false)
    var encoderVersion: String = ""

    @field:Element(required=false, name="encoderReleasedDate", data=false)
    var encoderReleasedDate: String = ""

    @field:Element(required=false, name="deviceType", data=false)
    var deviceType: String = ""

    @field:Element(required=false, name="telecontrolID", data=false)
    var telecontrolID: String = ""

    @field:Element(required=false, name="manufacturer", data=false)
    var manufacturer: String = ""
}
