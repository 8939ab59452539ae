/*
 * Creates PlayliveViewModelXMLClient for a ViewModelProvider, over a new PlayliveRepo that wraps
 * the given HikApiHelper.
 */
package com.talbemex.tss.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talbemex.tss.repository.PlayliveRepo
import com.talbemex.tss.hikvision.retrofithikvision.HikApiHelper
import com.talbemex.tss.viewmodel.PlayliveViewModelXMLClient

class ViewModelFactoryPlayliveXML(private val apiHelper: HikApiHelper) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This factory uses the same repository type as the JSON factory, but only
        // PlayliveViewModelXMLClient or a supertype passes this check; any other class throws.
        if (modelClass.isAssignableFrom(PlayliveViewModelXMLClient::class.java)) {
            return PlayliveViewModelXMLClient(PlayliveRepo(apiHelper)) as T
        }
        throw IllegalArgumentException("Unknown class name")
    }
}
