/*
 * Provides PanelViewModel to a ViewModelProvider, built over a fresh PanelRepo that wraps the
 * given ApiHelper.
 */
package com.talbemex.tss.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talbemex.tss.repository.PanelRepo
import com.talbemex.tss.retrofit.ApiHelper
import com.talbemex.tss.viewmodel.PanelViewModel

class ViewModelFactoryPanel(private val apiHelper: ApiHelper) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check accepts PanelViewModel or a supertype of it; any other requested class ends in
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(PanelViewModel::class.java)) {
            return PanelViewModel(PanelRepo(apiHelper)) as T
        }
        throw IllegalArgumentException("Unknown class name")
    }
}
