/*
 * Groups a streaming channel's audio, transport and video parts with its identifying text values.
 * The three parts have private setters, and the text values default to empty strings.
 */
package com.talbemex.tss.hikvision.modelhikvision

import org.simpleframework.xml.Root

@Root(name="StreamingChannel", strict=false)
class StreamingChannel {
    // Filled in by the XML deserializer through reflection
    var Audio: Audio? = null
        private set
    var Transport: Transport? = null
        private set
    var Video: Video? = null
        private set
    val xmlns: String = ""
    val channelName: String = ""
    val id: String = ""
    val version: String = ""
    val enabled: String = ""
}
