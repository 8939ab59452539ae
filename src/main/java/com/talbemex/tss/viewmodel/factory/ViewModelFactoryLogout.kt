/*
 * Makes LogoutViewModel instances for a ViewModelProvider, each over its own LogoutRepo sharing
 * this factory's ApiHelper.
 */
package com.talbemex.tss.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talbemex.tss.repository.LogoutRepo
import com.talbemex.tss.retrofit.ApiHelper
import com.talbemex.tss.viewmodel.LogoutViewModel

class ViewModelFactoryLogout(private val apiHelper: ApiHelper) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom lets LogoutViewModel or a supertype through; the unchecked cast then
        // holds, since the object built is a LogoutViewModel.
        if (modelClass.isAssignableFrom(LogoutViewModel::class.java)) {
            return LogoutViewModel(LogoutRepo(apiHelper)) as T
        }
        throw IllegalArgumentException("Unknown class name")
    }
}
