package com.talbemex.tss.model

/**
 * Login body: the user's e-mail and password.
 */
data class UserModel(
    val email: String,
    val password: String
)
