/*
 * Loads the current user's profile through HomeRepo and publishes the result on userme for screens
 * to observe.
 */
package com.talbemex.tss.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talbemex.tss.datasource.Resource
import com.talbemex.tss.repository.HomeRepo
import com.talbemex.tss.retrofit.response.userme.ResponseUserMe
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomeViewModel(private val homeRepo: HomeRepo) : ViewModel() {

    /**
     * This is the only writable copy; observers see it through the read-only userme.
     */
    private val _userme = MutableLiveData<Resource<ResponseUserMe>>()
    val userme: LiveData<Resource<ResponseUserMe>>
        get() = _userme

    fun dogetUserMe(authHeader: String): Job = viewModelScope.launch {

        try {
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // here. If getUserMe throws, userme keeps its previous value.
            _userme.value = homeRepo.getUserMe(authHeader)
        } catch (exception: Exception) {
            // failures are ignored
        }
    }



}
