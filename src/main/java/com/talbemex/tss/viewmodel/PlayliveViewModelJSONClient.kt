/*
 * Forwards camera, channel and PTZ requests to PlayliveRepo, launching each one as its own
 * coroutine in viewModelScope so that it is cancelled when the ViewModel is cleared. Only
 * getInfoDevice and checkUser publish a result, through LiveData that the UI observes. The other
 * methods ignore whatever the repository returns. No call order is enforced, and each launch runs
 * independently of the others. Any exception is logged under the tag EXCEPTION and does not reach
 * the caller.
 */
package com.talbemex.tss.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talbemex.tss.datasource.Resource
import com.talbemex.tss.hikvision.modelhikvision.DeviceInfo
import com.talbemex.tss.hikvision.modelhikvision.RequestPTZData
import com.talbemex.tss.hikvision.modelhikvision.UserCheck
import com.talbemex.tss.repository.PlayliveRepo
import kotlinx.coroutines.launch
import okhttp3.RequestBody

/**
 * Because the constructor takes the repository, the default ViewModelProvider factory cannot build
 * this class, so a custom factory has to supply PlayliveRepo.
 */
class PlayliveViewModelJSONClient(
    private val playliveRepo: PlayliveRepo
): ViewModel(){

    /**
     * These mutable holders stay private, so only this class writes them and observers get the
     * read-only views below.
     */
    private val _checUserResult = MutableLiveData<Resource<UserCheck> >()
    private val _deviceInfo = MutableLiveData<Resource<DeviceInfo> >()

    /**
     * Holds no value until the first checkUser call succeeds, so observers receive nothing before
     * then.
     */
    val checUserResult: LiveData<Resource<UserCheck>> get() = _checUserResult
    val deviceInfo: LiveData<Resource<DeviceInfo>> get() = _deviceInfo
    /**
     * The call is fire-and-forget: the caller gets no completion signal, and the repository's
     * result is dropped.
     */
    fun ptzHikvision(chanel_number:String, devIndex:String, ptzData: RequestPTZData) {
        viewModelScope.launch {
            try {
                playliveRepo.ptzHikvision(chanel_number,devIndex, ptzData)

            } catch (e: Exception) {
                // Failures go only to the log, and no Resource is posted, so the UI cannot tell
                // that the request failed.
                Log.e("EXCEPTION", e.toString())
            }
        }

    }
    fun ptzHikvisionContinous(chanel_number:String,  ptzData:RequestBody) {
        viewModelScope.launch {
            try {
                playliveRepo.ptzHikvisionContinuos(chanel_number, ptzData)

            } catch (e: Exception) {
                Log.e("EXCEPTION", e.toString())
            }
        }

    }
    fun ptzHikvisionChannels() {
        viewModelScope.launch {
            try {
                playliveRepo.ptzHikvisionChannels()

            } catch (e: Exception) {
                Log.e("EXCEPTION", e.toString())
            }
        }

    }
    fun ptzHikvisionLeft(chanel_number:String) {
        viewModelScope.launch {
            try {
                playliveRepo.ptzHikvisionLeft(chanel_number)

            } catch (e: Exception) {
                Log.e("EXCEPTION", e.toString())
            }
        }

    }
    fun ptzHikvisiondirect() {
        viewModelScope.launch {
            try {
                playliveRepo.ptzHikvisiondirect()

            } catch (e: Exception) {
                Log.e("EXCEPTION", e.toString())
            }
        }

    }
    fun getTwoAudioCapabilities() {
        viewModelScope.launch {
            try {
                playliveRepo.getTwoAudioCapabilities()

            } catch (e: Exception) {
                Log.e("EXCEPTION", e.toString())
            }
        }

    }
    fun getChannels() {
        viewModelScope.launch {
            try {
                playliveRepo.getChannels()

            } catch (e: Exception) {
                Log.e("EXCEPTION", e.toString())
            }
        }

    }
    fun getProxyChannels() {
        viewModelScope.launch {
            try {
                playliveRepo.getProxyChannels()

            } catch (e: Exception) {
                Log.e("EXCEPTION", e.toString())
            }
        }

    }
    fun camCapabilities() {
        viewModelScope.launch {
            try {
                playliveRepo.camCapabilities()

            } catch (e: Exception) {
                Log.e("EXCEPTION", e.toString())
            }
        }

    }
    fun getInfoDevice(){
        viewModelScope.launch {
            try{
                // viewModelScope runs on the main dispatcher, so setting value directly is
                // allowed. If the repository throws, the previous deviceInfo value stays in place.
                _deviceInfo.value = playliveRepo.getInfoDevice()

            }catch (e:Exception){
                Log.e("EXCEPTION",e.toString())

            }
        }
    }

    fun checkUser(){
        viewModelScope.launch {
            try{
                // As with deviceInfo, a thrown exception leaves the last published check result
                // unchanged.
                _checUserResult.value = playliveRepo.checkUser()

            }catch (e:Exception){
                Log.e("EXCEPTION",e.toString())

            }
        }
    }

    fun getCapabilities() {
        viewModelScope.launch {
            try {
                playliveRepo.getCapabilities()

            } catch (e: Exception) {
                Log.e("EXCEPTION", e.toString())
            }
        }

    }

    /**
     * Like the other forwarding methods, this exposes neither the outcome nor any error to
     * observers.
     */
    fun doubleVerification() {
        viewModelScope.launch {
            try {
                playliveRepo.doubleVerification()

            } catch (e: Exception) {
                Log.e("EXCEPTION", e.toString())
            }
        }

    }

}
