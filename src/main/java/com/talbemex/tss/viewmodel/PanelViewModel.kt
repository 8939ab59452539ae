/*
 * Gives the UI panel devices, Paradox and Vesta areas, and the results of area-enable requests.
 * Each public method starts a coroutine in viewModelScope, waits for one PanelRepo call and, where
 * it stores the result, sets it as the value of a private MutableLiveData that a read-only
 * LiveData exposes to observers. Any exception is logged and swallowed, so on failure observers
 * keep the last value they had. Paradox and Vesta each have their own areas stream and their own
 * enable stream. The fetch and refresh methods of a brand write to the same areas stream. Pending
 * coroutines are cancelled when the ViewModel is cleared.
 */
package com.talbemex.tss.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talbemex.tss.datasource.Resource
import com.talbemex.tss.repository.PanelRepo
import com.talbemex.tss.retrofit.request.enableArea.RequestEnableArea
import com.talbemex.tss.retrofit.response.areas.ResponseAreas
import com.talbemex.tss.retrofit.response.devices.ResponseDevice
import com.talbemex.tss.retrofit.response.enableArea.ResponseEnableArea
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PanelViewModel(private val panelRepo: PanelRepo) : ViewModel() {

    /**
     * Only this class writes to the mutable holder, and the public getter exposes it as read-only
     * LiveData; the same pattern is used for every stream below.
     */
    private val _devices = MutableLiveData<Resource<ResponseDevice>>()
    val devices: LiveData<Resource<ResponseDevice>> get() = _devices

    /**
     * Holds Paradox areas, written by both dogetParadoxAreas and refreshParadoxAreas, so observers
     * cannot tell which call delivered a value.
     */
    private val _areas_zones = MutableLiveData<Resource<ResponseAreas>>()
    val areas_zones: LiveData<Resource<ResponseAreas>> get() = _areas_zones

    private val _areas_zones_vesta = MutableLiveData<Resource<ResponseAreas>>()
    val areas_zones_vesta: LiveData<Resource<ResponseAreas>> get() = _areas_zones_vesta

    private val _areas_zones_vesta_enable = MutableLiveData<Resource<ResponseEnableArea>>()
    val areas_zones_vesta_enable: LiveData<Resource<ResponseEnableArea>> get() = _areas_zones_vesta_enable

    private val _areas_zones_paradox_enable = MutableLiveData<Resource<ResponseEnableArea>>()
    val areas_zones_paradox_enable: LiveData<Resource<ResponseEnableArea>> get() = _areas_zones_paradox_enable

    /**
     * Returns the launched Job so that the caller can join or cancel this single request without
     * affecting the others.
     */
    fun dogetDevices(authHeader: String): Job {
        return viewModelScope.launch {
            try {
                // viewModelScope runs on the main dispatcher, so assigning value directly is
                // allowed; the assignment happens only if getDevices returns without throwing.
                _devices.value = panelRepo.getDevices(authHeader)
            } catch (e: Exception) {
                Log.e("EXCEPTION", e.toString())
            }
        }
    }

    fun dogetParadoxDevice(authHeader: String, uuid: String): Job {
        return viewModelScope.launch {
            try {
                panelRepo.getParadoxDevice(authHeader, uuid)
            } catch (e: Exception) {
                Log.e("EXCEPTION", e.toString())
            }
        }
    }

    fun dogetParadoxAreas(authHeader: String, uuid: String): Job {
        return viewModelScope.launch {
            try {
                _areas_zones.value = panelRepo.getParadoxAreas(authHeader, uuid)
            } catch (e: Exception) {
                Log.e("EXCEPTION", e.toString())
            }
        }
    }

    /**
     * Has the same body as dogetParadoxAreas.
     */
    fun refreshParadoxAreas(authHeader: String, uuid: String): Job {
        return viewModelScope.launch {
            try {
                _areas_zones.value = panelRepo.getParadoxAreas(authHeader, uuid)
            } catch (e: Exception) {
                Log.e("EXCEPTION", e.toString())
            }
        }
    }

    fun doSetParadoxAreas(authHeader: String, uuid: String, body: RequestEnableArea): Job {
        return viewModelScope.launch {
            try {
                // The enable result goes to its own stream, and the areas list in _areas_zones is
                // left unchanged.
                _areas_zones_paradox_enable.value = panelRepo.setParadoxAreas(authHeader, uuid, body)
            } catch (e: Exception) {
                Log.e("EXCEPTION", e.toString())
            }
        }
    }

    fun dogetVestaDevice(authHeader: String, uuid: String): Job {
        return viewModelScope.launch {
            try {
                panelRepo.getVestaDevice(authHeader, uuid)
            } catch (e: Exception) {
                Log.e("EXCEPTION", e.toString())
            }
        }
    }

    fun dogetVestaAreas(authHeader: String, uuid: String): Job {
        return viewModelScope.launch {
            try {
                // Vesta areas are kept apart from Paradox areas, so screens for each panel type
                // observe different LiveData.
                _areas_zones_vesta.value = panelRepo.getVestaAreas(authHeader, uuid)
            } catch (e: Exception) {
                Log.e("EXCEPTION", e.toString())
            }
        }
    }

    /**
     * Has the same body as dogetVestaAreas and writes to the same stream.
     */
    fun refreshVestaAreas(authHeader: String, uuid: String): Job {
        return viewModelScope.launch {
            try {
                _areas_zones_vesta.value = panelRepo.getVestaAreas(authHeader, uuid)
            } catch (e: Exception) {
                Log.e("EXCEPTION", e.toString())
            }
        }
    }

    fun doSetVestaAreas(authHeader: String, uuid: String, body: RequestEnableArea): Job {
        return viewModelScope.launch {
            try {
                // Sets the Vesta enable stream only, and only when setVestaAreas returns without
                // throwing.
                _areas_zones_vesta_enable.value = panelRepo.setVestaAreas(authHeader, uuid, body)
            } catch (e: Exception) {
                Log.e("EXCEPTION", e.toString())
            }
        }
    }
}
