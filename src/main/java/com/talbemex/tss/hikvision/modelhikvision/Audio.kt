package com.talbemex.tss.hikvision.modelhikvision

import org.simpleframework.xml.Root

/**
 * strict = false lets Simple XML skip elements not mapped here.
 */
@Root(strict = false, name = "Audio")
class Audio(val audioInputChannelID:String?,val audioCompressionType:String?,val enabled:String?){
}
