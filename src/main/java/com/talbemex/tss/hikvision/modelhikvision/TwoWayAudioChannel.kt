/*
 * Maps one two-way audio channel, with id, version and text as plain values and enabled and
 * compression type as nested objects. Every parameter has a default, so @JvmOverloads also yields
 * a no-argument constructor. No element is marked optional.
 */
package com.talbemex.tss.hikvision.modelhikvision

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name="TwoWayAudioChannel", strict=false)
data class TwoWayAudioChannel @JvmOverloads constructor(
    @param:Element(name="id") @field:Element(name="id") var id: Int = 0,
    @param:Element(name="enabled") @field:Element(name="enabled") var enabled: enabled? = null,
    @param:Element(name="audioCompressionType") @field:Element(name="audioCompressionType") var audioCompressionType: audioCompressionType? = null,
    @param:Element(name="version") @field:Element(name="version") var version: Double = 0.0,
    @param:Element(name="xmlns") @field:Element(name="xmlns") var xmlns: String? = null,
    @param:Element(name="text") @field:Element(name="text") var text: String? = null
)
