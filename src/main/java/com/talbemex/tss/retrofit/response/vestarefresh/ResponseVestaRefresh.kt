/*
 * The top level of the refresh response: a status string next to the device Data.
 */
package com.talbemex.tss.retrofit.response.vestarefresh

data class ResponseVestaRefresh(
    val data: Data,
    val status: String
)
