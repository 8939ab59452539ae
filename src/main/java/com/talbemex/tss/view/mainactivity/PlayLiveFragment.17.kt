package com.talbemex.tss.view.mainactivity

import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.SurfaceView
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talbemex.tss.R
import com.talbemex.tss.dahua.common.CameraListAdapter
import com.talbemex.tss.dahua.module.PlayLiveModule
import com.talbemex.tss.dahua.views.DataTimePicker
import com.talbemex.tss.hikvision.hikRtspExoplayer.HIKVideoStreamPlayer
import com.talbemex.tss.hikvision.hikRtspExoplayer.HikSurfaceView
import com.talbemex.vss.dahua.common.ChannelCameras
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Each of the six slots has a Dahua SurfaceView (mViewN), a Hikvision view (v_HikN), a camera, a
 * channel number and a playing flag. Only slot 1 also has playback state.
 */
class PlayLiveFragment : Fragment(), View.OnClickListener,CameraListAdapter.CameraListReceiver,
    DataTimePicker.OnDateTimeChangeed,
    AdapterView.OnItemSelectedListener {

    /**
     * Only the Dahua branches remove from these lists. Hikvision slots clear only their channel
     * number and flag.
     */
    private var ChannelsOnPLayLive: MutableList<ChannelCameras> = ArrayList()
    private var ChannelsOnPLayBack: MutableList<ChannelCameras> = ArrayList()

    private var mView1: SurfaceView? = null
    private var mView2: SurfaceView? = null
    private var mView3: SurfaceView? = null
    private var mView4: SurfaceView? = null
    private var mView5: SurfaceView? = null
    private var mView6: SurfaceView? = null

    private var mLiveDoubleChannelModule: PlayLiveModule? = null
    private var mPlayBackTimeTv: TextView? = null

    private var cam1: ChannelCameras? = null
    private var cam2: ChannelCameras? = null
    private var cam3: ChannelCameras? = null
    private var cam4: ChannelCameras? = null
    private var cam5: ChannelCameras? = null
    private var cam6: ChannelCameras? = null

    private var cam1playback: ChannelCameras? = null

    private var myChannel11 = 0
    private var myChannel22 = 0
    private var myChannel33 = 0
    private var myChannel44 = 0
    private var myChannel55 = 0
    private var myChannel66 = 0
    private var myChannelPlayback11 = 0

    private var _surface_delete_hik: Drawable? = null
    private var _surface_pulse_hik: Drawable? = null
    private var _surface_pulse: Drawable? = null

    /**
     * The Dahua slot N and the Hikvision slot NN share one flag. A long press on either one stops
     * whichever stream owns the slot.
     */
    private var bFirstPlaying = false
    private var bSecondPlaying = false
    private var bThirdPlaying = false
    private var bFourthPlaying = false
    private var bFifthPlaying = false
    private var bSixthPlaying = false

    private var bFirstisPlayingPLayBack = false

    private var picker: DataTimePicker? = null

    /**
     * These are touched only in the Hikvision branches. Reaching one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var streamPlayerHikvision1: HIKVideoStreamPlayer
    private lateinit var streamPlayerHikvision2: HIKVideoStreamPlayer
    private lateinit var streamPlayerHikvision3: HIKVideoStreamPlayer
    private lateinit var streamPlayerHikvision4: HIKVideoStreamPlayer
    private lateinit var streamPlayerHikvision5: HIKVideoStreamPlayer
    private lateinit var streamPlayerHikvision6: HIKVideoStreamPlayer
    private lateinit var streamPlayerPalyBackHikvision1: HIKVideoStreamPlayer

    private var v_Hik1: View? = null
    private var v_Hik2: View? = null
    private var v_Hik3: View? = null
    private var v_Hik4: View? = null
    private var v_Hik5: View? = null
    private var v_Hik6: View? = null

    // Surfaces 1-6 are Dahua views, 11-66 are the matching Hikvision views
    fun longPressSurface(surfaceViewNumber: Int, surfaceView: SurfaceView?, mViewhik: HikSurfaceView?){
        // The long-press feedback runs before any state check. Idle or unknown slots still get it
        // even when nothing is stopped.
        surfaceView?.let {
            uiLongPress(it)
        }

        var playerHikvision: HIKVideoStreamPlayer? = null

        // Unknown numbers and idle slots return early and leave flags, lists and backgrounds
        // unchanged.
        when(surfaceViewNumber) {
            1 -> {
                // Live is checked before playback. If both flags were set on slot 1, only live
                // would stop and playback would keep running.
                if(bFirstPlaying){
                    mLiveDoubleChannelModule!!.stopMultiPlay(1)

                    bFirstPlaying = false
                    // Remove the camera before nulling it. In the reverse order remove(null) would
                    // find nothing, and the stale entry would stay in ChannelsOnPLayLive.
                    ChannelsOnPLayLive.remove(cam1)
                    cam1 = null
                    mView1!!.setBackground(_surface_pulse)
                }else if(bFirstisPlayingPLayBack){
                    // Playback is stopped before its time is reset and its flag cleared, so the
                    // reset applies to an idle stream.
                    stopPlayBack()
                    initPlayBackTime()
                    bFirstisPlayingPLayBack = false
                    ChannelsOnPLayBack.remove(cam1playback)
                    cam1playback = null
                    mView1!!.setBackground(_surface_pulse)
                }else{
                    return
                }
            }
            2 -> {
                if(bSecondPlaying){
                    mLiveDoubleChannelModule!!.stopMultiPlay(2)
                    bSecondPlaying = false
                    ChannelsOnPLayLive.remove(cam2)
                    cam2 = null
                    mView2!!.setBackground(_surface_pulse)
                }else{
                    return
                }
            }
            3 -> {
                if(bThirdPlaying){
                    mLiveDoubleChannelModule!!.stopMultiPlay(3)
                    bThirdPlaying = false
                    ChannelsOnPLayLive.remove(cam3)
                    cam3 = null
                    mView3!!.setBackground(_surface_pulse)
                }else{
                    return
                }
            }
            4 -> {
                if(bFourthPlaying){
                    mLiveDoubleChannelModule!!.stopMultiPlay(4)
                    bFourthPlaying = false
                    ChannelsOnPLayLive.remove(cam4)
                    cam4 = null
                    mView4!!.setBackground(_surface_pulse)
                }else{
                    return
                }
            }
            5 -> {
                if(bFifthPlaying){
                    mLiveDoubleChannelModule!!.stopMultiPlay(5)
                    bFifthPlaying = false
                    ChannelsOnPLayLive.remove(cam5)
                    cam5 = null
                    mView5!!.setBackground(_surface_pulse)
                }else{
                    return
                }
            }
            6 -> {
                if(bSixthPlaying){
                    mLiveDoubleChannelModule!!.stopMultiPlay(6)
                    bSixthPlaying = false
                    ChannelsOnPLayLive.remove(cam6)
                    cam6 = null
                    mView6!!.setBackground(_surface_pulse)
                }else{
                    return
                }
            }

            11 -> {
                if(bFirstPlaying){
                    playerHikvision = streamPlayerHikvision1
                    playerHikvision.stop()
                    bFirstPlaying = false
                    myChannel11 = 0
                    v_Hik1!!.setBackground(_surface_delete_hik)
                    // Handler() binds to the calling thread's Looper, so this must run on a thread
                    // that has one. The callback dereferences v_Hik1 500 ms later, so the view
                    // must still be set then.
                    Handler().postDelayed({
                        v_Hik1!!.setBackground(_surface_pulse_hik)
                    }, 500L)
                }else if(bFirstisPlayingPLayBack){
                    playerHikvision = streamPlayerPalyBackHikvision1
                    playerHikvision.stop()
                    bFirstisPlayingPLayBack = false
                    // The playback flag is cleared first. Then the status, the time range, the
                    // date picker and the date label are reset to the current day.
                    setPlayStatus(false)
                    initPlayBackTimeHik()
                    val calendar = Calendar.getInstance(Locale.getDefault())
                    // Calendar.MONTH is zero-based (0 = January) and is passed to initDateTime
                    // unchanged.
                    picker!!.initDateTime(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
                    // "dd-MM-yyyy" prints day 5 of month 3 as "05-03-" followed by the four-digit
                    // year. The pattern uses the default locale.
                    mPlayBackTimeTv!!.text = SimpleDateFormat("dd-MM-yyyy").format(Date())

                    myChannelPlayback11 = 0
                    v_Hik1!!.setBackground(_surface_delete_hik)
                    Handler().postDelayed({
                        v_Hik1!!.setBackground(_surface_pulse_hik)
                    }, 500L)
                }else{
                    return
                }
            }
            22 -> {
                if(bSecondPlaying){
                    playerHikvision = streamPlayerHikvision2
                    playerHikvision.stop()
                    bSecondPlaying = false
                    myChannel22 = 0
                    v_Hik2!!.setBackground(_surface_delete_hik)
                    Handler().postDelayed({
                        v_Hik2!!.setBackground(_surface_pulse_hik)
                    }, 500L)
                }else{
                    return
                }
            }
            33 -> {
                if(bThirdPlaying){
                    playerHikvision = streamPlayerHikvision3
                    playerHikvision.stop()
                    bThirdPlaying = false
                    myChannel33 = 0
                    v_Hik3!!.setBackground(_surface_delete_hik)
                    Handler().postDelayed({
                        v_Hik3!!.setBackground(_surface_pulse_hik)
                    }, 500L)
                }else{
                    return
                }
            }
            44 -> {
                if(bFourthPlaying){
                    playerHikvision = streamPlayerHikvision4
                    playerHikvision.stop()
                    bFourthPlaying = false
                    myChannel44 = 0
                    v_Hik4!!.setBackground(_surface_delete_hik)
                    Handler().postDelayed({
                        v_Hik4!!.setBackground(_surface_pulse_hik)
                    }, 500L)
                }else{
                    return
                }
            }
            55 -> {
                if(bFifthPlaying){
                    playerHikvision = streamPlayerHikvision5
                    playerHikvision.stop()
                    bFifthPlaying = false
                    myChannel55 = 0
                    v_Hik5!!.setBackground(_surface_delete_hik)
                    Handler().postDelayed({
                        v_Hik5!!.setBackground(_surface_pulse_hik)
                    }, 500L)
                }else{
                    return
                }
            }
            66 -> {
                if(bSixthPlaying){
                    playerHikvision = streamPlayerHikvision6
                    playerHikvision.stop()
                    bSixthPlaying = false
                    myChannel66 = 0
                    v_Hik6!!.setBackground(_surface_delete_hik)
                    Handler().postDelayed({
                        v_Hik6!!.setBackground(_surface_pulse_hik)
                    }, 500L)
                }else{
                    return
                }
            }

            else -> {
                return
            }
        }
    }

    /**
     * requireContext() throws IllegalStateException when the fragment is not attached. mView1 to
     * mView6 must already be assigned, or the !! throws.
     */
    private fun uiInitSurface()
    {
        mView1!!.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.dialog_shape_surface_select_one))
        mView2!!.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.dialog_shape_surface_select_one))
        mView3!!.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.dialog_shape_surface_select_one))
        mView4!!.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.dialog_shape_surface_select_one))
        mView5!!.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.dialog_shape_surface_select_one))
        mView6!!.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.dialog_shape_surface_select_one))
    }
}
