/*
 * Pairs a status string with a data payload typed Any, so any non-null value fits.
 */
package com.talbemex.tss.retrofit.response.signout

data class LogoutResponse (
    val status : String,
    val data : Any
)
