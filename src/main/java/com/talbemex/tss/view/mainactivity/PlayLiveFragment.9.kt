package com.talbemex.tss.view.mainactivity

import android.util.Log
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
import com.talbemex.tss.hikvision.hikRtspExoplayer.HIKVideoStreamPlayer
import com.talbemex.tss.hikvision.hikRtspExoplayer.HikSurfaceView

class PlayLiveFragment : Fragment(), View.OnClickListener,
    CameraListAdapter.CameraListReceiver, DataTimePicker.OnDateTimeChangeed,
    AdapterView.OnItemSelectedListener {

    private var isRealPLay = true
    private var isPlayBack = false
    private var isHikvisionDevice = false

    private var streamPlayerHikvision1: HIKVideoStreamPlayer? =
        null
    private var streamPlayerHikvision2: HIKVideoStreamPlayer? =
        null
    private var streamPlayerHikvision3: HIKVideoStreamPlayer? =
        null
    private var streamPlayerHikvision4: HIKVideoStreamPlayer? =
        null
    private var streamPlayerHikvision5: HIKVideoStreamPlayer? =
        null
    private var streamPlayerHikvision6: HIKVideoStreamPlayer? =
        null

    private var streamPlayerPalyBackHikvision1: HIKVideoStreamPlayer? =
        null

    private var bRealTime: ImageButton? = null
    private var bRecordings: ImageButton? = null
    private var bPTZ: ImageButton? = null
    private var gridButton: ImageButton? = null
    private var lyVideoLayoutHikvision: ConstraintLayout? = null
    private var lyVideoLayoutHikvision21: ConstraintLayout? = null
    private var lyVideoLayoutHikvision43: ConstraintLayout? = null
    private var lyVideoLayoutHikvision44: ConstraintLayout? = null
    private var lyVideoLayoutHikvision65: ConstraintLayout? = null
    private var lyVideoLayoutHikvision66: ConstraintLayout? = null
    private var playbackControl: ConstraintLayout? = null
    private var playbackControlButtons: LinearLayout? = null
    private var ptzControl: ConstraintLayout? = null
    private var contraitcctv: ConstraintLayout? = null
    private var lineraSurfacesDAH: ConstraintLayout? = null
    private var lineraSurfacesHik: ConstraintLayout? = null
    private var mView1hik: HikSurfaceView? = null
    private var mView2hik: HikSurfaceView? = null
    private var mView3hik: HikSurfaceView? = null
    private var mView4hik: HikSurfaceView? = null
    private var mView5hik: HikSurfaceView? = null
    private var mView6hik: HikSurfaceView? = null

    /**
     * Resets the screen to live view with a single full-size tile. Every view field must already
     * be bound, or a `!!` throws NullPointerException.
     */
    fun reinitLinearSurfaceViewHik(){
        setUnselectedStyle(bPTZ)
        PrefsJava.setSomeBooleanValue(requireContext(), "CAME_FROM_GRID_6_BOOLEAN", true)
        gridButton!!.setImageResource(R.drawable.ic_grid_1)
        bRecordings!!.visibility = View.VISIBLE
        bRealTime!!.setBackgroundResource(R.drawable.dialog_shape)
        bRecordings!!.setBackgroundResource(R.drawable.dialog_shape_trasparent)
        // The playback buttons are shown only for Hikvision devices. `initSurfaceHik` sets the
        // flag before calling this method, so that order decides whether they appear.
        if (isHikvisionDevice) {
            playbackControlButtons!!.visibility = View.VISIBLE
        }
        playbackControl!!.visibility = View.INVISIBLE
        ptzControl!!.visibility = View.INVISIBLE
        contraitcctv!!.visibility = View.VISIBLE
        isRealPLay = true
        isPlayBack = false

        // make sure ONE is GRID 1 initial
        PrefsJava.setGridNumber(requireContext(), 1)
        // `params` and `params1` are the same object, because `layoutParams` returns the view's
        // own instance. Both the height and width percentages therefore end up on it, and
        // assigning it back makes the view lay out again.
        val params = lyVideoLayoutHikvision!!.layoutParams as ConstraintLayout.LayoutParams
        val params1 = lyVideoLayoutHikvision!!.layoutParams as ConstraintLayout.LayoutParams
        // A value of 1 for both height and width percentages makes this tile fill the whole video
        // area.
        params.matchConstraintPercentHeight = 1f
        params1.matchConstraintPercentWidth = 1f
        lyVideoLayoutHikvision!!.visibility = View.VISIBLE
        lyVideoLayoutHikvision!!.layoutParams = params
        lyVideoLayoutHikvision!!.layoutParams = params1
        val params2 = lyVideoLayoutHikvision43!!.layoutParams as ConstraintLayout.LayoutParams
        val params3 = lyVideoLayoutHikvision43!!.layoutParams as ConstraintLayout.LayoutParams
        // The hidden tiles keep half height and half width, which gives a 2x2 grid (4 cells) when
        // they are shown again.
        params2.matchConstraintPercentHeight = 0.5f
        params3.matchConstraintPercentWidth = 0.5f
        lyVideoLayoutHikvision43!!.visibility = View.GONE
        lyVideoLayoutHikvision43!!.layoutParams = params2
        lyVideoLayoutHikvision43!!.layoutParams = params3
        val params4 = lyVideoLayoutHikvision65!!.layoutParams as ConstraintLayout.LayoutParams
        val params5 = lyVideoLayoutHikvision65!!.layoutParams as ConstraintLayout.LayoutParams
        // A width of 0.333 with a height of 0.5 gives three columns and two rows, so 6 cells.
        params4.matchConstraintPercentHeight = 0.5f
        params5.matchConstraintPercentWidth = 0.333f
        lyVideoLayoutHikvision65!!.visibility = View.GONE
        lyVideoLayoutHikvision65!!.layoutParams = params4
        lyVideoLayoutHikvision65!!.layoutParams = params5
        val params6 = lyVideoLayoutHikvision21!!.layoutParams as ConstraintLayout.LayoutParams
        val params7 = lyVideoLayoutHikvision21!!.layoutParams as ConstraintLayout.LayoutParams
        params6.matchConstraintPercentHeight = 0.5f
        params7.matchConstraintPercentWidth = 0.5f
        lyVideoLayoutHikvision21!!.visibility = View.GONE
        lyVideoLayoutHikvision21!!.layoutParams = params6
        lyVideoLayoutHikvision21!!.layoutParams = params7
        val params8 = lyVideoLayoutHikvision44!!.layoutParams as ConstraintLayout.LayoutParams
        val params9 = lyVideoLayoutHikvision44!!.layoutParams as ConstraintLayout.LayoutParams
        params8.matchConstraintPercentHeight = 0.5f
        params9.matchConstraintPercentWidth = 0.5f
        lyVideoLayoutHikvision44!!.visibility = View.GONE
        lyVideoLayoutHikvision44!!.layoutParams = params8
        lyVideoLayoutHikvision44!!.layoutParams = params9
        val params10 = lyVideoLayoutHikvision66!!.layoutParams as ConstraintLayout.LayoutParams
        val params11 = lyVideoLayoutHikvision66!!.layoutParams as ConstraintLayout.LayoutParams
        params10.matchConstraintPercentHeight = 0.5f
        params11.matchConstraintPercentWidth = 0.333f
        lyVideoLayoutHikvision66!!.visibility = View.GONE
        lyVideoLayoutHikvision66!!.layoutParams = params10
        lyVideoLayoutHikvision66!!.layoutParams = params11
        Log.d("VIDEOLAYOUTS", "VIDEOLAYOUTS TO GRID 1")


    }

    private fun initSurfaceHik() {
        // This must be set before `reinitLinearSurfaceViewHik` runs, because that method reads it
        // to decide whether the playback buttons are visible.
        isHikvisionDevice= true
        lineraSurfacesDAH!!.visibility = View.GONE
        lineraSurfacesHik!!.visibility = View.VISIBLE

        reinitLinearSurfaceViewHik()

        lyVideoLayoutHikvision!!.visibility = View.VISIBLE

        // The playback player and live player 1 render onto the same surface, `mView1hik`.
        streamPlayerPalyBackHikvision1 =
            HIKVideoStreamPlayer(
                requireContext(),
                mView1hik!!
            )

        streamPlayerHikvision1 =
            HIKVideoStreamPlayer(
                requireContext(),
                mView1hik!!
            )
        // Each remaining live player gets its own surface, 2 through 6, one per grid cell.
        streamPlayerHikvision2 =
            HIKVideoStreamPlayer(requireContext(), mView2hik!!)
        streamPlayerHikvision3 =
            HIKVideoStreamPlayer(requireContext(), mView3hik!!)

        streamPlayerHikvision4 =
            HIKVideoStreamPlayer(requireContext(), mView4hik!!)
        streamPlayerHikvision5 =
            HIKVideoStreamPlayer(requireContext(), mView5hik!!)
        streamPlayerHikvision6 =
            HIKVideoStreamPlayer(requireContext(), mView6hik!!)


    }
}
