package com.talbemex.tss.hikvision.modelhikvision

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Entries are read inline, straight under the root; with none present the list stays null.
 */
@Root(name="TwoWayAudioChannelList", strict=false)
data class TwoWayAudioChannelList(
    @param:ElementList(inline=true, name="TwoWayAudioChannel", required=false)
    @field:ElementList(inline=true, name="TwoWayAudioChannel", required=false)
    var TwoWayAudioChannel: List<TwoWayAudioChannel>? = null
)
