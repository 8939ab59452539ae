/*
 * Builds NotificationsViewModel for a ViewModelProvider; its repository is a NotificationRepo,
 * created anew on every call around the held ApiHelper.
 */
package com.talbemex.tss.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talbemex.tss.repository.NotificationRepo
import com.talbemex.tss.retrofit.ApiHelper
import com.talbemex.tss.viewmodel.NotificationsViewModel

class ViewModelFactoryNotifications(private val apiHelper: ApiHelper) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for NotificationsViewModel and its supertypes, such as ViewModel; everything else
        // throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(NotificationsViewModel::class.java)) {
            return NotificationsViewModel(NotificationRepo(apiHelper)) as T
        }
        throw IllegalArgumentException("Unknown class name")
    }
}
