package com.talbemex.tss.view.mainactivity

import android.content.Context
import android.os.AsyncTask
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talbemex.tss.R
import com.talbemex.tss.VssAplication
import com.talbemex.tss.common.Util
import com.talbemex.tss.dahua.common.CameraListAdapter
import com.talbemex.tss.dahua.common.DialogProgress
import com.talbemex.tss.dahua.common.PrefsJava
import com.talbemex.tss.dahua.module.IPLoginModule
import com.talbemex.tss.dahua.module.P2PLoginModule
import com.talbemex.tss.dahua.module.PlayLiveModule
import com.talbemex.tss.dahua.views.DataTimePicker
import com.talbemex.tss.datasource.Resource
import com.talbemex.tss.eventsbus.AutoPlayBackEvent
import com.talbemex.tss.eventsbus.AutoPlayBackEventHIK
import com.talbemex.tss.eventsbus.AutoRealPlayEvent
import com.talbemex.tss.eventsbus.AutoRealPlayEventHIK
import com.talbemex.tss.eventsbus.Removesurface
import com.talbemex.tss.eventsbus.ShowMessageHik
import com.talbemex.tss.eventsbus.ShowProgresHik
import com.talbemex.tss.eventsbus.ShowSnackBarError
import com.talbemex.tss.eventsbus.ShowSnackBarLogin
import com.talbemex.tss.eventsbus.ShowSnackBarP2PorIPLogin
import com.talbemex.tss.eventsbus.VideoLyoutVLCView
import com.talbemex.tss.hikvision.hikRtspExoplayer.TimeOutConecctingHik
import com.talbemex.tss.hikvision.modelhikvision.DeviceInfo
import com.talbemex.vss.dahua.common.ChannelCameras
import com.company.NetSDK.NET_TIME
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlayLiveFragment : Fragment(), View.OnClickListener, CameraListAdapter.CameraListReceiver
    , DataTimePicker.OnDateTimeChangeed, AdapterView.OnItemSelectedListener {
    companion object {
        // Result of the Hikvision device info request made when changing CCTV
        private fun changeCctvLambda112(fragment: PlayLiveFragment, resource: Resource) {
            val status = resource.getStatus()
            when (status) {
                Resource.Status.SUCCESSHIKVISION -> {
                    fragment.mDialogProgress!!.dismiss()
                    // Assumes the data of a SUCCESSHIKVISION result is a DeviceInfo. Any other
                    // type throws here.
                    fragment.devIndex = (resource.getData()!! as DeviceInfo).getDeviceID()
                    Log.d("deviceID", "----------> " + fragment.devIndex)
                }
                Resource.Status.ERROR          -> fragment.mDialogProgress!!.dismiss()
                Resource.Status.EXPIREDSESSION -> fragment.mDialogProgress!!.dismiss()
                Resource.Status.FAILURE -> fragment.mDialogProgress!!.dismiss()
            else -> fragment.mDialogProgress!!.dismiss()
            }
        }
    }
    private var cam1playback: ChannelCameras? = null
    private var cam1playbackEventHik: ChannelCameras? = null
    private var date: Date? = null
    private var iScameraplaybackevent = false
    private var isHikvisionDevice = false
    private var devIndex = ""

    private var startTime: NET_TIME? = null
    private var mAddress: String? = null
    private var mPort: String? = null
    private var mUsername: String? = null
    private var mPassword: String? = null
    private var serverIp: String? = null
    private var serverPort: String? = null
    private var p2pUsername: String? = null
    private var p2pPassword: String? = null
    private var p2pDeviceId: String? = null
    private var p2pDevicePort: String? = null
    private var p2pDeviceUsername: String? = null
    private var p2pDevicePassword: String? = null

    private var cam1playbackEvent: ChannelCameras? = null
    private var isRealPLay = false
    private var isPlayBack = false
    private var app: VssAplication? = null
    private var bRealTime: ImageButton? = null
    private var bRecordings: ImageButton? = null
    private var contraitcctv: ConstraintLayout? = null
    private var playbackControl: ConstraintLayout? = null
    private var playbackControlButtons: LinearLayout? = null
    private var ptzControl: ConstraintLayout? = null
    private var mLoginModule: IPLoginModule? = null
    private var mP2pLoginModule: P2PLoginModule? = null
    private var mPlayBackSeekbar: SeekBar? = null
    private var mDialogProgress: DialogProgress? = null
    private var mLiveDoubleChannelModule: PlayLiveModule? = null
    private var cameraplaybackevent: String? = ""

    ////EVENTBUS
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun autoplaybackEvent(event: AutoPlayBackEvent) {
        if (cameraplaybackevent != "") {
            // Runs at most once per pending event, because date and cam1playbackEvent are cleared
            // at the end of this block.
            if (date != null) {
                date?.let { Log.d("PLAYBACKEVENT", "======================playBackEvent(it): $it======================") }
                // Copied before cam1playbackEvent is set to null below, so cam1playback keeps the
                // camera.
                cam1playback = cam1playbackEvent
                PrefsJava.setSurfaceNumberSelect(requireContext(), 1)
                bRecordings!!.setBackgroundResource(R.drawable.dialog_shape)
                bRealTime!!.setBackgroundResource(R.drawable.dialog_shape_trasparent)
                playbackControl!!.setVisibility(View.VISIBLE)
                if (isHikvisionDevice) playbackControlButtons!!.setVisibility(View.INVISIBLE)
                ptzControl!!.setVisibility(View.INVISIBLE)
                contraitcctv!!.setVisibility(View.INVISIBLE)
                isPlayBack = true
                isRealPLay = false
                // Must run before the seekbar update, which derives its progress from the
                // startTime set here.
                setStartTimeEvent(date!!)
                onCameraSelected(cam1playback!!)
                mPlayBackSeekbar!!.setProgress(calculateProgre(startTime))
                date = null
                cam1playbackEvent = null
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun autoplaybackEventHIK(event: AutoPlayBackEventHIK) {
        if (cameraplaybackevent != "") {
            if (date != null) {
                // Unlike the Dahua handler, date is not cleared here, so a later
                // AutoPlayBackEventHIK finds it still set.
                iScameraplaybackevent = true
                PrefsJava.setSurfaceNumberSelect(requireContext(), 11)
                // The Recordings button click is simulated before the camera is selected.
                bRecordings!!.performClick()
                onCameraSelected(cam1playbackEventHik!!)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun autorealplayEvent(event: AutoRealPlayEvent) {
        // Both operands of "and" are evaluated; it fires only when no playback date is pending and
        // a camera is waiting.
        if ((date == null) and (cam1playbackEvent != null)) {
            Log.d("PLAYEVENT", "======================playEvent(it):======================")
            PrefsJava.setSurfaceNumberSelect(requireContext(), 1)
            onCameraSelected(cam1playbackEvent!!)
            date = null
            cam1playbackEvent = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun autorealplayEventHIK(event: AutoRealPlayEventHIK) {
        if ((date == null) and (cam1playbackEvent != null)) {
            // Hikvision handlers select surface 11, while the Dahua handlers select surface 1.
            PrefsJava.setSurfaceNumberSelect(requireContext(), 11)
            onCameraSelected(cam1playbackEventHik!!)
            date = null
            cam1playbackEventHik = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun removeCanConnectioFailView(event: Removesurface) {
        longPressSurface(event.getNumbersurface(), event.getView(), null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showProgresHikvisionVideolayout(event: ShowProgresHik) {
        if (event.getShowProgresHik()) {
            // Not cancelable, so the dialog stays up until a ShowProgresHik with false or another
            // dismiss call.
            mDialogProgress!!.setCancelable(false)
            mDialogProgress!!.show()
        } else mDialogProgress!!.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showMessageHikvisionVideolayout(event: ShowMessageHik) {
        when (event.getErrorMessage()) {
            // Only error code 1 shows a message. Other codes are ignored.
            1 -> Util.displaySnackBar(getBinding().getRoot() as View, getString(R.string.camera_no_connect), VssAplication.getInstance() as Context)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showSnacBarError(event: ShowSnackBarError) {
        mDialogProgress!!.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showSnacBarLogin(event: ShowSnackBarLogin) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoLayoutViewblack(event: VideoLyoutVLCView) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun errorTimeoutConectingHik(event: TimeOutConecctingHik) {
        val surfaceViewCurrentSelect = PrefsJava.getSurfaceNumberSelect(requireContext())
        // In real play any of the six surfaces 11 to 66 can be released. In playback only surface
        // 11 is, and any other value is ignored.
        if (isRealPLay) {
            when (surfaceViewCurrentSelect) {
                11 -> longPressSurface(11, null, null)
                22 -> longPressSurface(22, null, null)
                33 -> longPressSurface(33, null, null)
                44 -> longPressSurface(44, null, null)
                55 -> longPressSurface(55, null, null)
                66 -> longPressSurface(66, null, null)
            }
            return
        } else if (isPlayBack) {
            when (surfaceViewCurrentSelect) {
                11  -> longPressSurface(11, null, null)
            }
            return
        } else return
    }

    // Maps a direction byte to another code: 1 gives 3, 2 gives 1, 3 gives 2, and any other value,
    // including 0 or a negative byte, gives 0.
    private fun getDahuaDirection(direction: Byte): Int {
        return when (direction.toInt()) {
            1                    -> 3
            2                    -> 1
            3                    -> 2
            else                 -> {
                0
            }
        }
    }

    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, j: Long) {

    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {

    }

    private inner class LoginTask : AsyncTask<String?, Void?, Boolean?>() {
        override fun onPreExecute() {
            super.onPreExecute()
            mDialogProgress!!.setCancelable(false)
            mDialogProgress!!.show()
        }

        /**
         * Runs off the main thread. The progress dialog was shown in onPreExecute and is dismissed
         * in onPostExecute on the main thread.
         */
        override fun doInBackground(vararg params: String?): Boolean? {
            return mLoginModule!!.login(mAddress, mPort, mUsername, mPassword)
        }

        override fun onPostExecute(boolean: Boolean?) {
            mDialogProgress!!.dismiss()
            if (boolean!!) {
                // The login handle and device data are stored in the application before the
                // auto-play event is posted, so its handler can use them.
                app!!.setLoginHandle(mLoginModule!!.getLoginHandle())
                app!!.setDeviceInfo(mLoginModule!!.getDeviceInfo())
                app!!.setDevName(mLoginModule!!.getDeviceName())
                // A stored date means playback at that time. With no date, live play starts
                // instead.
                if (getDate() != null) {
                    EventBus.getDefault().post(AutoPlayBackEvent())
                } else if (getDate() == null) {
                    EventBus.getDefault().post(AutoRealPlayEvent())
                }
            } else EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getErrorCode(getResources(), mLoginModule!!.errorCode())))
        }
    }

    private inner class P2PLoginTask : AsyncTask<String?, Void?, Boolean?>() {
        override fun onPreExecute() {
            super.onPreExecute()
            mDialogProgress!!.setCancelable(false)
            mDialogProgress!!.show()
        }

        override fun doInBackground(vararg strings: String?): Boolean {
            var success = false
            // Device login is attempted only after the P2P service has started. Otherwise the
            // result stays false.
            if (mP2pLoginModule!!.startP2pService(serverIp, serverPort, p2pUsername, p2pPassword, p2pDeviceId, p2pDevicePort, p2pDeviceUsername, p2pDevicePassword)) success = mP2pLoginModule!!.login(p2pDeviceUsername, p2pDevicePassword)
            return success
        }

        override fun onPostExecute(boolean: Boolean?) {
            mDialogProgress!!.dismiss()
            // A service that never started is reported separately from a failed device login.
            if (!mP2pLoginModule!!.isServiceStarted) EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.failed_start_server))) else if (boolean!!) {
                app!!.setLoginHandle(mP2pLoginModule!!.getLoginHandle())
                app!!.setDeviceInfo(mP2pLoginModule!!.getDeviceInfo())
                app!!.setDevName(mP2pLoginModule!!.getDeviceName())
            } else EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getErrorCode(getResources(), mP2pLoginModule!!.errorCode())))

            // This runs after every outcome, including a failed start or login.
            if (getDate() != null) {
                EventBus.getDefault().post(AutoPlayBackEvent())
            } else if (getDate() == null) {
                EventBus.getDefault().post(AutoRealPlayEvent())
            }
        }


    }

    // A progress of -1 leaves the seekbar as it is when playback fails. Any other value is
    // restored on failure.
    private inner class PlayBackTaskDone(private var progress: Int, private val camera: ChannelCameras) : PlayLiveModule.OnPlayBackTaskDone {
        override fun onTaskDone(b: Boolean) {
            if (!b) {
                if (getMLiveDoubleChannelModule()!!.isNoRecord) EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.no_record_found))) else EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.play_back_failed)))
                if (progress != -1) getMPlayBackSeekbar()!!.setProgress(progress)
            } else {
                // On success playback is flagged, the camera joins the playback channel list and
                // play status is set.
                setBFirstisPlayingPLayBack(true)
                getChannelsOnPLayBack().add(camera)
                setPlayStatus(true)
            }
        }

    }

}
