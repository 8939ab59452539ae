/*
 * Supplies PgmsViewModel to a ViewModelProvider, wrapping the ApiHelper in a new PgmsRepo on each
 * create.
 */
package com.talbemex.tss.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talbemex.tss.repository.PgmsRepo
import com.talbemex.tss.retrofit.ApiHelper
import com.talbemex.tss.viewmodel.PgmsViewModel

class ViewModelFactoryPgms(private val apiHelper: ApiHelper) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Asking for PgmsViewModel, or a supertype such as ViewModel, returns one; anything else
        // throws.
        if (modelClass.isAssignableFrom(PgmsViewModel::class.java)) {
            return PgmsViewModel(PgmsRepo(apiHelper)) as T
        }
        throw IllegalArgumentException("Unknown class name")
    }
}
