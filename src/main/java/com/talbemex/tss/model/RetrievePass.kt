/*
 * Wraps a single status string, visible only inside this module.
 */
package com.talbemex.tss.model

internal data class RetrievePass(val status: String)
