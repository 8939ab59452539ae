/*
 * Only stores a ControllerHomeRepo; it adds no fields or methods of its own.
 */
package com.talbemex.tss.viewmodel

import androidx.lifecycle.ViewModel
import com.talbemex.tss.repository.ControllerHomeRepo

class ControllerHomeViewModel(
    private val controllerHomeRepo: ControllerHomeRepo
) : ViewModel() {

}
