package com.talbemex.tss.eventsbus

/**
 * Snack bar message of the video screen (recorder login, playback, PTZ)
 */
data class ShowSnackBarP2PorIPLogin(val message: String)
