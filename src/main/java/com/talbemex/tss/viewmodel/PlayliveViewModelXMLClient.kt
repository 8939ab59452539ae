/*
 * Exposes camera control and query calls from PlayliveRepo to the UI, launching each one in a
 * coroutine that is cancelled when the ViewModel is cleared. Four query methods store their
 * results in private MutableLiveData fields that are exposed read-only, so observers receive
 * Resource-wrapped user-check, device-info and two-way audio data. The other methods, including
 * all PTZ commands, call the repository and publish nothing. Any Exception is logged under the tag
 * "EXCEPTION" instead of being passed on, and no call order is enforced.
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
import com.talbemex.tss.hikvision.modelhikvision.TwoWayAudioChannelList
import com.talbemex.tss.hikvision.modelhikvision.UserCheck
import com.talbemex.tss.repository.PlayliveRepo
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import okhttp3.ResponseBody

class PlayliveViewModelXMLClient(private val playliveRepo: PlayliveRepo) : ViewModel() {

    /**
     * Only checkUser writes this, so it stays empty until that method has been called and has
     * succeeded.
     */
    private val _checUserResult: MutableLiveData<Resource<UserCheck>> = MutableLiveData()
    val checUserResult: LiveData<Resource<UserCheck>> get() = _checUserResult

    private val _deviceInfo: MutableLiveData<Resource<DeviceInfo>> = MutableLiveData()
    val deviceInfo: LiveData<Resource<DeviceInfo>> get() = _deviceInfo

    private val _twoAudioCapabilities: MutableLiveData<Resource<TwoWayAudioChannelList>> = MutableLiveData()
    val twoAudioCapabilities: LiveData<Resource<TwoWayAudioChannelList>> get() = _twoAudioCapabilities

    private val _twoAudioChannels: MutableLiveData<Resource<ResponseBody?>> = MutableLiveData()
    val twoAudioChannels: LiveData<Resource<ResponseBody?>> get() = _twoAudioChannels

    /**
     * Passes channel, device index and PTZ data to the repository unchanged; launch returns at
     * once, so the caller never learns whether the command succeeded.
     */
    fun ptzHikvision(chanel_number: String, devIndex : String, ptzData: RequestPTZData) {
        viewModelScope.launch {
            try {
                playliveRepo.ptzHikvision(chanel_number,devIndex,ptzData)
            } catch (e: Exception) {
                Log.e("EXCEPTION", e.toString())
            }
        }
    }

    /**
     * Takes an already built RequestBody, so the caller must encode the movement payload; the
     * zoom/focus method below works the same way.
     */
    fun ptzHikvisionContinous(chanel_number: String, ptzData: RequestBody) {
        viewModelScope.launch {
            try {
                playliveRepo.ptzHikvisionContinuos(chanel_number,ptzData)
            } catch (e: Exception) {
                Log.e("EXCEPTION", e.toString())
            }
        }
    }

    fun ptzHikvisionZoomFocus(chanel_number: String, ptzData: RequestBody) {
        viewModelScope.launch {
            try {
                playliveRepo.ptzHikvisionZoomFocus(chanel_number,ptzData)
            } catch (e: Exception) {
                Log.e("EXCEPTION", e.toString())
            }
        }
    }

    /**
     * Sends only the channel number; any movement parameters are left to the repository.
     */
    fun ptzHikvisionLeft(chanel_number: String) {
        viewModelScope.launch {
            try {
                playliveRepo.ptzHikvisionLeft(chanel_number)
            } catch (e: Exception) {
                Log.e("EXCEPTION", e.toString())
            }
        }

    }

    fun getTwoAudioCapabilities(){
        viewModelScope.launch {
            try {
                // Setting value directly is allowed because viewModelScope runs on the main
                // thread; if the call throws, the previous value stays and observers are not
                // notified.
                _twoAudioCapabilities.value = playliveRepo.getTwoAudioCapabilities()
            } catch (e: Exception) {
                Log.e("EXCEPTION", e.toString())
            }
        }
    }

    fun getTwoAudioChannels(){
        viewModelScope.launch {
            try {
                // The body is nullable, so observers must handle a Resource that holds no body.
                _twoAudioChannels.value = playliveRepo.getTwoAudioChannels()
            } catch (e: Exception) {
                Log.e("EXCEPTION", e.toString())
            }
        }
    }

    /**
     * Hands the URL string to the repository without checking it.
     */
    fun getUrl(url: String) {
        viewModelScope.launch {
            try {
                playliveRepo.getURL(url)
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

    fun getInfoDevice() {
        viewModelScope.launch {
            try {
                // Logs a fixed message, not the returned device data.
                _deviceInfo.value = playliveRepo.getInfoDevice()
                Log.d("_deviceInfo","playliveRepo.getInfoDevice()")
            } catch (e: Exception) {
                Log.e("EXCEPTION", e.toString())
            }
        }
    }

    fun checkUser() {
        viewModelScope.launch {
            try {
                _checUserResult.value = playliveRepo.checkUser()
            } catch (e: Exception) {
                Log.e("EXCEPTION", e.toString())
            }
        }
    }

    /**
     * This method and the three after it only trigger repository calls; a failure shows up only in
     * the log.
     */
    fun getChannels() {
        viewModelScope.launch {
            try {
                playliveRepo.getChannels()
            } catch (e: Exception) {
                Log.e("EXCEPTION", e.toString())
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
