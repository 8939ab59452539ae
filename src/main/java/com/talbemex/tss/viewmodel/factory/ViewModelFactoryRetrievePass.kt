/*
 * Makes RetrievePassViewModel for a ViewModelProvider, each one over a new RetrievePassRepo built
 * from the ApiHelper this factory keeps.
 */
package com.talbemex.tss.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talbemex.tss.repository.RetrievePassRepo
import com.talbemex.tss.retrofit.ApiHelper
import com.talbemex.tss.viewmodel.RetrievePassViewModel

class ViewModelFactoryRetrievePass(private val apiHelper: ApiHelper) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts RetrievePassViewModel or any supertype; every other class reaches the
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(RetrievePassViewModel::class.java)) {
            return RetrievePassViewModel(RetrievePassRepo(apiHelper)) as T
        }
        throw IllegalArgumentException("Unknown class name")
    }
}
