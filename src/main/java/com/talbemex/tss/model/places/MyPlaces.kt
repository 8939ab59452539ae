/*
 * Wraps a list of places, using the retrofit response Result rather than this package's Result.
 */
package com.talbemex.tss.model.places

data class MyPlaces (val places: List<com.talbemex.tss.retrofit.response.places.Result>)
