package com.talbemex.tss.eventsbus

/**
 * Notificacion de snack bar
 */
data class ShowSnackBar(val area: String, val state: String)
