/*
 * Collects StreamingChannel entries from a ResponsChannels root. Because inline is true, the
 * repeated StreamingChannel elements sit directly under the root with no wrapper element.
 */
package com.talbemex.tss.hikvision.modelhikvision

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(strict = false, name = "ResponsChannels")
class ResponsChannels {
    @field:Element(required=false, name="xmlns", data=false)
    var xmlns: String = ""
    @field:Element(required=false, name="version", data=false)
        var version: String = ""
    @field:ElementList(required=false, inline=true, entry="StreamingChannel", data=false)
    var StreamingChannel: List<StreamingChannel> = mutableListOf()
}
