/*
 * Pairs company Data with a status string; neither property may be null.
 */
package com.talbemex.tss.retrofit.response.companiedata

data class ResponseCompanieData (val data : Data, val status : String) {
}
