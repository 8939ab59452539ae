/*
 * Names a place by name and uuid; Datahik embeds one as place.
 */
package com.talbemex.tss.retrofit.response.hikvisiondevice

data class Place(
    val name: String,
    val uuid: String
)
