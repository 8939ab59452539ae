package com.talbemex.tss.eventsbus

import android.view.SurfaceView

/**
 * Pairs a read-only Int with a read-only SurfaceView reference.
 */
class Removesurface(val numbersurface: Int, val view: SurfaceView) {
}
