/*
 * Pairs a field-less Data payload with a status string; both are non-nullable.
 */
package com.talbemex.tss.retrofit.response.retrievepass

data class ResponseRetrievepass (
    val data : Data,
    val status : String
)
