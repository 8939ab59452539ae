/*
 * Holds a nullable list of strings; null differs from an empty list.
 */
package com.talbemex.tss.eventsbus

class PirCamPhotos(var media: List<String>?) {
}
