/*
 * Sends a Firebase token with an auth header through FirebaseRepo as a fire-and-forget coroutine.
 */
package com.talbemex.tss.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talbemex.tss.repository.FirebaseRepo
import com.talbemex.tss.retrofit.request.firebase.FirebaseToken
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FirebaseViewModel(private val firebaseRepo: FirebaseRepo) : ViewModel() {

    /**
     * The returned Job lets callers join or cancel the send. viewModelScope also cancels it when
     * the view model is cleared.
     */
    fun doSendNotification(authHeader: String, firebaseToken: FirebaseToken): Job = viewModelScope.launch {
        try {
            firebaseRepo.sendFirebaseToken(authHeader, firebaseToken)

        } catch (exception: Exception) {
            // failures are ignored
        }
    }


}
