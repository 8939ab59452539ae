package com.talbemex.tss.view.mainactivity

import android.content.res.Resources
import android.os.Handler
import android.view.SurfaceView
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talbemex.tss.customdialog.CustomListDialogMenu
import com.talbemex.tss.dahua.common.CameraListAdapter
import com.talbemex.tss.dahua.module.PlayLiveModule
import com.talbemex.tss.dahua.views.DataTimePicker
import com.talbemex.tss.databinding.FragmentPlayliveBinding
import com.talbemex.vss.dahua.common.ChannelCameras

/**
 * Implements four listener interfaces so the fragment itself can be passed as the click,
 * spinner-selection, camera-list and date-time callback.
 */
class PlayLiveFragment : Fragment(), View.OnClickListener,
    CameraListAdapter.CameraListReceiver, DataTimePicker.OnDateTimeChangeed,
    AdapterView.OnItemSelectedListener {
    /**
     * Null until assigned, so every use needs a null check or a safe call.
     */
    var mLiveDoubleChannelModule: PlayLiveModule? = null
    var mychannel = 0
    var mychannelID = 0
    var mychannelPlayBack = 0
    var mychannelPlayBackID = 0
    // Live Surfaces number 1
    var cam1: ChannelCameras? = null
    // Live Surfaces number 2
    var cam2: ChannelCameras? = null
    // Live Surfaces number 3
    var cam3: ChannelCameras? = null
    // Live Surfaces number 4
    var cam4: ChannelCameras? = null
    // Live Surfaces number 5
    var cam5: ChannelCameras? = null
    // Live Surfaces number 6
    var cam6: ChannelCameras? = null
    var cam1playback: ChannelCameras? = null
    var cam1playbackEvent: ChannelCameras? = null
    var cam1playbackEventHik: ChannelCameras? = null


    var myChannel11 = 0
    var myChannel11ID = 0
    var myChannel22 = 0
    var myChannel22ID = 0
    var myChannel33 = 0
    var myChannel33ID = 0
    var myChannel44 = 0
    var myChannel44ID = 0
    var myChannel55 = 0
    var myChannel55ID = 0
    var myChannel66 = 0
    var myChannel66ID = 0
    var myChannelPlayback11 = 0
    var myChannelPlayback11ID = 0

    var customDialogmenu: CustomListDialogMenu? = null
    var currentSurface = 0
    var currentProgress: Long = 0
    private var _binding: FragmentPlayliveBinding? = null
    /**
     * Throws NullPointerException whenever _binding is null, so read it only while _binding holds
     * a value. Code that may run outside that span should read _binding instead.
     */
    private val binding get() = _binding!!

    var lineraSurfacesDAH:ConstraintLayout? = null
    var v_Hik1: View? = null
    var v_Hik2: View? = null
    var v_Hik3: View? = null
    var v_Hik4: View? = null
    var v_Hik5: View? = null
    var v_Hik6: View? = null
    var mView1: SurfaceView? = null
    var mView2: SurfaceView? = null
    var mView3: SurfaceView? = null
    var mView4: SurfaceView? = null
    var mView5: SurfaceView? = null
    var mView6: SurfaceView? = null

    var picker: DataTimePicker? = null
    var mSelectStreamRealPLay: Spinner? = null

    /**
     * Reading either list, or mHandler below, before it is assigned throws
     * UninitializedPropertyAccessException. Use ::name.isInitialized to guard reads that may come
     * early.
     */
    lateinit var ChannelsOnPLayLive: List<ChannelCameras>
    lateinit var ChannelsOnPLayBack: List<ChannelCameras>
    lateinit var mHandler:Handler
    //Android Res
    var res: Resources? = null
    /**
     * All twelve playing flags start false.
     */
    var bFirstPlaying = false
    var bSecondPlaying = false
    var bThirdPlaying = false
    var bFourthPlaying = false
    var bFifthPlaying = false
    var bSixthPlaying = false
    var bFirstisPlayingPLayBack = false
    var bSecondPlayingPLayBack = false
    var bThirdPlayingPLayBack = false
    var bFourthPlayingPLayBack = false
    var bFifthPlayingPLayBack = false
    var bSixthPlayingPLayBack = false
}
