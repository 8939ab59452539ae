/*
 * Loads device lists and programmable outputs (PGMs) for two alarm panel types, Paradox and Vesta,
 * from PgmsRepo, and publishes each result through its own LiveData. Every public method starts a
 * coroutine in viewModelScope and writes the repository's Resource into one private
 * MutableLiveData. Observers subscribe to the matching read-only property. A failed call is only
 * logged, so its LiveData keeps its last value.
 */
package com.talbemex.tss.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talbemex.tss.datasource.Resource
import com.talbemex.tss.repository.PgmsRepo
import com.talbemex.tss.retrofit.request.pgms.RequestEnablePgms
import com.talbemex.tss.retrofit.response.devices.ResponseDevice
import com.talbemex.tss.retrofit.response.enablepgms.ResponseEnablePgms
import com.talbemex.tss.retrofit.response.pgms.ResponsePgms
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PgmsViewModel(
    private val pgmsRepo: PgmsRepo,
) : ViewModel(){


    /**
     * Only this class writes to the private mutable holder, and the getter hands observers the
     * read-only LiveData view of it.
     */
    private val _devices = MutableLiveData<Resource<ResponseDevice>>()
    val devices : LiveData<Resource<ResponseDevice>>
        get() = _devices


    private val _pgms = MutableLiveData<Resource<ResponsePgms>>()
    val pgms : LiveData<Resource<ResponsePgms>>
        get() = _pgms


    /**
     * Vesta lists have their own holder so that a Vesta fetch never overwrites the Paradox list in
     * pgms.
     */
    private val _pgms_vesta = MutableLiveData<Resource<ResponsePgms>>()
    val pgms_vesta : LiveData<Resource<ResponsePgms>>
        get() = _pgms_vesta


    /**
     * Holds the Vesta response to an enable request, kept apart from the Paradox result in
     * pgms_enable.
     */
    private val _pgms_vesta_enable = MutableLiveData<Resource<ResponseEnablePgms>>()
    val pgms_vesta_enable : LiveData<Resource<ResponseEnablePgms>>
        get() = _pgms_vesta_enable


    private val _pgms_enable = MutableLiveData<Resource<ResponseEnablePgms>>()
    val pgms_enable : LiveData<Resource<ResponseEnablePgms>>
        get() = _pgms_enable


    /**
     * Returns the launched Job. viewModelScope runs on the main dispatcher, so setting value
     * directly is allowed and observers are notified at once.
     */
    fun dogetDevices(authHeader : String) = viewModelScope.launch {
        try{
            _devices.value = pgmsRepo.getDevices(authHeader)

        }catch (e : Exception){
            // No error Resource is emitted here, so observers get no update on failure.
            Log.e("EXCEPTION", e.toString())
        }
    }


    fun dogetParadoxDevice(authHeader : String , uuid : String) = viewModelScope.launch {
        try{
            pgmsRepo.getParadoxDevice(authHeader,uuid)

        }catch (e : Exception){
            Log.e("EXCEPTION", e.toString())
        }
    }

    fun dogetParadoxPgms(authHeader : String,uuid : String, limit : Int) = viewModelScope.launch {

        try{
             _pgms.value = pgmsRepo.getParadoxPgms(authHeader,uuid,limit)

        }catch (e : Exception){
            Log.e("EXCEPTION", e.toString())
        }
    }

    /**
     * Same call and target as dogetParadoxPgms, so observers of pgms cannot tell a refresh from a
     * first load.
     */
    fun refreshParadoxPgms(authHeader : String,uuid : String, limit : Int) = viewModelScope.launch {
        try{
            _pgms.value = pgmsRepo.getParadoxPgms(authHeader,uuid,limit)

        }catch (e : Exception){
            Log.e("EXCEPTION", e.toString())
        }
    }

    /**
     * The reply goes to pgms_enable and does not refetch pgms, so the shown list changes only
     * after a later refresh.
     */
    fun doSetParadoxPgms(authHeader : String,uuid : String, body: RequestEnablePgms) = viewModelScope.launch {
        try{
            _pgms_enable.value = pgmsRepo.setParadoxPgms(authHeader,uuid,body)

        }catch (e : Exception){
            Log.e("EXCEPTION", e.toString())
        }
    }

    fun dogetVestaDevice(authHeader : String , uuid : String) = viewModelScope.launch {
        try{
            pgmsRepo.getVestaDevice(authHeader,uuid)

        }catch (e : Exception){
            Log.e("EXCEPTION", e.toString())
        }
    }

    fun dogetVestaPgms(authHeader : String,uuid : String, limit : Int) = viewModelScope.launch {

        try{
             _pgms_vesta.value = pgmsRepo.getVestaPgms(authHeader,uuid,limit)

        }catch (e : Exception){
            Log.e("EXCEPTION", e.toString())
        }
    }

    /**
     * Writes to pgms_vesta exactly as dogetVestaPgms does.
     */
    fun refreshVestaPgms(authHeader : String,uuid : String, limit : Int) = viewModelScope.launch {
        try{
            _pgms_vesta.value = pgmsRepo.getVestaPgms(authHeader,uuid,limit)

        }catch (e : Exception){
            Log.e("EXCEPTION", e.toString())
        }
    }

    fun doSetVestaPgms(authHeader : String,uuid : String, body: RequestEnablePgms) = viewModelScope.launch {
        try{
            _pgms_vesta_enable.value = pgmsRepo.setVestaPgms(authHeader,uuid,body)

        }catch (e : Exception){
            Log.e("EXCEPTION", e.toString())
        }
    }
}
