package com.talbemex.tss.hikvision.modelhikvision

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Path
import org.simpleframework.xml.Root

/**
 * Entries are read inline under the path; with none present the list stays null.
 */
@Root(name="TwoWayAudioChannelList", strict=false)
data class TwoWayAudioChannelList(
    @param:ElementList(inline=true, name="TwoWayAudioChannel", required=false) @param:Path("TwoWayAudioChannelList")
    @field:ElementList(inline=true, name="TwoWayAudioChannel", required=false) @field:Path("TwoWayAudioChannelList")
    var TwoWayAudioChannel: List<TwoWayAudioChannel>? = null
)
