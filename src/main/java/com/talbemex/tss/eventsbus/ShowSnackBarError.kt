package com.talbemex.tss.eventsbus

/**
 * Notificacion de snack bar de error
 */
data class ShowSnackBarError(val code: Int, val error_msg: String?)
