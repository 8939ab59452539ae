/*
 * Hands a ViewModelProvider a HomeViewModel built on a new HomeRepo over the given ApiHelper.
 */
package com.talbemex.tss.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talbemex.tss.repository.HomeRepo
import com.talbemex.tss.retrofit.ApiHelper
import com.talbemex.tss.viewmodel.HomeViewModel

class ViewModelFactoryHome(private val apiHelper: ApiHelper) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A supertype request, such as ViewModel itself, also passes and gets a HomeViewModel;
        // unrelated classes throw IllegalArgumentException below.
        if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
            return HomeViewModel(HomeRepo(apiHelper)) as T
        }
        throw IllegalArgumentException("Unknown class name")
    }
}
