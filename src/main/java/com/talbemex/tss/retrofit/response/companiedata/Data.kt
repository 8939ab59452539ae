/*
 * Holds one company's details; only cif is nullable, all other fields are non-null strings.
 */
package com.talbemex.tss.retrofit.response.companiedata

data class Data (
val cif:String?,
val name : String,
val contact_email : String,
val phone : String,
val web_url : String ,
val physical_address : String,
val logo : String,
val color : String
)
