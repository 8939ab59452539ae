/*
 * Exposes fixed placeholder text as LiveData and forwards a refresh request for a uuid to the
 * repository on the ViewModel's coroutine scope.
 */
package com.talbemex.tss.viewmodel

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talbemex.tss.repository.SettingsRepo

import kotlinx.coroutines.launch

class SettingsViewModel (private val settingsRepo: SettingsRepo) : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is settings Fragment"
    }
    val text: LiveData<String> = _text

    fun refreshVesta(authHeader: String,uuid:String) = viewModelScope.launch {
        try {
            // The repository's result is discarded and errors are only logged, so callers get no
            // failure signal beyond the returned Job.
            settingsRepo.refreshVesta(authHeader,uuid)
        } catch (e: Exception) {
            Log.e("EXCEPTION",e.toString())
        }

    }
}
