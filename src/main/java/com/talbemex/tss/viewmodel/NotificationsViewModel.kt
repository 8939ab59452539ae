/*
 * Loads events through the repository on the ViewModel's coroutine scope. The first load and later
 * paged loads go into two separate LiveData streams, so observers of one are not notified by the
 * other. Each load returns its Job, and a failed call only logs the exception and leaves that
 * stream's previous value unchanged.
 */
package com.talbemex.tss.viewmodel

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talbemex.tss.datasource.Resource
import com.talbemex.tss.repository.NotificationRepo
import com.talbemex.tss.retrofit.response.events.ResponseEvents

import kotlinx.coroutines.launch

class NotificationsViewModel (private val notificationRepo: NotificationRepo) : ViewModel() {

    private val _events = MutableLiveData<Resource<ResponseEvents>>()
    private val _eventspag = MutableLiveData<Resource<ResponseEvents>>()


    val events: LiveData<Resource<ResponseEvents>> get() = _events
    val events_pag: LiveData<Resource<ResponseEvents>> get() = _eventspag

    fun dogetEvents(authHeader : String, location: String,type: String,limit: Int) =viewModelScope.launch {
        try {
            _events.value = notificationRepo.getEvents(authHeader, location, type, limit)
        } catch (e: Exception) {
            Log.e("EXCEPTION",e.toString())
        }

    }

    /**
     * The argument order differs from dogetEvents and is passed through unchanged to getEventsPag.
     */
    fun dogetEventsPag(authHeader : String, limit: Int, location: String, offset: Int, type: String) =viewModelScope.launch {
        try {
            _eventspag.value = notificationRepo.getEventsPag(authHeader, limit, location, offset, type)
        } catch (e: Exception) {
            Log.e("EXCEPTION",e.toString())
        }
    }
}
