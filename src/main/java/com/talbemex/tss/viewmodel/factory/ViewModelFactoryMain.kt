/*
 * Creates MainViewModel on demand for a ViewModelProvider, backed by a new MainRepo over the
 * supplied ApiHelper.
 */
package com.talbemex.tss.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talbemex.tss.repository.MainRepo
import com.talbemex.tss.retrofit.ApiHelper
import com.talbemex.tss.viewmodel.MainViewModel

class ViewModelFactoryMain(private val apiHelper: ApiHelper) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any class not assignable from MainViewModel reaches the IllegalArgumentException, so
        // this factory serves that one view model only.
        if (modelClass.isAssignableFrom(MainViewModel::class.java)) {
            return MainViewModel(MainRepo(apiHelper)) as T
        }
        throw IllegalArgumentException("Unknown class name")
    }
}
