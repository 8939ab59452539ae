/*
 * Creates ZonesViewModel for a ViewModelProvider, backed by a new ZonesRepo that wraps the given
 * ApiHelper.
 */
package com.talbemex.tss.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talbemex.tss.repository.ZonesRepo
import com.talbemex.tss.retrofit.ApiHelper
import com.talbemex.tss.viewmodel.ZonesViewModel

class ViewModelFactoryZones(private val apiHelper: ApiHelper) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only ZonesViewModel and its supertypes get through; any other requested class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(ZonesViewModel::class.java)) {
            return ZonesViewModel(ZonesRepo(apiHelper)) as T
        }
        throw IllegalArgumentException("Unknown class name")
    }
}
