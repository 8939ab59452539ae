/*
 * Sends a logout request through the repository on the ViewModel's coroutine scope and exposes the
 * repository's Resource result to observers as read-only LiveData. If the call fails, the old
 * value stays, and the exception is logged only when isNetwokOn returns true.
 */
package com.talbemex.tss.viewmodel

import android.content.Context
import android.util.Log
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talbemex.tss.common.isNetwokOn
import com.talbemex.tss.datasource.Resource
import com.talbemex.tss.repository.LogoutRepo
import com.talbemex.tss.retrofit.request.signout.ResquestDeleteAuth
import com.talbemex.tss.retrofit.response.signout.LogoutResponse

import kotlinx.coroutines.launch

class LogoutViewModel(private val logoutRepo: LogoutRepo) : ViewModel() {

    private val _logout = MutableLiveData<Resource<LogoutResponse>>()

    val logout: LiveData<Resource<LogoutResponse>> get() = _logout

    fun logout(authBearer : String,refresh_jti : String, body : ResquestDeleteAuth, view : View,context: Context) {
        viewModelScope.launch {
            try {
                // viewModelScope runs on the main thread, where setting value directly is allowed.
                _logout.value= logoutRepo.logout(authBearer,refresh_jti, body)
            } catch (e: Exception)  {
                if(isNetwokOn(view,context)) {
                    Log.d("LOGOUT", "----------------" + e + "-----------------")
                }
            }

        }

    }
}
