package com.talbemex.tss.retrofit.request.retrievepass

/**
 * Password recovery body: the e-mail that receives the reset link.
 */
data class RequestRetrievePass(
    val email: String
)
