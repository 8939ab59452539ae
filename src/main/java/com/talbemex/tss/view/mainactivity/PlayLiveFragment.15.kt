package com.talbemex.tss.view.mainactivity

import android.os.Handler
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
import com.talbemex.tss.model.cctvmodel.ObjectSelectedCctvDevice
import org.greenrobot.eventbus.EventBus

/**
 * Hosts the live and playback camera grid and receives camera-list, date-time and
 * spinner-selection callbacks. The grid size is kept in PrefsJava rather than in a field, so it is
 * read again on each grid press.
 */
class PlayLiveFragment : Fragment(), View.OnClickListener, CameraListAdapter.CameraListReceiver,
    DataTimePicker.OnDateTimeChangeed, AdapterView.OnItemSelectedListener {
    /**
     * Set to true and isPlayBack to false whenever the grid changes to 2 cells; the 4 and 6 steps
     * leave both flags as they are.
     */
    private var isRealPLay = false
    private var isPlayBack = false

    /**
     * Picks which views get resized: the mView SurfaceViews when false, the lyVideoLayoutHikvision
     * containers when true.
     */
    private var isHikvisionDevice = false

    private var playbackControl: ConstraintLayout? = null

    private var playbackControlButtons: LinearLayout? = null

    /**
     * Containers resized in Hikvision mode in place of mView1..mView6. The 2-cell grid uses this
     * one and 21, the 4-cell grid adds 43 and 44, and the 6-cell grid adds 65 and 66.
     */
    private var lyVideoLayoutHikvision: ConstraintLayout? = null
    private var lyVideoLayoutHikvision66: ConstraintLayout? = null
    private var lyVideoLayoutHikvision65: ConstraintLayout? = null
    private var lyVideoLayoutHikvision44: ConstraintLayout? = null
    private var lyVideoLayoutHikvision43: ConstraintLayout? = null
    private var lyVideoLayoutHikvision21: ConstraintLayout? = null

    //Views
    private var mView1: SurfaceView? = null
    private var mView2: SurfaceView? = null
    private var mView3: SurfaceView? = null
    private var mView4: SurfaceView? = null
    private var mView5: SurfaceView? = null
    private var mView6: SurfaceView? = null


    private var bPTZ: ImageButton? = null
    private var bRecordings: ImageButton? = null


    private var gridButton: ImageButton? = null

    // Steps the live grid 1 -> 2 -> 4 -> 6; from 6, non-Hikvision devices close all
    // cameras before switching back, Hikvision devices reload the selected device.
    fun onPressMultyGrid() {

        // The stored value is read fresh and overwritten on every press. Any value other than 1,
        // 2, 4 or 6 matches no branch, so the press does nothing and the stored value is left
        // unchanged.
        when (PrefsJava.getGridNumber(requireContext())) {
            1 -> {
                if (!isHikvisionDevice) {
                    setUnselectedStyle(bPTZ)
                    gridButton!!.setImageResource(R.drawable.ic_grid_2)

                    // Moving to two cells also hides recordings and playback controls and switches
                    // the flags to live view. The 4 and 6 steps skip this, so they rely on having
                    // come through this step first.
                    bRecordings!!.visibility = View.INVISIBLE

                    if (isHikvisionDevice) {
                        playbackControlButtons!!.visibility = View.VISIBLE
                    }
                    playbackControl!!.visibility = View.INVISIBLE

                    isPlayBack = false
                    isRealPLay = true

                    // The new grid count is saved before the views are resized, so a later read
                    // sees 2 even if a cast below throws.
                    PrefsJava.setGridNumber(requireContext(), 2)

                    // Both variables hold the same LayoutParams object from the view, with no copy
                    // made. The height set on one and the width set on the other both end up on
                    // that single object.
                    var layoutParamsLive1 = mView1!!.layoutParams as ConstraintLayout.LayoutParams
                    var layoutParamsReproducing1 = mView1!!.layoutParams as ConstraintLayout.LayoutParams

                    // Two cells: width 1 and height 0.5 of the parent give two full-width rows
                    // stacked one above the other.
                    layoutParamsLive1.matchConstraintPercentHeight = 0.5f
                    layoutParamsReproducing1.matchConstraintPercentWidth = 1f

                    mView1!!.visibility = View.VISIBLE
                    // Assigning the params back to the view is what makes ConstraintLayout apply
                    // the new percentages. The second assignment passes the same object again.
                    mView1!!.layoutParams = layoutParamsLive1
                    mView1!!.layoutParams = layoutParamsReproducing1

                    var layoutParamsLive2 = mView2!!.layoutParams as ConstraintLayout.LayoutParams
                    var layoutParamsReproducing2 = mView2!!.layoutParams as ConstraintLayout.LayoutParams

                    layoutParamsLive2.matchConstraintPercentHeight = 0.5f
                    layoutParamsReproducing2.matchConstraintPercentWidth = 1f

                    mView2!!.visibility = View.VISIBLE
                    mView2!!.layoutParams = layoutParamsLive2
                    mView2!!.layoutParams = layoutParamsReproducing2
                } else {

                    setUnselectedStyle(bPTZ)
                    gridButton!!.setImageResource(R.drawable.ic_grid_2)

                    bRecordings!!.visibility = View.INVISIBLE

                    if (isHikvisionDevice) {
                        playbackControlButtons!!.visibility = View.VISIBLE
                    }
                    playbackControl!!.visibility = View.INVISIBLE

                    isPlayBack = false
                    isRealPLay = true

                    PrefsJava.setGridNumber(requireContext(), 2)

                    // Same two-cell sizing as the SurfaceView branch, applied to the containers.
                    // The cast requires each container to sit directly inside a ConstraintLayout.
                    var layoutParamsLive1 =
                        lyVideoLayoutHikvision!!.layoutParams as ConstraintLayout.LayoutParams
                    var layoutParamsReproducing1 =
                        lyVideoLayoutHikvision!!.layoutParams as ConstraintLayout.LayoutParams

                    layoutParamsLive1.matchConstraintPercentHeight = 0.5f
                    layoutParamsReproducing1.matchConstraintPercentWidth = 1f

                    lyVideoLayoutHikvision!!.visibility = View.VISIBLE
                    lyVideoLayoutHikvision!!.layoutParams = layoutParamsLive1
                    lyVideoLayoutHikvision!!.layoutParams = layoutParamsReproducing1

                    var layoutParamsLive2 =
                        lyVideoLayoutHikvision21!!.layoutParams as ConstraintLayout.LayoutParams
                    var layoutParamsReproducing2 =
                        lyVideoLayoutHikvision21!!.layoutParams as ConstraintLayout.LayoutParams

                    layoutParamsLive2.matchConstraintPercentHeight = 0.5f
                    layoutParamsReproducing2.matchConstraintPercentWidth = 1f

                    lyVideoLayoutHikvision21!!.visibility = View.VISIBLE
                    lyVideoLayoutHikvision21!!.layoutParams = layoutParamsLive2
                    lyVideoLayoutHikvision21!!.layoutParams = layoutParamsReproducing2
                }
            }

            2 -> {

                if (!isHikvisionDevice) {
                    setUnselectedStyle(bPTZ)
                    gridButton!!.setImageResource(R.drawable.ic_grid_4)

                    PrefsJava.setGridNumber(requireContext(), 4)

                    // Four cells: 0.5 width by 0.5 height gives a 2 x 2 grid.
                    var layoutParamsLive1 = mView1!!.layoutParams as ConstraintLayout.LayoutParams
                    var layoutParamsReproducing1 = mView1!!.layoutParams as ConstraintLayout.LayoutParams

                    layoutParamsLive1.matchConstraintPercentHeight = 0.5f
                    layoutParamsReproducing1.matchConstraintPercentWidth = 0.5f

                    mView1!!.visibility = View.VISIBLE
                    // Only the width-named variable is assigned back. Because it is the same
                    // object as the height-named one, the 0.5 height is applied as well.
                    mView1!!.layoutParams = layoutParamsReproducing1

                    var layoutParamsLive2 = mView2!!.layoutParams as ConstraintLayout.LayoutParams
                    var layoutParamsReproducing2 = mView2!!.layoutParams as ConstraintLayout.LayoutParams

                    layoutParamsLive2.matchConstraintPercentHeight = 0.5f
                    layoutParamsReproducing2.matchConstraintPercentWidth = 0.5f

                    mView2!!.visibility = View.VISIBLE
                    mView2!!.layoutParams = layoutParamsReproducing2

                    var layoutParamsLive3 = mView3!!.layoutParams as ConstraintLayout.LayoutParams
                    var layoutParamsReproducing3 = mView3!!.layoutParams as ConstraintLayout.LayoutParams

                    layoutParamsLive3.matchConstraintPercentHeight = 0.5f
                    layoutParamsReproducing3.matchConstraintPercentWidth = 0.5f

                    mView3!!.visibility = View.VISIBLE
                    mView3!!.layoutParams = layoutParamsReproducing3

                    var layoutParamsLive4 = mView4!!.layoutParams as ConstraintLayout.LayoutParams
                    var layoutParamsReproducing4 = mView4!!.layoutParams as ConstraintLayout.LayoutParams

                    layoutParamsLive4.matchConstraintPercentHeight = 0.5f
                    layoutParamsReproducing4.matchConstraintPercentWidth = 0.5f

                    mView4!!.visibility = View.VISIBLE
                    mView4!!.layoutParams = layoutParamsReproducing4
                } else {

                    setUnselectedStyle(bPTZ)
                    gridButton!!.setImageResource(R.drawable.ic_grid_4)

                    PrefsJava.setGridNumber(requireContext(), 4)


                    var layoutParamsLive1 =
                        lyVideoLayoutHikvision!!.layoutParams as ConstraintLayout.LayoutParams
                    var layoutParamsReproducing1 =
                        lyVideoLayoutHikvision!!.layoutParams as ConstraintLayout.LayoutParams

                    layoutParamsLive1.matchConstraintPercentHeight = 0.5f
                    layoutParamsReproducing1.matchConstraintPercentWidth = 0.5f

                    lyVideoLayoutHikvision!!.visibility = View.VISIBLE
                    lyVideoLayoutHikvision!!.layoutParams = layoutParamsReproducing1

                    var layoutParamsLive2 =
                        lyVideoLayoutHikvision21!!.layoutParams as ConstraintLayout.LayoutParams
                    var layoutParamsReproducing2 =
                        lyVideoLayoutHikvision21!!.layoutParams as ConstraintLayout.LayoutParams

                    layoutParamsLive2.matchConstraintPercentHeight = 0.5f
                    layoutParamsReproducing2.matchConstraintPercentWidth = 0.5f

                    lyVideoLayoutHikvision21!!.visibility = View.VISIBLE
                    lyVideoLayoutHikvision21!!.layoutParams = layoutParamsReproducing2

                    var layoutParamsLive3 =
                        lyVideoLayoutHikvision43!!.layoutParams as ConstraintLayout.LayoutParams
                    var layoutParamsReproducing3 =
                        lyVideoLayoutHikvision43!!.layoutParams as ConstraintLayout.LayoutParams

                    layoutParamsLive3.matchConstraintPercentHeight = 0.5f
                    layoutParamsReproducing3.matchConstraintPercentWidth = 0.5f

                    lyVideoLayoutHikvision43!!.visibility = View.VISIBLE
                    lyVideoLayoutHikvision43!!.layoutParams = layoutParamsReproducing3

                    var layoutParamsLive4 =
                        lyVideoLayoutHikvision44!!.layoutParams as ConstraintLayout.LayoutParams
                    var layoutParamsReproducing4 =
                        lyVideoLayoutHikvision44!!.layoutParams as ConstraintLayout.LayoutParams

                    layoutParamsLive4.matchConstraintPercentHeight = 0.5f
                    layoutParamsReproducing4.matchConstraintPercentWidth = 0.5f

                    lyVideoLayoutHikvision44!!.visibility = View.VISIBLE
                    lyVideoLayoutHikvision44!!.layoutParams = layoutParamsReproducing4
                }
            }

            // Six cells: 0.333 width by 0.5 height gives three columns and two rows. Three cells
            // use 0.999 of the width, so a strip under one percent of the parent width is left
            // uncovered.
            4 -> {
                if (!isHikvisionDevice) {
                    setUnselectedStyle(bPTZ)
                    gridButton!!.setImageResource(R.drawable.ic_grid_6)

                    PrefsJava.setGridNumber(requireContext(), 6)

                    var layoutParamsLive1 = mView1!!.layoutParams as ConstraintLayout.LayoutParams
                    var layoutParams1 = mView1!!.layoutParams as ConstraintLayout.LayoutParams


                    layoutParamsLive1.matchConstraintPercentHeight = 0.5f
                    // Here the variable is named layoutParams1 rather than
                    // layoutParamsReproducing1. It is still the same object as layoutParamsLive1.
                    layoutParams1.matchConstraintPercentWidth = 0.333f

                    mView1!!.visibility = View.VISIBLE
                    mView1!!.layoutParams = layoutParamsLive1
                    mView1!!.layoutParams = layoutParams1


                    var layoutParamsLive3 = mView3!!.layoutParams as ConstraintLayout.LayoutParams
                    var layoutParams3 = mView3!!.layoutParams as ConstraintLayout.LayoutParams

                    layoutParamsLive3.matchConstraintPercentHeight = 0.5f
                    layoutParams3.matchConstraintPercentWidth = 0.333f

                    mView3!!.visibility = View.VISIBLE
                    mView3!!.layoutParams = layoutParamsLive3
                    mView3!!.layoutParams = layoutParams3

                    var layoutParamsLive5 = mView5!!.layoutParams as ConstraintLayout.LayoutParams
                    var layoutParams5 = mView5!!.layoutParams as ConstraintLayout.LayoutParams

                    layoutParamsLive5.matchConstraintPercentHeight = 0.5f
                    layoutParams5.matchConstraintPercentWidth = 0.333f

                    mView5!!.visibility = View.VISIBLE
                    mView5!!.layoutParams = layoutParamsLive5
                    mView5!!.layoutParams = layoutParams5


                    var layoutParamsLive2 = mView2!!.layoutParams as ConstraintLayout.LayoutParams
                    var layoutParams2 = mView2!!.layoutParams as ConstraintLayout.LayoutParams


                    layoutParamsLive2.matchConstraintPercentHeight = 0.5f
                    layoutParams2.matchConstraintPercentWidth = 0.333f

                    mView2!!.visibility = View.VISIBLE
                    mView2!!.layoutParams = layoutParamsLive2
                    mView2!!.layoutParams = layoutParams2


                    var layoutParamsLive4 = mView4!!.layoutParams as ConstraintLayout.LayoutParams
                    var layoutParams4 = mView4!!.layoutParams as ConstraintLayout.LayoutParams

                    layoutParamsLive4.matchConstraintPercentHeight = 0.5f
                    layoutParams4.matchConstraintPercentWidth = 0.333f

                    mView4!!.visibility = View.VISIBLE
                    mView4!!.layoutParams = layoutParamsLive4
                    mView4!!.layoutParams = layoutParams4


                    var layoutParamsLive6 = mView6!!.layoutParams as ConstraintLayout.LayoutParams
                    var layoutParams6 = mView6!!.layoutParams as ConstraintLayout.LayoutParams

                    layoutParamsLive6.matchConstraintPercentHeight = 0.5f
                    layoutParams6.matchConstraintPercentWidth = 0.333f

                    mView6!!.visibility = View.VISIBLE
                    mView6!!.layoutParams = layoutParamsLive6
                    mView6!!.layoutParams = layoutParams6

                } else {

                    setUnselectedStyle(bPTZ)
                    gridButton!!.setImageResource(R.drawable.ic_grid_6)
                    PrefsJava.setGridNumber(requireContext(), 6)

                    // The Hikvision six-cell grid fills the containers in the order Hikvision, 43,
                    // 65, 21, 44, 66, each at 0.333 x 0.5.
                    var layoutParamsLive1 =
                        lyVideoLayoutHikvision!!.layoutParams as ConstraintLayout.LayoutParams
                    var layoutParamsReproducing1 =
                        lyVideoLayoutHikvision!!.layoutParams as ConstraintLayout.LayoutParams

                    layoutParamsLive1.matchConstraintPercentHeight = 0.5f
                    layoutParamsReproducing1.matchConstraintPercentWidth = 0.333f

                    lyVideoLayoutHikvision!!.visibility = View.VISIBLE
                    lyVideoLayoutHikvision!!.layoutParams = layoutParamsLive1
                    lyVideoLayoutHikvision!!.layoutParams = layoutParamsReproducing1

                    var layoutParamsLive2 =
                        lyVideoLayoutHikvision43!!.layoutParams as ConstraintLayout.LayoutParams
                    var layoutParamsReproducing2 =
                        lyVideoLayoutHikvision43!!.layoutParams as ConstraintLayout.LayoutParams

                    layoutParamsLive2.matchConstraintPercentHeight = 0.5f
                    layoutParamsReproducing2.matchConstraintPercentWidth = 0.333f

                    lyVideoLayoutHikvision43!!.visibility = View.VISIBLE
                    lyVideoLayoutHikvision43!!.layoutParams = layoutParamsLive2
                    lyVideoLayoutHikvision43!!.layoutParams = layoutParamsReproducing2

                    var layoutParamsLive3 =
                        lyVideoLayoutHikvision65!!.layoutParams as ConstraintLayout.LayoutParams
                    var layoutParamsReproducing3 =
                        lyVideoLayoutHikvision65!!.layoutParams as ConstraintLayout.LayoutParams

                    layoutParamsLive3.matchConstraintPercentHeight = 0.5f
                    layoutParamsReproducing3.matchConstraintPercentWidth = 0.333f

                    lyVideoLayoutHikvision65!!.visibility = View.VISIBLE
                    lyVideoLayoutHikvision65!!.layoutParams = layoutParamsLive3
                    lyVideoLayoutHikvision65!!.layoutParams = layoutParamsReproducing3




                    var layoutParamsLive4 =
                        lyVideoLayoutHikvision21!!.layoutParams as ConstraintLayout.LayoutParams
                    var layoutParamsReproducing4 =
                        lyVideoLayoutHikvision21!!.layoutParams as ConstraintLayout.LayoutParams

                    layoutParamsLive4.matchConstraintPercentHeight = 0.5f
                    layoutParamsReproducing4.matchConstraintPercentWidth = 0.333f

                    lyVideoLayoutHikvision21!!.visibility = View.VISIBLE
                    lyVideoLayoutHikvision21!!.layoutParams = layoutParamsLive4
                    lyVideoLayoutHikvision21!!.layoutParams = layoutParamsReproducing4

                    var layoutParamsLive5 =
                        lyVideoLayoutHikvision44!!.layoutParams as ConstraintLayout.LayoutParams
                    var layoutParamsReproducing5 =
                        lyVideoLayoutHikvision44!!.layoutParams as ConstraintLayout.LayoutParams

                    layoutParamsLive5.matchConstraintPercentHeight = 0.5f
                    layoutParamsReproducing5.matchConstraintPercentWidth = 0.333f

                    lyVideoLayoutHikvision44!!.visibility = View.VISIBLE
                    lyVideoLayoutHikvision44!!.layoutParams = layoutParamsLive5
                    lyVideoLayoutHikvision44!!.layoutParams = layoutParamsReproducing5

                    var layoutParamsLive6 =
                        lyVideoLayoutHikvision66!!.layoutParams as ConstraintLayout.LayoutParams
                    var layoutParamsReproducing6 =
                        lyVideoLayoutHikvision66!!.layoutParams as ConstraintLayout.LayoutParams

                    layoutParamsLive6.matchConstraintPercentHeight = 0.5f
                    layoutParamsReproducing6.matchConstraintPercentWidth = 0.333f

                    lyVideoLayoutHikvision66!!.visibility = View.VISIBLE
                    lyVideoLayoutHikvision66!!.layoutParams = layoutParamsLive6
                    lyVideoLayoutHikvision66!!.layoutParams = layoutParamsReproducing6

                }
            }

            // From six cells the next step is back to two. This path never sets the grid to 1.
            6 -> {
                if (!isHikvisionDevice) {
                    // The user is told the cameras are closing before closeAllCam runs, so the
                    // message shows during the one-second wait.
                    EventBus.getDefault()
                        .post(ShowSnackBarP2PorIPLogin(getString(R.string.close_all_cam)))
                    closeAllCam()
                    // The no-argument Handler uses the looper of the calling thread. This press
                    // arrives on the main thread, so the resize also runs there, 1000 ms after
                    // closeAllCam returns.
                    Handler().postDelayed(
                        {
                            setUnselectedStyle(bPTZ)
                            gridButton!!.setImageResource(R.drawable.ic_grid_2)

                            bRecordings!!.visibility = View.INVISIBLE

                            if (isHikvisionDevice) {
                                playbackControlButtons!!.visibility = View.VISIBLE
                            }
                            playbackControl!!.visibility = View.INVISIBLE

                            isPlayBack = false
                            isRealPLay = true

                            // Until this delayed block runs, the stored grid is still 6. Another
                            // press during that second takes the six-cell branch again, posting
                            // the message and closing the cameras a second time. The block calls
                            // requireContext(), so the fragment must still be attached when it
                            // fires.
                            PrefsJava.setGridNumber(requireContext(), 2)

                            var layoutParamsLive1 = mView1!!.layoutParams as ConstraintLayout.LayoutParams
                            var layoutParamsReproducing1 = mView1!!.layoutParams as ConstraintLayout.LayoutParams

                            layoutParamsLive1.matchConstraintPercentHeight = 0.5f
                            layoutParamsReproducing1.matchConstraintPercentWidth = 1f

                            mView1!!.visibility = View.VISIBLE
                            mView1!!.layoutParams = layoutParamsLive1
                            mView1!!.layoutParams = layoutParamsReproducing1

                            var layoutParamsLive2 = mView2!!.layoutParams as ConstraintLayout.LayoutParams
                            var layoutParamsReproducing2 = mView2!!.layoutParams as ConstraintLayout.LayoutParams

                            layoutParamsLive2.matchConstraintPercentHeight = 0.5f
                            layoutParamsReproducing2.matchConstraintPercentWidth = 1f

                            mView2!!.visibility = View.VISIBLE
                            mView2!!.layoutParams = layoutParamsLive2
                            mView2!!.layoutParams = layoutParamsReproducing2
                        }, 1000L
                    )


                } else {
                    // Hikvision devices skip the close-and-wait step. The grid reset is left to
                    // refreshUIwithSelectedCctv, which receives the uuid stored on
                    // ObjectSelectedCctvDevice.
                    refreshUIwithSelectedCctv(ObjectSelectedCctvDevice.uuid)
                }
            }
        }
    }

}
