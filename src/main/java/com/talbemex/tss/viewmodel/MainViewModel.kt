/*
 * Loads company data, places, devices, Dahua and Hikvision device details and two PGM lists from
 * MainRepo and holds each result for observers. Every do-method launches a coroutine in
 * viewModelScope, calls one repository method with the given auth header and stores the returned
 * Resource in its own private MutableLiveData. Each of those is exposed through a read-only
 * LiveData getter, so observers see the latest stored value. Any exception is caught inside the
 * coroutine, so that stream keeps whatever value it held before. The calls share no state and can
 * be made in any order.
 */
package com.talbemex.tss.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talbemex.tss.datasource.Resource
import com.talbemex.tss.repository.MainRepo
import com.talbemex.tss.retrofit.response.companiedata.ResponseCompanieData
import com.talbemex.tss.retrofit.response.dahuadevice.ResponseDahuaDevice
import com.talbemex.tss.retrofit.response.devices.ResponseDevice
import com.talbemex.tss.retrofit.response.hikvisiondevice.ResponseHikvisionDevice
import com.talbemex.tss.retrofit.response.pgms.ResponsePgms
import com.talbemex.tss.retrofit.response.places.ResponsePlace
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * MainRepo comes in through the constructor, so the default no-argument ViewModel factory cannot
 * build this class; a factory or injector must supply the repository.
 */
class MainViewModel constructor(private val mainRepo: MainRepo) : ViewModel() {

    private val _companie_data: MutableLiveData<Resource<ResponseCompanieData>> = MutableLiveData()
    /**
     * The getter returns the private MutableLiveData typed as LiveData, so observers can read and
     * observe it but cannot post values themselves.
     */
    val companiedata: LiveData<Resource<ResponseCompanieData>> get() = _companie_data

    private val _places: MutableLiveData<Resource<ResponsePlace>> = MutableLiveData()
    val places: LiveData<Resource<ResponsePlace>> get() = _places

    private val _devices: MutableLiveData<Resource<ResponseDevice>> = MutableLiveData()
    val devices: LiveData<Resource<ResponseDevice>> get() = _devices

    private val _dahua_devices: MutableLiveData<Resource<ResponseDahuaDevice>> = MutableLiveData()
    val dahuadevices: LiveData<Resource<ResponseDahuaDevice>> get() = _dahua_devices

    private val _hikvision_devices: MutableLiveData<Resource<ResponseHikvisionDevice>> = MutableLiveData()
    val hikvisiondevices: LiveData<Resource<ResponseHikvisionDevice>> get() = _hikvision_devices

    private val _pgms: MutableLiveData<Resource<ResponsePgms>> = MutableLiveData()
    val pgms: LiveData<Resource<ResponsePgms>> get() = _pgms

    /**
     * Paradox and Vesta PGM lists share the response type ResponsePgms but use separate streams,
     * so loading one never replaces the other.
     */
    private val _pgms_vesta: MutableLiveData<Resource<ResponsePgms>> = MutableLiveData()
    val pgms_vesta: LiveData<Resource<ResponsePgms>> get() = _pgms_vesta

    /**
     * The method returns the launched Job, so a caller can cancel or join it; viewModelScope also
     * cancels it when the ViewModel is cleared.
     */
    fun dogetCompanieData(authHeader: String) = viewModelScope.launch {
        try {
            mainRepo.getCompanieData(authHeader).let {
                _companie_data.value = it
            }
        } catch (exception: Exception) {
        }
    }

    fun dogetPlaces(authHeader: String) = viewModelScope.launch {
        try {
            mainRepo.getPlaces(authHeader).let {
                _places.value = it
            }
        } catch (exception: Exception) {
            // A failure only reaches the log under the tag EXCEPTION; no Resource is posted, so
            // observers of places get no signal from this path.
            Log.e("EXCEPTION", exception.toString())
        }
    }

    fun dogetDevices(authHeader: String) = viewModelScope.launch {
        try {
            mainRepo.getDevices(authHeader).let {
                _devices.value = it
            }
        } catch (exception: Exception) {
            Log.e("EXCEPTION", exception.toString())
        }
    }

    /**
     * The uuid picks the device, and every call writes to the same dahuadevices stream, so when
     * requests for two uuids finish, observers keep only the one that completed last.
     */
    fun dogetDahuaDevice(authHeader: String, uuid: String) = viewModelScope.launch {
        try {
            mainRepo.getDahuaDevice(authHeader, uuid).let {
                _dahua_devices.value = it
            }
        } catch (exception: Exception) {
            Log.e("EXCEPTION", exception.toString())
        }
    }

    fun dogetHikvisionDevice(authHeader: String, uuid: String) = viewModelScope.launch {
        try {
            mainRepo.getHikvisionDevice(authHeader, uuid).let {
                _hikvision_devices.value = it
            }
        } catch (exception: Exception) {
            Log.e("EXCEPTION", exception.toString())
        }
    }

    fun dogetParadoxDevice(authHeader: String, uuid: String) = viewModelScope.launch {
        try {
            mainRepo.getParadoxDevice(authHeader, uuid).let {

            }
        } catch (exception: Exception) {
            Log.e("EXCEPTION", exception.toString())
        }
    }
    /**
     * The limit is passed to the repository unchanged, and the result lands in pgms, the stream
     * that dogetVestaPgms leaves untouched.
     */
    fun dogetParadoxPgms(authHeader: String, uuid: String, limit: Int) = viewModelScope.launch {
        try {
            mainRepo.getParadoxPgms(authHeader, uuid, limit).let {
                _pgms.value = it
            }
        } catch (exception: Exception) {
            Log.e("EXCEPTION", exception.toString())
        }
    }

    fun dogetVestaDevice(authHeader: String, uuid: String) = viewModelScope.launch {
        try {
            mainRepo.getVestaDevice(authHeader, uuid).let {

            }
        } catch (exception: Exception) {
            Log.e("EXCEPTION", exception.toString())
        }
    }
    /**
     * The call mirrors dogetParadoxPgms with the same uuid and limit arguments, but stores its
     * result in pgms_vesta.
     */
    fun dogetVestaPgms(authHeader: String, uuid: String, limit: Int) = viewModelScope.launch {
        try {
            mainRepo.getVestaPgms(authHeader, uuid, limit).let {
                _pgms_vesta.value = it
            }
        } catch (exception: Exception) {
            Log.e("EXCEPTION", exception.toString())
        }
    }
}
