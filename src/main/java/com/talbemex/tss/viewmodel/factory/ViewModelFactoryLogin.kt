/*
 * Supplies LoginViewModel to a ViewModelProvider, wrapping a new LoginRepo around the ApiHelper
 * passed to the constructor.
 */
package com.talbemex.tss.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talbemex.tss.repository.LoginRepo
import com.talbemex.tss.retrofit.ApiHelper
import com.talbemex.tss.viewmodel.LoginViewModel

class ViewModelFactoryLogin(private val apiHelper: ApiHelper) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only LoginViewModel and its supertypes pass this check; asking for another view model
        // class throws.
        if (modelClass.isAssignableFrom(LoginViewModel::class.java)) {
            return LoginViewModel(LoginRepo(apiHelper)) as T
        }
        throw IllegalArgumentException("Unknown class name")
    }
}
