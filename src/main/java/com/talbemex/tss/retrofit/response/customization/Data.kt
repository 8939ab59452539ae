/*
 * Carries a color and a logo string, both non-null, immutable values.
 */
package com.talbemex.tss.retrofit.response.customization

data class Data (val color: String, val logo: String) {
}
