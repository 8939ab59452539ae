/*
 * Provides SettingsViewModel to a ViewModelProvider, building a fresh SettingsRepo around the
 * supplied ApiHelper on every create call.
 */
package com.talbemex.tss.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talbemex.tss.repository.SettingsRepo
import com.talbemex.tss.retrofit.ApiHelper
import com.talbemex.tss.viewmodel.SettingsViewModel

class ViewModelFactorySettings(private val apiHelper: ApiHelper) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A request for SettingsViewModel or a supertype such as ViewModel passes; other classes
        // throw.
        if (modelClass.isAssignableFrom(SettingsViewModel::class.java)) {
            return SettingsViewModel(SettingsRepo(apiHelper)) as T
        }
        throw IllegalArgumentException("Unknown class name")
    }
}
