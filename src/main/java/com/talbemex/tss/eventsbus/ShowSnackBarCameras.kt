package com.talbemex.tss.eventsbus

/**
 * Notificacion de snack bar de cameras
 */
data class ShowSnackBarCameras(val channel: Int)
