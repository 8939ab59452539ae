/*
 * Submits a password-retrieval request through the repository on the ViewModel's coroutine scope
 * and publishes the Resource result as read-only LiveData. The returned Job lets a caller cancel
 * or await the call.
 */
package com.talbemex.tss.viewmodel

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talbemex.tss.datasource.Resource
import com.talbemex.tss.repository.RetrievePassRepo
import com.talbemex.tss.retrofit.request.retrievepass.RequestRetrievePass
import com.talbemex.tss.retrofit.response.retrievepass.ResponseRetrievepass

import kotlinx.coroutines.launch

class RetrievePassViewModel (private val retrievePassRepo: RetrievePassRepo) : ViewModel() {

    private val _retrieve_pass = MutableLiveData<Resource<ResponseRetrievepass>>()

    val retrieve_pass: LiveData<Resource<ResponseRetrievepass>> get() = _retrieve_pass

    fun retrivepass(retrievepass : RequestRetrievePass) = viewModelScope.launch {
        try {
            // If the repository throws, no value is posted, so observers keep the last result or
            // none at all.
            _retrieve_pass.value= retrievePassRepo.retrievepass(retrievepass)
        } catch (e: Exception) {
            Log.e("MIO",e.toString())
        }

    }


}
