package com.talbemex.tss.view.mainactivity

import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talbemex.tss.R
import com.talbemex.tss.dahua.common.CameraListAdapter
import com.talbemex.tss.dahua.common.PrefsJava
import com.talbemex.tss.dahua.views.DataTimePicker
import com.talbemex.tss.eventsbus.ShowSnackBarP2PorIPLogin
import com.talbemex.tss.hikvision.hikRtspExoplayer.HikSurfaceView
import com.talbemex.tss.hikvision.hikRtspExoplayer.PTZmove
import org.greenrobot.eventbus.EventBus

/**
 * Hosts live view, playback and PTZ for one camera grid; every Hikvision check picks between the
 * HikSurfaceView path and the other SDK path.
 */
class PlayLiveFragment : Fragment(), View.OnClickListener, CameraListAdapter.CameraListReceiver,
    DataTimePicker.OnDateTimeChangeed, AdapterView.OnItemSelectedListener {
    private var bRealTime: ImageButton? = null
    private var bRecordings: ImageButton? = null
    private var btoOpenSound: ImageButton? = null
    private var btoOpenSoundPlayback: ImageButton? = null
    private var btoPtzDown: ImageButton? = null
    private var btoPtzEnd: ImageButton? = null
    private var btoPtzStart: ImageButton? = null
    private var btoPtzUp: ImageButton? = null
    private var btoPtzZoomAdd: ImageButton? = null
    private var btoPtzZoomDec: ImageButton? = null
    private var contraitcctv: ConstraintLayout? = null
    /**
     * Starts at -1 until a surface is selected; sound and PTZ actions read it.
     */
    private var currentSurface: Int = -1
    private var isHikvisionDevice = false
    private var isOpenSound = false
    private var isOpenSoundPlayback = false
    private var isPlayBack = false
    private var mView1: SurfaceView? = null
    private var mView1hik: HikSurfaceView? = null
    private var mView2: SurfaceView? = null
    private var mView3: SurfaceView? = null
    private var mView4: SurfaceView? = null
    private var mView5: SurfaceView? = null
    private var mView6: SurfaceView? = null
    private var mView6hik: HikSurfaceView? = null
    private var playbackControl: ConstraintLayout? = null
    private var playbackControlButtons: LinearLayout? = null
    private var playbackOpenSound: ConstraintLayout? = null
    /**
     * Port whose live audio is open on the non-Hikvision path, -1 before any; only one port holds
     * audio at a time.
     */
    private var portOpenSound = -1
    private var ptzControl: ConstraintLayout? = null
    private var isRealPLay = false
    override fun onClick(view: View) {
        when (view.id) {
            R.id.bPTZ -> {
                // PTZ controls open only in live mode, so a press while in recordings does
                // nothing.
                if (isRealPLay) {
                    if (isHikvisionDevice) {
                        playbackControlButtons!!.visibility = View.VISIBLE
                    }
                    playbackControl!!.visibility = View.INVISIBLE
                    ptzControl!!.visibility = View.VISIBLE
                    if (isHikvisionDevice) {
                        btoOpenSound!!.visibility = View.INVISIBLE
                    } else {
                        btoOpenSound!!.visibility = View.VISIBLE
                    }
                    contraitcctv!!.visibility = View.INVISIBLE
                }
            }
            R.id.bRealTime -> {
                bRealTime!!.setBackgroundResource(R.drawable.dialog_shape)
                bRecordings!!.setBackgroundResource(R.drawable.dialog_shape_trasparent)
                if (isHikvisionDevice) {
                    playbackControlButtons!!.visibility = View.VISIBLE
                }
                playbackControl!!.visibility = View.INVISIBLE
                ptzControl!!.visibility = View.INVISIBLE
                contraitcctv!!.visibility = View.VISIBLE
                isRealPLay = true
                isPlayBack = false
            }
            R.id.bRecordings -> {
                // Cameras are closed before switching so live streams do not keep running under
                // playback.
                closeAllCamAreOn()
                bRecordings!!.setBackgroundResource(R.drawable.dialog_shape)
                bRealTime!!.setBackgroundResource(R.drawable.dialog_shape_trasparent)
                playbackControl!!.visibility = View.VISIBLE
                if (isHikvisionDevice) {
                    playbackControlButtons!!.visibility = View.INVISIBLE
                }
                if (isHikvisionDevice) {
                    playbackOpenSound!!.visibility = View.INVISIBLE
                }
                ptzControl!!.visibility = View.INVISIBLE
                contraitcctv!!.visibility = View.INVISIBLE
                isPlayBack = true
                isRealPLay = false
                // Playback always starts muted; the saved flag and the icon are reset together so
                // they agree.
                PrefsJava.setIsPLayBackSoundOn(context, false)
                btoOpenSoundPlayback!!.setBackgroundResource(R.drawable.ic_volume_off_24)
            }
            R.id.bScreenshot -> localCapturePicture()

            R.id.play_start_pause -> play()
            R.id.play_fast -> playFast()
            R.id.play_slow -> playSlow()
            R.id.play_normal -> playNormal()
            R.id.playback_date -> selectPlayBackTime()
        }

        // Attached each time onClick runs; setOnTouchListener replaces the listener on the same
        // button, so repeats do not stack.
        btoPtzUp!!.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                v.isPressed = true
                if (!isHikvisionDevice) {
                    // Press sends a direction and release sends a stop, so the camera moves only
                    // while the button is held.
                    onPTZArrowClicked((0).toByte())
                } else if (isHikvisionDevice) {
                    onPTZArroClickedHik(PTZmove.UPHIK)
                }
                return@setOnTouchListener true

            } else if (event.action == MotionEvent.ACTION_UP) {
                v.isPressed = false
                if (!isHikvisionDevice) {
                    // Every arrow sends this same code on release, so one stop ends any direction.
                    onPTZArrowClicked((7).toByte())
                } else if (isHikvisionDevice) {
                    onPTZArroClickedHik(PTZmove.STOPHIK)
                }
            }
            return@setOnTouchListener false
        }
        btoPtzEnd!!.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                v.isPressed = true
                if (!isHikvisionDevice) {
                    onPTZArrowClicked((1).toByte())
                } else if (isHikvisionDevice) {
                    onPTZArroClickedHik(PTZmove.RIGHTHIK)
                }

                return@setOnTouchListener true

            } else if (event.action == MotionEvent.ACTION_UP) {
                v.isPressed = false
                if (!isHikvisionDevice) {
                    onPTZArrowClicked((7).toByte())
                } else if (isHikvisionDevice) {
                    onPTZArroClickedHik(PTZmove.STOPHIK)
                }
            }
            return@setOnTouchListener false
        }
        btoPtzDown!!.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                v.isPressed = true
                if (!isHikvisionDevice) {
                    onPTZArrowClicked((2).toByte())
                } else if (isHikvisionDevice) {
                    onPTZArroClickedHik(PTZmove.DOWNHIK)
                }
                return@setOnTouchListener true

            } else if (event.action == MotionEvent.ACTION_UP) {
                v.isPressed = false
                if (!isHikvisionDevice) {
                    onPTZArrowClicked((7).toByte())
                } else if (isHikvisionDevice) {
                    onPTZArroClickedHik(PTZmove.STOPHIK)
                }
            }
            return@setOnTouchListener false
        }
        btoPtzStart!!.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                v.isPressed = true

                if (!isHikvisionDevice) {
                    onPTZArrowClicked((3).toByte())
                } else if (isHikvisionDevice) {
                    onPTZArroClickedHik(PTZmove.LEFTHIK)
                }

                return@setOnTouchListener true

            } else if (event.action == MotionEvent.ACTION_UP) {
                v.isPressed = false
                if (!isHikvisionDevice) {
                    onPTZArrowClicked((7).toByte())
                } else if (isHikvisionDevice) {
                    onPTZArroClickedHik(PTZmove.STOPHIK)
                }
            }
            return@setOnTouchListener false
        }
        // Zoom buttons do not set isPressed, unlike the arrows.
        btoPtzZoomAdd!!.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (!isHikvisionDevice) {
                    // On this path zoom is sent only on press and nothing is sent on release; only
                    // the Hikvision path sends a zoom stop.
                    onPTZZoom((0).toByte())
                } else if (isHikvisionDevice) {
                    onPTZArroClickedHik(PTZmove.ZOOMINHIK)
                }
                return@setOnTouchListener true

            } else if (event.action == MotionEvent.ACTION_UP) {
                if (isHikvisionDevice) {
                    onPTZArroClickedHik(PTZmove.ZOOMSTOPHIK)
                }
            }
            return@setOnTouchListener false
        }
        btoPtzZoomDec!!.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (!isHikvisionDevice) {
                    onPTZZoom((1).toByte())
                } else if (isHikvisionDevice) {
                    onPTZArroClickedHik(PTZmove.ZOOMOUTHIK)
                }
                return@setOnTouchListener true

            } else if (event.action == MotionEvent.ACTION_UP) {
                if (isHikvisionDevice) {
                    onPTZArroClickedHik(PTZmove.ZOOMSTOPHIK)
                }
            }
            return@setOnTouchListener false
        }
        btoOpenSound!!.setOnClickListener { view ->
            if (!isHikvisionDevice) {
                // Audio opens only for a camera that is playing; otherwise the snackbar explains
                // that no camera is selected.
                if (!isOpenSound && isCameraPlaying(currentSurface)) { // open current Camera
                    openSound()
                    view.setBackgroundResource(R.drawable.ic_volume_on_24)
                } else if (isOpenSound && isCameraPlaying(currentSurface)) {
                    if (getPortSelected(currentSurface) == portOpenSound) { // close sound of current camera
                        closeSound()
                        view.setBackgroundResource(R.drawable.ic_volume_off_24)
                    } else { // move sound to the selected camera
                        // Uses the stored port rather than currentSurface, because the selection
                        // has already moved to another camera.
                        closeSoundOld(portOpenSound)
                        openSound()
                        view.setBackgroundResource(R.drawable.ic_volume_on_24)
                    }
                } else {
                    EventBus.getDefault()
                        .post(ShowSnackBarP2PorIPLogin(getString(R.string.camera_not_selected)))
                    view.setBackgroundResource(R.drawable.ic_volume_off_24)
                }
            } else { // hikvision
                // Hikvision keeps a sound flag per surface instead of the shared isOpenSound.
                if (!getIsOpenSound(currentSurface) && isCameraPlaying(currentSurface)) {
                    openSoundHIK()
                    view.setBackgroundResource(R.drawable.ic_volume_on_24)
                } else if (getIsOpenSound(currentSurface) && isCameraPlaying(currentSurface)) {
                    // If sound is open on another port, this branch changes nothing and the icon
                    // stays as it was.
                    if (getPortSelected(currentSurface) == portOpenSound) { // close sound of current camera
                        closeSoundHIK()
                        view.setBackgroundResource(R.drawable.ic_volume_off_24)
                    }
                } else {
                    EventBus.getDefault()
                        .post(ShowSnackBarP2PorIPLogin(getString(R.string.camera_not_selected)))
                    view.setBackgroundResource(R.drawable.ic_volume_off_24)
                }
            }
        }
        btoOpenSoundPlayback!!.setOnClickListener { view ->

            if (!isHikvisionDevice) {
                // Playback audio has its own flag, separate from live sound, and needs no selected
                // camera.
                if (!isOpenSoundPlayback) { // open current Camera
                    openSoundPlayBack()
                    view.setBackgroundResource(R.drawable.ic_volume_on_24)
                } else if (isOpenSoundPlayback) {

                    closeSoundPlayback()
                    view.setBackgroundResource(R.drawable.ic_volume_off_24)
                } else {
                    EventBus.getDefault()
                        .post(ShowSnackBarP2PorIPLogin(getString(R.string.camera_not_selected)))
                    view.setBackgroundResource(R.drawable.ic_volume_off_24)
                }
            } else { // hikvision
                // The Hikvision playback button uses the same per-surface live sound calls as
                // btoOpenSound.
                if (!getIsOpenSound(currentSurface) && isCameraPlaying(currentSurface)) {
                    openSoundHIK()
                    view.setBackgroundResource(R.drawable.ic_volume_on_24)
                } else if (getIsOpenSound(currentSurface) && isCameraPlaying(currentSurface)) {
                    if (getPortSelected(currentSurface) == portOpenSound) { // close sound of current camera
                        closeSoundHIK()
                        view.setBackgroundResource(R.drawable.ic_volume_off_24)
                    }
                } else {
                    EventBus.getDefault()
                        .post(ShowSnackBarP2PorIPLogin(getString(R.string.camera_not_selected)))
                    view.setBackgroundResource(R.drawable.ic_volume_off_24)
                }
            }

        }


    }

    private fun setUnselectedStyle(b: ImageButton?) {
        b!!.background = resources.getDrawable(R.color.white)
    }
}
