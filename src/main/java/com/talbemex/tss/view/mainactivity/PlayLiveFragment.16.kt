package com.talbemex.tss.view.mainactivity

import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.Log
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ListView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talbemex.tss.R
import com.talbemex.tss.dahua.common.CameraListAdapter
import com.talbemex.tss.dahua.common.PrefsJava
import com.talbemex.tss.dahua.views.DataTimePicker
import com.talbemex.tss.hikvision.hikRtspExoplayer.HikSurfaceView
import com.talbemex.tss.model.cctvmodel.ObjectSelectedCctvDevice
import com.talbemex.vss.dahua.common.ChannelCameras

/**
 * Screen that shows up to six camera slots. Dahua slots are numbered 1..6 and use SurfaceView;
 * Hikvision slots are numbered 11..66 and use HikSurfaceView.
 */
class PlayLiveFragment : Fragment(), View.OnClickListener,
    CameraListAdapter.CameraListReceiver, DataTimePicker.OnDateTimeChangeed,
    AdapterView.OnItemSelectedListener {

    
    /**
     * One flag per slot, set while that slot is showing a stream. They decide which slots get
     * closed and whether tapping a slot opens the camera picker.
     */
    private var bFirstPlaying = false
    private var bSecondPlaying = false
    private var bThirdPlaying = false
    private var bFourthPlaying = false
    private var bFifthPlaying = false
    private var bSixthPlaying = false

    /**
     * Only slot 1 (1 or 11) tracks playback separately, so checks for slot 1 also test this flag.
     */
    private var bFirstisPlayingPLayBack = false



    /**
     * Holds the number last passed to selectedtSurface, so it is 1..6 for Dahua or 11..66 for
     * Hikvision.
     */
    private var currentSurface = 1



    private var gridButton: ImageButton? = null
    private var bPTZ: ImageButton? = null
    private var bRealTime: ImageButton? = null
    private var bRecordings: ImageButton? = null
    private var btoOpenSoundPlayback: ImageButton? = null

    private var contraitcctv: ConstraintLayout? = null
    private var playbackControl: ConstraintLayout? = null
    private var ptzControl: ConstraintLayout? = null
    private var playbackControlButtons: LinearLayout? = null

    private var mView1: SurfaceView? = null
    private var mView2: SurfaceView? = null
    private var mView3: SurfaceView? = null
    private var mView4: SurfaceView? = null
    private var mView5: SurfaceView? = null
    private var mView6: SurfaceView? = null

    private var mView1hik: HikSurfaceView? = null
    private var mView2hik: HikSurfaceView? = null
    private var mView3hik: HikSurfaceView? = null
    private var mView4hik: HikSurfaceView? = null
    private var mView5hik: HikSurfaceView? = null
    private var mView6hik: HikSurfaceView? = null

    private var isHikvisionDevice = false
    private var isPlayBack = false
    private var isRealPLay = false

    private var _surface_delete: Drawable? = null
    private var _surface_pulse: Drawable? = null

    // Switches the screen to a single-camera grid in real-time mode
    private fun setGridOneLayout() {
        setUnselectedStyle(bPTZ)
        // Grid 1 is entered in real-time mode, so playback sound is switched off and the grid
        // number is set to 1 below.
        PrefsJava.setSomeBooleanValue(requireContext(), "CAME_FROM_GRID_6_BOOLEAN", true)
        gridButton!!.setImageResource(R.drawable.ic_grid_1)
        bRecordings!!.visibility = View.VISIBLE
        bRealTime!!.setBackgroundResource(R.drawable.dialog_shape)
        bRecordings!!.setBackgroundResource(R.drawable.dialog_shape_trasparent)
        // The playback buttons are only ever shown here, never hidden, so for Dahua they keep
        // their previous visibility.
        if (isHikvisionDevice) {
            playbackControlButtons!!.visibility = View.VISIBLE
        }
        playbackControl!!.visibility = View.INVISIBLE
        ptzControl!!.visibility = View.INVISIBLE
        contraitcctv!!.visibility = View.VISIBLE
        isRealPLay = true
        isPlayBack = false
        PrefsJava.setIsPLayBackSoundOn(context, false)
        btoOpenSoundPlayback!!.setBackgroundResource(R.drawable.ic_volume_off_24)
        PrefsJava.setGridNumber(requireContext(), 1)

        // Both casts return the same LayoutParams object, so each view ends up with both
        // percentages. Setting layoutParams again asks the view to lay itself out once more.
        val params = mView1!!.layoutParams as ConstraintLayout.LayoutParams
        val params1 = mView1!!.layoutParams as ConstraintLayout.LayoutParams
        params.matchConstraintPercentHeight = 1.0f
        params1.matchConstraintPercentWidth = 1.0f
        mView1!!.visibility = View.VISIBLE
        mView1!!.layoutParams = params
        mView1!!.layoutParams = params1

        // Hidden slots are reset to the multi-camera sizes. Slots 2, 3 and 4 get half the height
        // and half the width. Slots 5 and 6 get half the height and 0.333 of the width.
        val params2 = mView3!!.layoutParams as ConstraintLayout.LayoutParams
        val params3 = mView3!!.layoutParams as ConstraintLayout.LayoutParams
        params2.matchConstraintPercentHeight = 0.5f
        params3.matchConstraintPercentWidth = 0.5f
        mView3!!.visibility = View.GONE
        mView3!!.layoutParams = params2
        mView3!!.layoutParams = params3

        val params4 = mView5!!.layoutParams as ConstraintLayout.LayoutParams
        val params5 = mView5!!.layoutParams as ConstraintLayout.LayoutParams
        params4.matchConstraintPercentHeight = 0.5f
        params5.matchConstraintPercentWidth = 0.333f
        mView5!!.visibility = View.GONE
        mView5!!.layoutParams = params4
        mView5!!.layoutParams = params5

        val params6 = mView2!!.layoutParams as ConstraintLayout.LayoutParams
        val params7 = mView2!!.layoutParams as ConstraintLayout.LayoutParams
        params6.matchConstraintPercentHeight = 0.5f
        params7.matchConstraintPercentWidth = 0.5f
        mView2!!.visibility = View.GONE
        mView2!!.layoutParams = params6
        mView2!!.layoutParams = params7

        val params8 = mView4!!.layoutParams as ConstraintLayout.LayoutParams
        val params9 = mView4!!.layoutParams as ConstraintLayout.LayoutParams
        params8.matchConstraintPercentHeight = 0.5f
        params9.matchConstraintPercentWidth = 0.5f
        mView4!!.visibility = View.GONE
        mView4!!.layoutParams = params8
        mView4!!.layoutParams = params9

        val params10 = mView6!!.layoutParams as ConstraintLayout.LayoutParams
        val params11 = mView6!!.layoutParams as ConstraintLayout.LayoutParams
        params10.matchConstraintPercentHeight = 0.5f
        params11.matchConstraintPercentWidth = 0.333f
        mView6!!.visibility = View.GONE
        mView6!!.layoutParams = params10
        mView6!!.layoutParams = params11
        Log.d("SURFACES", "SURFACES TO GRID 1")
    }

    /**
     * Closes every slot, whether or not it is playing, using the Dahua numbering.
     */
    fun closeAllCam() {
        longPressSurface(1, mView1, null)
        longPressSurface(2, mView2, null)
        longPressSurface(3, mView3, null)
        longPressSurface(4, mView4, null)
        longPressSurface(5, mView5, null)
        longPressSurface(6, mView6, null)
    }

    /**
     * Same as closeAllCam, but with Hikvision numbers and views.
     */
    fun closeAllCamHIK() {
        longPressSurface(11, null, mView1hik)
        longPressSurface(22, null, mView2hik)
        longPressSurface(33, null, mView3hik)
        longPressSurface(44, null, mView4hik)
        longPressSurface(55, null, mView5hik)
        longPressSurface(66, null, mView6hik)
    }



    /**
     * Closes only the slots whose flags show they are active. Idle slots are not touched.
     */
    fun closeAllCamAreOn(){
        if(isHikvisionDevice){
            if (bFirstPlaying || bFirstisPlayingPLayBack){
                longPressSurface(11,null, mView1hik)
            }
            if (bSecondPlaying){
                longPressSurface(22,null, mView2hik)
            }
            if (bThirdPlaying){
                longPressSurface(33,null, mView3hik)
            }
            if (bFourthPlaying){
                longPressSurface(44,null, mView4hik)
            }
            if (bFifthPlaying){
                longPressSurface(55,null, mView5hik)
            }
            if (bSixthPlaying){
                longPressSurface(66,null, mView6hik)
            }
        } else if (!isHikvisionDevice){//Device is Dahua
            if (bFirstPlaying || bFirstisPlayingPLayBack){
                longPressSurface(1,mView1, null)
            }
            if (bSecondPlaying){
                longPressSurface(2,mView2, null)
            }
            if (bThirdPlaying){
                longPressSurface(3,mView3, null)
            }
            if (bFourthPlaying){
                longPressSurface(4,mView4, null)
            }
            if (bFifthPlaying){
                longPressSurface(5,mView5,  null)
            }
            if (bSixthPlaying){
                longPressSurface(6,mView6, null)
            }

        }
    }

    private fun showBottomSheetDialog() {
        val items = ArrayList<ChannelCameras>()
        // Throws if no camera list has been loaded for the selected device.
        for (camera in ObjectSelectedCctvDevice.cameras!!) {
            // From each camera it keeps only the 7th, 9th and 10th components: channel, title and
            // description.
            val (_, _, _, _, _, _, channelNo, _, cameraTitle, cameraDescription) = camera
            items.add(ChannelCameras(channelNo, cameraTitle, cameraDescription))
        }
        // Sorting puts the picker in channel order.
        if(items.size> 1){
            items.sortBy { it.channel }
        }
        val camAdapter = CameraListAdapter(requireContext(), R.id.lvCameraList, items)
        camAdapter.setReceiver(this)
        val dialog = getBottomSheetInstance(requireContext())

        dialog!!.setContentView(R.layout.video_cameralist)
        val lv = dialog.findViewById<ListView>(R.id.lvCameraList)
        lv!!.adapter = camAdapter
        // show() throws BadTokenException if the window token is no longer valid. In that case the
        // picker is skipped and only a log line is written.
        try {
            dialog.show()
        } catch (e: WindowManager.BadTokenException) {
            Log.d("BottomShet", "No se puede lanzar el bottom shet con la lista de camaras")
        }
    }


    /**
     * Marks the slot as current and highlights it. The camera picker opens only if the slot is
     * idle.
     */
    fun selectedtSurface(
        surfaceViewNumber: Int,
        surfaceView: SurfaceView?,
        videoLayout: HikSurfaceView?
    ) {
        currentSurface = surfaceViewNumber
        // A null SurfaceView means a Hikvision slot, so the HikSurfaceView is passed on instead.
        if (surfaceView != null) {
            uiselectedSurface(surfaceViewNumber, surfaceView, null)
        } else {
            uiselectedSurface(surfaceViewNumber, null, videoLayout)
        }

        // Hikvision cases 11..66 mirror Dahua cases 1..6. Any other number only updates the
        // selection.
        when (surfaceViewNumber) {
            1 -> {
                if (!bFirstPlaying && !bFirstisPlayingPLayBack) {
                    showBottomSheetDialog()
                }
            }
            2 -> {
                if (!bSecondPlaying) {
                    showBottomSheetDialog()
                }
            }
            3 -> {
                if (!bThirdPlaying) {
                    showBottomSheetDialog()
                }
            }
            4 -> {
                if (!bFourthPlaying) {
                    showBottomSheetDialog()
                }
            }
            5 -> {
                if (!bFifthPlaying) {
                    showBottomSheetDialog()
                }
            }
            6 -> {
                if (!bSixthPlaying) {
                    showBottomSheetDialog()
                }
            }
            11 -> {
                if (!bFirstPlaying && !bFirstisPlayingPLayBack) {
                    showBottomSheetDialog()
                }
            }
            22 -> {
                if (!bSecondPlaying) {
                    showBottomSheetDialog()
                }
            }
            33 -> {
                if (!bThirdPlaying) {
                    showBottomSheetDialog()
                }
            }
            44 -> {
                if (!bFourthPlaying) {
                    showBottomSheetDialog()
                }
            }
            55 -> {
                if (!bFifthPlaying) {
                    showBottomSheetDialog()
                }
            }
            66 -> {
                if (!bSixthPlaying) {
                    showBottomSheetDialog()
                }
            }
        }
    }

    /**
     * Toggling the visibility makes the surface draw again. The background then shows
     * _surface_delete and switches to _surface_pulse after 500 ms.
     */
    fun redrawSourfaceView(surfaceView: SurfaceView?) {
        surfaceView!!.visibility = View.INVISIBLE
        surfaceView.visibility = View.VISIBLE
        surfaceView.background = _surface_delete
        Handler().postDelayed({ surfaceView.background = _surface_pulse }, 500)
    }

}
