package com.talbemex.tss.view.mainactivity

import android.util.Log
import android.view.View
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import com.talbemex.tss.R
import com.talbemex.tss.dahua.common.CameraListAdapter
import com.talbemex.tss.dahua.common.PrefsJava
import com.talbemex.tss.dahua.module.P2PLoginModule
import com.talbemex.tss.dahua.module.PlayLiveModule
import com.talbemex.tss.dahua.views.DataTimePicker
import com.talbemex.tss.eventsbus.ShowSnackBarP2PorIPLogin
import com.talbemex.tss.hikvision.hikRtspExoplayer.HIKVideoStreamPlayer
import com.talbemex.tss.hikvision.hikRtspExoplayer.PTZmove
import com.talbemex.tss.viewmodel.PlayliveViewModelXMLClient
import com.company.NetSDK.INetSDK
import com.company.PlaySDK.IPlaySDK
import java.util.Arrays
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus

class PlayLiveFragment : Fragment(), View.OnClickListener, CameraListAdapter.CameraListReceiver,
    DataTimePicker.OnDateTimeChangeed, AdapterView.OnItemSelectedListener {
    private lateinit var playliveViewModelXml: PlayliveViewModelXMLClient

    private var bFirstisPlayingPLayBack: Boolean = false
    private var isOpenSound: Boolean = false
    private var portOpenSound: Int = 0

    private  var mP2pLoginModule: P2PLoginModule ?=null




    private var hostHik: String? = null
    private var portRtspHik: Int? = null
    private var userHik: String? = null
    private var passHik: String? = null


    /**
     * These hold HIK sound state per surface code 11 to 66, one flag per player below.
     */
    private var isOpensound11 : Boolean = false
    private var isOpensound22 : Boolean = false
    private var isOpensound33 : Boolean = false
    private var isOpensound44 : Boolean = false
    private var isOpensound55 : Boolean = false
    private var isOpensound66 : Boolean = false
    private lateinit var streamPlayerHikvision1: HIKVideoStreamPlayer
    private lateinit var streamPlayerHikvision2: HIKVideoStreamPlayer
    private lateinit var streamPlayerHikvision3: HIKVideoStreamPlayer
    private lateinit var streamPlayerHikvision4: HIKVideoStreamPlayer
    private lateinit var streamPlayerHikvision5: HIKVideoStreamPlayer
    private lateinit var streamPlayerHikvision6: HIKVideoStreamPlayer
    private var isOpenSoundPlayback = false
    private var mLiveDoubleChannelModule : PlayLiveModule?=null
    private var currentSurface: Int = 0
    /**
     * Sends an ISAPI continuous PTZ body for the selected surface's channel. It refuses with a
     * snackbar when nothing plays there, or when surface 1 is in playback.
     */
    fun onPTZArroClickedHik(move: PTZmove) {
        if (!isCameraPlaying(currentSurface)) {
            EventBus.getDefault().post(
                ShowSnackBarP2PorIPLogin(
                    getString(R.string.no_selected_camera)
                )
            )
            return
        } else {
            // Only surface 1 is checked for playback; PTZ is refused there while
            // bFirstisPlayingPLayBack is set.
            if (bFirstisPlayingPLayBack && currentSurface == 1) {
                EventBus.getDefault().post(
                    ShowSnackBarP2PorIPLogin(
                        getString(R.string.selected_camera_is_playback)
                    )
                )
                return
            }
        }
        // Moves use a fixed speed of 60. Only STOPHIK and ZOOMSTOPHIK send zeros; a pan/tilt stop
        // carries no zoom field and a zoom stop carries no pan/tilt.
        when (move) {
            PTZmove.UPHIK -> {
                val body = RequestBody.create(
                    MediaType.parse("text/xml"),
                    "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                            "<PTZData version=\"2.0\"  xmlns=\"http://www.isapi.org/ver20/XMLSchema\">\n" +
                            "  <pan>0</pan>\n" +
                            "  <tilt>60</tilt>\n" +
                            "</PTZData>"
                )
                playliveViewModelXml.ptzHikvisionContinous(getChannelIDvideoLayoutSelected(currentSurface).toString(), body)

            }

            PTZmove.DOWNHIK -> {
                val body = RequestBody.create(
                    MediaType.parse("text/xml"),
                    "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                            "<PTZData version=\"2.0\"  xmlns=\"http://www.isapi.org/ver20/XMLSchema\">\n" +
                            "  <pan>0</pan>\n" +
                            "  <tilt>-60</tilt>\n" +
                            "</PTZData>"
                )
                playliveViewModelXml.ptzHikvisionContinous(getChannelIDvideoLayoutSelected(currentSurface).toString(), body)
            }

            PTZmove.LEFTHIK -> {
                val body = RequestBody.create(
                    MediaType.parse("text/xml"),
                    "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                            "<PTZData version=\"2.0\"  xmlns=\"http://www.isapi.org/ver20/XMLSchema\">\n" +
                            "  <pan>-60</pan>\n" +
                            "  <tilt>0</tilt>\n" +
                            "</PTZData>"
                )
                playliveViewModelXml.ptzHikvisionContinous(getChannelIDvideoLayoutSelected(currentSurface).toString(), body)
            }

            PTZmove.RIGHTHIK -> {
                val body = RequestBody.create(
                    MediaType.parse("text/xml"),
                    "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                            "<PTZData version=\"2.0\"  xmlns=\"http://www.isapi.org/ver20/XMLSchema\">\n" +
                            "  <pan>60</pan>\n" +
                            "  <tilt>0</tilt>\n" +
                            "</PTZData>"
                )
                playliveViewModelXml.ptzHikvisionContinous(getChannelIDvideoLayoutSelected(currentSurface).toString(), body)

            }

            PTZmove.STOPHIK -> {
                val body = RequestBody.create(
                    MediaType.parse("text/xml"),
                    "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                            "<PTZData version=\"2.0\"  xmlns=\"http://www.isapi.org/ver20/XMLSchema\">\n" +
                            "  <pan>0</pan>\n" +
                            "  <tilt>0</tilt>\n" +
                            "</PTZData>"
                )
                playliveViewModelXml.ptzHikvisionContinous(getChannelIDvideoLayoutSelected(currentSurface).toString(), body)

            }


            // Zoom bodies carry only the zoom element.
            PTZmove.ZOOMINHIK -> {
                val body = RequestBody.create(
                    MediaType.parse("text/xml"),
                    "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                            "<PTZData version=\"2.0\"  xmlns=\"http://www.isapi.org/ver20/XMLSchema\">\n" +
                            "  <zoom>60</zoom>\n" +
                            "</PTZData>"
                )
                playliveViewModelXml.ptzHikvisionContinous(getChannelIDvideoLayoutSelected(currentSurface).toString(), body)

            }

            PTZmove.ZOOMOUTHIK -> {
                val body = RequestBody.create(
                    MediaType.parse("text/xml"),
                    "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                            "<PTZData version=\"2.0\"  xmlns=\"http://www.isapi.org/ver20/XMLSchema\">\n" +
                            "  <zoom>-60</zoom>\n" +
                            "</PTZData>"
                )
                playliveViewModelXml.ptzHikvisionContinous(getChannelIDvideoLayoutSelected(currentSurface).toString(), body)

            }

            PTZmove.ZOOMSTOPHIK -> {
                val body = RequestBody.create(
                    MediaType.parse("text/xml"),
                    "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                            "<PTZData version=\"2.0\"  xmlns=\"http://www.isapi.org/ver20/XMLSchema\">\n" +
                            "  <zoom>0</zoom>\n" +
                            "</PTZData>"
                )
                playliveViewModelXml.ptzHikvisionContinous(getChannelIDvideoLayoutSelected(currentSurface).toString(), body)

            }
        }
    }


    /**
     * Sends a PTZ command through the P2P login handle for the selected channel and returns the
     * SDK result.
     */
    fun ptzMove(direction: Byte): Boolean {
        // mP2pLoginModule must be set before this call; otherwise !! throws.
        val m_hLoginHandle: Long = mP2pLoginModule!!.getmLoginHandle()
        val sdkDirection: Int = getDahuaDirection(direction)
        var bResult: Boolean? = null
        // direction 7 is sent with the stop flag set
        if (direction.toInt() == 7) {
            Log.d("ptzMove", "" + m_hLoginHandle + " --> " + getChannelSelected())
            bResult = INetSDK.SDKPTZControl(
                m_hLoginHandle, getChannelSelected(), sdkDirection, 0, 1, 0,
                true
            )
        } else {
            Log.d("ptzMove", "" + m_hLoginHandle + " --> " + getChannelSelected())
            bResult = INetSDK.SDKPTZControl(
                m_hLoginHandle,
                getChannelSelected(),
                sdkDirection,
                0,
                1,
                0,
                false
            )
        }
        return bResult!!
    }

    /**
     * Applies the same checks as the HIK arrows, but uses the playback_no message, and reports a
     * failed SDK call as PTZ unavailable.
     */
    private fun onPTZZoom(direction: Byte) {
        if (!isCameraPlaying(currentSurface)) {
            EventBus.getDefault().post(
                ShowSnackBarP2PorIPLogin(
                    getString(R.string.no_selected_camera)
                )
            )
        } else if (bFirstisPlayingPLayBack && currentSurface == 1) {
            EventBus.getDefault().post(
                ShowSnackBarP2PorIPLogin(
                    getString(R.string.selected_camera_is_playback_no)
                )
            )
        } else {
            // ptzZoom blocks the calling thread for about 100 ms between its start and stop
            // commands, so the caller waits that long on success.
            val bResult: Boolean = ptzZoom(direction)
            if (!bResult) {
                EventBus.getDefault()
                    .post(ShowSnackBarP2PorIPLogin(getString(R.string.error_ptz_unavailable)))
            }
        }
    }

    fun ptzZoom(direction: Byte): Boolean {
        val m_hLoginHandle: Long = mP2pLoginModule!!.getmLoginHandle()
        var bResult: Boolean = false
        // Direction 0 maps to SDK command 4; any other value maps to 5.
        val iSdkType = if (direction.toInt() == 0) 4 else 5
        // start the zoom, then stop it again after a short delay
        bResult = INetSDK.SDKPTZControl(
            m_hLoginHandle, getChannelSelected(), iSdkType, 1, 1, 1, false
        )
        // The stop command is sent only if the start succeeded; a failed start returns false at
        // once.
        if (bResult) {
            try {
                Thread.sleep(100)
            } catch (e: InterruptedException) {
                // An interruption is printed and swallowed, and the stop command is still sent.
                System.out.print(Arrays.toString(e.stackTrace))
            }
            bResult = INetSDK.SDKPTZControl(
                m_hLoginHandle, getChannelSelected(), iSdkType, 1, 1, 1, true
            )
        }
        return bResult
    }


    fun openSound() : Boolean{
        // A result above 0 counts as success, and the volume is set only then.
        isOpenSound = 0 < IPlaySDK.PLAYPlaySoundShare(getPortSelected(currentSurface))
        if (isOpenSound) {
            IPlaySDK.PLAYSetVolume(getPortSelected(currentSurface), 50)
        }
        // The port is recorded even when opening failed.
        portOpenSound = getPortSelected(currentSurface)
        return isOpenSound
    }
    /**
     * These are fixed pieces of the HIK RTSP live URL built in openSoundHIK and closeSoundHIK.
     */
    companion object {
        private var livePreviewHik = "/ISAPI/Streaming/Channels/"
        private var urlRTSPHik = "rtsp://"
    }


    fun openSoundHIK() : Boolean{
        Log.d("openSoundHIK", "----------------------open sound of hik")
        val numberSendDevice = getChannelvideoLayoutSelected(currentSurface)
        val playURL = urlRTSPHik + hostHik + ":" + portRtspHik + livePreviewHik + numberSendDevice
        // Surface codes 11 to 66 pick one of six players; any other code does nothing. Each player
        // must be initialised before use, or lateinit throws.
        when (currentSurface) {
            11 ->{
                streamPlayerHikvision1.playSound(playURL, userHik, passHik)
                isOpensound11 = true
            }
            22 -> {
                streamPlayerHikvision2.playSound(playURL, userHik, passHik)
                isOpensound22 = true
            }
            33 -> {
                streamPlayerHikvision3.playSound(playURL, userHik, passHik)
                isOpensound33 = true
            }
            44 -> {
                streamPlayerHikvision4.playSound(playURL, userHik, passHik)
                isOpensound44 = true
            }
            55 -> {
                streamPlayerHikvision5.playSound(playURL, userHik, passHik)
                isOpensound55 = true
            }
            66 -> {
                streamPlayerHikvision6.playSound(playURL, userHik, passHik)
                isOpensound66 = true
            }
        }

        // This returns isOpenSound, which this method never sets; HIK sound state lives in the
        // per-surface isOpensoundNN flags.
        return isOpenSound
    }
    fun closeSound() {
        isOpenSound = false
        // This stops sound on the current surface's port, which can differ from portOpenSound if
        // the selection moved since opening.
        IPlaySDK.PLAYStopSoundShare(getPortSelected(currentSurface))
    }

    /**
     * The resulting state is stored in prefs. mLiveDoubleChannelModule must be set, or !! throws.
     */
    fun openSoundPlayBack(){
        isOpenSoundPlayback = mLiveDoubleChannelModule!!.playPlaybackSound()
        PrefsJava.setIsPLayBackSoundOn(context, isOpenSoundPlayback)
    }
    fun closeSoundPlayback(){
        // The stored value is whatever stopPlaybackSound returns, not a fixed false.
        isOpenSoundPlayback = mLiveDoubleChannelModule!!.stopPlaybackSound()
        PrefsJava.setIsPLayBackSoundOn(context, isOpenSoundPlayback)

    }
    fun closeSoundHIK() : Boolean{
        Log.d("closeSoundHIK", "----------------------clous sound of hik")
        isOpenSound = false

        val numberSendDevice = getChannelvideoLayoutSelected(currentSurface)
        val playURL = urlRTSPHik + hostHik + ":" + portRtspHik + livePreviewHik + numberSendDevice
        when (currentSurface) {
            11 ->{
                streamPlayerHikvision1.stopSound(playURL, userHik, passHik)
                isOpensound11 = false
            }
            22 -> {
                streamPlayerHikvision2.stopSound(playURL, userHik, passHik)
                isOpensound22 = false
            }
            33 -> {
                streamPlayerHikvision3.stopSound(playURL, userHik, passHik)
                isOpensound33 = false
            }
            44 -> {
                streamPlayerHikvision4.stopSound(playURL, userHik, passHik)
                isOpensound44 = false
            }
            55 -> {
                streamPlayerHikvision5.stopSound(playURL, userHik, passHik)
                isOpensound55 = false
            }
            66 -> {
                streamPlayerHikvision6.stopSound(playURL, userHik, passHik)
                isOpensound66 = false
            }
        }

        // Always false, because isOpenSound is cleared above.
        return isOpenSound
    }

    /**
     * Stops sound on an explicit port, such as one saved before the selected surface changed.
     */
    fun closeSoundOld(portold: Int) {
        isOpenSound = false
        IPlaySDK.PLAYStopSoundShare(portold)
    }


}
