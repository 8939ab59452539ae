package com.talbemex.tss.eventsbus

import com.talbemex.tss.hikvision.hikRtspExoplayer.HikSurfaceView

/**
 * Notificación de la vista de vídeo
 */
data class VideoLyoutVLCView (var videoLyoutVLCView: HikSurfaceView)
