/*
 * Keeps a name in the SavedStateHandle so that it survives process recreation, and exposes it as
 * LiveData that updates on each saveNewName call.
 */
package com.talbemex.tss.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class SavedStateViewModel(private val mState: SavedStateHandle) : ViewModel() {
    val name: LiveData<String> get() = mState.getLiveData(NAME_KEY)

    fun saveNewName(newName: String?) {
        mState[NAME_KEY] = newName
    }

    companion object {
        private const val NAME_KEY = "name"
    }
}
