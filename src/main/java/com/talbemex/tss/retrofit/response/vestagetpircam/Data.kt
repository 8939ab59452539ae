/*
 * Declares a class with no properties, so it carries no fields.
 */
package com.talbemex.tss.retrofit.response.vestagetpircam

class Data()
