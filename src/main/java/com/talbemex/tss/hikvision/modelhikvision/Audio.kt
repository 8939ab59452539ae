package com.talbemex.tss.hikvision.modelhikvision

import org.simpleframework.xml.Root

/**
 * strict = false lets Simple XML skip elements not mapped here. The defaults give the no-argument
 * constructor that Simple XML creates it with.
 */
@Root(strict = false, name = "Audio")
class Audio(val audioInputChannelID:String? = null,val audioCompressionType:String? = null,val enabled:String? = null){
}
