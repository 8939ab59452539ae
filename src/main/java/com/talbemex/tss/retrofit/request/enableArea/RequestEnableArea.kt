/*
 * Body for both partition status PUTs, carrying the nullable armed_mode string.
 */
package com.talbemex.tss.retrofit.request.enableArea

data class RequestEnableArea(

	var armed_mode: String?
)
