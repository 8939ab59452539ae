/*
 * Holds two non-null strings, access and refresh, nested under ResponseRefreshToken's data field.
 */
package com.talbemex.tss.retrofit.response.refreshtoken

data class DataRefresToken (
    val access : String,
    val refresh : String
)
