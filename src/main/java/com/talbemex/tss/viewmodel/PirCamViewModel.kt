/*
 * Holds a PirCamRepo reference but exposes no state or operations.
 */
package com.talbemex.tss.viewmodel

import androidx.lifecycle.ViewModel

import com.talbemex.tss.repository.PirCamRepo

class PirCamViewModel(private val pircamRepo: PirCamRepo) : ViewModel() {

}
