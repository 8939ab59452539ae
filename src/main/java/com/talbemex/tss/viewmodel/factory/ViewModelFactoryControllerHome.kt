/*
 * Creates ControllerHomeViewModel for a ViewModelProvider, each time with a fresh
 * ControllerHomeRepo wrapping the one ApiHelper this factory holds.
 */
package com.talbemex.tss.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talbemex.tss.repository.ControllerHomeRepo
import com.talbemex.tss.retrofit.ApiHelper
import com.talbemex.tss.viewmodel.ControllerHomeViewModel

class ViewModelFactoryControllerHome(private val apiHelper: ApiHelper) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for ControllerHomeViewModel or any supertype such as ViewModel; any other class
        // falls through to the throw.
        if (modelClass.isAssignableFrom(ControllerHomeViewModel::class.java)) {
            return ControllerHomeViewModel(ControllerHomeRepo(apiHelper)) as T
        }
        throw IllegalArgumentException("Unknown class name")
    }
}
