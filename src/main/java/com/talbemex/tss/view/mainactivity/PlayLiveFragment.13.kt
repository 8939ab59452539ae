package com.talbemex.tss.view.mainactivity

import android.graphics.drawable.Drawable
import android.view.SurfaceView
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talbemex.tss.R
import com.talbemex.tss.dahua.common.CameraListAdapter
import com.talbemex.tss.dahua.common.MyAdapyterCctvs
import com.talbemex.tss.dahua.module.PlayLiveModule
import com.talbemex.tss.dahua.views.DataTimePicker
import com.talbemex.tss.hikvision.hikRtspExoplayer.HikSurfaceView
import com.talbemex.tss.model.cctvmodel.DataCctv
import com.talbemex.tss.model.cctvmodel.ObjectPlaceCCTVsDevices
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Live and playback screen for two camera vendors, with six Dahua surfaces and six Hikvision
 * surfaces. The fragment is its own listener for clicks, camera list picks, picker date changes
 * and spinner choices.
 */
class PlayLiveFragment : Fragment(), View.OnClickListener, CameraListAdapter.CameraListReceiver, DataTimePicker.OnDateTimeChangeed,
    AdapterView.OnItemSelectedListener {

    /**
     * Channel used for the stream type list in setupView; it stays 0 unless changed elsewhere.
     */
    private var mychannel = 0
    /**
     * Highlight drawables for the selected and delete states of a surface. They stay null until
     * setupView loads them.
     */
    private var _surface_pulse: Drawable? = null
    private var _surface_delete: Drawable? = null
    private var _surface_pulse_hik: Drawable? = null
    private var _surface_delete_hik: Drawable? = null
    private lateinit var mSelectStreamRealPLay: Spinner
    private var mPlayButton: Button? = null
    private var mFastPlayButton: Button? = null
    private var mSlowPlayButton: Button? = null
    private var mNormalPlayButton: Button? = null
    private var bRealTime: ImageButton? = null
    private var bRecordings: ImageButton? = null
    private var bScreenshot: ImageButton? = null
    private var bPTZ: ImageButton? = null
    private var gridButton: ImageButton? = null

    /**
     * Dahua surfaces. Slot N pairs with mViewNhik below, and both are passed together to the
     * selection handlers.
     */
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

    /**
     * One error label per Hikvision surface, matched by the repeated digit: 11 goes with surface
     * 1, and so on.
     */
    private var errorMessageHik11: TextView? = null
    private var errorMessageHik22: TextView? = null
    private var errorMessageHik33: TextView? = null
    private var errorMessageHik44: TextView? = null
    private var errorMessageHik55: TextView? = null
    private var errorMessageHik66: TextView? = null


    private var rv_cctvs: RecyclerView? = null

    private var mLiveDoubleChannelModule: PlayLiveModule? = null

    private var mPlayBackSeekbar: SeekBar? = null
    private lateinit var mCurrentOSDTime: TextView

    private var mPlayBackTimeTv: TextView? = null


    private lateinit var picker: DataTimePicker

    //cctv view
    private var playbackControl:ConstraintLayout? = null
    private var playbackControlButtons:LinearLayout? = null
    private var playbackOpenSound:ConstraintLayout? = null
    private var ptzControl:ConstraintLayout? = null

    private var  contraitcctv:ConstraintLayout? = null
    private var lineraSurfaces:ConstraintLayout? = null
    private var frameWorkSurfaces:ConstraintLayout? = null
    private var lineraSurfacesHik:ConstraintLayout? = null
    private var lineraSurfacesDAH:ConstraintLayout? = null
    private var lyVideoLayoutHikvision:ConstraintLayout? = null
    private var lyVideoLayoutHikvision21:ConstraintLayout? = null
    private var lyVideoLayoutHikvision43:ConstraintLayout? = null
    private var lyVideoLayoutHikvision44:ConstraintLayout? = null
    private var lyVideoLayoutHikvision65:ConstraintLayout? = null
    private var lyVideoLayoutHikvision66:ConstraintLayout? = null
    private var v_Hik1:View? = null
    private var v_Hik2:View? = null
    private var v_Hik3:View? = null
    private var v_Hik4:View? = null
    private var v_Hik5:View? = null
    private var v_Hik6:View? = null

    //ptz control button
    private  var btoPtzUp:ImageButton? = null
    private  var btoPtzEnd:ImageButton? = null
    private  var btoPtzDown:ImageButton? = null
    private  var btoPtzStart:ImageButton? = null
    private var btoPtzZoomAdd:ImageButton? = null
    private var btoPtzZoomDec:ImageButton? = null
    private var btoOpenSound:ImageButton? = null
    private var btoOpenSoundPlayback:ImageButton? = null



    // Binds the camera list, the Hikvision and Dahua surfaces, the playback controls and the stream spinner.
    private fun setupView(view: View) {
        // This copy is what the adapter shows. getPlaceCctv() must be non-null before setupView,
        // or the !! throws.
        val rvlist = ArrayList<DataCctv>()
        for (cctv in ObjectPlaceCCTVsDevices.getPlaceCctv()!!){
            rvlist.add(cctv)
        }



        val layoutManager = LinearLayoutManager(requireContext())
        rv_cctvs = view.findViewById(R.id.rv_cctvs)
        rv_cctvs!!.layoutManager = layoutManager
        val rvAdapter = MyAdapyterCctvs(rvlist)
        rv_cctvs!!.adapter = rvAdapter
        rvAdapter.notifyDataSetChanged()
        bRealTime = view.findViewById(R.id.bRealTime)
        // Only the real-time button gets this background at setup, so real-time starts out as the
        // highlighted mode.
        bRealTime!!.setBackgroundResource(R.drawable.dialog_shape)
        bRealTime!!.setOnClickListener(this)
        bRecordings = view.findViewById(R.id.bRecordings)
        bRecordings!!.setOnClickListener(this)
        playbackControl = view.findViewById(R.id.ly_playback_control)
        playbackControlButtons = view.findViewById(R.id.play_control)
        playbackOpenSound = view.findViewById(R.id.cl_ptz_audio_playback)
        contraitcctv = view.findViewById(R.id.cl_cctv)
        bScreenshot = view.findViewById(R.id.bScreenshot)
        bScreenshot!!.setOnClickListener(this)
        bPTZ = view.findViewById(R.id.bPTZ)
        bPTZ!!.setOnClickListener(this)
        ptzControl = view.findViewById(R.id.cl_ptz_control)
        btoPtzUp = view.findViewById(R.id.btoPtzUp)
        btoPtzEnd = view.findViewById(R.id.btoPtzEnd)
        btoPtzDown = view.findViewById(R.id.btoPtzDown)
        btoPtzStart = view.findViewById(R.id.btoPtzStart)
        btoPtzZoomAdd = view.findViewById(R.id.btoPtzZoomAdd)
        btoPtzZoomDec = view.findViewById(R.id.btoPtzZoomDec)
        btoOpenSound =  view.findViewById(R.id.btoOpenSound)
        btoOpenSoundPlayback =  view.findViewById(R.id.btoOpenSound_playback)
        gridButton = view.findViewById(R.id.multi_grid)
        frameWorkSurfaces = view.findViewById(R.id.frameWorkSurfaces)
        lineraSurfaces = view.findViewById(R.id.lineraSurfaces)
        lineraSurfacesHik = view.findViewById(R.id.lineraSurfacesHik)
        v_Hik1 = view.findViewById(R.id.view_hik1)
        mView1hik = view.findViewById(R.id.videoLayoutHikvision)
        errorMessageHik11 = view.findViewById(R.id.tv_videoLayoutHikvision_errormessage)
        lyVideoLayoutHikvision = view.findViewById(R.id.ly_videoLayoutHikvision)
        mView1hik!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Hikvision slots use the ids 11, 22 … 66 and pass no Dahua view. Dahua slots use
                // 1 to 6 and pass both views, so the handlers can tell the vendor from the id
                // alone.
                selectedtSurface(11, null, mView1hik)
            }
        })
        mView1hik!!.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                longPressSurface(11, null, mView1hik)
                // Returning true consumes the long press, so no click fires when the finger lifts.
                return true
            }

        })
        v_Hik2 = view.findViewById(R.id.view_hik2)
        mView2hik = view.findViewById(R.id.videoSurfaceView21Hik)
        errorMessageHik22 = view.findViewById(R.id.tv_videoSurfaceView21Hik_errormessage)
        lyVideoLayoutHikvision21 = view.findViewById(R.id.ly_videoSurfaceView21Hik)
        mView2hik!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectedtSurface(22, null, mView2hik)
            }
        })
        mView2hik!!.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                longPressSurface(22, null, mView2hik)
                return true
            }
        })
        v_Hik3 = view.findViewById(R.id.view_hik3)
        mView3hik = view.findViewById(R.id.videoSurfaceView43Hik)
        errorMessageHik33 = view.findViewById(R.id.tv_videoSurfaceView43Hik_errormessage)
        lyVideoLayoutHikvision43 = view.findViewById(R.id.ly_videoSurfaceView43Hik)

        mView3hik!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectedtSurface(33, null, mView3hik)
            }
        })
        mView3hik!!.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                longPressSurface(33, null, mView3hik)
                return true
            }

        })

        v_Hik4 = view.findViewById(R.id.view_hik4)
        mView4hik = view.findViewById(R.id.videoSurfaceView44Hik)
        errorMessageHik44 = view.findViewById(R.id.tv_videoSurfaceView44Hik_errormessage)
        lyVideoLayoutHikvision44 = view.findViewById(R.id.ly_videoSurfaceView44Hik)

        mView4hik!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectedtSurface(44, null, mView4hik)
            }
        })
        mView4hik!!.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                longPressSurface(44, null, mView4hik)
                return true
            }

        })

        v_Hik5 = view.findViewById(R.id.view_hik5)
        mView5hik = view.findViewById(R.id.videoSurfaceView65Hik)
        errorMessageHik55 = view.findViewById(R.id.tv_videoSurfaceView65Hik_errormessage)
        lyVideoLayoutHikvision65 = view.findViewById(R.id.ly_videoSurfaceView65Hik)

        mView5hik!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectedtSurface(55, null, mView5hik)
            }
        })
        mView5hik!!.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                longPressSurface(55, null, mView5hik)
                return true
            }

        })

        v_Hik6 = view.findViewById(R.id.view_hik6)
        mView6hik = view.findViewById(R.id.videoSurfaceView66Hik)
        errorMessageHik66 = view.findViewById(R.id.tv_videoSurfaceView66Hik_errormessage)
        lyVideoLayoutHikvision66 = view.findViewById(R.id.ly_videoSurfaceView66Hik)

        mView6hik!!.setOnClickListener {
            selectedtSurface(66, null, mView6hik)
        }
        mView6hik!!.setOnLongClickListener {
            longPressSurface(66, null, mView6hik)
            true // Return true to indicate that the long click event has been consumed
        }

        // This is the same view id as lineraSurfaces, so both fields hold the same layout.
        lineraSurfacesDAH = view.findViewById(R.id.lineraSurfaces)

        mView1 = view.findViewById(R.id.videoSurfaceView)
        mView1!!.setOnClickListener {
            // A Dahua slot also passes its Hikvision partner, so the handler can act on both
            // surfaces of that slot.
            selectedtSurface(1, mView1, mView1hik)
        }
        mView1!!.setOnLongClickListener {
            longPressSurface(1, mView1, mView1hik)
           return@setOnLongClickListener true
        }
        mView2 = view.findViewById(R.id.videoSurfaceView21)
        mView2!!.setOnClickListener {
            selectedtSurface(2, mView2, mView2hik)
        }
        mView2!!.setOnLongClickListener {
            longPressSurface(2, mView2, mView2hik)
            return@setOnLongClickListener true
        }

                mView3 = view.findViewById(R.id.videoSurfaceView43)
        mView3!!.setOnClickListener {
            selectedtSurface(3, mView3, mView3hik)
        }
        mView3!!.setOnLongClickListener {
            longPressSurface(3, mView3, mView3hik)
            return@setOnLongClickListener true
        }
                mView4 = view.findViewById(R.id.videoSurfaceView44)
        mView4!!.setOnClickListener {
            selectedtSurface(4, mView4, mView4hik)
        }
        mView4!!.setOnLongClickListener {
            longPressSurface(4, mView4, mView4hik)
            return@setOnLongClickListener true
        }
                mView5 = view.findViewById(R.id.videoSurfaceView65)
        mView5!!.setOnClickListener {
            selectedtSurface(5, mView5, mView5hik)
        }
        mView5!!.setOnLongClickListener {
            longPressSurface(5, mView5, mView5hik)
            return@setOnLongClickListener true
        }
                mView6 = view.findViewById(R.id.videoSurfaceView66)
        mView6!!.setOnClickListener {
            selectedtSurface(6, mView6, mView6hik)
        }
        mView6!!.setOnLongClickListener {
            longPressSurface(6, mView6, mView6hik)
            return@setOnLongClickListener true
        }


        // Called after every surface field is bound, so the surface setup finds them all non-null.
        uiInitSurface()
        //unclick grid button
        gridButton!!.setOnClickListener{
            setPlayStatus(false)
            setGridButton(false)
            mPlayButton!!.visibility = View.GONE
            mFastPlayButton!!.visibility = View.GONE
            mSlowPlayButton!!.visibility = View.GONE
            mNormalPlayButton!!.visibility = View.GONE
        }



        // Loaded with the context theme, so theme attributes in the shapes resolve.
        _surface_delete =
            ResourcesCompat.getDrawable(resources, R.drawable.dialog_shape_surface_delete, requireContext().theme)
        _surface_pulse =
            ResourcesCompat.getDrawable(resources, R.drawable.dialog_shape_surface_select_one, requireContext().theme)
        _surface_delete_hik =
            ResourcesCompat.getDrawable(resources, R.drawable.dialog_shape_surface_delete_hik, requireContext().theme)
        _surface_pulse_hik =
            ResourcesCompat.getDrawable(resources, R.drawable.dialog_shape_surface_select_one_hik, requireContext().theme)

        val spinner = view.findViewById<View>(R.id.select_stream_type_1) as Spinner

        mSelectStreamRealPLay = spinner
        // mLiveDoubleChannelModule must already be set, or the !! throws. The returned list is
        // cast to ArrayList<String>, so the module has to return that type.
        initializeSpinner(
            spinner,
            mLiveDoubleChannelModule!!.getStreamTypeList(mychannel) as ArrayList<String>
        )

        // The module starts out drawing into the first Dahua surface.
        mLiveDoubleChannelModule!!.setView(mView1)

        mPlayBackSeekbar = view.findViewById<View>(R.id.play_back_seekbar) as SeekBar
        // Playback position starts at the beginning, before any recording is loaded.
        mPlayBackSeekbar!!.progress = 0
        mPlayBackSeekbar!!.setOnSeekBarChangeListener(PlayBackProgress())
        mCurrentOSDTime = view.findViewById<View>(R.id.current_osd_time) as TextView

        mPlayButton = view.findViewById<View>(R.id.play_start_pause) as Button
        mFastPlayButton = view.findViewById<View>(R.id.play_fast) as Button
        mSlowPlayButton = view.findViewById<View>(R.id.play_slow) as Button
        mNormalPlayButton = view.findViewById<View>(R.id.play_normal) as Button
        mPlayButton!!.setOnClickListener(this)
        mFastPlayButton!!.setOnClickListener(this)
        mSlowPlayButton!!.setOnClickListener(this)
        mNormalPlayButton!!.setOnClickListener(this)
        mPlayBackTimeTv = view.findViewById<View>(R.id.playback_date) as TextView
        // The label shows today in the default locale as two-digit day, two-digit month and
        // four-digit year joined by hyphens. Tapping it opens the picker through onClick.
        mPlayBackTimeTv!!.text = SimpleDateFormat("dd-MM-yyyy").format(Date())
        mPlayBackTimeTv!!.setOnClickListener(this)
        // The picker reports the chosen date and time back through this fragment's
        // OnDateTimeChangeed callback.
        picker = DataTimePicker(requireContext(), this)

        // Playback times are set up for both vendors. Play status is then forced off, so the
        // controls start in the stopped state whichever vendor is shown.
        initPlayBackTime()
        initPlayBackTimeHik()
        setPlayStatus(false)
    }

}
