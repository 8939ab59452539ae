/*
 * Pairs customization Data with a status string; both properties are non-null.
 */
package com.talbemex.tss.retrofit.response.customization

data class ResponseCustomization (val data: Data, val status: String) {

}
