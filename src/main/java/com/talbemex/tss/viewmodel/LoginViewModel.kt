/*
 * Performs login through LoginRepo and publishes the Resource result on login. A failed call is
 * logged, and observers receive no new value.
 */
package com.talbemex.tss.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talbemex.tss.datasource.Resource
import com.talbemex.tss.model.UserModel
import com.talbemex.tss.repository.LoginRepo
import com.talbemex.tss.retrofit.response.login.LoginResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LoginViewModel(private val loginRepo: LoginRepo) : ViewModel() {

    private val _login = MutableLiveData<Resource<LoginResponse>>()
    val login: LiveData<Resource<LoginResponse>>
        get() = _login

    fun doLogin(userModel: UserModel): Job = viewModelScope.launch {
        try {
            // Runs on the main dispatcher, so value can be set directly. If loginRepo.login
            // throws, nothing is assigned and the previous result stays in place.
            _login.value = loginRepo.login(userModel)
        } catch (exception: Exception) {
            Log.d("LOGIN", "----------------$exception-----------------")
        }
    }

}
