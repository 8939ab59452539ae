package com.talbemex.tss.eventsbus

/**
 * Snack bar message for the login screen
 */
data class ShowSnackBarLogin(val message: String)
