package com.talbemex.tss.view.mainactivity

import android.app.Activity
import android.content.res.Configuration
import android.os.Handler
import android.util.Log
import android.util.TypedValue
import android.view.SurfaceView
import android.view.View
import android.widget.AdapterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talbemex.tss.dahua.common.CameraListAdapter
import com.talbemex.tss.dahua.views.DataTimePicker
import com.talbemex.tss.databinding.FragmentPlayliveBinding

/**
 * Fragment that hosts the live and playback video surfaces and receives camera, date-time and
 * spinner selection callbacks.
 */
class PlayLiveFragment:Fragment (),View.OnClickListener, CameraListAdapter.CameraListReceiver,
    DataTimePicker.OnDateTimeChangeed,AdapterView.OnItemSelectedListener{

    /**
     * These stay null until assigned. The orientation handler dereferences all of them with !!, so
     * it throws if any is unset.
     */
    private var frameWorkSurfaces : ConstraintLayout? = null
    private var lineraSurfaces : ConstraintLayout? = null
    private var lineraSurfacesHik : ConstraintLayout? = null
    private var lyVideoLayoutHikvision66 : ConstraintLayout? = null
    private var lyVideoLayoutHikvision44 : ConstraintLayout? = null
    private var lyVideoLayoutHikvision21 : ConstraintLayout? = null
    private var mView4 : SurfaceView? = null
    private var mView6 : SurfaceView? = null
    private var mView2 : SurfaceView? = null

    /**
     * Every _binding!! access below throws while this is null.
     */
    private var _binding: FragmentPlayliveBinding? = null

    /**
     * Landscape hides the action bar, status bar and controls and stretches the video containers
     * to the display height. Portrait restores them and goes back to fixed dp heights. Other
     * orientations change nothing.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d("PLAYLIVE","change orientation ......................... ")
        // Checks the orientation of the screen
        if (newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE){
            (activity as MainActivity).supportActionBar!!.hide()
            requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            _binding!!.selectorContainer1.visibility = View.GONE
            _binding!!.llBtnsVideo.visibility = View.GONE
            _binding!!.clPtzControl.visibility = View.GONE
            _binding!!.lyPlaybackControl.visibility = View.GONE
            _binding!!.clCctv.visibility = View.GONE
            // The context must be an Activity or this cast throws. The display height is in
            // pixels, e.g. 1080 px gives 540 px per row.
            val height = (context as Activity).windowManager.defaultDisplay.height
            // Each video surface takes half of the screen height
            val width = height/2
            // Each LayoutParams is assigned back to its view so the new height takes effect
            // through a fresh layout.
            var params : ConstraintLayout.LayoutParams
            params = frameWorkSurfaces!!.layoutParams as ConstraintLayout.LayoutParams
            params.height = height
            frameWorkSurfaces!!.layoutParams = params

            params = lineraSurfaces!!.layoutParams as ConstraintLayout.LayoutParams
            params.height = height
            lineraSurfaces!!.layoutParams = params

            params = lineraSurfacesHik!!.layoutParams as ConstraintLayout.LayoutParams
            params.height = height
            lineraSurfacesHik!!.layoutParams = params

            params = mView2!!.layoutParams as ConstraintLayout.LayoutParams
            params.height = width
            mView2!!.layoutParams = params

            params = lyVideoLayoutHikvision21!!.layoutParams as ConstraintLayout.LayoutParams
            params.height = width
            lyVideoLayoutHikvision21!!.layoutParams = params

            params = mView4!!.layoutParams as ConstraintLayout.LayoutParams
            params.height = width
            mView4!!.layoutParams = params

            params = lyVideoLayoutHikvision44!!.layoutParams as ConstraintLayout.LayoutParams
            params.height = width
            lyVideoLayoutHikvision44!!.layoutParams = params

            params = mView6!!.layoutParams as ConstraintLayout.LayoutParams
            params.height = width
            mView6!!.layoutParams = params

            params = lyVideoLayoutHikvision66!!.layoutParams as ConstraintLayout.LayoutParams
            params.height = width
            lyVideoLayoutHikvision66!!.layoutParams = params

            Log.d("PLAYLIVE","change orientation ......................... ORIENTATION_LANDSCAPE")
        }else if (newConfig.orientation==Configuration.ORIENTATION_PORTRAIT){
            (activity as MainActivity).supportActionBar!!.show()
            // clPtzControl and lyPlaybackControl are not made visible again here, so they stay
            // GONE after a landscape pass.
            requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            _binding!!.selectorContainer1.visibility = View.VISIBLE
            _binding!!.llBtnsVideo.visibility = View.VISIBLE
            _binding!!.clCctv.visibility = View.VISIBLE
            // Converts dp to pixels for this screen. At density 2.0, 150 dp is 300 px and 300 dp
            // is 600 px, so two 150 dp rows exactly fill the 300 dp containers.
            val dpi_150 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,150F,resources.displayMetrics)
            val dpi_300 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,300F,resources.displayMetrics).toInt()
            val dpi_150_I = dpi_150.toInt()
            var params : ConstraintLayout.LayoutParams
            params = frameWorkSurfaces!!.layoutParams as ConstraintLayout.LayoutParams
            params.height = dpi_300
            frameWorkSurfaces!!.layoutParams = params

            params = lineraSurfaces!!.layoutParams as ConstraintLayout.LayoutParams
            params.height = dpi_300
            lineraSurfaces!!.layoutParams = params

            params = lineraSurfacesHik!!.layoutParams as ConstraintLayout.LayoutParams
            params.height = dpi_300
            lineraSurfacesHik!!.layoutParams = params

            params = mView2!!.layoutParams as ConstraintLayout.LayoutParams
            params.height = dpi_150_I
            mView2!!.layoutParams = params

            params = lyVideoLayoutHikvision21!!.layoutParams as ConstraintLayout.LayoutParams
            params.height = dpi_150_I
            lyVideoLayoutHikvision21!!.layoutParams = params

            params = mView4!!.layoutParams as ConstraintLayout.LayoutParams
            params.height = dpi_150_I
            mView4!!.layoutParams = params

            params = lyVideoLayoutHikvision44!!.layoutParams as ConstraintLayout.LayoutParams
            params.height = dpi_150_I
            lyVideoLayoutHikvision44!!.layoutParams = params

            params = mView6!!.layoutParams as ConstraintLayout.LayoutParams
            params.height = dpi_150_I
            mView6!!.layoutParams = params

            params = lyVideoLayoutHikvision66!!.layoutParams as ConstraintLayout.LayoutParams
            params.height = dpi_150_I
            lyVideoLayoutHikvision66!!.layoutParams = params
            Log.d("PLAYLIVE","change orientation ......................... ORIENTATION_PORTRAIT")
        }
    }

    fun reinitLinearSurfaceViewHik(){
        closeAllCamHIK()
        Handler().postDelayed({
        },1000)

    }
}
