/*
 * Serves zone data to the screens. Each public method launches a coroutine in viewModelScope,
 * awaits one ZonesRepo call and stores the returned Resource in its own private MutableLiveData,
 * which observers read through a read-only LiveData getter. Paradox and Vesta results, and area
 * lists and zone-enable replies, each go to a separate stream, so they never overwrite each other.
 * The calls do not depend on each other, and a repeated call replaces the earlier value.
 * Exceptions are logged and swallowed, and the stream keeps its previous value.
 */
package com.talbemex.tss.viewmodel

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talbemex.tss.datasource.Resource
import com.talbemex.tss.repository.ZonesRepo
import com.talbemex.tss.retrofit.request.zone.RequestZoneEnable
import com.talbemex.tss.retrofit.response.areas.ResponseAreas
import com.talbemex.tss.retrofit.response.links.ResponseLinks
import com.talbemex.tss.retrofit.response.vestagetpircam.ResponseGetPirCam
import com.talbemex.tss.retrofit.response.zone.ResponseZoneEnable

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * All network work goes through the injected zonesRepo; the only other state is the six LiveData
 * pairs.
 */
class ZonesViewModel(private val zonesRepo:ZonesRepo) :ViewModel(){


    /**
     * Each underscored MutableLiveData is written only inside this class, and its public getter
     * hands out the same object typed as LiveData.
     */
    private val _areas_zones_vesta = MutableLiveData<Resource<ResponseAreas>>()

    val areas_zones_vesta :LiveData<Resource<ResponseAreas>>
        get() = _areas_zones_vesta

    private val _areas_zones_paradox = MutableLiveData<Resource<ResponseAreas>>()

    val areas_zones_paradox :LiveData<Resource<ResponseAreas>>
        get() = _areas_zones_paradox


    private val _areas_zones_paradox_enable = MutableLiveData<Resource<ResponseZoneEnable>>()

    val areas_zones_paradox_enable :LiveData<Resource<ResponseZoneEnable>>
        get() = _areas_zones_paradox_enable


    private val _areas_zones_vesta_enable = MutableLiveData<Resource<ResponseZoneEnable>>()

    val areas_zones_vesta_enable :LiveData<Resource<ResponseZoneEnable>>
        get() = _areas_zones_vesta_enable

    private val _links = MutableLiveData<Resource<ResponseLinks>>()

    val links :LiveData<Resource<ResponseLinks>>
        get() = _links

    private val _pircam = MutableLiveData<Resource<ResponseGetPirCam>>()

    val pircam :LiveData<Resource<ResponseGetPirCam>>
        get() = _pircam


    /**
     * The returned Job lets the caller cancel or join the request, and viewModelScope cancels it
     * when the ViewModel is cleared.
     */
    fun dogetParadoxAreas(authHeader: String, uuid: String): Job = viewModelScope.launch {
        try {
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // here.
            _areas_zones_paradox.value = zonesRepo.getParadoxAreas(authHeader,uuid)
        }catch (e:Exception){
            // Nothing is emitted on failure, so observers get no error Resource from this path.
            Log.e("EXCEPTION",e.toString())
        }
    }

    fun dogetVestaAreas(authHeader: String, uuid: String): Job = viewModelScope.launch {
        try {
            _areas_zones_vesta.value = zonesRepo.getVestaAreas(authHeader,uuid)
        }catch (e:Exception){
            Log.e("EXCEPTION",e.toString())
        }
    }


    fun dogetlinks(authHeader: String, uuid: String): Job = viewModelScope.launch {
        try {
            _links.value = zonesRepo.getLinks(authHeader,uuid)
        }catch (e:Exception){
            Log.e("EXCEPTION",e.toString())
        }
    }


    /**
     * The reply goes to the enable stream, not the areas stream, so observers of the area list are
     * not refreshed by this call.
     */
    fun doSetParadoxZone(authHeader: String,uuid: String,body: RequestZoneEnable): Job = viewModelScope.launch {
        try {
            _areas_zones_paradox_enable.value = zonesRepo.setParadoxZone(authHeader,uuid,body)
        }catch (e:Exception) {
            Log.e("EXCEPTION",e.toString())
        }
    }

    fun doSetVestaZone(authHeader: String,uuid: String,body: RequestZoneEnable): Job = viewModelScope.launch {
        try {
            _areas_zones_vesta_enable.value = zonesRepo.setVestaZone(authHeader,uuid,body)
        }catch (e:Exception) {
            Log.e("EXCEPTION",e.toString())
        }
    }

    /**
     * Only a Vesta variant exists for the PIR camera data.
     */
    fun doGetVestaPirCam(authHeader: String,uuid: String): Job = viewModelScope.launch {
        try {
            _pircam.value = zonesRepo.getVestaPirCam(authHeader,uuid)
        }catch (e:Exception) {
            Log.e("EXCEPTION",e.toString())
        }

    }
}
