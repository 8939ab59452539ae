package com.talbemex.tss.hikvision.modelhikvision

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(strict = false, name = "ResponsChannels")
class ResponsChannels {
    @Element(required=false, name="xmlns", data=false)
    val xmlns: String = ""
    @Element(required=false, name="version", data=false)
        val version: String = ""
    /**
     * When no StreamingChannel element is present, the list stays empty rather than null.
     */
    @Element(required=false, name="StreamingChannel", data=false)
    val StreamingChannel: List<StreamingChannel> = listOf()
}
