/*
 * Carries a video stream's codec, resolution, frame-rate, scan and quality settings as nullable
 * raw text, with SmartCodec the only nested object, so callers parse numbers themselves.
 */
package com.talbemex.tss.hikvision.modelhikvision

import org.simpleframework.xml.Root

@Root(name="Video", strict=false)
class Video(
    val dynVideoInputChannelID: String?,
    val snapShotImageType: String?,
    val videoCodecType: String?,
    val videoResolutionWidth: String?,
    val fixedQuality: String?,
    val SmartCodec: SmartCodec?,
    val enabled: String?,
    val maxFrameRate: String?,
    val videoResolutionHeight: String?,
    val vbrLowerCap: String?,
    val videoScanType: String?,
    val vbrUpperCap: String?,
    val videoQualityControlType: String?
)
