package com.talbemex.tss.view.mainactivity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.StrictMode
import android.provider.MediaStore
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.company.NetSDK.CB_fDownLoadPosCallBack
import com.company.NetSDK.INetSDK
import com.company.NetSDK.NET_TIME
import com.company.PlaySDK.IPlaySDK
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talbemex.tss.R
import com.talbemex.tss.VssAplication
import com.talbemex.tss.common.Util
import com.talbemex.tss.customdialog.CustomListDialogMenu
import com.talbemex.tss.customdialog.DataAdapterListMenu
import com.talbemex.tss.dahua.common.CameraListAdapter
import com.talbemex.tss.dahua.common.DialogProgress
import com.talbemex.tss.dahua.common.MyAdapyterCctvs
import com.talbemex.tss.dahua.common.NetSDKLib
import com.talbemex.tss.dahua.common.PrefsJava
import com.talbemex.tss.dahua.module.IPLoginModule
import com.talbemex.tss.dahua.module.P2PLoginModule
import com.talbemex.tss.dahua.module.PlayLiveModule
import com.talbemex.tss.dahua.views.DataTimePicker
import com.talbemex.tss.databinding.FragmentPlayliveBinding
import com.talbemex.tss.datasource.Resource
import com.talbemex.tss.eventsbus.AutoPlayBackEvent
import com.talbemex.tss.eventsbus.AutoPlayBackEventHIK
import com.talbemex.tss.eventsbus.AutoRealPlayEvent
import com.talbemex.tss.eventsbus.AutoRealPlayEventHIK
import com.talbemex.tss.eventsbus.ChangeCctv
import com.talbemex.tss.eventsbus.Removesurface
import com.talbemex.tss.eventsbus.ShowMessageHik
import com.talbemex.tss.eventsbus.ShowProgresHik
import com.talbemex.tss.eventsbus.ShowSnackBarError
import com.talbemex.tss.eventsbus.ShowSnackBarLogin
import com.talbemex.tss.eventsbus.ShowSnackBarP2PorIPLogin
import com.talbemex.tss.eventsbus.VideoLyoutVLCView
import com.talbemex.tss.hikvision.hikRtspExoplayer.HIKVideoStreamPlayer
import com.talbemex.tss.hikvision.hikRtspExoplayer.HikSurfaceView
import com.talbemex.tss.hikvision.hikRtspExoplayer.PTZmove
import com.talbemex.tss.hikvision.hikRtspExoplayer.StartTimeHik
import com.talbemex.tss.hikvision.hikRtspExoplayer.TimeOutConecctingHik
import com.talbemex.tss.hikvision.modelhikvision.DeviceInfo
import com.talbemex.tss.hikvision.retrofithikvision.HikApiHelper
import com.talbemex.tss.hikvision.retrofithikvision.RClientHikvision
import com.talbemex.tss.hikvision.retrofithikvision.RServiceHikvision
import com.talbemex.tss.model.cctvmodel.CctvBrand
import com.talbemex.tss.model.cctvmodel.DataCctv
import com.talbemex.tss.model.cctvmodel.ObjectPlaceCCTVsDevices
import com.talbemex.tss.model.cctvmodel.ObjectSelectedCctvDevice
import com.talbemex.tss.model.menu.MyMenu
import com.talbemex.tss.viewmodel.PlayliveViewModelJSONClient
import com.talbemex.tss.viewmodel.PlayliveViewModelXMLClient
import com.talbemex.tss.viewmodel.factory.ViewModelFactoryPlayliveJSON
import com.talbemex.tss.viewmodel.factory.ViewModelFactoryPlayliveXML
import com.talbemex.vss.dahua.common.ChannelCameras
import java.io.File
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import retrofit2.Call
import retrofit2.Response

class PlayLiveFragment : Fragment(), CameraListAdapter.CameraListReceiver,
    View.OnClickListener,
    DataTimePicker.OnDateTimeChangeed,
    AdapterView.OnItemSelectedListener {

    companion object {
        private val TAG = PlayLiveFragment::class.java.simpleName
        private const val DefaultP2PHostTalbemex: String = "p2p-service.example"
        private const val DefaultP2PPortTalbemex: String = "8800"
        private const val DefaultP2PHostDahua: String = "www.easy4ipcloud.com"
        private const val DefaultP2PPortDahua: String = "8800"
        private const val DefaultP2PPasswordTalbemex: String = "P2P_PASSWORD_PLACEHOLDER"
        private const val DefaultP2PPasswordDahua: String = "P2P_PASSWORD_PLACEHOLDER"
        /**
         * These fragments are declared var but nothing in this class reassigns them, so every URL
         * built here uses the same path parts. Note that the local vals named start and end in
         * playBackDahua shadow the companion start and end inside that method only.
         */
        private var livePreviewHik = "/ISAPI/Streaming/Channels/"
        private var playbackPreviewHik = "/ISAPI/Streaming/tracks/"
        private var takePhotoHik = "/ISAPI/ContentMgmt/StreamingProxy/channels/"
        private var pictureHik = "/picture"
        private var start = "?starttime="
        private var end = "&endtime="
        private var urlRTSPHik = "rtsp://"
        private var urlHttpPhotoHik = "http://"
        private var urlHttpsPhotoHik = "https://"
    }

    /**
     * Backing field for binding. It is assigned in onCreateView and cleared in onDestroy. binding
     * reads it with !!, so any listener or event handler that touches binding must run between
     * those two points or it throws.
     */
    private var _binding: FragmentPlayliveBinding? = null
    /**
     * The four drawables are loaded once in setupView. After a slot is released, the delete
     * drawable is shown first and the pulse drawable replaces it 500 ms later, giving a brief
     * flash; the _hik pair is used on the overlay views of slots 11–66.
     */
    private var _surface_delete: Drawable? = null
    private var _surface_delete_hik: Drawable? = null
    private var _surface_pulse: Drawable? = null
    private var _surface_pulse_hik: Drawable? = null

    /**
     * Connection settings for the NetSDK path. They are copied from the chosen DataCctv in
     * onCreateView or ChangeCctv, and LoginTask or P2PLoginTask then read them in the background.
     */
    private var serverIp: String? = null
    private var serverPort: String? = null
    private var mUsername: String? = null
    private var mPassword: String? = null
    private var mAddress: String? = null
    private var mPort: String? = null
    private var p2pUsername: String? = null
    private var p2pPassword: String? = null
    private var p2pDeviceId: String? = null
    private var p2pDevicePort: String? = null
    private var p2pDevicePassword: String? = null
    private var p2pDeviceUsername: String? = null
    private lateinit var ibPlay: ImageButton
    private var gridButton: ImageButton? = null
    private var bScreenshot: ImageButton? = null
    private var bPTZ: ImageButton? = null

    private var bRealTime: ImageButton? = null
    private var bRecordings: ImageButton? = null
    private lateinit var bMenu: ImageButton


    private var rv_cctvs: RecyclerView? = null
    /**
     * Live-playing flags for the six slots. Each flag is shared by a NetSDK slot and its RTSP
     * counterpart (1 and 11 both use bFirstPlaying), so isCameraPlaying, selectedtSurface,
     * uiselectedSurface, longPressSurface and closeAllCamAreOn all agree on which slot is busy
     * whichever path is active.
     */
    private var bFirstPlaying = false
    private var bSecondPlaying = false
    private var bThirdPlaying = false
    private var bFourthPlaying = false
    private var bFifthPlaying = false
    private var bSixthPlaying = false

    /**
     * Camera index recorded when an RTSP slot starts, as opposed to the stream code kept in
     * myChannel11..66. PTZ requests read it through getChannelIDvideoLayoutSelected. It starts at
     * -1 and is not reset when the slot is released.
     */
    private var myChannel11ID: Int =-1
    private var myChannel22ID: Int =-1
    private var myChannel33ID: Int =-1
    private var myChannel44ID: Int =-1
    private var myChannel55ID: Int =-1
    private var myChannel66ID: Int =-1
    private var mychannelID: Int =-1

    private var cctvName: String? = null
    /**
     * Compared against the literal values "Demes-P2P", "P2P" and "direct" to choose the login
     * task. ChangeCctv also compares the selected device's value against "rstp_hikvision". Any
     * other value starts no login at all.
     */
    private var connectionType: String? = null
    private lateinit var mSharedPrefs: SharedPreferences

    /**
     * Channel code computed by onCameraSelected. For CctvBrand.DAHUA it is index − 1. For
     * CctvBrand.HIKVISION it is index × 100 + spinner position + 1, so camera 2 on the first
     * stream gives 201. For any other brand it is the raw index. Zero means no camera has been
     * chosen yet, which the playback guards reject.
     */
    private var mychannel = 0
    /**
     * Recording playback only ever runs on slot one (1 or 11). This flag marks it as busy, and
     * setPlayStatus, PlayBackTaskDone, playBackExoplayer and longPressSurface all write it.
     */
    private var bFirstisPlayingPLayBack = false
    private var bSecondPlayingPLayBack: Boolean = false
    private var bThirdPlayingPLayBack: Boolean = false
    private var bFourthPlayingPLayBack: Boolean = false
    private var bFifthPlayingPLayBack: Boolean = false
    private var bSixthPlayingPLayBack: Boolean = false

    /**
     * mychannelPlayBack is the channel handed to PlayLiveModule.startPlayBack. myChannelPlayback11
     * and myChannelPlayback11ID hold the stream code and camera index of the recording shown on
     * slot 11; snapshot URLs and PTZ read them while playback is running.
     */
    private var mychannelPlayBack = 0
    private var mychannelPlayBackID = 0
    private var myChannelPlayback11 = 0
    private var myChannelPlayback11ID = 0
    lateinit var progresscam: DialogProgress
    private var mLoginModule: IPLoginModule? = null

    private var mP2pLoginModule: P2PLoginModule? = null

    /**
     * A single PlayLiveModule serves all six NetSDK slots for live video, playback, sound and the
     * stream-type list. It is created in onCreateView before setupView runs, because setupView
     * reads its stream-type list and gives it a view.
     */
    private var mLiveDoubleChannelModule: PlayLiveModule? = null


    /**
     * This field is replaced whenever a new connection begins, with either the "waiting" or the
     * "try_connect" text. Every later show and dismiss call, including those from RTSP callbacks
     * and login tasks, goes to whichever instance is current at that moment.
     */
    private var mDialogProgress: DialogProgress? = null
    /**
     * Speed labels loaded from R.array.play_back_speed and indexed by CURRENT_SPEED_INDEX. That
     * index ranges from MIN_SPEED_INDEX 0 to MAX_SPEED_INDEX 6, so the array needs at least seven
     * entries.
     */
    private lateinit var mPlaySpeed: Array<String>
    /**
     * The stream-type spinner. Its selectedItemPosition is read whenever a camera is chosen: it is
     * passed to PlayLiveModule as the stream type and added into the RTSP channel code. Changing
     * the spinner therefore affects only the next selection.
     */
    private var mSelectStreamRealPLay: Spinner? = null
    private var tv_cctvName: TextView? = null


    private var mView1: SurfaceView? = null

    private var v_Hik1: View? = null

    private var myChannel11 = 0
    private var mView2: SurfaceView? = null
    private var v_Hik2: View? = null
    private var myChannel22 = 0
    private var mView3: SurfaceView? = null
    private var v_Hik3: View? = null
    private var myChannel33 = 0
    private var mView4: SurfaceView? = null
    private var v_Hik4: View? = null
    private var myChannel44 = 0
    private var mView5: SurfaceView? = null
    private var v_Hik5: View? = null
    private var myChannel55 = 0
    private var mView6: SurfaceView? = null
    private var v_Hik6: View? = null
    private var myChannel66 = 0

    /**
     * Id of the surface last tapped, either 1–6 or 11–66. It stays 0 until the first tap, and with
     * 0 isCameraPlaying returns false, so the snapshot, PTZ and sound actions all report that no
     * camera is selected.
     */
    private var currentSurface: Int = 0

    private lateinit var playliveViewModelJson: PlayliveViewModelJSONClient
    private lateinit var playliveViewModelXml: PlayliveViewModelXMLClient
    /**
     * Set by autoplaybackEventHIK so that the next slot-11 recording selection starts at the event
     * date through playBackHikpressEvent instead of at midnight. playBackHikpressEvent clears it
     * again.
     */
    private var iScameraplaybackevent: Boolean = false
    /**
     * isPlayBack and isRealPLay (declared further down) are toggled as a pair by the real-time and
     * recordings buttons, by the grid code and by the auto events. onCameraSelected checks
     * isRealPLay first, so if both were ever true the live branch would win.
     */
    private var isPlayBack = false

    private var playback_date: TextView? = null


    private var picker: DataTimePicker? = null
    /**
     * Stays null until a device is resolved. With null, none of the brand branches in onCreateView
     * or onCameraSelected start anything beyond computing the raw channel index.
     */
    private var deviceBrand:CctvBrand? =null
    // Live Surfaces number 1
    var cam1: ChannelCameras? = null

    /**
     * The camera currently (or about to be) played back on slot 1. startPlayBack dereferences it
     * with !!, so it must be assigned before playBackDahua starts a recording.
     */
    private var cam1playback: ChannelCameras? = null
    /**
     * Both event cameras are built in onCreateView from the "camera_event" argument. The auto-play
     * subscribers consume them once and then set them to null.
     */
    private var cam1playbackEvent: ChannelCameras? = null

    // Hik Variables
    private var cam1playbackEventHik: ChannelCameras? = null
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
    private lateinit var res: Resources
    private var playbackControlButtons: LinearLayout? = null
    private var playbackControl: ConstraintLayout? = null
    private var playbackOpenSound:ConstraintLayout? = null
    private var ptzControl: ConstraintLayout? = null
    private var mNormalPlayButton: Button? = null
    private var mSlowPlayButton: Button? = null
    private var mFastPlayButton: Button? = null

    private var mPlayButton: Button? = null
    private lateinit var app: VssAplication
    /**
     * Sound state for the NetSDK path, shared by all six slots; only one IPlaySDK port plays sound
     * at a time. portOpenSound records which port that is, so the sound button can move audio from
     * one slot to another.
     */
    private var isOpenSound: Boolean = false

    /**
     * Per-slot audio state for the RTSP slots 11–66. getIsOpenSound and the volume icon in
     * uiselectedSurface read these flags, and openSoundHIK and closeSoundHIK set them.
     */
    private var isOpensound11 = false
    private var isOpensound22 = false
    private var isOpensound33 = false
    private var isOpensound44 = false
    private var isOpensound55 = false
    private var isOpensound66 = false
    private var MIN_SPEED_INDEX: Int = 0
    private var btoOpenSound: ImageButton? = null
    private var btoOpenSoundPlayback: ImageButton? = null
    private var isOpenSoundPlayback = false
    /**
     * The seekbar's progress is measured in seconds since midnight of the chosen day, so 3725
     * means 01:02:05. PlayBackProgress turns it into a label and into a restart time, and mHandler
     * sets it from the SDK position callback.
     */
    private var mPlayBackSeekbar: SeekBar? = null

    private var mPlayBackTimeTv: TextView? = null
    var mCurrentOSDTime: TextView? = null

    //ptz control button
    private  var btoPtzUp:ImageButton? = null
    private  var btoPtzDown:ImageButton? = null
    private  var btoPtzStart:ImageButton? = null
    private  var btoPtzEnd:ImageButton? = null
    private var btoPtzZoomAdd:ImageButton? = null
    private var btoPtzZoomDec:ImageButton? = null
    /**
     * RTSP connection values copied from ObjectSelectedCctvDevice right before setupViewModel.
     * They feed every RTSP, snapshot and sound URL, so they must be set before any RTSP slot
     * starts.
     */
    private var hostHik: String? = null
    private var passHik: String? = null
    private var userHik: String? = null
    private var portHttpHik: Int? = null
    private var portRtspHik: Int? = null
    private var portHttpsHik: Int? = null

    /**
     * These RTSP players are created only in initSurfaceHik or initSurfaceHikNOreinit, which also
     * set isHikvisionDevice. onStop and onDestroy stop them only when that flag is true, which
     * keeps those calls from reaching an uninitialised lateinit.
     */
    private lateinit var streamPlayerHikvision1: HIKVideoStreamPlayer
    private var date: Date? = null
    private lateinit var streamPlayerHikvision2: HIKVideoStreamPlayer
    private lateinit var streamPlayerHikvision3: HIKVideoStreamPlayer
    private lateinit var streamPlayerHikvision4: HIKVideoStreamPlayer
    private lateinit var streamPlayerHikvision5: HIKVideoStreamPlayer
    private lateinit var streamPlayerHikvision6: HIKVideoStreamPlayer

    /**
     * A second player bound to the same mView1hik as streamPlayerHikvision1, so live view and
     * playback on slot 11 draw into one surface. The code always stops one of them before starting
     * the other.
     */
    private lateinit var streamPlayerPalyBackHikvision1: HIKVideoStreamPlayer
    private var contraitcctv: ConstraintLayout? = null
    var frameWorkSurfaces : ConstraintLayout? = null

    var lineraSurfaces : ConstraintLayout? = null
    private var lineraSurfacesDAH: ConstraintLayout? = null
    private var lineraSurfacesHik: ConstraintLayout? = null
    private var lyVideoLayoutHikvision: ConstraintLayout? = null
    private var lyVideoLayoutHikvision21: ConstraintLayout? = null
    private var lyVideoLayoutHikvision43: ConstraintLayout? = null
    private var lyVideoLayoutHikvision44: ConstraintLayout? = null
    private var lyVideoLayoutHikvision65: ConstraintLayout? = null
    private var lyVideoLayoutHikvision66: ConstraintLayout? = null
    private var mView1hik: HikSurfaceView? = null

    var errorMessageHik11: TextView? = null
    private var mView2hik: HikSurfaceView? = null
    var errorMessageHik22: TextView? = null
    private var mView3hik: HikSurfaceView? = null
    var errorMessageHik33: TextView? = null
    private var mView4hik: HikSurfaceView? = null
    var errorMessageHik44: TextView? = null
    private var mView5hik: HikSurfaceView? = null
    var errorMessageHik55: TextView? = null
    private var mView6hik: HikSurfaceView? = null
    var errorMessageHik66: TextView? = null
    /**
     * Selects the RTSP branch over the NetSDK branch in the controls, the snapshot code and the
     * lifecycle stops. Only the initSurfaceHik methods write it, always to true; nothing in this
     * class sets it back to false.
     */
    private var isHikvisionDevice = false
    private lateinit var clPlayer: LinearLayout
    private var portOpenSound: Int = 0

    /**
     * Created lazily by getBottomSheetInstance and then reused for every camera list. onDestroy
     * drops it so that a new view gets a fresh dialog.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    var customDialogmenu: CustomListDialogMenu? = null

    /**
     * Status callbacks for slot 11's HikSurfaceView. Progress dialog calls are posted through
     * runOnUiThread from a short-lived thread, while the text and overlay writes happen directly
     * in the callback. The viewHik1 overlay is shown while connecting or after a disconnect and
     * hidden once the first frame renders.
     */
    private val rtspStatusListener = object : HikSurfaceView.RtspStatusListener {
        override fun onRtspStatusConnecting() {
            binding.tvVideoLayoutHikvisionErrormessage.text =
                resources.getString(R.string.rtsp_connecting)

            // The new thread exists only to post back to the UI thread. The dialog is therefore
            // shown asynchronously, after this callback has already returned.
            Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.setCancelable(false)
                    mDialogProgress!!.show()
                }
            }.start()
            binding.viewHik1.visibility = View.VISIBLE
        }

        // Clears the message text but leaves the overlay visible. The overlay is hidden only in
        // onRtspFirstFrameRendered, so a connection that never delivers a frame keeps it on
        // screen.
        override fun onRtspStatusConnected() {
            binding.tvVideoLayoutHikvisionErrormessage.text = ""

            Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }.start()

        }

        // Puts the R.string.plus prompt back on the tile and shows the overlay, so the slot looks
        // empty and ready for a camera again.
        override fun onRtspStatusDisconnected() {
            binding.tvVideoLayoutHikvisionErrormessage.text = resources.getString(R.string.plus)
            Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }.start()
            binding.viewHik1.visibility = View.VISIBLE
        }

        // Returns early when the fragment is detached, because resources and binding need an
        // attached fragment with a live view.
        override fun onRtspStatusFailedUnauthorized() {
            if (context == null) return
            binding.tvVideoLayoutHikvisionErrormessage.text =
                resources.getString(R.string.rtsp_novalidpass)
            Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }.start()
        }

        // Shows "Error: " plus the raw message; a null message renders as "Error: null". The 404
        // and 400 cases release slot 11 through longPressSurface with null views, which skips the
        // redraw flash but stops whichever player is active and clears its flag.
        override fun onRtspStatusFailed(message: String?) {
            if (context == null) return
            binding.tvVideoLayoutHikvisionErrormessage.text = "Error: $message"
            Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }.start()
            // Missing or rejected streams release the first surface before reporting
            if (message.equals("Invalid status code 404")){
                // If live view is running this stops streamPlayerHikvision1; otherwise, if
                // playback is running, it stops the playback player and resets the day and the
                // date picker.
                longPressSurface(11, null, null)
                Util.displaySnackBar(binding.root, resources.getString(R.string.rtsp_no_streaming) , requireContext())
            } else if (message.equals("Invalid status code 400")){
                longPressSurface(11, null, null)
                Util.displaySnackBar(binding.root, resources.getString(R.string.rtsp_no_streaming), requireContext())
            }
            else{
                Util.displaySnackBar(binding.root, binding.tvVideoLayoutHikvisionErrormessage.text.toString(), requireContext())
            }

        }

        // Hides the overlay only when real video arrives, which lets the tile's message text stay
        // readable until then.
        override fun onRtspFirstFrameRendered() {
            binding.viewHik1.visibility = View.GONE
        }
    }
    /**
     * The same status handling as for slot 11, but for slot 22. The layout is named 21 and the
     * overlay is viewHik2; the 404 and 400 cases release slot 22.
     */
    private val rtspStatusListener21 = object : HikSurfaceView.RtspStatusListener {
        override fun onRtspStatusConnecting() {
            binding.tvVideoSurfaceView21HikErrormessage.setText(
                resources.getString(
                    R.string.rtsp_connecting
                )
            )

            // The spawned thread only posts to the UI thread. Because the progress dialog field is
            // shared, a show here and a dismiss from another slot's callback act on the same
            // dialog.
            val t = Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.setCancelable(false)
                    mDialogProgress!!.show() // Display Progress Dialog
                }
            }
            t.start()
            binding.viewHik2.visibility = View.VISIBLE
        }

        override fun onRtspStatusConnected() {
            binding.tvVideoSurfaceView21HikErrormessage.setText("")
            val t = Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }
            t.start()
        }

        override fun onRtspStatusDisconnected() {
            binding.tvVideoSurfaceView21HikErrormessage.setText(resources.getString(R.string.plus))

            val t = Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }
            t.start()
            binding.viewHik2.visibility = View.VISIBLE
        }

        override fun onRtspStatusFailedUnauthorized() {
            if (context == null) {
                return  // fragment is no longer attached
            }
            binding.tvVideoSurfaceView21HikErrormessage.setText(
                resources.getString(
                    R.string.rtsp_novalidpass
                )
            )
            val t = Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }
            t.start()
        }

        // The two-argument equals with ignoreCase = false is an exact, case-sensitive comparison.
        // On a null message it returns false, so null falls through to the generic snack bar.
        override fun onRtspStatusFailed(message: String?) {
            if (context == null) {
                return  // fragment is no longer attached
            }
            binding.tvVideoSurfaceView21HikErrormessage.text = "Error: $message"

            val t = Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }
            t.start()

            if (message.equals("Invalid status code 404", ignoreCase = false)) {
                // Passing null for both views means no redraw is posted; only the player for slot
                // 22 is stopped, its flag cleared and its overlay flashed.
                longPressSurface(
                    22,null,null)

                Util.displaySnackBar(
                    binding.root,
                    resources.getString(R.string.rtsp_no_streaming),
                    requireContext()
                )
            } else if (message.equals("Invalid status code 400", ignoreCase = false)) {
                longPressSurface(
                    22,null,null)

                Util.displaySnackBar(
                    binding.root,
                    resources.getString(R.string.rtsp_no_streaming),
                    requireContext()
                )
            } else {
                Util.displaySnackBar(
                    binding.root,
                    binding.tvVideoSurfaceView21HikErrormessage.text.toString(),
                    requireContext()
                )
            }
        }

        override fun onRtspFirstFrameRendered() {
            binding.viewHik2.visibility = View.GONE
        }
    }
    /**
     * Status handling for slot 33. Its layout is named 43, its overlay is viewHik3, and failures
     * with code 404 or 400 release slot 33.
     */
    private val rtspStatusListener43 = object : HikSurfaceView.RtspStatusListener {
        override fun onRtspStatusConnecting() {
            binding.tvVideoSurfaceView43HikErrormessage.setText(
                resources.getString(
                    R.string.rtsp_connecting
                )
            )

            val t = Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.setCancelable(false)
                    mDialogProgress!!.show() // Display Progress Dialog
                }
            }
            t.start()
            // Shows the overlay while connecting so that the stale last frame of a previous stream
            // is covered until the first new frame arrives.
            binding.viewHik3.visibility = View.VISIBLE
        }

        override fun onRtspStatusConnected() {
            binding.tvVideoSurfaceView43HikErrormessage.setText("")
            val t = Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }
            t.start()
        }

        override fun onRtspStatusDisconnected() {
            binding.tvVideoSurfaceView43HikErrormessage.setText(resources.getString(R.string.plus))

            val t = Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }
            t.start()
            binding.viewHik3.visibility = View.VISIBLE
        }

        override fun onRtspStatusFailedUnauthorized() {
            if (context == null) {
                return  // fragment is no longer attached
            }
            binding.tvVideoSurfaceView43HikErrormessage.setText(
                resources.getString(
                    R.string.rtsp_novalidpass
                )
            )
            val t = Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }
            t.start()
        }

        override fun onRtspStatusFailed(message: String?) {
            if (context == null) {
                return  // fragment is no longer attached
            }
            // The tile text is written before the dialog is dismissed, and the snack bar in the
            // last branch copies this text back out.
            binding.tvVideoSurfaceView43HikErrormessage.text = "Error: $message"

            val t = Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }
            t.start()

            if (message.equals("Invalid status code 404", ignoreCase = false)) {
                longPressSurface(
                    33,null,null)

                Util.displaySnackBar(
                    binding.root,
                    resources.getString(R.string.rtsp_no_streaming),
                    requireContext()
                )
            } else if (message.equals("Invalid status code 400", ignoreCase = false)) {
                longPressSurface(
                    33,null,null)
                Util.displaySnackBar(
                    binding.root,
                    resources.getString(R.string.rtsp_no_streaming),
                    requireContext()
                )
            } else {
                Util.displaySnackBar(
                    binding.root,
                    binding.tvVideoSurfaceView43HikErrormessage.text.toString(),
                    requireContext()
                )
            }
        }

        override fun onRtspFirstFrameRendered() {
            binding.viewHik3.visibility = View.GONE
        }
    }

    /**
     * Status handling for slot 44 (layout 44, overlay viewHik4). The methods are declared in a
     * different order here, but the behaviour matches the other listeners.
     */
    private val rtspStatusListener44 = object : HikSurfaceView.RtspStatusListener{
        override fun onRtspStatusConnected() {
            binding.tvVideoSurfaceView44HikErrormessage.text=""
            Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }.start()


        }

        override fun onRtspStatusConnecting() {
            binding.tvVideoSurfaceView44HikErrormessage.text = resources.getString(R.string.rtsp_connecting)
            Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.setCancelable(false) // the dialog cannot be cancelled while connecting
                    mDialogProgress!!.show()
                }
            }.start()
            binding.viewHik4.visibility = View.VISIBLE
        }

        override fun onRtspStatusDisconnected() {
            binding.tvVideoSurfaceView44HikErrormessage.text = resources.getString(R.string.plus)
            Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }.start()
            binding.viewHik4.visibility = View.VISIBLE
        }

        override fun onRtspStatusFailedUnauthorized() {
            if (context == null) {
                return
            }
            binding.tvVideoSurfaceView44HikErrormessage.text = resources.getString(R.string.rtsp_novalidpass)
            Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }.start()
        }

        // Returns when detached. Past that check, resources, requireContext and binding are all
        // safe to reach within this call.
        override fun onRtspStatusFailed(message: String?) {
            if (context == null) {
                return
            }

            binding.tvVideoSurfaceView44HikErrormessage.text = "Error: $message"
            Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }.start()

            if (message.equals("Invalid status code 404", false)) {
                longPressSurface(44, null, null)

                Util.displaySnackBar(binding.root, resources.getString(R.string.rtsp_no_streaming), requireContext())
            } else if (message.equals("Invalid status code 400", false)) {
                longPressSurface(44, null, null)

                Util.displaySnackBar(binding.root, resources.getString(R.string.rtsp_no_streaming), requireContext())
            } else {
                // Any other failure message shows this tile's error text in the snack bar.
                Util.displaySnackBar(binding.root, binding.tvVideoSurfaceView44HikErrormessage.text.toString(), requireContext())
            }
        }

        override fun onRtspFirstFrameRendered() {
            binding.viewHik4.visibility = View.GONE
        }
    }

    /**
     * Status handling for slot 55. Its layout is named 65, its overlay is viewHik5, and failures
     * with code 404 or 400 release slot 55.
     */
    private val rtspStatusListener65 = object : HikSurfaceView.RtspStatusListener{
        override fun onRtspStatusConnected() {
            binding.tvVideoSurfaceView65HikErrormessage.text=""
            Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }.start()
        }

        override fun onRtspStatusConnecting() {
            binding.tvVideoSurfaceView65HikErrormessage.text = resources.getString(R.string.rtsp_connecting)
            Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.setCancelable(false) // the dialog cannot be cancelled while connecting
                    mDialogProgress!!.show()
                }
            }.start()
            binding.viewHik5.visibility = View.VISIBLE
        }

        override fun onRtspStatusDisconnected() {
            binding.tvVideoSurfaceView65HikErrormessage.text = resources.getString(R.string.plus)
            Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }.start()
            binding.viewHik5.visibility = View.VISIBLE
        }

        override fun onRtspStatusFailedUnauthorized() {
            if (context == null) {
                return
            }
            binding.tvVideoSurfaceView65HikErrormessage.text = resources.getString(R.string.rtsp_novalidpass)
            Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }.start()
        }

        // The same detach guard as in the other listeners, followed by the same two-status release
        // rule applied to slot 55.
        override fun onRtspStatusFailed(message: String?) {
            if (context == null) {
                return
            }
            binding.tvVideoSurfaceView65HikErrormessage.text = "Error: $message"
            Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }.start()
            if (message.equals("Invalid status code 404", false)) {
                longPressSurface(55, null, null)

                Util.displaySnackBar(binding.root, resources.getString(R.string.rtsp_no_streaming), requireContext())
            } else if (message.equals("Invalid status code 400", false)) {
                longPressSurface(55, null, null)

                Util.displaySnackBar(binding.root, resources.getString(R.string.rtsp_no_streaming), requireContext())
            } else {
                Util.displaySnackBar(binding.root, binding.tvVideoSurfaceView65HikErrormessage.text.toString(), requireContext())
            }
        }

        override fun onRtspFirstFrameRendered() {
            binding.viewHik5.visibility = View.GONE
        }
    }

  /**
   * Filled with deviceID from a successful device-info result. This class only logs it.
   */
  private var devIndex: String = ""
    /**
     * Starts as the empty string. The auto playback subscribers compare it with "" to tell an
     * event launch apart from a normal one, so it must stay "" unless the fragment was opened with
     * "camera_event".
     */
    private var cameraplaybackevent : String? = ""


    /**
     * Holds the last playback URL passed to the slot-11 playback player. It is stored here but not
     * read anywhere else in this class.
     */
    private var myRtspPlaybackHikvisionSaved: String = ""
    val MARK_RECORD = 4096
    val DOWNLOAD_RECORD = 4097
    /**
     * CURRENT_SPEED_INDEX starts at NORMAL_SPEED_INDEX 3. playFast and playSlow move it within
     * 0..6, and setPlayStatus(false) puts it back to 3 whenever playback stops.
     */
    private val NORMAL_SPEED_INDEX = 3
    private val MAX_SPEED_INDEX = 6
    private var CURRENT_SPEED_INDEX = 3

    //PLAYBACK
    private var startTime: NET_TIME = NET_TIME()
    /**
     * The day and time used for RTSP playback. Its month is 0-based like Calendar.MONTH;
     * onDateTimeChangeed subtracts 1 from the picker's month to keep it that way.
     */
    private var startTimeHik: StartTimeHik = StartTimeHik()
    var currentProgress: Long = -1
    private val UPDATE_PLAYBACK_PROGRESS = 0x25
    /**
     * Runs on the main looper. It receives seconds-of-day values from PlayBackPosCallBack and
     * moves the seekbar only when the value differs. That avoids a redundant onProgressChanged and
     * the relabelling it causes.
     */
    private var mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            currentProgress = mPlayBackSeekbar!!.progress.toLong()
            when (msg.what) {
                UPDATE_PLAYBACK_PROGRESS -> {
                    // The cast needs a Long. PlayBackPosCallBack computes its value with Long
                    // multipliers, so the boxed object matches.
                    val progress = msg.obj as Long
                    if (currentProgress != progress) {
                        Log.d(TAG, "CurrentProgress: $currentProgress")
                        mPlayBackSeekbar!!.progress = progress.toInt()
                    }
                }
            }
        }
    }
    /**
     * Chooses between the https and http snapshot URLs in getRetrofitImage and is also passed to
     * RClientHikvision. A null value is treated like false there.
     */
    private var secure: Boolean? = false
    private var cctvUuid: String? = null
    private var isRealPLay : Boolean = true


    /**
     * Cameras currently open in the NetSDK live slots. The contains check in onCameraSelected
     * refuses to open the same camera twice, and longPressSurface removes the slot's camera when
     * it stops. Both operations use ChannelCameras equality.
     */
    private var ChannelsOnPLayLive: MutableList<ChannelCameras> = ArrayList()
    private var ChannelsOnPLayBack: MutableList<ChannelCameras> = ArrayList()

    private val mymenus : List<MyMenu> = ArrayList()

    /**
     * Status handling for slot 66 (layout 66, overlay viewHik6). It uses == on the nullable
     * message, which is likewise false for null.
     */
    private val rtspStatusListener66: HikSurfaceView.RtspStatusListener = object : HikSurfaceView.RtspStatusListener {
        override fun onRtspStatusConnecting() {
            binding.tvVideoSurfaceView66HikErrormessage.text = resources.getString(R.string.rtsp_connecting)
            Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.setCancelable(false)
                    mDialogProgress!!.show()
                }
            }.start()
            binding.viewHik6.visibility = View.VISIBLE
        }

        override fun onRtspStatusConnected() {
            binding.tvVideoSurfaceView66HikErrormessage.text = ""
            Thread { requireActivity().runOnUiThread { mDialogProgress!!.dismiss() } }.start()
        }

        override fun onRtspStatusDisconnected() {
            binding.tvVideoSurfaceView66HikErrormessage.text = resources.getString(R.string.plus)
            Thread { requireActivity().runOnUiThread { mDialogProgress!!.dismiss() } }.start()
            binding.viewHik6.visibility = View.VISIBLE
        }

        override fun onRtspStatusFailedUnauthorized() {
            if (context == null) {
                return
            }
            binding.tvVideoSurfaceView66HikErrormessage.text = resources
                .getString(R.string.rtsp_novalidpass)
            Thread { requireActivity().runOnUiThread { mDialogProgress!!.dismiss() } }.start()
        }

        override fun onRtspStatusFailed(message: String?) {
            if (context == null) {
                return
            }
            binding.tvVideoSurfaceView66HikErrormessage.text = "Error: $message"
            Thread { requireActivity().runOnUiThread { mDialogProgress!!.dismiss() } }.start()
            if (message == "Invalid status code 404") {
                longPressSurface(66, null, null)
                Util.displaySnackBar(
                    binding.root,
                    resources.getString(R.string.rtsp_no_streaming),
                    requireContext()
                )
            } else if (message == "Invalid status code 400") {
                longPressSurface(66, null, null)
                Util.displaySnackBar(
                    binding.root,
                    resources.getString(R.string.rtsp_no_streaming),
                    requireContext()
                )
            } else {
                Util.displaySnackBar(
                    binding.root,
                    binding.tvVideoSurfaceView66HikErrormessage.text.toString(),
                    requireContext()
                )
            }
        }

        override fun onRtspFirstFrameRendered() {
            binding.viewHik6.visibility = View.GONE
        }
    }

    /**
     * Returns one shared dialog. If the first call gets a null context, it returns null and
     * callers hit their !!, so it must first be called with a context.
     */
    fun getBottomSheetInstance(context: Context?): BottomSheetDialog? {
        if (bottomSheetDialog == null) {
            if (context != null) {
                bottomSheetDialog = BottomSheetDialog(context)
            }
        }
        return bottomSheetDialog
    }
    private val binding get() = _binding!!

    /**
     * Order matters here. The modules must exist before setupView, which reads the stream list and
     * gives the module a view. Then come the listeners, and then one of three branches: an event
     * launch ("camera_event"), a device switch ("isRefreshUI"), or the first device in the list.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPlayliveBinding.inflate(inflater, container, false)
        val view = binding.root

        mP2pLoginModule = P2PLoginModule()
        mLoginModule = IPLoginModule()
        // The position callback feeds mHandler, so seekbar updates for NetSDK playback are wired
        // up before any playback can start.
        mLiveDoubleChannelModule = PlayLiveModule(requireContext())
        mLiveDoubleChannelModule!!.setPosCallBack(PlayBackPosCallBack())

        mPlaySpeed = resources.getStringArray(R.array.play_back_speed)

        setupView(view)
        // Resets the saved grid size to 1 so that onPressMultyGrid starts its cycle from the
        // single layout.
        PrefsJava.setGridNumber(requireContext(), 1)

        // Each RTSP view gets the listener for its slot. onStop removes all six again.
        binding.videoLayoutHikvision.setStatusListener(rtspStatusListener)
        binding.videoSurfaceView21Hik.setStatusListener(rtspStatusListener21)
        binding.videoSurfaceView43Hik.setStatusListener(rtspStatusListener43)
        binding.videoSurfaceView44Hik.setStatusListener(rtspStatusListener44)
        binding.videoSurfaceView65Hik.setStatusListener(rtspStatusListener65)
        binding.videoSurfaceView66Hik.setStatusListener(rtspStatusListener66)

        NetSDKLib.getInstance().init()
        mDialogProgress = DialogProgress(requireContext(), getString(R.string.waiting))
        app = VssAplication.getInstance()
        res = resources
        playback_date = view.findViewById(R.id.playback_date)

        // Event launch. The "camera_event" value must be three slash-separated parts with an
        // integer as the third part; otherwise split or toInt throws here, outside the try below.
        if (arguments?.getString("camera_event") != null){
            cameraplaybackevent = arguments?.getString("camera_event")
            val uuid_cctv_event = arguments?.getString("uuid_cctv_event")
            arguments?.getString("name_cctv_event")
            // A non-null date means the event should open in recordings at that moment. A null
            // date means it opens live.
            date = arguments?.getSerializable("date") as Date?

            val channel: String = cameraplaybackevent!!.split("/")[0]
            val liveOrPlaybackString: String = cameraplaybackevent!!.split("/")[1]
            val strChannel: String = cameraplaybackevent!!.split("/")[2]

            // The third part becomes the camera index, and the first and second parts are passed
            // as the second and third constructor arguments. One copy is made for each path,
            // because each auto-play subscriber consumes and clears its own.
            this.cam1playbackEvent = ChannelCameras(strChannel.toInt(), channel, liveOrPlaybackString)
            this.cam1playbackEventHik = ChannelCameras(strChannel.toInt(), channel, liveOrPlaybackString)

            Log.d("PLAYBACKEVENT","======================$strChannel-$channel-$liveOrPlaybackString======================")

            try {
                // Copies the first device whose uuid matches into both the fragment fields and the
                // ObjectSelectedCctvDevice singleton, so a duplicated uuid resolves to the
                // earliest entry. With no match deviceBrand stays null and the brand switch does
                // nothing.
                for (cctv in ObjectPlaceCCTVsDevices.placeCctv) {
                    if (cctv.uuid == uuid_cctv_event) {
                        deviceBrand = cctv.brandCctv

                        connectionType = cctv.connection_type
                        ObjectSelectedCctvDevice.connection_type = connectionType
                        p2pDeviceId = cctv.serial_number
                        ObjectSelectedCctvDevice.serial_number = p2pDeviceId
                        p2pDevicePort = cctv.p2p_port.toString()
                        ObjectSelectedCctvDevice.p2p_port = cctv.p2p_port
                        mPort = cctv.direct_port.toString()
                        ObjectSelectedCctvDevice.directPort = mPort
                        mAddress = cctv.direct_ip
                        ObjectSelectedCctvDevice.directIp = mAddress
                        p2pDeviceUsername = cctv.username
                        ObjectSelectedCctvDevice.username = p2pDeviceUsername
                        p2pDevicePassword = cctv.password
                        ObjectSelectedCctvDevice.password = p2pDevicePassword
                        cctvName = cctv.name
                        ObjectSelectedCctvDevice.name = cctvName
                        cctvUuid = cctv.uuid
                        ObjectSelectedCctvDevice.uuid = cctvUuid!!
                        ObjectSelectedCctvDevice.cameras = cctv.cameras
                        ObjectSelectedCctvDevice.host = cctv.host
                        ObjectSelectedCctvDevice.http_port = cctv.http_port
                        ObjectSelectedCctvDevice.https_port = cctv.https_port
                        ObjectSelectedCctvDevice.rtsp_port = cctv.rtsp_port
                        ObjectSelectedCctvDevice.secure = cctv.secure
                        break
                    }
                }
            } catch (e: Exception) {
                Log.d("EVENTLIVE", e.toString())
            }
            // Exactly one connection path starts, depending on brand. The CctvBrand.HIKVISION path
            // asks the device for info and plays once it arrives; the CctvBrand.DAHUA path logs in
            // by P2P or directly, and the login task posts the auto-play event.
            when (deviceBrand) {
                CctvBrand.HIKVISION -> {
                    mDialogProgress = DialogProgress(requireContext(), getString(R.string.try_connect))
                    mDialogProgress?.setCancelable(false)
                    mDialogProgress!!.show()
                    userHik = ObjectSelectedCctvDevice.username
                    passHik = ObjectSelectedCctvDevice.password
                    hostHik = ObjectSelectedCctvDevice.host
                    portRtspHik = ObjectSelectedCctvDevice.rtsp_port
                    portHttpHik = ObjectSelectedCctvDevice.http_port
                    portHttpsHik = ObjectSelectedCctvDevice.https_port
                    secure = ObjectSelectedCctvDevice.secure
                    // Every value passed here is forced with !!. A selected device that lacks a
                    // host, ports, credentials or the secure flag throws at this call.
                    setupViewModel(userHik!!, passHik!!, hostHik!!, portHttpHik!!, portHttpsHik!!, secure!!)
                    playliveViewModelXml.getInfoDevice()
                    // The observer is bound to viewLifecycleOwner, so it stops receiving updates
                    // once the view is destroyed.
                    playliveViewModelXml.deviceInfo.observe(viewLifecycleOwner) { deviceInfo -> onDeviceInfoResultAndPlay(deviceInfo) }

                    // The observer only delivers once the view lifecycle is at least STARTED,
                    // which is after onCreateView returns. That means the players created here
                    // exist before onDeviceInfoResultAndPlay posts its auto-play event. This
                    // variant keeps the current grid layout.
                    initSurfaceHikNOreinit()

                }
                CctvBrand.DAHUA -> {
                    // "Demes-P2P" and "P2P" differ only in the relay host and password assigned
                    // here. Both run P2PLoginTask, which reads these fields, so they must be set
                    // before autoLoginp2p.
                    if (connectionType == "Demes-P2P") {
                        serverIp = "p2p-service.example"
                        serverPort = "8800"
                        p2pPassword = "<P2P_SERVICE_PASSWORD>"
                        autoLoginp2p()
                    } else if (connectionType == "P2P"){
                        serverIp = "www.easy4ipcloud.com"
                        serverPort = "8800"
                        p2pPassword = "<EASY4IP_PASSWORD>"
                        autoLoginp2p()
                    } else if (connectionType == "direct"){
                        // Direct login needs a fresh dialog for LoginTask's onPreExecute and the
                        // address, port and credentials copied from ObjectSelectedCctvDevice. A
                        // connection type matching none of the three strings starts nothing.
                        mDialogProgress = DialogProgress(requireContext(), getString(R.string.waiting))
                        mAddress = ObjectSelectedCctvDevice.directIp
                        mPort = ObjectSelectedCctvDevice.directPort
                        mUsername = ObjectSelectedCctvDevice.username
                        mPassword = ObjectSelectedCctvDevice.password
                        LoginTask().execute()
                    }
                }
                else -> {}
            }
        } else if (arguments?.getString("isRefreshUI") == "true") {
            // Device switch requested by refreshUIwithSelectedCctv. It resolves the uuid the same
            // way as the event branch, but it plays nothing automatically afterwards.
            val uuid_cctv_change = arguments?.getString("uuid_cctv_change")

            try {
                for (cctv in ObjectPlaceCCTVsDevices.placeCctv) {
                    if (cctv.uuid == uuid_cctv_change) {
                        deviceBrand = cctv.brandCctv
                        connectionType = cctv.connection_type
                        ObjectSelectedCctvDevice.connection_type = connectionType
                        p2pDeviceId = cctv.serial_number
                        ObjectSelectedCctvDevice.serial_number = p2pDeviceId
                        p2pDevicePort = cctv.p2p_port.toString()
                        ObjectSelectedCctvDevice.p2p_port = cctv.p2p_port
                        mPort = cctv.direct_port.toString()
                        ObjectSelectedCctvDevice.directPort = mPort
                        mAddress = cctv.direct_ip
                        ObjectSelectedCctvDevice.directIp = mAddress
                        p2pDeviceUsername = cctv.username
                        ObjectSelectedCctvDevice.username = p2pDeviceUsername
                        p2pDevicePassword = cctv.password
                        ObjectSelectedCctvDevice.password = p2pDevicePassword
                        cctvName = cctv.name
                        ObjectSelectedCctvDevice.name = cctvName
                        cctvUuid = cctv.uuid
                        ObjectSelectedCctvDevice.uuid = cctvUuid!!
                        ObjectSelectedCctvDevice.cameras = cctv.cameras
                        ObjectSelectedCctvDevice.host = cctv.host
                        ObjectSelectedCctvDevice.http_port = cctv.http_port
                        ObjectSelectedCctvDevice.https_port = cctv.https_port
                        ObjectSelectedCctvDevice.rtsp_port = cctv.rtsp_port
                        ObjectSelectedCctvDevice.secure = cctv.secure
                        break
                    }
                }
            } catch (e: Exception) {
                Log.d("EVENTLIVE", e.toString())
            }

            when (deviceBrand) {
                CctvBrand.HIKVISION -> {
                    mDialogProgress = DialogProgress(requireContext(), getString(R.string.try_connect))
                    mDialogProgress?.setCancelable(false)
                    mDialogProgress!!.show()
                    userHik = ObjectSelectedCctvDevice.username
                    passHik = ObjectSelectedCctvDevice.password
                    hostHik = ObjectSelectedCctvDevice.host
                    portRtspHik = ObjectSelectedCctvDevice.rtsp_port
                    portHttpHik = ObjectSelectedCctvDevice.http_port
                    portHttpsHik = ObjectSelectedCctvDevice.https_port
                    secure = ObjectSelectedCctvDevice.secure
                    setupViewModel(userHik!!, passHik!!, hostHik!!, portHttpHik!!, portHttpsHik!!, secure!!)
                    playliveViewModelXml.getInfoDevice()
                    // The secondary handler only records the device id and dismisses the dialog.
                    // No camera opens until the user picks one.
                    playliveViewModelXml.deviceInfo.observe(viewLifecycleOwner) { deviceInfo -> onDeviceInfoResultSecondary(deviceInfo) }

                    // Unlike the event branch, this call also resets the RTSP grid to a single
                    // full-size tile.
                    initSurfaceHik()
                }
                CctvBrand.DAHUA -> {
                    if (connectionType == "Demes-P2P") {
                        serverIp = "p2p-service.example"
                        serverPort = "8800"
                        p2pPassword = "<P2P_SERVICE_PASSWORD>"
                        autoLoginp2p()
                    } else if (connectionType == "P2P"){
                        serverIp = "www.easy4ipcloud.com"
                        serverPort = "8800"
                        p2pPassword = "<EASY4IP_PASSWORD>"
                        autoLoginp2p()
                    } else if (connectionType == "direct"){
                        mDialogProgress = DialogProgress(requireContext(), getString(R.string.waiting))
                        mAddress = ObjectSelectedCctvDevice.directIp
                        mPort = ObjectSelectedCctvDevice.directPort
                        mUsername = ObjectSelectedCctvDevice.username
                        mPassword = ObjectSelectedCctvDevice.password
                        LoginTask().execute()
                    }
                }
                else -> {}
            }
        } else {
            // Without an event or refresh request the first device in the list is used. An empty
            // list leaves deviceBrand null, so no connection starts.
            if (ObjectPlaceCCTVsDevices.placeCctv.size != 0){
                // The first entry in the list becomes the selected device. Both the fragment
                // fields and the ObjectSelectedCctvDevice singleton are filled, because later code
                // reads from either.
                deviceBrand = ObjectPlaceCCTVsDevices.placeCctv[0].brandCctv
                connectionType = ObjectPlaceCCTVsDevices.placeCctv[0].connection_type
                ObjectSelectedCctvDevice.connection_type = connectionType
                p2pDeviceId = ObjectPlaceCCTVsDevices.placeCctv[0].serial_number
                ObjectSelectedCctvDevice.serial_number = p2pDeviceId
                p2pDevicePort = ObjectPlaceCCTVsDevices.placeCctv[0].p2p_port.toString()
                ObjectSelectedCctvDevice.p2p_port = ObjectPlaceCCTVsDevices.placeCctv[0].p2p_port
                mPort = ObjectPlaceCCTVsDevices.placeCctv[0].direct_port.toString()
                ObjectSelectedCctvDevice.directPort = mPort
                mAddress = ObjectPlaceCCTVsDevices.placeCctv[0].direct_ip
                ObjectSelectedCctvDevice.directIp = mAddress
                p2pDeviceUsername = ObjectPlaceCCTVsDevices.placeCctv[0].username
                ObjectSelectedCctvDevice.username = p2pDeviceUsername
                p2pDevicePassword = ObjectPlaceCCTVsDevices.placeCctv[0].password
                ObjectSelectedCctvDevice.password = p2pDevicePassword
                cctvName = ObjectPlaceCCTVsDevices.placeCctv[0].name
                ObjectSelectedCctvDevice.name = cctvName
                cctvUuid = ObjectPlaceCCTVsDevices.placeCctv[0].uuid
                ObjectSelectedCctvDevice.uuid = cctvUuid!!
                ObjectSelectedCctvDevice.cameras = ObjectPlaceCCTVsDevices.placeCctv[0].cameras
                ObjectSelectedCctvDevice.host = ObjectPlaceCCTVsDevices.placeCctv[0].host
                ObjectSelectedCctvDevice.http_port = ObjectPlaceCCTVsDevices.placeCctv[0].http_port
                ObjectSelectedCctvDevice.https_port = ObjectPlaceCCTVsDevices.placeCctv[0].https_port
                ObjectSelectedCctvDevice.rtsp_port = ObjectPlaceCCTVsDevices.placeCctv[0].rtsp_port
                ObjectSelectedCctvDevice.secure = ObjectPlaceCCTVsDevices.placeCctv[0].secure
            }

            when (deviceBrand) {
                CctvBrand.HIKVISION -> {
                    mDialogProgress = DialogProgress(requireContext(), getString(R.string.try_connect))
                    mDialogProgress?.setCancelable(false)
                    mDialogProgress!!.show()
                    userHik = ObjectSelectedCctvDevice.username
                    passHik = ObjectSelectedCctvDevice.password
                    hostHik = ObjectSelectedCctvDevice.host
                    portRtspHik = ObjectSelectedCctvDevice.rtsp_port
                    portHttpHik = ObjectSelectedCctvDevice.http_port
                    portHttpsHik = ObjectSelectedCctvDevice.https_port
                    secure = ObjectSelectedCctvDevice.secure
                    setupViewModel(userHik!!, passHik!!, hostHik!!, portHttpHik!!, portHttpsHik!!, secure!!)
                    playliveViewModelXml.getInfoDevice()
                    // The plain handler stores the device id; the user then starts cameras by
                    // tapping slots.
                    playliveViewModelXml.deviceInfo.observe(viewLifecycleOwner) { deviceInfo -> onDeviceInfoResult(deviceInfo) }
                    initSurfaceHik()
                }
                CctvBrand.DAHUA -> {
                    if (connectionType == "Demes-P2P") {
                        serverIp = "p2p-service.example"
                        serverPort = "8800"
                        p2pPassword = "<P2P_SERVICE_PASSWORD>"
                        autoLoginp2p()
                    } else if (connectionType == "P2P"){
                        serverIp = "www.easy4ipcloud.com"
                        serverPort = "8800"
                        p2pPassword = "<EASY4IP_PASSWORD>"
                        autoLoginp2p()
                    } else if (connectionType == "direct"){
                        mDialogProgress = DialogProgress(requireContext(), getString(R.string.waiting))
                        mAddress = ObjectSelectedCctvDevice.directIp
                        mPort = ObjectSelectedCctvDevice.directPort
                        mUsername = ObjectSelectedCctvDevice.username
                        mPassword = ObjectSelectedCctvDevice.password
                        LoginTask().execute()
                    }
                }
                else -> {}
            }
        }

        return view
    }

  // Stores the device ID and starts playback (or live view when no date is set).
  private fun onDeviceInfoResultAndPlay(resource: Resource<DeviceInfo>) {
    when (resource.status) {
      // A success result must carry data, which the !! enforces. Every status, success or not,
      // dismisses the dialog shown before getInfoDevice.
      Resource.Status.SUCCESSHIKVISION -> {
        mDialogProgress!!.dismiss()

        devIndex = resource.data!!.deviceID

        Log.d("deviceID", "----------> $devIndex")

        // Picks the subscriber that will open slot 11: autoplaybackEventHIK when an event date
        // exists, otherwise autorealplayEventHIK.
        if (date != null) {
          EventBus.getDefault().post(AutoPlayBackEventHIK())
        } else if (date == null){
          EventBus.getDefault().post(AutoRealPlayEventHIK())
        }
      }
      Resource.Status.ERROR -> {
        mDialogProgress!!.dismiss()
      }
      Resource.Status.EXPIREDSESSION -> {
        mDialogProgress!!.dismiss()
      }
      Resource.Status.FAILURE -> {
        mDialogProgress!!.dismiss()
      }
      else -> {
        mDialogProgress!!.dismiss()
      }
    }
  }

  /**
   * Records the device id on success and otherwise just dismisses the connecting dialog. No
   * playback is triggered from here.
   */
  private fun onDeviceInfoResult(resource: Resource<DeviceInfo>) {
    when (resource.status) {
      Resource.Status.SUCCESSHIKVISION -> {
          mDialogProgress!!.dismiss()

          devIndex = resource.data!!.deviceID

          Log.d("deviceID", "----------> $devIndex")

        }
        Resource.Status.ERROR -> {
          mDialogProgress!!.dismiss()
        }
        Resource.Status.EXPIREDSESSION -> {
          mDialogProgress!!.dismiss()
        }
        Resource.Status.FAILURE -> {
          mDialogProgress!!.dismiss()
        }
        else -> {
          mDialogProgress!!.dismiss()
        }
      }
  }

  /**
   * Handles the refresh path the same way as onDeviceInfoResult: it stores the id on success and
   * dismisses the dialog on any status.
   */
  private fun onDeviceInfoResultSecondary(resource: Resource<DeviceInfo>) {
    when (resource.status) {
      Resource.Status.SUCCESSHIKVISION -> {
        mDialogProgress!!.dismiss()

        devIndex = resource.data!!.deviceID

        Log.d("deviceID", "----------> $devIndex")

      }
      Resource.Status.ERROR -> {
        mDialogProgress!!.dismiss()
      }
      Resource.Status.EXPIREDSESSION -> {
        mDialogProgress!!.dismiss()
      }
      Resource.Status.FAILURE -> {
        mDialogProgress!!.dismiss()
      }
      else -> {
        mDialogProgress!!.dismiss()
      }
    }
  }

  override fun onStart() {
    super.onStart()
    // EventBus throws if the same subscriber is registered twice. onStart can run again without a
    // matching onStop-to-onDestroy cycle, so the check is needed.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
  }

  override fun onResume() {
    super.onResume()
    // Free rotation is allowed only while resumed; onPause locks the screen back to portrait.
    requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
  }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d("PLAYLIVE","change orientation ......................... ")
        // Checks the orientation of the screen
        if (newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE){
            (activity as MainActivity).supportActionBar!!.hide()
            // Landscape hides the action bar, the system UI and every control panel, then
            // stretches the surface containers to the full screen height and gives slots 2, 4 and
            // 6 (both paths) half of it. The cast requires the host to be MainActivity. This
            // callback only runs if the activity handles configuration changes itself.
            requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            _binding!!.selectorContainer1.visibility = View.GONE
            _binding!!.llBtnsVideo.visibility = View.GONE
            _binding!!.clPtzControl.visibility = View.GONE
            _binding!!.lyPlaybackControl.visibility = View.GONE
            _binding!!.clCctv.visibility = View.GONE
            val height = (context as Activity).windowManager.defaultDisplay.height
            // Each video surface takes half of the screen height
            val width = height/2
            // For example, on a 1080 px tall display the containers become 1080 px and the
            // right-hand slots 540 px. Each layoutParams object is read, changed and set back so
            // that the view re-lays itself out.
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
            // Portrait brings back the selector, the buttons and the device list, but the PTZ and
            // playback panels stay gone until a button shows them. Sizes go back to 300 dp
            // containers and 150 dp slots, which is 600 px and 300 px at a density of 2.0.
            requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            _binding!!.selectorContainer1.visibility = View.VISIBLE
            _binding!!.llBtnsVideo.visibility = View.VISIBLE
            _binding!!.clCctv.visibility = View.VISIBLE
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

    /**
     * Puts the RTSP grid back to one full-size slot 11 in real-time mode. The other tiles are
     * hidden but already carry their 2×2 or 3×2 percentages, and the saved grid number returns to
     * 1 so that onPressMultyGrid restarts at two tiles.
     */
    fun reinitLinearSurfaceViewHik(){
        setUnselectedStyle(bPTZ)
        PrefsJava.setSomeBooleanValue(requireContext(), "CAME_FROM_GRID_6_BOOLEAN", true)
        gridButton!!.setImageResource(R.drawable.ic_grid_1)
        bRecordings!!.visibility = View.VISIBLE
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

        // make sure ONE is GRID 1 initial
        PrefsJava.setGridNumber(requireContext(), 1)
        // params and params1 are the same LayoutParams object, so both percentages land on it and
        // the two setLayoutParams calls apply that one object twice. The same holds for each later
        // pair.
        val params = lyVideoLayoutHikvision!!.layoutParams as ConstraintLayout.LayoutParams
        val params1 = lyVideoLayoutHikvision!!.layoutParams as ConstraintLayout.LayoutParams
        params.matchConstraintPercentHeight = 1f
        params1.matchConstraintPercentWidth = 1f
        lyVideoLayoutHikvision!!.visibility = View.VISIBLE
        lyVideoLayoutHikvision!!.layoutParams = params
        lyVideoLayoutHikvision!!.layoutParams = params1
        val params2 = lyVideoLayoutHikvision43!!.layoutParams as ConstraintLayout.LayoutParams
        val params3 = lyVideoLayoutHikvision43!!.layoutParams as ConstraintLayout.LayoutParams
        params2.matchConstraintPercentHeight = 0.5f
        params3.matchConstraintPercentWidth = 0.5f
        lyVideoLayoutHikvision43!!.visibility = View.GONE
        lyVideoLayoutHikvision43!!.layoutParams = params2
        lyVideoLayoutHikvision43!!.layoutParams = params3
        val params4 = lyVideoLayoutHikvision65!!.layoutParams as ConstraintLayout.LayoutParams
        val params5 = lyVideoLayoutHikvision65!!.layoutParams as ConstraintLayout.LayoutParams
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

    /**
     * Switches the screen to the RTSP containers, resets the grid and creates all seven players.
     * Each call builds new players; ChangeCctv releases the open slots through closeAllCamAreOn
     * before reaching here.
     */
    private fun initSurfaceHik() {
        isHikvisionDevice= true
        lineraSurfacesDAH!!.visibility = View.GONE
        lineraSurfacesHik!!.visibility = View.VISIBLE

        reinitLinearSurfaceViewHik()

        lyVideoLayoutHikvision!!.visibility = View.VISIBLE

        // Slot 11 has two players drawing on mView1hik, one for recordings and one for live view.
        // Each stop or start path uses only the one that matches its flag.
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

    /**
     * Same setup as initSurfaceHik but without reinitLinearSurfaceViewHik, so the button states
     * and tile layout are left as setupView made them. The event path only uses slot 11.
     */
    private fun initSurfaceHikNOreinit() {
        isHikvisionDevice = true
        lineraSurfacesDAH!!.visibility = View.GONE
        lineraSurfacesHik!!.visibility = View.VISIBLE
        lyVideoLayoutHikvision!!.visibility = View.VISIBLE
        streamPlayerPalyBackHikvision1 = HIKVideoStreamPlayer(requireContext(), mView1hik!!)
        streamPlayerHikvision1 = HIKVideoStreamPlayer(requireContext(), mView1hik!!)
        streamPlayerHikvision2 = HIKVideoStreamPlayer(requireContext(), mView2hik!!)
        streamPlayerHikvision3 = HIKVideoStreamPlayer(requireContext(), mView3hik!!)
        streamPlayerHikvision4 = HIKVideoStreamPlayer(requireContext(), mView4hik!!)
        streamPlayerHikvision5 = HIKVideoStreamPlayer(requireContext(), mView5hik!!)
        streamPlayerHikvision6 = HIKVideoStreamPlayer(requireContext(), mView6hik!!)
    }



    /**
     *
     * Refresca los tipos de vista segun lo seleccionado
     */
    private fun refreshUIwithSelectedCctv(
        uuidSelected: String?
    ) {
        // The destination receives isRefreshUI = "true" and the uuid, which this fragment's
        // onCreateView handles in its second branch.
        val bundle = bundleOf(
            "isRefreshUI" to "true",
            "uuid_cctv_change" to uuidSelected
        )
        // When the view is already gone the navigation is skipped and nothing happens.
        view?.let { Navigation.findNavController(it).navigate(R.id.navigation_video, bundle) }
    }


    private fun autoLoginp2p() {
        // P2PLoginTask reads serverIp, serverPort and p2pPassword from fields, so callers assign
        // them before calling this.
        val task: P2PLoginTask = P2PLoginTask()
        task.execute()
    }


    // Login error codes returned by the Dahua NetSDK
    fun getErrorCode(res: Resources, errorCode: Int): String {
        // Named INetSDK constants are matched first, then the raw integer literals, each to its
        // own string resource. Any other code, including 0, falls back to the generic NET_ERROR
        // text.
        return when (errorCode) {
            INetSDK.NET_LOGIN_ERROR_PASSWORD -> res.getString(R.string.NET_LOGIN_ERROR_PASSWORD)
            INetSDK.NET_LOGIN_ERROR_USER -> res.getString(R.string.NET_LOGIN_ERROR_USER)
            -2147483546 -> res.getString(R.string.NET_LOGIN_ERROR_TIMEOUT)
            -2147483545 -> res.getString(R.string.NET_LOGIN_ERROR_RELOGGIN)
            -2147483544 -> res.getString(R.string.NET_LOGIN_ERROR_LOCKED)
            -2147483543 -> res.getString(R.string.NET_LOGIN_ERROR_BLACKLIST)
            -2147483542 -> res.getString(R.string.NET_LOGIN_ERROR_BUSY)
            INetSDK.NET_LOGIN_ERROR_CONNECT -> res.getString(R.string.NET_LOGIN_ERROR_CONNECT)
            INetSDK.NET_LOGIN_ERROR_NETWORK -> res.getString(R.string.NET_LOGIN_ERROR_NETWORK)
            -2147483562 -> res.getString(R.string.NET_USER_FLASEPWD_TRYTIME)
            else -> res.getString(R.string.NET_ERROR)
        }
    }

    /**
     * Sets the NetSDK playback day to today at 00:00:00. Calendar months are 0-based, so January
     * (0) is stored as dwMonth 1.
     */
    private fun initPlayBackTime() {
        val c = Calendar.getInstance()
        c.time = Date()
        startTime.dwYear = c[Calendar.YEAR].toLong()
        startTime.dwMonth = (c[Calendar.MONTH] + 1).toLong()
        startTime.dwDay = c[Calendar.DAY_OF_MONTH].toLong()
        startTime.dwHour = 0L
        startTime.dwMinute = 0L
        startTime.dwSecond = 0L
    }

    /**
     * Sets only the day fields of startTimeHik. Hour, minute and second keep whatever
     * calculateTimeHik or an event last wrote, and the month stays 0-based.
     */
    private fun initPlayBackTimeHik() {
        val calendar = Calendar.getInstance()
        startTimeHik.year = calendar[Calendar.YEAR]
        startTimeHik.month = calendar[Calendar.MONTH]
        startTimeHik.day = calendar[Calendar.DAY_OF_MONTH]
    }

    @SuppressLint("SimpleDateFormat")
    private fun endPlayBackTimeHik(): String {


        // Builds today's 23:59:59 in local time and formats it in UTC. In a zone two hours ahead
        // of UTC, that comes out as the day followed by T215959Z.
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        val date = calendar.time


        val simpleDateFormat =
            SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'")
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return simpleDateFormat.format(date)

    }


    /**
     * LISTENER PARA LAS FECHAS DEL PLAYBACK
     */
    override fun onDateTimeChangeed(id: Int, year: Int, month: Int, day: Int) {

        // The picker's month is taken to be 1-based. It is stored as is in the NetSDK time and
        // reduced by 1 for startTimeHik and the Calendar, so March arrives as 3, stays 3 in
        // dwMonth and becomes 2 in startTimeHik. The time-of-day fields are not reset.
        when (id) {
            R.id.playback_date -> {
                startTime.dwYear = year.toLong()
                startTime.dwMonth = month.toLong()
                startTime.dwDay = day.toLong()

                startTimeHik.year = year
                startTimeHik.month = month - 1
                startTimeHik.day = day

                val calendar = Calendar.getInstance()

                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month - 1)
                calendar.set(Calendar.DAY_OF_MONTH, day)

                // Shows the chosen day as dd-MM-yyyy. The seekbar and OSD label are reset
                // separately when the picker opens.
                mPlayBackTimeTv!!.text = SimpleDateFormat("dd-MM-yyyy").format(calendar.time)

            }

        }
    }

    override fun onPause() {


        super.onPause()
        // Locks portrait again while the screen is not in the foreground, which undoes the free
        // rotation allowed in onResume.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        Log.d("PLAYLIVE", "===================onPause===============")

    }

    override fun onStop() {
        super.onStop()
        // Unregisters first, so events posted while the slots close below are not delivered back
        // to this fragment.
        EventBus.getDefault().unregister(this)
        Log.d("PLAYLIVE", "===================onSTOP===============")
        // Releases every slot that is still playing, then stores that playback sound is off. After
        // that, the RTSP players are stopped and their status listeners removed.
        closeAllCamAreOn()
        PrefsJava.setIsPLayBackSoundOn(context, false)

        if (isHikvisionDevice) {
            streamPlayerHikvision1.stop()
            streamPlayerHikvision2.stop()
            streamPlayerHikvision3.stop()
            streamPlayerHikvision4.stop()
            streamPlayerHikvision5.stop()
            streamPlayerHikvision6.stop()
        }

        // **********************HIKVISION PLAYLISTERS STOP ************** **********************
        binding.videoLayoutHikvision.removeStatusListener()
        binding.videoSurfaceView21Hik.removeStatusListener()
        binding.videoSurfaceView43Hik.removeStatusListener()
        binding.videoSurfaceView44Hik.removeStatusListener()
        binding.videoSurfaceView65Hik.removeStatusListener()
        binding.videoSurfaceView66Hik.removeStatusListener()


    }

    override fun onDestroy() {

        // Ends the P2P session and stops the P2P service before the fragment is torn down. Direct
        // logins are not logged out here.
        if (mP2pLoginModule != null) {
            mP2pLoginModule!!.logout()
            mP2pLoginModule!!.stopP2pService()
            mP2pLoginModule = null
        }

        super.onDestroy()
        _binding = null
        bottomSheetDialog = null

        // Releases the shared PlayLiveModule and drops the NetSDK surface references, so no later
        // call can reach the old views through them.
        if (mLiveDoubleChannelModule != null) mLiveDoubleChannelModule!!.release()
        if (mView1 != null) mView1 = null
        if (mView2 != null) mView2 = null
        if (mView3 != null) mView3 = null
        if (mView4 != null) mView4 = null
        if (mView5 != null) mView5 = null
        if (mView6 != null) mView6 = null

        if (mLiveDoubleChannelModule != null) mLiveDoubleChannelModule = null
        if (picker != null) {

            picker!!.release()
            picker = null
        }


        Log.d("PLAYLIVE", "=========================== ON DESTROY")

        // The RTSP players exist only when the initSurfaceHik methods ran, which is exactly when
        // this flag is true.
        if (isHikvisionDevice) {

            streamPlayerHikvision1.stop()
            streamPlayerHikvision2.stop()
            streamPlayerHikvision3.stop()
            streamPlayerHikvision4.stop()
            streamPlayerHikvision5.stop()
            streamPlayerHikvision6.stop()

        }

    }


    /***
     * Play back para los CCTV DAHUA
     */
    private fun playBackDahua() {


        // Acts as a toggle. When slot one is free it starts a recording from startTime to 23:59:59
        // of the same day; when slot one is already playing back it stops it.
        if (!bFirstisPlayingPLayBack) {
            val start = startTime
            if (start == null) {
                EventBus.getDefault()
                    .post(ShowSnackBarP2PorIPLogin(getString(R.string.start_time_error)))
            }

            // The end time is the same day at 23:59:59, so a start of 08:00:00 requests the rest
            // of that day.
            val end = getEndTime()
            mPlayBackSeekbar!!.progress = 0
            // This overload passes progress -1, which tells PlayBackTaskDone there is no earlier
            // seekbar position to restore on failure.
            startPlayBack(start, end)
        } else {

            this.stopPlayBack()
        }
    }


    /**
     * Play Back para los CCTV HIKVISION
     */
    private fun playBackHikpress(isFromSeekbar: Boolean) {

        // Zero means no camera has been chosen yet. Otherwise playback starts at midnight of the
        // day in startTimeHik, with the seekbar back at 0.
        if (mychannel == 0) {
            EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.no_selected_camera)))
        } else {

            val starttime = startTimeHik.midnightTimestamp()
            mPlayBackSeekbar!!.progress = 0
            playBackExoplayer(starttime, isFromSeekbar)

        }
    }


    /**
     * Play Back para los CCTV HIKVISION de los eventos, desde la fecha guardada en date
     */
    private fun playBackHikpressEvent() {


        // Event playback. It needs a chosen channel and a non-null date.
        if (mychannel == 0) {
            EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.no_selected_camera)))
        } else {

            val outputPattern = "yyyyMMdd'T'HHmmss'Z'"
            // This formatter uses the default time zone, unlike endPlayBackTimeHik, which sets
            // UTC. The digits are therefore local clock time followed by a literal Z.
            val outputFormat = SimpleDateFormat(outputPattern)

            val starttime = outputFormat.format(date)

            val dateCalendar = Calendar.getInstance()
            dateCalendar.time = date

            // Copies the full event date and time into startTimeHik, so later seekbar labels and
            // restarts refer to the event's day.
            startTimeHik.year = dateCalendar[Calendar.YEAR]
            startTimeHik.month = dateCalendar[Calendar.MONTH]
            startTimeHik.day = dateCalendar[Calendar.DAY_OF_MONTH]
            startTimeHik.hour = dateCalendar[Calendar.HOUR_OF_DAY]
            startTimeHik.minute = dateCalendar[Calendar.MINUTE]
            startTimeHik.second = dateCalendar[Calendar.SECOND]

            mPlayBackTimeTv!!.text = SimpleDateFormat("dd-MM-yyyy").format(dateCalendar.time)

            playBackExoplayer(starttime, true)

            // Moves the seekbar to the event's second of the day; an event at 14:30:15 sets it to
            // 52215. Clearing the flag makes later slot-11 selections use the midnight path again.
            mPlayBackSeekbar!!.progress = calculateProgreHik(date!!)
            iScameraplaybackevent = false


        }
    }




    fun playBackExoplayer(mystartime: String, isFromSeekbar: Boolean) {

        // If a recording is already playing, it is stopped first and slot 11 is flashed. The day
        // is reset to today only when the call did not come from the seekbar or an event.
        if (bFirstisPlayingPLayBack) {

                streamPlayerPalyBackHikvision1.stop()

                bFirstisPlayingPLayBack = false

                setPlayStatus(false)

                if (!isFromSeekbar)
                initPlayBackTimeHik()

                myChannelPlayback11 = 0
                v_Hik1!!.background = _surface_delete_hik

                // The no-argument Handler binds to the calling thread's looper. These calls come
                // from the main thread, which has one.
                Handler().postDelayed({
                    v_Hik1!!.background = _surface_pulse_hik
                }, 500L)

        }

        Handler().postDelayed(Runnable {
            Util.newTopic("Delay", "Seekbar")
                val myRtspPlayback = urlRTSPHik + hostHik + ":" + portRtspHik + playbackPreviewHik +
                        mychannel + start + mystartime


                myRtspPlaybackHikvisionSaved = myRtspPlayback

                streamPlayerPalyBackHikvision1.start(myRtspPlayback, userHik, passHik)
                Log.d("myRtsp",myRtspPlayback)
            // The playing flag is set as soon as start is called, without waiting for the
            // connection. Connection failures arrive later through rtspStatusListener, which can
            // release the slot.
            bFirstisPlayingPLayBack = true
            setPlayStatus(true)

        }, 1000)

    }



    private fun playBackHikseekBar(isFromSeekbar:Boolean) {
        // Requires a chosen channel. Both branches make the same call, because playBackExoplayer
        // already stops a running stream before starting the new one at the dragged time.
        if (mychannel == 0) {
            EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.no_selected_camera)))
            return
        }
        if (!bFirstisPlayingPLayBack) {
            playBackExoplayer(startTimeHik.progressTimestamp(),true)
        }else{
          //stop playbackStram and then start with new start time
            playBackExoplayer(startTimeHik.progressTimestamp(),true)
        }
    }



    private fun setStartTimeEvent(date: Date) {


        // Copies an event date into the NetSDK start time with a 1-based month, so a recording
        // opens at the event's moment. autoplaybackEvent later moves the seekbar to match.
        val cal = Calendar.getInstance()
        cal.setTime(date)
        startTime.dwYear = cal.get(Calendar.YEAR).toLong()
        startTime.dwMonth = (cal.get(Calendar.MONTH) + 1).toLong()
        startTime.dwDay = cal.get(Calendar.DATE).toLong()
        startTime.dwHour = cal.get(Calendar.HOUR_OF_DAY).toLong()
        startTime.dwMinute = cal.get(Calendar.MINUTE).toLong()
        startTime.dwSecond = cal.get(Calendar.SECOND).toLong()

        mPlayBackSeekbar!!.progress = 0
    }


    private fun play() {

        // NetSDK path. The button label is the state: if it reads "start", the module is asked to
        // resume, otherwise to pause. On failure the label is left unchanged.
        if (!isHikvisionDevice) {
        val shouldStart = mPlayButton!!.text == getString(R.string.play_back_start)
        if (!mLiveDoubleChannelModule!!.play(shouldStart)) {
            EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.operation_failed)))

            return
        }
        if (!shouldStart) {
            mPlayButton!!.setText(R.string.play_back_start)
        } else {
            mPlayButton!!.setText(R.string.play_back_pause)
        }
        } else {
            // RTSP path. When the label reads "pause", the playback player is stopped, and the
            // label is then swapped.
            val shouldStart = mPlayButton!!.text == getString(R.string.play_back_start)

            if (mPlayButton!!.text != getString(R.string.play_back_start)) {
                if (mPlayButton!!.text == getString(R.string.play_back_pause)) {
                    streamPlayerPalyBackHikvision1.stop()
                }
            }

            if (!shouldStart) {
                mPlayButton!!.setText(R.string.play_back_start)
            } else {
                mPlayButton!!.setText(R.string.play_back_pause)
            }

        }
    }


    private fun playFast() {
        // Worked case: at index 6, ++ gives 7, which exceeds the maximum. The index is clamped
        // back to 6 and the top speed label is shown without calling the module. A failed module
        // call moves the index back.
        ++CURRENT_SPEED_INDEX

        if (CURRENT_SPEED_INDEX > MAX_SPEED_INDEX) {
            CURRENT_SPEED_INDEX = MAX_SPEED_INDEX
            EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.fast_upper) + ":" + mPlaySpeed[CURRENT_SPEED_INDEX]))
            return
        }

        if (mLiveDoubleChannelModule!!.playFast()) {
            EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(mPlaySpeed[CURRENT_SPEED_INDEX]))
        } else {
            --CURRENT_SPEED_INDEX
            EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.operation_failed)))

        }
    }

    private fun playSlow() {
        // Mirror of playFast. Going below 0 clamps to 0 and shows the slowest label, and a failed
        // module call restores the index.
        --CURRENT_SPEED_INDEX

        if (CURRENT_SPEED_INDEX < MIN_SPEED_INDEX) {
            CURRENT_SPEED_INDEX = MIN_SPEED_INDEX
            EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.slow_lower) + ":" + mPlaySpeed[CURRENT_SPEED_INDEX]))
            return
        }

        if (mLiveDoubleChannelModule!!.playSlow()) {
            EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(mPlaySpeed[CURRENT_SPEED_INDEX]))
        } else {
            ++CURRENT_SPEED_INDEX
            EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.operation_failed)))
        }
    }

    private fun playNormal() {
        // Does nothing when the speed is already normal. The index is reset only after the module
        // confirms the change.
        if (CURRENT_SPEED_INDEX == NORMAL_SPEED_INDEX) {
            return
        }
        if (mLiveDoubleChannelModule!!.playNormal()) {
            CURRENT_SPEED_INDEX = NORMAL_SPEED_INDEX
            EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.play_back_normal)))
        } else {
            EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.operation_failed)))
        }
    }

    private fun selectPlayBackTime() {
        // The day cannot be changed while slot one is playing back. The picker opens anchored to
        // the seekbar area, and the seekbar and OSD label reset through mHandler, after any queued
        // progress messages.
        if (bFirstisPlayingPLayBack) {

            EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.repick_date_warn)))
            return
        }
        picker!!.showAt(R.id.playback_date, binding.root.findViewById(R.id.seekbar_relativelayout))
        mHandler.post {
            mPlayBackSeekbar!!.progress = 0
            mCurrentOSDTime!!.text = ""//reset osd time
        }
    }



    private fun playBackChanged() {
        // Stops slot-one playback, if any, and tells the user the playback changed.
        if (bFirstisPlayingPLayBack) {
            stopPlayBack()
            EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.playback_changed)))
        }
    }


    private fun localCapturePicture() {

        // Capture needs the selected slot to be live or playing back. Up to API 28 the folder is
        // public Pictures/TSS; later versions use the app's own pictures folder. If the folder
        // cannot be created, it returns silently.
        if (this.isCameraPlaying(this.currentSurface)) {

            val path_file : File
            if (Build.VERSION.SDK_INT <= 28) {
                val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                path_file = File(path, "TSS")
            } else {
                path_file = File(requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES),"TSS")
            }

            if (!path_file.exists() && !path_file.mkdirs()) return
            // The name embeds the yyyy-MM-dd HH:mm:ss stamp, spaces and colons included. The file
            // path prefix is "TSS" and the gallery title prefix is "TSS_".
            val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
            val filename = path_file.path + File.separator + "TSS" + date + ".jpg"
            val tittle = "TSS_" + date + ".jpg"


            // RTSP path. A slot-11 recording is copied from the surface pixels; any live slot asks
            // the device for a picture over HTTP on this thread. Either bitmap is inserted into
            // MediaStore.
            if (isHikvisionDevice){
                //Check surface number and if playback is running
                if (currentSurface == 11 && bFirstisPlayingPLayBack) {
                    val bitmap = getSnapshot()
                    show(bitmap)
                    MediaStore.Images.Media.insertImage(requireContext().contentResolver, bitmap, tittle, null)
                    //use PixelCopy to capture snapshot from surfaceview
                } else {
                    //use Hikvision Http Photo to capture
                    val bitmap = getRetrofitImage(userHik, passHik, hostHik, portHttpHik, portHttpsHik, secure)

                    MediaStore.Images.Media.insertImage(requireContext().contentResolver, bitmap, tittle, null)
                }


            }else {

                // NetSDK path. IPlaySDK writes a JPEG for the slot's port to filename, and only on
                // success is the file copied into the gallery and the user told the result.
                val ret = takeSnapshot(filename, this.getPortSelected(this.currentSurface))
            if (ret) {
                val saved = this.storeImageIntoGallery(filename, tittle)
                if (!saved) {
                    EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.error_saving_image_in_gallery)))
                } else {
                    EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.saving_image_in_gallery)))

                }
            }
            }
        } else {
            EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.camera_not_selected)))

        }
    }

    /**
     * Build a [android.graphics.Bitmap] by taking a screenshot of the current SurfaceView
     */
    fun getSnapshot(): Bitmap? {
        val bitmap: Bitmap
        // The copy always targets a fixed 1920×1080 ARGB bitmap, and PixelCopy scales the surface
        // content into it.
        bitmap = Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888)

        val lock = Object()
        val success = AtomicBoolean(false)

        // PixelCopy delivers its result on this background looper
        val thread = HandlerThread("PixelCopyHelper")
        // PixelCopy delivers its result on this HandlerThread's looper rather than on the calling
        // thread, which is what lets the caller block in wait below without blocking delivery.
        thread.start()
        val copyHandler = Handler(thread.looper)

        // Records whether the copy succeeded and wakes the waiting caller. Because the request is
        // issued while the lock is held and wait releases it, the notify cannot happen before wait
        // has started.
        val copyListener = PixelCopy.OnPixelCopyFinishedListener { copyResult ->
            success.set(copyResult == PixelCopy.SUCCESS)
            synchronized(lock) {
                lock.notify()
            }
        }

        synchronized(lock) {
            // PixelCopy exists from API 24. Older versions draw the root view into the bitmap
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                PixelCopy.request(
                    binding.videoLayoutHikvision.holder.surface,
                    bitmap,
                    copyListener,
                    copyHandler
                )
            } else {
                binding.root.draw(Canvas(bitmap))
            }
            /*Wait for the pixelCopy request to finish before exiting this method
              * if you exit this method before the listener receives the result
              * then it will never be called
              */
            lock.wait()
        }
        // Ends the helper thread once the copy has been received; a failed copy returns null.
        thread.quitSafely()

        return if (!success.get()) {
            null
        } else bitmap
    }

    fun getRetrofitImage(user:String?,pass:String?,hostHik:String?,portHttpHik:Int?,portHttpsHik:Int?,secure:Boolean?): Bitmap? {

        val takePhotoHikWithUserPass =
                if (secure != null && !secure)
                    urlHttpPhotoHik + hostHik + ":" + portHttpHik + takePhotoHik +getChannelvideoLayoutSelected(this.currentSurface)+ pictureHik
                else if(secure != null && secure)
                    urlHttpsPhotoHik + hostHik + ":" + portHttpsHik + takePhotoHik + getChannelvideoLayoutSelected(this.currentSurface) + pictureHik
                else
                    urlHttpPhotoHik + hostHik + ":" + portHttpHik + takePhotoHik + getChannelvideoLayoutSelected(this.currentSurface) + pictureHik
        val service = RClientHikvision(user!!,pass!!,hostHik!!,portHttpHik!!,portHttpsHik!!).getRetrofit().create(RServiceHikvision::class.java)


        val call: Call<ResponseBody> = service.takePhoto(takePhotoHikWithUserPass)


        // permitAll lets this synchronous call do network work on the calling thread, and the
        // policy stays in effect on that thread afterwards. Any failure, including a missing body,
        // is logged and yields null.
        try { StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
            val response: Response<ResponseBody> = call.execute()
            val myBitmap: Bitmap =
                BitmapFactory.decodeStream(response.body()!!.byteStream())
            show(myBitmap)
            return myBitmap

        }
        catch (e: Exception) { Log.d("getRetrofitImage",e.message.toString())
            return null
        }
    }





    /**
     * Shows the captured image in a cancelable dialog and dismisses it after one second. dlg is
     * assigned before the delayed dismiss runs.
     */
    private fun show(bmp: Bitmap?)
    {
        var dlg : AlertDialog? = null

        val iv = ImageView(requireContext())
        iv.setImageBitmap(bmp)
        dlg = AlertDialog.Builder(requireContext())
            .setView(iv)
            .setTitle(resources.getString(R.string.saving_image_in_gallery))
            .setCancelable(true)
            .show()

        Handler().postDelayed({

                dlg?.dismiss() }, 1000)
    }

    fun takeSnapshot(filename: String?, _port: Int): Boolean {
        // IPlaySDK returns non-zero on success. The port must be the one the slot is playing on.
        return IPlaySDK.PLAYCatchPicEx(_port, filename, 0) != 0
    }

    // Source ids 1-6 and 11-66 both refer to the six view slots.
    private fun isCameraPlaying(sourceid: Int): Boolean {
        // Slot one counts as busy when it is either live or playing back. No code in this class
        // sets the second to sixth playback flags to true, so for the other slots only the live
        // flags matter. Any other id, including 0, gives false.
        when (sourceid) {
            11 -> {
                if (bFirstPlaying) {
                    return true
                } else if (bFirstisPlayingPLayBack) {
                    return true
                }
            }

            22 -> {
                if (bSecondPlaying) {
                    return true
                } else if (bSecondPlayingPLayBack) {
                    return true
                }
            }

            33 -> {
                if (bThirdPlaying) {
                    return true
                } else if (bThirdPlayingPLayBack) {
                    return true
                }
            }

            44 -> {
                if (bFourthPlaying) {
                    return true
                } else if (bFourthPlayingPLayBack) {
                    return true
                }
            }

            55 -> {
                if (bFifthPlaying) {
                    return true
                } else if (bFifthPlayingPLayBack) {
                    return true
                }
            }

            66 -> {
                if (bSixthPlaying) {
                    return true
                } else if (bSixthPlayingPLayBack) {
                    return true
                }
            }

            1 -> {
                if (bFirstPlaying) {
                    return true
                } else if (bFirstisPlayingPLayBack) {
                    return true
                }
            }

            2 -> {
                if (bSecondPlaying) {
                    return true
                } else if (bSecondPlayingPLayBack) {
                    return true
                }
            }

            3 -> {
                if (bThirdPlaying) {
                    return true
                } else if (bThirdPlayingPLayBack) {
                    return true
                }
            }

            4 -> {
                if (bFourthPlaying) {
                    return true
                } else if (bFourthPlayingPLayBack) {
                    return true
                }
            }

            5 -> {
                if (bFifthPlaying) {
                    return true
                } else if (bFifthPlayingPLayBack) {
                    return true
                }
            }

            6 -> {
                if (bSixthPlaying) {
                    return true
                } else if (bSixthPlayingPLayBack) {
                    return true
                }
            }
        }
        return false
    }

    private fun storeImageIntoGallery(fileName: String, tittle: String?): Boolean {
        // From API 29 the row goes into the Downloads collection with a relative path and a MIME
        // type; earlier versions insert into the Images collection.
        val mContentResolver = VssAplication.getInstance().contentResolver
        val values = ContentValues()
        val title = tittle?:"TSS"
        values.put(MediaStore.Images.Media.TITLE, title)
        values.put(MediaStore.Images.Media.DISPLAY_NAME, title)
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis())
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
        }
        var uri: Uri? = null
        return try {
            uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                mContentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
            else
                mContentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            // Re-encodes the JPEG that IPlaySDK wrote as a 70-quality JPEG into the new row. If
            // the file cannot be decoded, the empty row is deleted.
            val bm = BitmapFactory.decodeFile(fileName)
            if (bm == null) {
                if (uri != null) {
                    mContentResolver.delete(uri, null, null)
                }
                return true
            }
            // A null uri from insert throws here, and the catch block handles it; with a null uri
            // there is no row to delete.
            mContentResolver.openOutputStream(uri!!).use { outStream ->
                bm.compress(
                    Bitmap.CompressFormat.JPEG,
                    70,
                    outStream
                )
            }
            true
        } catch (e: Exception) {
            Log.e("SAVE IMAGE", e.toString())
            if (uri != null) {
                mContentResolver.delete(uri, null, null)
            }
            true
        }
    }

    private fun startPlayBack(start: NET_TIME, end: NET_TIME) {
        // Uses progress -1 to mean that there is no seekbar position to restore if playback fails.
        startPlayBack(-1, start, end)
    }

    private fun startPlayBack(progress: Int, start: NET_TIME, end: NET_TIME) {
        // Disables the playback buttons until PlayBackTaskDone reports success. The current stream
        // type and mychannelPlayBack go to the module, and cam1playback must be non-null for the
        // task callback.
        setPlayStatus(false)
        mLiveDoubleChannelModule!!.startPlayBack(
            mychannelPlayBack,
            mSelectStreamRealPLay!!.selectedItemPosition, 0, start, end,
            PlayBackTaskDone(progress, cam1playback!!)
        )
    }

    private fun stopPlayBack() {
        // Removes slot one's camera, stops the module, and posts the seekbar and label reset to
        // mHandler so it runs after any progress messages already queued.
        ChannelsOnPLayBack.remove(cam1playback)
        mLiveDoubleChannelModule!!.stopPlayBack()
        setPlayStatus(false)
        mHandler.post {
            mPlayBackSeekbar!!.progress = 0
            mCurrentOSDTime!!.text = ""
        }
    }

    private fun setPlayStatus(bPlay: Boolean) {
        // Play, fast, slow and normal are enabled only while playing, and stopping resets the
        // speed to normal. The screenshot button is enabled in both cases.
        bFirstisPlayingPLayBack = bPlay
        if (bPlay) {
            mPlayButton!!.setText(R.string.play_back_pause)
        } else {
            CURRENT_SPEED_INDEX = NORMAL_SPEED_INDEX
            mPlayButton!!.setText(R.string.play_back_start)
        }

        mPlayButton!!.isEnabled = bPlay
        mFastPlayButton!!.isEnabled = bPlay
        mSlowPlayButton!!.isEnabled = bPlay
        mNormalPlayButton!!.isEnabled = bPlay
        bScreenshot!!.isEnabled = true
    }

    private fun calculateTime(second: Int): NET_TIME {
        // Turns a seekbar second into a time on startTime's day. 45296 gives 12 h (45296 / 3600),
        // 34 min (2096 / 60) and 56 s, which is 12:34:56.
        val time = NET_TIME()

        time.dwYear = startTime.dwYear
        time.dwMonth = startTime.dwMonth
        time.dwDay = startTime.dwDay
        time.dwHour = (second / 3600).toLong()
        time.dwMinute = (second % 3600 / 60).toLong()
        time.dwSecond = (second % 60).toLong()

        return time
    }

    private fun calculateTimeHik(second: Int) {
        // The result lives in startTimeHik's hour, minute and second; the Calendar built here is
        // not returned. 3725 sets 1, 2 and 5.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, startTimeHik.year)
        calendar.set(Calendar.MONTH, startTimeHik.month)
        calendar.set(Calendar.DAY_OF_MONTH, startTimeHik.day)
        calendar.set(Calendar.HOUR_OF_DAY, second / 3600)
        startTimeHik.hour = second / 3600
        calendar.set(Calendar.MINUTE, second % 3600 / 60)
        startTimeHik.minute = second % 3600 / 60
        calendar.set(Calendar.SECOND, second % 60)
        startTimeHik.second = second % 60

    }

    private fun calculateProgre(time: NET_TIME): Int {
        // Inverse of calculateTime: 12:34:56 gives 12·3600 + 34·60 + 56 = 45296.
        return (time.dwHour * 3600 + time.dwMinute * 60 + time.dwSecond).toInt()
    }

    private fun calculateProgreHik(date: Date): Int {
        // Uses the Date getters, which read the default time zone, so it matches the local hour
        // that playBackHikpressEvent displays.
        return date.hours * 3600 + date.minutes * 60 + date.seconds
    }

    private fun getEndTime(): NET_TIME {
        // Same day as startTime at 23:59:59. NetSDK playback requests always run to the end of the
        // chosen day.
        val time = NET_TIME()
        time.dwYear = startTime.dwYear
        time.dwMonth = startTime.dwMonth
        time.dwDay = startTime.dwDay
        time.dwHour = 23
        time.dwMinute = 59
        time.dwSecond = 59
        return time
    }

    private fun initializeSpinner(spinner: Spinner?, array: ArrayList<String>): Spinner {
        // The spinner is required here. The fragment's own selection callbacks do nothing, so the
        // chosen position is only read when a camera is picked.
        spinner!!.onItemSelectedListener = this
        val adapter =
            ArrayAdapter<String>(
                requireContext(),
                android.R.layout.simple_spinner_dropdown_item,
                array
            )
        spinner.adapter = adapter
        return spinner
    }

    private fun dismissDialog(dlg: AlertDialog) {
        dlg.dismiss()
    }



    // Binds the camera list, the Hikvision and Dahua surfaces, the playback controls and the stream spinner.
    private fun setupView(view: View) {
        // Copies the device list into a new list for the adapter, so the adapter does not hold
        // ObjectPlaceCCTVsDevices.placeCctv itself.
        val rvlist = ArrayList<DataCctv>()
        for (cctv in ObjectPlaceCCTVsDevices.placeCctv){
            rvlist.add(cctv)
        }



        val layoutManager = LinearLayoutManager(requireContext())
        rv_cctvs = view.findViewById(R.id.rv_cctvs)
        rv_cctvs!!.layoutManager = layoutManager
        val rvAdapter = MyAdapyterCctvs(rvlist)
        rv_cctvs!!.adapter = rvAdapter
        rvAdapter.notifyDataSetChanged()
        bRealTime = view.findViewById(R.id.bRealTime)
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
        // Each RTSP slot is wired the same way: a tap selects it (and opens the camera list if
        // empty) and a long press stops it. View ids follow layout names (21, 43, 65), but the
        // slot ids passed on are 22, 33 and 55.
        v_Hik1 = view.findViewById(R.id.view_hik1)
        mView1hik = view.findViewById(R.id.videoLayoutHikvision)
        errorMessageHik11 = view.findViewById(R.id.tv_videoLayoutHikvision_errormessage)
        lyVideoLayoutHikvision = view.findViewById(R.id.ly_videoLayoutHikvision)
        mView1hik!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectedtSurface(11, null, mView1hik)
            }
        })
        mView1hik!!.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                longPressSurface(11, null, mView1hik)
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

        // Bound to the same R.id.lineraSurfaces view as lineraSurfaces, so the orientation code
        // and the brand switch act on one container.
        lineraSurfacesDAH = view.findViewById(R.id.lineraSurfaces)

        // NetSDK slots pass their SurfaceView, which makes selectedtSurface style the NetSDK views
        // and point the module at that view. The matching RTSP view is passed too but is ignored
        // once a SurfaceView is present.
        mView1 = view.findViewById(R.id.videoSurfaceView)
        mView1!!.setOnClickListener {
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


        // Needs all six NetSDK views bound above, because it gives each one the empty-slot
        // background.
        uiInitSurface()
        //unclick grid button
        gridButton!!.setOnClickListener{
            // Stops the playback state and hides its buttons before changing the grid, because
            // multi-tile layouts are live only.
            setPlayStatus(false)
            onPressMultyGrid()
            mPlayButton!!.visibility = View.GONE
            mFastPlayButton!!.visibility = View.GONE
            mSlowPlayButton!!.visibility = View.GONE
            mNormalPlayButton!!.visibility = View.GONE
        }



        // These must load before any slot is released, since longPressSurface and
        // redrawSourfaceView use them as backgrounds.
        _surface_delete =
            ResourcesCompat.getDrawable(resources, R.drawable.dialog_shape_surface_delete, requireContext().theme)
        _surface_pulse =
            ResourcesCompat.getDrawable(resources, R.drawable.dialog_shape_surface_select_one, requireContext().theme)
        _surface_delete_hik =
            ResourcesCompat.getDrawable(resources, R.drawable.dialog_shape_surface_delete_hik, requireContext().theme)
        _surface_pulse_hik =
            ResourcesCompat.getDrawable(resources, R.drawable.dialog_shape_surface_select_one_hik, requireContext().theme)

        val spinner = view.findViewById<Spinner>(R.id.select_stream_type_1)

        mSelectStreamRealPLay = spinner
        // mychannel is still 0 at this point, so the stream list is the module's list for channel
        // 0; the cast requires the module to return an ArrayList.
        initializeSpinner(
            spinner,
            mLiveDoubleChannelModule!!.getStreamTypeList(mychannel) as ArrayList<String>
        )

        mLiveDoubleChannelModule!!.setView(mView1)

        // Progress counts seconds of the day. PlayBackProgress relabels it while moving and
        // restarts playback when a drag ends.
        mPlayBackSeekbar = view.findViewById<SeekBar>(R.id.play_back_seekbar)
        mPlayBackSeekbar!!.progress = 0
        mPlayBackSeekbar!!.setOnSeekBarChangeListener(PlayBackProgress())
        mCurrentOSDTime = view.findViewById<TextView>(R.id.current_osd_time)

        mPlayButton = view.findViewById<Button>(R.id.play_start_pause)
        mFastPlayButton = view.findViewById<Button>(R.id.play_fast)
        mSlowPlayButton = view.findViewById<Button>(R.id.play_slow)
        mNormalPlayButton = view.findViewById<Button>(R.id.play_normal)
        mPlayButton!!.setOnClickListener(this)
        mFastPlayButton!!.setOnClickListener(this)
        mSlowPlayButton!!.setOnClickListener(this)
        mNormalPlayButton!!.setOnClickListener(this)
        mPlayBackTimeTv = view.findViewById<TextView>(R.id.playback_date)
        mPlayBackTimeTv!!.text = SimpleDateFormat("dd-MM-yyyy").format(Date())
        mPlayBackTimeTv!!.setOnClickListener(this)
        picker = DataTimePicker(requireContext(), this)

        // Sets both playback days to today. setPlayStatus needs the play buttons and the
        // screenshot button already bound above, which is why it runs last.
        initPlayBackTime()
        initPlayBackTimeHik()
        setPlayStatus(false)
    }
    override fun onClick(view: View) {
        // Dispatches the buttons registered with this listener. The PTZ and sound listeners below
        // are attached at the end of every onClick, so they respond only after some view routed
        // here has been clicked once; each later click replaces them.
        when (view.id) {
            R.id.bPTZ -> {
                // PTZ controls open only in real-time mode. The sound button inside them is hidden
                // on the RTSP path and shown on the NetSDK path.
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
                // Entering recordings releases every open slot, because playback uses slot one
                // only. Playback sound is stored as off and the icon is reset.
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

        // ACTION_DOWN returns true so that the button also receives ACTION_UP, which sends the
        // stop command (7 for NetSDK, STOPHIK for RTSP). The button bytes are 0 up, 1 right, 2
        // down and 3 left, and getDahuaDirection maps them.
        btoPtzUp!!.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                v.isPressed = true
                if (!isHikvisionDevice) {
                    onPTZArrowClicked((0).toByte())
                } else if (isHikvisionDevice) {
                    onPTZArroClickedHik(PTZmove.UPHIK)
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
        // Zoom on NetSDK sends nothing on release, because ptzZoom starts and stops within one
        // call. RTSP zoom keeps moving until ZOOMSTOPHIK is sent on release.
        btoPtzZoomAdd!!.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (!isHikvisionDevice) {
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
        // NetSDK audio plays on one port at a time. Tapping a playing slot either turns its sound
        // on, turns it off if it owns the sound, or moves the sound there from portOpenSound. For
        // slots 11–66 getPortSelected returns 0, so the close branch runs while portOpenSound is
        // still 0.
        btoOpenSound!!.setOnClickListener { view ->
            if (!isHikvisionDevice) {
                if (!isOpenSound && isCameraPlaying(currentSurface)) { // open current Camera
                    openSound()
                    view.setBackgroundResource(R.drawable.ic_volume_on_24)
                } else if (isOpenSound && isCameraPlaying(currentSurface)) {
                    if (getPortSelected(currentSurface) == portOpenSound) { // close sound of current camera
                        closeSound()
                        view.setBackgroundResource(R.drawable.ic_volume_off_24)
                    } else { // move sound to the selected camera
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
        // NetSDK playback sound toggles on isOpenSoundPlayback alone, with no slot check. The RTSP
        // branch reuses the live per-slot sound toggle for the selected slot.
        btoOpenSoundPlayback!!.setOnClickListener { view ->

            if (!isHikvisionDevice) {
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

    // Steps the live grid 1 -> 2 -> 4 -> 6; from 6, non-Hikvision devices close all
    // cameras before switching back, Hikvision devices reload the selected device.
    fun onPressMultyGrid() {

        // The saved grid number drives the cycle. Each branch sizes the tiles by percent of the
        // container: 2 is full width × half height, 4 is half × half, and 6 is a third of the
        // width × half the height, which gives three columns in two rows.
        when (PrefsJava.getGridNumber(requireContext())) {
            1 -> {
                if (!isHikvisionDevice) {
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

                    // Both names refer to one LayoutParams object, so the height and width
                    // percentages apply together even though the second assignment uses the second
                    // name.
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

                    // Only layoutParamsReproducing1 is set back on the view, but it is the same
                    // object as layoutParamsLive1, so the 0.5 height applies as well.
                    var layoutParamsLive1 = mView1!!.layoutParams as ConstraintLayout.LayoutParams
                    var layoutParamsReproducing1 = mView1!!.layoutParams as ConstraintLayout.LayoutParams

                    layoutParamsLive1.matchConstraintPercentHeight = 0.5f
                    layoutParamsReproducing1.matchConstraintPercentWidth = 0.5f

                    mView1!!.visibility = View.VISIBLE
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

            4 -> {
                if (!isHikvisionDevice) {
                    setUnselectedStyle(bPTZ)
                    gridButton!!.setImageResource(R.drawable.ic_grid_6)

                    PrefsJava.setGridNumber(requireContext(), 6)

                    var layoutParamsLive1 = mView1!!.layoutParams as ConstraintLayout.LayoutParams
                    var layoutParams1 = mView1!!.layoutParams as ConstraintLayout.LayoutParams


                    layoutParamsLive1.matchConstraintPercentHeight = 0.5f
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

            6 -> {
                if (!isHikvisionDevice) {
                    EventBus.getDefault()
                        .post(ShowSnackBarP2PorIPLogin(getString(R.string.close_all_cam)))
                    closeAllCam()
                    // On the NetSDK path every slot is closed first, and one second later the grid
                    // becomes two tiles, not one. The RTSP path instead navigates with the current
                    // uuid, which rebuilds the single-tile layout.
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
                    refreshUIwithSelectedCctv(ObjectSelectedCctvDevice.uuid)
                }
            }
        }
    }

    // Switches the screen to a single-camera grid in real-time mode
    private fun setGridOneLayout() {
        // Switches the NetSDK grid to one full-size slot 1 in real-time mode, hides the other five
        // views with their multi-tile percentages already set, turns playback sound off and saves
        // grid number 1.
        setUnselectedStyle(bPTZ)
        PrefsJava.setSomeBooleanValue(requireContext(), "CAME_FROM_GRID_6_BOOLEAN", true)
        gridButton!!.setImageResource(R.drawable.ic_grid_1)
        bRecordings!!.visibility = View.VISIBLE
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
        PrefsJava.setIsPLayBackSoundOn(context, false)
        btoOpenSoundPlayback!!.setBackgroundResource(R.drawable.ic_volume_off_24)
        PrefsJava.setGridNumber(requireContext(), 1)

        val params = mView1!!.layoutParams as ConstraintLayout.LayoutParams
        val params1 = mView1!!.layoutParams as ConstraintLayout.LayoutParams
        params.matchConstraintPercentHeight = 1.0f
        params1.matchConstraintPercentWidth = 1.0f
        mView1!!.visibility = View.VISIBLE
        mView1!!.layoutParams = params
        mView1!!.layoutParams = params1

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

    fun closeAllCam() {
        // Calls the release routine for every NetSDK slot. Slots that are not playing return early
        // in longPressSurface, but their redraw flash is still posted, because uiLongPress runs
        // before that check.
        longPressSurface(1, mView1, null)
        longPressSurface(2, mView2, null)
        longPressSurface(3, mView3, null)
        longPressSurface(4, mView4, null)
        longPressSurface(5, mView5, null)
        longPressSurface(6, mView6, null)
    }

    fun closeAllCamHIK() {
        // Releases every RTSP slot. No redraw is posted, because longPressSurface only redraws
        // when given a SurfaceView.
        longPressSurface(11, null, mView1hik)
        longPressSurface(22, null, mView2hik)
        longPressSurface(33, null, mView3hik)
        longPressSurface(44, null, mView4hik)
        longPressSurface(55, null, mView5hik)
        longPressSurface(66, null, mView6hik)
    }



    fun closeAllCamAreOn(){
        // Releases only the slots that are busy. Slot one is also released when it is playing
        // back.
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
        // The selected device must have a camera list, which the !! enforces. Sorting by index
        // gives a stable order in the sheet.
        for (camera in ObjectSelectedCctvDevice.cameras!!) {
            // From each camera it keeps only the channel index, the name and the uuid.
            items.add(ChannelCameras(camera.index, camera.name, camera.uuid))
        }
        if(items.size> 1){
            items.sortBy { it.index }
        }
        val camAdapter = CameraListAdapter(requireContext(), R.id.lvCameraList, items)
        camAdapter.setReceiver(this)
        val dialog = getBottomSheetInstance(requireContext())

        // The shared dialog's content is replaced on every call, so the list always reflects the
        // current device. A BadTokenException (the window is no longer valid) is caught and
        // logged.
        dialog!!.setContentView(R.layout.video_cameralist)
        val lv = dialog.findViewById<ListView>(R.id.lvCameraList)
        lv!!.adapter = camAdapter
        try {
            dialog.show()
        } catch (e: WindowManager.BadTokenException) {
            Log.d("BottomShet", "No se puede lanzar el bottom shet con la lista de camaras")
        }
    }


    fun selectedtSurface(
        surfaceViewNumber: Int,
        surfaceView: SurfaceView?,
        videoLayout: HikSurfaceView?
    ) {
        // Saves the tapped id, restyles the tiles, and opens the camera list only when that slot
        // is empty. Slot one counts as busy while it is live or playing back.
        currentSurface = surfaceViewNumber
        if (surfaceView != null) {
            uiselectedSurface(surfaceViewNumber, surfaceView, null)
        } else {
            uiselectedSurface(surfaceViewNumber, null, videoLayout)
        }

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

    fun redrawSourfaceView(surfaceView: SurfaceView?) {
        // Hiding and showing the surface, then setting the delete background, flashes the tile.
        // The empty-slot pulse background follows 500 ms later.
        surfaceView!!.visibility = View.INVISIBLE
        surfaceView.visibility = View.VISIBLE
        surfaceView.background = _surface_delete
        Handler().postDelayed({ surfaceView.background = _surface_pulse }, 500)
    }

    // Surfaces 1-6 are Dahua views, 11-66 are the matching Hikvision views
    fun longPressSurface(surfaceViewNumber: Int, surfaceView: SurfaceView?, mViewhik: HikSurfaceView?){
        // The redraw flash is posted only when a SurfaceView is given, so callers passing null
        // stop the stream without it.
        surfaceView?.let {
            uiLongPress(it)
        }

        var playerHikvision: HIKVideoStreamPlayer? = null

        // Each case acts only if its slot is busy; an idle slot returns with nothing changed.
        // NetSDK cases stop the module's slot, drop the camera and restore the empty-slot
        // background.
        when(surfaceViewNumber) {
            1 -> {
                if(bFirstPlaying){
                    mLiveDoubleChannelModule!!.stopMultiPlay(1)

                    bFirstPlaying = false
                    ChannelsOnPLayLive.remove(cam1)
                    cam1 = null
                    mView1!!.setBackground(_surface_pulse)
                }else if(bFirstisPlayingPLayBack){
                    // Slot one playback is released through stopPlayBack, and the NetSDK day is
                    // reset to today at midnight.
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
                    // RTSP slot 11 stops live view if it is running, otherwise a recording. Other
                    // slots here only have the live case, and ChannelsOnPLayLive is not involved
                    // for RTSP slots.
                    playerHikvision = streamPlayerHikvision1
                    playerHikvision.stop()
                    bFirstPlaying = false
                    myChannel11 = 0
                    v_Hik1!!.setBackground(_surface_delete_hik)
                    // Shows the delete overlay at once and the empty-slot overlay after 500 ms,
                    // which is the visual confirmation of the release.
                    Handler().postDelayed({
                        v_Hik1!!.setBackground(_surface_pulse_hik)
                    }, 500L)
                }else if(bFirstisPlayingPLayBack){
                    playerHikvision = streamPlayerPalyBackHikvision1
                    playerHikvision.stop()
                    bFirstisPlayingPLayBack = false
                    // Resets the recording state: play status off, the RTSP day back to today, the
                    // picker at today (passed Calendar's 0-based month), and the date label to
                    // today.
                    setPlayStatus(false)
                    initPlayBackTimeHik()
                    val calendar = Calendar.getInstance(Locale.getDefault())
                    picker!!.initDateTime(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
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
                // Any id outside 1–6 and 11–66, such as 0, is ignored.
                return
            }
        }
    }

    private fun uiInitSurface()
    {
        // Every NetSDK view starts with the empty-slot background until a camera opens in it.
        mView1!!.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.dialog_shape_surface_select_one))
        mView2!!.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.dialog_shape_surface_select_one))
        mView3!!.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.dialog_shape_surface_select_one))
        mView4!!.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.dialog_shape_surface_select_one))
        mView5!!.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.dialog_shape_surface_select_one))
        mView6!!.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.dialog_shape_surface_select_one))
    }

    private fun uiselectedSurface(
        surfaceViewNumber: Int,
        surfaceView: SurfaceView?,
        videoLayout: HikSurfaceView?
    ) {
        // For each slot, a busy slot gets the unselected frame on its video view and an idle slot
        // gets the empty-slot prompt; the NetSDK or RTSP views are chosen by which argument is
        // non-null. The chosen slot is highlighted afterwards.
        if (bFirstPlaying || bFirstisPlayingPLayBack) {
            if (surfaceView != null) {
                mView1!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.surfaceview_unselected
                )
            } else if (videoLayout != null) {
                mView1hik!!.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.surfaceview_unselected)
            }
        } else {
            if (surfaceView != null) {
                mView1!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.dialog_shape_surface_select_one
                )
            } else if (videoLayout != null) {
                v_Hik1!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.dialog_shape_surface_select_one_hik
                )
            }
        }
        if (bSecondPlaying) {
            if (surfaceView != null) {
                mView2!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.surfaceview_unselected
                )
            } else if (videoLayout != null) {
                mView2hik!!.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.surfaceview_unselected)
            }
        } else {
            if (surfaceView != null) {
                mView2!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.dialog_shape_surface_select_one
                )
            } else if (videoLayout != null) {
                v_Hik2!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.dialog_shape_surface_select_one_hik
                )
            }
        }
        if (bThirdPlaying) {
            if (surfaceView != null) {
                mView3!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.surfaceview_unselected
                )
            } else if (videoLayout != null) {
                mView3hik!!.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.surfaceview_unselected)
            }
        } else {
            if (surfaceView != null) {
                mView3!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.dialog_shape_surface_select_one
                )
            } else if (videoLayout != null) {
                v_Hik3!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.dialog_shape_surface_select_one_hik
                )
            }
        }
        if (bFourthPlaying) {
            if (surfaceView != null) {
                mView4!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.surfaceview_unselected
                )
            } else if (videoLayout != null) {
                mView4hik!!.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.surfaceview_unselected)
            }
        } else {
            if (surfaceView != null) {
                mView4!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.dialog_shape_surface_select_one
                )
            } else if (videoLayout != null) {
                v_Hik4!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.dialog_shape_surface_select_one_hik
                )
            }
        }
        if (bFifthPlaying) {
            if (surfaceView != null) {
                mView5!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.surfaceview_unselected
                )
            } else if (videoLayout != null) {
                mView5hik!!.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.surfaceview_unselected)
            }
        } else {
            if (surfaceView != null) {
                mView5!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.dialog_shape_surface_select_one
                )
            } else if (videoLayout != null) {
                v_Hik5!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.dialog_shape_surface_select_one_hik
                )
            }
        }
        if (bSixthPlaying) {
            if (surfaceView != null) {
                mView6!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.surfaceview_unselected
                )
            } else if (videoLayout != null) {
                mView6hik!!.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.surfaceview_unselected)
            }
        } else {
            if (surfaceView != null) {
                mView6!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.dialog_shape_surface_select_one
                )
            } else if (videoLayout != null) {
                v_Hik6!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.dialog_shape_surface_select_one_hik
                )
            }
        }
        if (surfaceView != null) {
            surfaceView.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.surfaceview_selected
            )
        } else {
            // On the RTSP path the highlight goes on the video view when the slot plays, otherwise
            // on its overlay, and the volume icon follows that slot's sound flag. Idle slots
            // always show sound off.
            when (surfaceViewNumber) {
                11 -> if (bFirstPlaying || bFirstisPlayingPLayBack) {
                    mView1hik!!.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.surfaceview_selected)
                    if (isOpensound11) {
                        btoOpenSound!!.setBackgroundResource(R.drawable.ic_volume_on_24)
                    } else {
                        btoOpenSound!!.setBackgroundResource(R.drawable.ic_volume_off_24)
                    }
                } else {
                    v_Hik1!!.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.surfaceview_selected_hik
                    )
                    btoOpenSound!!.setBackgroundResource(R.drawable.ic_volume_off_24)
                }

                22 -> if (bSecondPlaying) {
                    mView2hik!!.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.surfaceview_selected)
                    if (isOpensound22) {
                        btoOpenSound!!.setBackgroundResource(R.drawable.ic_volume_on_24)
                    } else {
                        btoOpenSound!!.setBackgroundResource(R.drawable.ic_volume_off_24)
                    }
                } else {
                    v_Hik2!!.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.surfaceview_selected_hik
                    )
                    btoOpenSound!!.setBackgroundResource(R.drawable.ic_volume_off_24)
                }

                33 -> if (bThirdPlaying) {
                    mView3hik!!.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.surfaceview_selected)
                    if (isOpensound33) {
                        btoOpenSound!!.setBackgroundResource(R.drawable.ic_volume_on_24)
                    } else {
                        btoOpenSound!!.setBackgroundResource(R.drawable.ic_volume_off_24)
                    }
                } else {
                    v_Hik3!!.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.surfaceview_selected_hik
                    )
                    btoOpenSound!!.setBackgroundResource(R.drawable.ic_volume_off_24)
                }

                44 -> if (bFourthPlaying) {
                    mView4hik!!.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.surfaceview_selected)
                    if (isOpensound44) {
                        btoOpenSound!!.setBackgroundResource(R.drawable.ic_volume_on_24)
                    } else {
                        btoOpenSound!!.setBackgroundResource(R.drawable.ic_volume_off_24)
                    }
                } else {
                    v_Hik4!!.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.surfaceview_selected_hik
                    )
                    btoOpenSound!!.setBackgroundResource(R.drawable.ic_volume_off_24)
                }

                55 -> if (bFifthPlaying) {
                    mView5hik!!.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.surfaceview_selected)
                    if (isOpensound55) {
                        btoOpenSound!!.setBackgroundResource(R.drawable.ic_volume_on_24)
                    } else {
                        btoOpenSound!!.setBackgroundResource(R.drawable.ic_volume_off_24)
                    }
                } else {
                    v_Hik5!!.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.surfaceview_selected_hik
                    )
                    btoOpenSound!!.setBackgroundResource(R.drawable.ic_volume_off_24)
                }

                66 -> if (bSixthPlaying) {
                    mView6hik!!.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.surfaceview_selected)
                    if (isOpensound66) {
                        btoOpenSound!!.setBackgroundResource(R.drawable.ic_volume_on_24)
                    } else {
                        btoOpenSound!!.setBackgroundResource(R.drawable.ic_volume_off_24)
                    }
                } else {
                    v_Hik6!!.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.surfaceview_selected_hik
                    )
                    btoOpenSound!!.setBackgroundResource(R.drawable.ic_volume_off_24)
                }

            }
        }
        // Saves the selection where onCameraSelected reads it. Only NetSDK selections repoint the
        // module's view.
        PrefsJava.setSurfaceNumberSelect(requireContext(), surfaceViewNumber)
        if (surfaceView != null) mLiveDoubleChannelModule!!.setView(surfaceView)
    }

    private fun uiLongPress(surfaceView: SurfaceView) {
        // Delays the flash by 100 ms before redrawSourfaceView runs on the given surface.
        Handler().postDelayed({ redrawSourfaceView(surfaceView) }, 100)
    }

    override fun onCameraSelected(camera: ChannelCameras) {
        // The slot comes from PrefsJava rather than currentSurface. That lets the auto-play events
        // choose slot 1 or 11 before calling this without any tap.
        var surfaceNumberSelect: Int = PrefsJava.getSurfaceNumberSelect(requireContext())
        val bottomSheetDialog = getBottomSheetInstance(requireContext())
        bottomSheetDialog!!.dismiss()
        val inputValue = camera.index!!

        if (deviceBrand==CctvBrand.DAHUA) {
            mychannel = (inputValue - 1)
            mychannelPlayBack = (mychannel)
        }
        else if (deviceBrand==CctvBrand.HIKVISION) {

            // For example, camera 3 with spinner position 1 gives channel 302, and mychannelID
            // keeps 3 for PTZ requests.
            mychannel = (inputValue*100)+mSelectStreamRealPLay!!.selectedItemPosition+1
            mychannelID = (inputValue)
            mychannelPlayBack = (inputValue*100)+mSelectStreamRealPLay!!.selectedItemPosition+1
        }
        else {
            mychannel = (inputValue)
            mychannelPlayBack = (inputValue)
        }




        // Surfaces 1-6 are played through the Dahua module, 11-66 through the Hikvision RTSP players
        if (isRealPLay) {
            // Live NetSDK slots open on a background executor so the SDK call does not block the
            // UI. Dialog calls hop back through runOnUiThread, and a camera already open in
            // another slot shows a dialog instead.
            when (surfaceNumberSelect) {
                1 -> {
                    if (!bFirstPlaying && deviceBrand == CctvBrand.DAHUA) {
                                // Only slot 1 also requires CctvBrand.DAHUA. Slots 2–6 run the
                                // module call on any brand.
                                Executors.newSingleThreadExecutor().execute {
                                    if(!ChannelsOnPLayLive.contains(camera)) {
                                        Thread {
                                            requireActivity().runOnUiThread {
                                            mDialogProgress!!.setCancelable(false)
                                            mDialogProgress!!.show()
                                        } }.start()
                                        if (mLiveDoubleChannelModule!!.multiPlay_channel1(
                                                requireActivity(),
                                                mychannel,
                                                mSelectStreamRealPLay!!.selectedItemPosition,
                                                mView1
                                            )){
                                            // The flag, the camera and the list entry are written
                                            // only after the module reports success, so a failed
                                            // open leaves the slot empty.
                                            bFirstPlaying = true
                                            cam1 = camera
                                            ChannelsOnPLayLive.add(camera)

                                            Thread {
                                                requireActivity().runOnUiThread {

                                    mDialogProgress!!.dismiss()
                                } }.start()}else{
                                            Thread {
                                                requireActivity().runOnUiThread {

                                                    mDialogProgress!!.dismiss()
                                                } }.start()
                                        }
                                    } else {
                                        Thread {
                                            requireActivity().runOnUiThread {
                                            Util.showMyDialog(
                                                requireActivity(),
                                                getString(R.string.camera_channel_already_opne)
                                            )
                                        }}.start()
                                    }
                                }
                    }
                }

                2 -> {
                    if (!bSecondPlaying) {
                                Executors.newSingleThreadExecutor().execute {
                                    if(!ChannelsOnPLayLive.contains(camera)) {
                                        Thread {
                                            requireActivity().runOnUiThread {
                                        mDialogProgress!!.setCancelable(false)
                                        mDialogProgress!!.show()
                                    } }.start()
                                        if (mLiveDoubleChannelModule!!.multiPlay_channel2(
                                                requireActivity(),
                                                mychannel,
                                                mSelectStreamRealPLay!!.selectedItemPosition,
                                                mView2
                                            )) {
                                            bSecondPlaying = true
                                            cam2 = camera
                                            ChannelsOnPLayLive.add(camera)
                                            Thread {
                                                requireActivity().runOnUiThread {

                                            mDialogProgress!!.dismiss()
                                        } }.start()}
                                        else{
                                            Thread {
                                                requireActivity().runOnUiThread {

                                                    mDialogProgress!!.dismiss()
                                                } }.start()
                                        }
                                    } else {
                                        Thread {
                                            requireActivity().runOnUiThread {
                                            Util.showMyDialog(
                                                requireActivity(),
                                                getString(R.string.camera_channel_already_opne)
                                            )
                                        }}.start()
                                    }
                                }
                    }
                }
                3 -> {
                    if (!bThirdPlaying) {
                                Executors.newSingleThreadExecutor().execute {
                                    if(!ChannelsOnPLayLive.contains(camera)) {
                                        Thread {
                                            requireActivity().runOnUiThread {
                                        mDialogProgress!!.setCancelable(false)
                                        mDialogProgress!!.show()
                                    } }.start()
                                        if (mLiveDoubleChannelModule!!.multiPlay_channel3(
                                                requireActivity(),
                                                mychannel,
                                                mSelectStreamRealPLay!!.selectedItemPosition,
                                                mView3
                                            )) {
                                            bThirdPlaying = true
                                            cam3 = camera
                                            ChannelsOnPLayLive.add(camera)
                                            Thread {
                                                requireActivity().runOnUiThread {

                                            mDialogProgress!!.dismiss()
                                        } }.start()}
                                        else{
                                            Thread {
                                                requireActivity().runOnUiThread {

                                                    mDialogProgress!!.dismiss()
                                                } }.start()
                                        }
                                    } else {
                                        Thread {
                                            requireActivity().runOnUiThread {
                                            Util.showMyDialog(
                                                requireActivity(),
                                                getString(R.string.camera_channel_already_opne)
                                            )
                                        }}.start()
                                    }
                                }
                    }
                }

                4 -> {
                    if (!bFourthPlaying) {
                                Executors.newSingleThreadExecutor().execute {
                                    if(!ChannelsOnPLayLive.contains(camera)) {
                                        Thread {
                                            requireActivity().runOnUiThread {
                                        mDialogProgress!!.setCancelable(false)
                                        mDialogProgress!!.show()
                                    } }.start()
                                        if (mLiveDoubleChannelModule!!.multiPlay_channel4(
                                                requireActivity(),
                                                mychannel,
                                                mSelectStreamRealPLay!!.selectedItemPosition,
                                                mView4
                                            )) {
                                            bFourthPlaying = true
                                            cam4 = camera
                                            ChannelsOnPLayLive.add(camera)
                                            Thread {
                                                requireActivity().runOnUiThread {

                                            mDialogProgress!!.dismiss()
                                        } }.start()}
                                        else{
                                            Thread {
                                                requireActivity().runOnUiThread {

                                                    mDialogProgress!!.dismiss()
                                                } }.start()
                                        }
                                    } else {
                                        Thread {
                                            requireActivity().runOnUiThread {
                                            Util.showMyDialog(
                                                requireActivity(),
                                                getString(R.string.camera_channel_already_opne)
                                            )
                                        }}.start()
                                    }
                                }
                    }
                }
                5 -> {
                    if (!bFifthPlaying) {
                                Executors.newSingleThreadExecutor().execute {
                                    if(!ChannelsOnPLayLive.contains(camera)) {
                                        Thread {
                                            requireActivity().runOnUiThread {
                                        mDialogProgress!!.setCancelable(false)
                                        mDialogProgress!!.show()
                                    } }.start()
                                        if (mLiveDoubleChannelModule!!.multiPlay_channel5(
                                                requireActivity(),
                                                mychannel,
                                                mSelectStreamRealPLay!!.selectedItemPosition,
                                                mView5
                                            )) {
                                            bFifthPlaying = true
                                            cam5 = camera
                                            ChannelsOnPLayLive.add(camera)
                                            Thread {
                                                requireActivity().runOnUiThread {

                                            mDialogProgress!!.dismiss()
                                        } }.start()}
                                        else{
                                            Thread {
                                                requireActivity().runOnUiThread {

                                                    mDialogProgress!!.dismiss()
                                                } }.start()
                                        }
                                    } else {
                                        Thread {
                                            requireActivity().runOnUiThread {
                                            Util.showMyDialog(
                                                requireActivity(),
                                                getString(R.string.camera_channel_already_opne)
                                            )
                                        }}.start()
                                    }
                                }
                    }
                }
                6 -> {
                    if (!bSixthPlaying) {
                                Executors.newSingleThreadExecutor().execute {
                                    if(!ChannelsOnPLayLive.contains(camera)) {
                                        Thread {
                                            requireActivity().runOnUiThread {
                                        mDialogProgress!!.setCancelable(false)
                                        mDialogProgress!!.show()
                                    } }.start()
                                        if (mLiveDoubleChannelModule!!.multiPlay_channel6(
                                                requireActivity(),
                                                mychannel,
                                                mSelectStreamRealPLay!!.selectedItemPosition,
                                                mView6
                                            )) {
                                            bSixthPlaying = true
                                            cam6 = camera
                                            ChannelsOnPLayLive.add(camera)
                                            Thread {
                                                requireActivity().runOnUiThread {

                                            mDialogProgress!!.dismiss()
                                        } }.start()}
                                        else{
                                            Thread {
                                                requireActivity().runOnUiThread {

                                                    mDialogProgress!!.dismiss()
                                                } }.start()
                                        }
                                    } else {
                                        Thread {
                                            requireActivity().runOnUiThread {
                                            Util.showMyDialog(
                                                requireActivity(),
                                                getString(R.string.camera_channel_already_opne)
                                            )
                                        }}.start()
                                    }
                                }
                    }
                }

                11 -> {
                             if (!bFirstPlaying && deviceBrand == CctvBrand.HIKVISION){
                                val rtspUrl =
                                    "${urlRTSPHik}${hostHik}:${portRtspHik}${livePreviewHik}${mychannel}"
                                streamPlayerHikvision1.start(
                                    rtspUrl,
                                    userHik,
                                    passHik
                                )
                                 Log.d("myRtsp", "${rtspUrl}")
                                 bFirstPlaying = true
                                 myChannel11 = mychannel
                                 myChannel11ID = mychannelID
                            }
                }
                22 -> {
                                if (!bSecondPlaying && deviceBrand == CctvBrand.HIKVISION){
                                    val rtspUrl =
                                        "${urlRTSPHik}${hostHik}:${portRtspHik}${livePreviewHik}${mychannel}"
                                    streamPlayerHikvision2.start(
                                        rtspUrl,
                                        userHik,
                                        passHik
                                    )
                                    Log.d("myRtsp", "${rtspUrl}")
                                    bSecondPlaying = true
                                    myChannel22 = mychannel
                                    myChannel22ID = mychannelID
                                }
                }
                33 -> {
                                if (!bThirdPlaying && deviceBrand == CctvBrand.HIKVISION){
                                    val rtspUrl =
                                        "${urlRTSPHik}${hostHik}:${portRtspHik}${livePreviewHik}${mychannel}"
                                    streamPlayerHikvision3.start(
                                        rtspUrl,
                                        userHik,
                                        passHik
                                    )
                                    Log.d("myRtsp", "${rtspUrl}")
                                    bThirdPlaying = true
                                    myChannel33 = mychannel
                                    myChannel33ID = mychannelID
                                }
                }
                44 -> {
                                if (!bFourthPlaying && deviceBrand == CctvBrand.HIKVISION){
                                    val rtspUrl =
                                        "${urlRTSPHik}${hostHik}:${portRtspHik}${livePreviewHik}${mychannel}"
                                    streamPlayerHikvision4.start(
                                        rtspUrl,
                                        userHik,
                                        passHik
                                    )
                                    Log.d("myRtsp", "${rtspUrl}")
                                    bFourthPlaying = true
                                    myChannel44 = mychannel
                                    myChannel44ID = mychannelID
                                }
                }
                55 -> {
                                if (!bFifthPlaying && deviceBrand == CctvBrand.HIKVISION){
                                    val rtspUrl =
                                        "${urlRTSPHik}${hostHik}:${portRtspHik}${livePreviewHik}${mychannel}"
                                    streamPlayerHikvision5.start(
                                        rtspUrl,
                                        userHik,
                                        passHik
                                    )
                                    Log.d("myRtsp", "${rtspUrl}")
                                    bFifthPlaying = true
                                    myChannel55 = mychannel
                                    myChannel55ID = mychannelID
                                }
                }
                66 -> {
                                if (!bSixthPlaying && deviceBrand == CctvBrand.HIKVISION){
                                    val rtspUrl =
                                        "${urlRTSPHik}${hostHik}:${portRtspHik}${livePreviewHik}${mychannel}"
                                    streamPlayerHikvision6.start(
                                        rtspUrl,
                                        userHik,
                                        passHik
                                    )
                                    Log.d("myRtsp", "${rtspUrl}")
                                    bSixthPlaying = true
                                    myChannel66 = mychannel
                                    myChannel66ID = mychannelID
                                }
                }
            }
        } else if (isPlayBack) {
            // Playback selection. Slot 1 records the camera and runs the NetSDK toggle. Slots 2–6
            // call the same toggle, which always plays back on slot one's state, and slot 11 plays
            // the recording by RTSP.
            when (surfaceNumberSelect) {
                1 -> {
                    if (!bFirstisPlayingPLayBack) {
                            cam1playback = camera
                            playBackDahua()
                    }
                }
                2 -> {
                    if (!bSecondPlaying) {
                            playBackDahua()
                    }
                }
                3 -> {
                    if (!bThirdPlaying) {
                            playBackDahua()
                    }
                }

                4 -> {
                    if (!bFourthPlaying) {
                            playBackDahua()
                    }
                }
                5 -> {
                    if (!bFifthPlaying) {
                            playBackDahua()
                    }
                }
                6 -> {
                    if (!bSixthPlaying) {
                            playBackDahua()
                    }
                }
                11 -> {
                    if (!bFirstisPlayingPLayBack) {
                                    // Event launches start at the saved event time; manual picks
                                    // start at midnight of the chosen day. The channel code is
                                    // recorded after the start call, before its delayed start
                                    // runs.
                                    if (iScameraplaybackevent)
                                     playBackHikpressEvent()
                                    else
                                        playBackHikpress(false)

                            myChannelPlayback11 = mychannel
                            myChannelPlayback11ID = mychannelID
                    }
                }
            }
        }

    }


    fun onPTZArrowClicked(direction: Byte) {
        // NetSDK PTZ needs a busy selected slot and refuses slot 1 while it plays a recording.
        // ptzMove reports failure through a snack bar.
        if (!isCameraPlaying(currentSurface)) {
            EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.no_selected_camera)))
        } else if (bFirstisPlayingPLayBack && currentSurface == 1) {
            EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.selected_camera_is_playback)))
        } else {
            if (!ptzMove(direction)) {
                EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.error_ptz_unavailable)))
            }

        }

    }
    fun onPTZArroClickedHik(move: PTZmove) {
        // RTSP PTZ uses the same guards. The body is an XML PTZData document: pan or tilt ±60
        // moves, zoom ±60 zooms, and zeros stop.
        if (!isCameraPlaying(currentSurface)) {
            EventBus.getDefault().post(
                ShowSnackBarP2PorIPLogin(
                    getString(R.string.no_selected_camera)
                )
            )
            return
        } else {
            if (bFirstisPlayingPLayBack && currentSurface == 1) {
                EventBus.getDefault().post(
                    ShowSnackBarP2PorIPLogin(
                        getString(R.string.selected_camera_is_playback)
                    )
                )
                return
            }
        }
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
                // Continuous move keeps the head moving until the STOPHIK body is sent on finger
                // release. The channel is the camera index, not the stream code.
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
     * Sends a PTZ command through the login handle of the recorder in use for the selected channel
     * and returns the SDK result.
     */
    fun ptzMove(direction: Byte): Boolean {
        val m_hLoginHandle: Long = app.loginHandle
        val sdkDirection: Int = getDahuaDirection(direction)
        val bResult: Boolean
        // direction 7 is sent with the stop flag set
        if (direction.toInt() == 7) {
            // Stop (7) is sent with the final flag true, while every move is sent with it false.
            // The channel comes from getChannelSelected, which is index − 1 of the slot's camera,
            // and the login handle is read from VssAplication.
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
        return bResult
    }

    private fun onPTZZoom(direction: Byte) {
        // Same guards as the arrow handler, using the zoom-specific playback message.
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
            val bResult: Boolean = ptzZoom(direction)
            if (!bResult) {
                EventBus.getDefault()
                    .post(ShowSnackBarP2PorIPLogin(getString(R.string.error_ptz_unavailable)))
            }
        }
    }

    fun ptzZoom(direction: Byte): Boolean {
        val m_hLoginHandle: Long = app.loginHandle
        var bResult: Boolean = false
        // Direction 0 maps to SDK type 4 and anything else to 5. One press is a start, a 100 ms
        // sleep on the calling thread, and a stop, so each tap zooms for a fixed step.
        val iSdkType = if (direction.toInt() == 0) 4 else 5
        // start the zoom, then stop it again after a short delay
        bResult = INetSDK.SDKPTZControl(
            m_hLoginHandle, getChannelSelected(), iSdkType, 1, 1, 1, false
        )
        if (bResult) {
            try {
                Thread.sleep(100)
            } catch (e: InterruptedException) {
                System.out.print(Arrays.toString(e.stackTrace))
            }
            bResult = INetSDK.SDKPTZControl(
                m_hLoginHandle, getChannelSelected(), iSdkType, 1, 1, 1, true
            )
        }
        return bResult
    }


    fun openSound() : Boolean{
        // Any positive return from IPlaySDK counts as sound on, in which case the volume is set to
        // 50. portOpenSound is updated even when opening fails.
        isOpenSound = 0 < IPlaySDK.PLAYPlaySoundShare(getPortSelected(currentSurface))
        if (isOpenSound) {
            IPlaySDK.PLAYSetVolume(getPortSelected(currentSurface), 50)
        }
        portOpenSound = getPortSelected(currentSurface)
        return isOpenSound
    }


    fun openSoundHIK() : Boolean{
        Log.d("openSoundHIK", "----------------------open sound of hik")
        // Builds the slot's live URL from its stream code and asks that slot's player for audio,
        // marking that slot's flag. Callers in onClick ignore the returned value.
        val numberSendDevice = getChannelvideoLayoutSelected(currentSurface)
        val playURL = urlRTSPHik + hostHik + ":" + portRtspHik + livePreviewHik + numberSendDevice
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

        return isOpenSound
    }
    fun closeSound() {
        // Stops sound on the selected slot's port and marks the shared NetSDK state as off.
        isOpenSound = false
        IPlaySDK.PLAYStopSoundShare(getPortSelected(currentSurface))
    }

    fun openSoundPlayBack(){
        // The module's answer becomes the state and is saved in PrefsJava. onStop and the
        // recordings button reset the saved value to false.
        isOpenSoundPlayback = mLiveDoubleChannelModule!!.playPlaybackSound()
        PrefsJava.setIsPLayBackSoundOn(context, isOpenSoundPlayback)
    }
    fun closeSoundPlayback(){
        // Stores whatever stopPlaybackSound returns as the new state and saves it.
        isOpenSoundPlayback = mLiveDoubleChannelModule!!.stopPlaybackSound()
        PrefsJava.setIsPLayBackSoundOn(context, isOpenSoundPlayback)

    }
    fun closeSoundHIK() : Boolean{
        Log.d("closeSoundHIK", "----------------------clous sound of hik")
        isOpenSound = false

        // Mirrors openSoundHIK: the same URL, the slot's player told to stop audio, and that
        // slot's flag cleared.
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

        return isOpenSound
    }

    fun closeSoundOld(portold: Int) {
        // Stops sound on an earlier port so it can be moved to the newly selected slot.
        isOpenSound = false
        IPlaySDK.PLAYStopSoundShare(portold)
    }
    private fun getChannelSelected(): Int {
        // Maps the NetSDK slot to its camera's 0-based channel, so camera 4 gives 3. The camera
        // must be set, which callers ensure by checking isCameraPlaying first; any other slot
        // gives -1.
        var channel = 0
        when (currentSurface) {
            1 -> channel = cam1!!.index!! - 1
            2 -> channel = cam2!!.index!! - 1
            3 -> channel = cam3!!.index!! - 1
            4 -> channel = cam4!!.index!! - 1
            5 -> channel = cam5!!.index!! - 1
            6 -> channel = cam6!!.index!! - 1
            else -> return -1
        }
        return channel
    }


    private fun getPortSelected(currentSurface: Int): Int {
        var port = 0
        // Reads the last playing port saved per grid position in PrefsJava. Ids other than 1–6,
        // including the RTSP ids, give 0.
        when (currentSurface) {
            1 -> {
                port = PrefsJava.getLastPortGrid1(
                    requireContext()
                )
            }
            2 -> {
                port = PrefsJava.getLastPortGrid2(
                    requireContext()
                )
            }
            3 -> {
                port = PrefsJava.getLastPortGrid3(
                    requireContext()
                )
            }
            4 -> {
                port = PrefsJava.getLastPortGrid4(
                    requireContext()
                )
            }
            5 -> {
                port = PrefsJava.getLastPortGrid5(
                    requireContext()
                )
            }
            6 -> {
                port = PrefsJava.getLastPortGrid6(
                    requireContext()
                )
            }
        }
        return port
    }

    private fun getIsOpenSound(currentSurface: Int): Boolean {
        return when (currentSurface) {
            11 -> isOpensound11
            22 -> isOpensound22
            33 -> isOpensound33
            44 -> isOpensound44
            55 -> isOpensound55
            66 -> isOpensound66
            else -> false
        }
    }

    private fun getChannelvideoLayoutSelected(currentSurface: Int): Int {
        // Slot 11 in playback answers with the recording's stream code. Other RTSP slots give
        // their live code, and unknown ids give 0.
        if (currentSurface == 11 && bFirstisPlayingPLayBack) {
            return myChannelPlayback11
        }
        return when (currentSurface) {
            11 -> myChannel11
            22 -> myChannel22
            33 -> myChannel33
            44 -> myChannel44
            55 -> myChannel55
            66 -> myChannel66
            else -> 0
        }
    }

    //Obtiene los ids de cada una de las cam y devuelve el requerido
    private fun getChannelIDvideoLayoutSelected(currentSurface: Int): Int {
        // Whenever slot one is playing back, the recording's camera index is returned for every
        // surface, not only for slot 11.
        return if (bFirstisPlayingPLayBack) {
            myChannelPlayback11ID
        } else when (currentSurface) {
            11 -> myChannel11ID
            22 -> myChannel22ID
            33 -> myChannel33ID
            44 -> myChannel44ID
            55 -> myChannel55ID
            66 -> myChannel66ID
            else -> 0
        }
    }


    private fun getLoginHandleSelected(): Long {
        var loginHandle = -1L
        when (currentSurface) {
            1 -> loginHandle = mLiveDoubleChannelModule!!.playHandle_1
            2 -> loginHandle = mLiveDoubleChannelModule!!.playHandle_2
            3 -> loginHandle = mLiveDoubleChannelModule!!.playHandle_3
            4 -> loginHandle = mLiveDoubleChannelModule!!.playHandle_4
            5 -> loginHandle = mLiveDoubleChannelModule!!.playHandle_5
            6 -> loginHandle = mLiveDoubleChannelModule!!.playHandle_6
        }
        return loginHandle
    }


    private fun showMenu(adapterListMenu: DataAdapterListMenu): CustomListDialogMenu {

        // The menu dialog has a transparent window background and closes on outside touch. The
        // same instance is kept in customDialogmenu and returned.
        customDialogmenu = CustomListDialogMenu(requireActivity(), adapterListMenu)
        customDialogmenu!!.setCancelable(true)
        customDialogmenu!!.setCanceledOnTouchOutside(true)
        customDialogmenu!!.window!!.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )

        customDialogmenu!!.show()

        return customDialogmenu as CustomListDialogMenu
    }



    private fun setupViewModel(
        user: String, pass: String, hostHik: String, portHttpHik: Int,
        portHttpsHik: Int, secure: Boolean
    ) {

        //Setup XML
        val rClientHikvision =
            RClientHikvision(user, pass, hostHik, portHttpHik, portHttpsHik, secure)
        val api = rClientHikvision.getRetrofitXml().create(RServiceHikvision::class.java)
        val factory = ViewModelFactoryPlayliveXML(HikApiHelper(api))
        playliveViewModelXml = ViewModelProviders.of(this, factory)[PlayliveViewModelXMLClient::class.java]

        //Setup JSON
        val rClientHikvisionJson =
            RClientHikvision(user, pass, hostHik, portHttpHik, portHttpsHik, secure)
        val apiJson = rClientHikvisionJson.getRetrofit().create(RServiceHikvision::class.java)
        val factoryJson = ViewModelFactoryPlayliveJSON(HikApiHelper(apiJson))
        playliveViewModelJson = ViewModelProviders.of(this, factoryJson)[PlayliveViewModelJSONClient::class.java]
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun ChangeCctv(event: ChangeCctv) {
        // The check reads the previously selected device's type. Those devices are swapped by
        // navigating; all others are swapped in place after logging out of the old session.
        if (ObjectSelectedCctvDevice.connection_type == "rstp_hikvision") {

            //Cierro todas las camaras que estan abiertas
            closeAllCamAreOn()

            //Actualizo el UI seleccionando el item de La camara.
            refreshUIwithSelectedCctv(event.cctvList.uuid)

        } else {
            //Cierro todas las camaras que estan abiertas
            closeAllCamAreOn()

            //verificar el tipo de conexion para hacer el Loggout
            if (ObjectSelectedCctvDevice.connection_type == "direct") {
                // Direct sessions log out through the IP module; both P2P types also stop the P2P
                // service. Other types skip the logout.
                mLoginModule!!.logout()
            } else if (ObjectSelectedCctvDevice.connection_type == "Demes-P2P" || ObjectSelectedCctvDevice.connection_type == "P2P"
            ) {
                mP2pLoginModule!!.logout()
                mP2pLoginModule!!.stopP2pService()
            }
            // Copies the new device into the fragment fields and the ObjectSelectedCctvDevice
            // singleton before connecting, because both login paths and setupViewModel read the
            // singleton.
            deviceBrand = event.cctvList.brandCctv
            connectionType = event.cctvList.connection_type
            ObjectSelectedCctvDevice.connection_type = connectionType
            p2pDeviceId = event.cctvList.serial_number
            ObjectSelectedCctvDevice.serial_number = p2pDeviceId
            mPort = event.cctvList.direct_port.toString()
            ObjectSelectedCctvDevice.directPort = mPort
            mAddress = event.cctvList.direct_ip
            ObjectSelectedCctvDevice.directIp = mAddress
            p2pDevicePort = event.cctvList.p2p_port.toString()
            ObjectSelectedCctvDevice.p2p_port = event.cctvList.p2p_port
            p2pDeviceUsername = event.cctvList.username
            ObjectSelectedCctvDevice.username = p2pDeviceUsername
            p2pDevicePassword = event.cctvList.password
            ObjectSelectedCctvDevice.password = p2pDevicePassword
            cctvName = event.cctvList.name
            ObjectSelectedCctvDevice.name = cctvName
            cctvUuid = event.cctvList.uuid
            ObjectSelectedCctvDevice.uuid = cctvUuid!!
            ObjectSelectedCctvDevice.cameras = event.cctvList.cameras
            ObjectSelectedCctvDevice.host = event.cctvList.host
            ObjectSelectedCctvDevice.http_port = event.cctvList.http_port
            ObjectSelectedCctvDevice.https_port = event.cctvList.https_port
            ObjectSelectedCctvDevice.rtsp_port = event.cctvList.rtsp_port
            ObjectSelectedCctvDevice.secure = event.cctvList.secure
            when (deviceBrand) {
                CctvBrand.DAHUA -> if (connectionType == "Demes-P2P") {
                    serverIp = "p2p-relay.example"
                    serverPort = "8800"
                    p2pPassword = "YOUR_P2P_PASSWORD"
                    autoLoginp2p()
                } else if (connectionType == "P2P") {
                    serverIp = "www.easy4ipcloud.com"
                    serverPort = "8800"
                    p2pPassword = "YOUR_EASY4IP_P2P_PASSWORD"
                    autoLoginp2p()
                } else if (connectionType == "direct") {
                    mDialogProgress = DialogProgress(requireContext(), getString(R.string.waiting))
                    mAddress = ObjectSelectedCctvDevice.directIp
                    mPort = ObjectSelectedCctvDevice.directPort
                    mUsername = ObjectSelectedCctvDevice.username
                    mPassword = ObjectSelectedCctvDevice.password
                    LoginTask().execute()
                }
                CctvBrand.HIKVISION -> {

                    //Creo el dialogo de progreso para esperando respuesta de info
                    mDialogProgress =
                        DialogProgress(requireContext(), getString(R.string.try_connect))
                    // The dialog cannot be cancelled while device info is pending. The observer
                    // dismisses it on SUCCESSHIKVISION with data or on ERROR.
                    mDialogProgress!!.setCancelable(false)
                    // The observer below is added on every switch; observe attaches a further
                    // observer to the view model's LiveData each time.
                    mDialogProgress!!.show()

                    userHik = ObjectSelectedCctvDevice.username
                    passHik = ObjectSelectedCctvDevice.password
                    hostHik = ObjectSelectedCctvDevice.host
                    portRtspHik = ObjectSelectedCctvDevice.rtsp_port
                    portHttpHik = ObjectSelectedCctvDevice.http_port
                    portHttpsHik = ObjectSelectedCctvDevice.https_port
                    secure = ObjectSelectedCctvDevice.secure

                    setupViewModel(
                        userHik!!,
                        passHik!!,
                        hostHik!!,
                        portHttpHik!!,
                        portHttpsHik!!,
                        secure!!
                    )
                    playliveViewModelXml.getInfoDevice()

                    playliveViewModelXml.deviceInfo.observe(viewLifecycleOwner) { resource ->
                        when (resource!!.status.name) {
                            "SUCCESSHIKVISION" -> {
                                // Matches status names as strings. SUCCESSHIKVISION closes the
                                // dialog only when data is present, LOADING shows it again, ERROR
                                // closes it with a toast, and other statuses are ignored.
                                if (resource.data != null) {
                                    //info got
                                    mDialogProgress!!.dismiss()
                                }
                            }
                            "LOADING" -> {
                                Log.d("LoadingSuccess", "loading")
                                mDialogProgress!!.show()
                            }
                            "ERROR" -> {
                                //Handle Error
                                mDialogProgress!!.dismiss()
                                Toast.makeText(
                                    requireContext(),
                                    "Problem to connect Server",
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }
                        }
                    }
                    initSurfaceHik()
                }
                else -> {}
            }

            //Refresca el Recycle de Cctvs
            //Creo una nueva lista para reemplazar los valores
            val dataListCctvs: MutableList<DataCctv> = ArrayList()
            // Each event builds a new list, layout manager and adapter.
            for (item in ObjectPlaceCCTVsDevices.placeCctv) {
                dataListCctvs.add(item) //add the desired data objects
            }
            // Rebuilds the device list with a new layout manager and adapter, so the list shows
            // the current placeCctv contents.
            val linearLayoutManager: LinearLayoutManager =
                LinearLayoutManager(requireContext())
            rv_cctvs = binding.root.findViewById(R.id.rv_cctvs)
            val mAdapter = MyAdapyterCctvs(ArrayList(dataListCctvs))
            rv_cctvs!!.layoutManager = linearLayoutManager
            rv_cctvs!!.adapter = mAdapter
            mAdapter.notifyDataSetChanged()
        }
    }

    ////EVENTBUS
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun autoplaybackEvent(event: AutoPlayBackEvent) {
        // Posted by the login tasks when an event date exists. It runs once: it switches to
        // recordings on slot 1, sets the start time from the event, opens the event camera, and
        // clears date and the event camera.
        if (cameraplaybackevent != "") {
            if (date != null) {
                date?.let { Log.d("PLAYBACKEVENT", "======================playBackEvent(it): $it======================") }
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
                setStartTimeEvent(date!!)
                // onCameraSelected reads slot 1 from PrefsJava and, in recording mode, calls
                // playBackDahua, which sets the seekbar to 0 before this line moves it to the
                // event.
                onCameraSelected(cam1playback!!)
                // For an event at 08:15:00 the seekbar becomes 29700. Playback itself completes
                // asynchronously in PlayBackTaskDone.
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
                // The flag routes slot 11 to playBackHikpressEvent. performClick runs the
                // recordings branch of onClick, which releases open slots and switches the mode
                // before the camera is opened.
                iScameraplaybackevent = true
                PrefsJava.setSurfaceNumberSelect(requireContext(), 11)
                bRecordings!!.performClick()
                onCameraSelected(cam1playbackEventHik!!)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun autorealplayEvent(event: AutoRealPlayEvent) {
        // Live auto-play runs once, after login, when there is no event date. It opens the event
        // camera on slot 1 and clears the inputs.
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
        // Both event cameras are created together in onCreateView, so checking cam1playbackEvent
        // also confirms that the slot-11 copy exists.
        if ((date == null) and (cam1playbackEvent != null)) {
            PrefsJava.setSurfaceNumberSelect(requireContext(), 11)
            onCameraSelected(cam1playbackEventHik!!)
            date = null
            cam1playbackEventHik = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun removeCanConnectioFailView(event: Removesurface) {
        // Releases the slot named in the event with its view, so the flash also runs.
        longPressSurface(event.numbersurface, event.view, null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showProgresHikvisionVideolayout(event: ShowProgresHik) {
        // Lets player code show or hide the shared progress dialog on the main thread.
        if (event.showProgresHik) {
            mDialogProgress!!.setCancelable(false)
            mDialogProgress!!.show()
        } else mDialogProgress!!.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showMessageHikvisionVideolayout(event: ShowMessageHik) {
        // Only message code 1 is handled; any other code is ignored.
        when (event.errorMessage) {
            1 -> Util.displaySnackBar(binding.root, getString(R.string.camera_no_connect), VssAplication.getInstance())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showSnacBarError(event: ShowSnackBarError) {
        // Error events only close any pending progress dialog.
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
        // On a connection timeout, the slot saved as selected is released. In playback mode only
        // slot 11 can be running.
        val surfaceViewCurrentSelect = PrefsJava.getSurfaceNumberSelect(requireContext())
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

    private fun getDahuaDirection(direction: Byte): Int {
        // Maps button bytes to SDK direction codes: 1 to 3, 2 to 1, 3 to 2, and 0 (up) or 7 (stop)
        // to 0. Stop is distinguished from up by ptzMove's final flag.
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

    /**
     * onPreExecute shows the dialog on the main thread, the login runs off it, and onPostExecute
     * stores the handle, info and name in VssAplication, then posts the auto-play event that opens
     * the camera.
     */
    private inner class LoginTask : AsyncTask<String?, Void?, Boolean?>() {
        override fun onPreExecute() {
            super.onPreExecute()
            mDialogProgress!!.setCancelable(false)
            mDialogProgress!!.show()
        }

        override fun doInBackground(vararg params: String?): Boolean? {
            return mLoginModule!!.login(mAddress, mPort, mUsername, mPassword)
        }

        override fun onPostExecute(boolean: Boolean?) {
            mDialogProgress!!.dismiss()
            // On failure, the module's error code becomes a readable message through getErrorCode.
            if (boolean!!) {
                app.setLoginHandle(mLoginModule!!.getLoginHandle())
                app.setDeviceInfo(mLoginModule!!.getDeviceInfo())
                app.setDevName(mLoginModule!!.getDeviceName())
                if (date != null) {
                    EventBus.getDefault().post(AutoPlayBackEvent())
                } else if (date == null) {
                    EventBus.getDefault().post(AutoRealPlayEvent())
                }
            } else EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getErrorCode(getResources(), mLoginModule!!.errorCode())))
        }
    }

    /**
     * Starts the P2P service with the relay and device settings and logs in only if the service
     * started. The result is false in every other case.
     */
    private inner class P2PLoginTask : AsyncTask<String?, Void?, Boolean?>() {
        override fun onPreExecute() {
            super.onPreExecute()
            mDialogProgress!!.setCancelable(false)
            mDialogProgress!!.show()
        }

        override fun doInBackground(vararg strings: String?): Boolean {
            var success = false
            if (mP2pLoginModule!!.startP2pService(serverIp, serverPort, p2pUsername, p2pPassword, p2pDeviceId, p2pDevicePort, p2pDeviceUsername, p2pDevicePassword)) success = mP2pLoginModule!!.login(p2pDeviceUsername, p2pDevicePassword)
            return success
        }

        override fun onPostExecute(boolean: Boolean?) {
            mDialogProgress!!.dismiss()
            // Reports a service that did not start before checking the login result. On success
            // the session is stored in VssAplication as with direct login.
            if (!mP2pLoginModule!!.isServiceStarted) EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.failed_start_server))) else if (boolean!!) {
                app.setLoginHandle(mP2pLoginModule!!.getLoginHandle())
                app.setDeviceInfo(mP2pLoginModule!!.getDeviceInfo())
                app.setDevName(mP2pLoginModule!!.getDeviceName())
            } else EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getErrorCode(getResources(), mP2pLoginModule!!.errorCode())))

            // The auto-play event is posted after any outcome, including a failed login.
            if (date != null) {
                EventBus.getDefault().post(AutoPlayBackEvent())
            } else if (date == null) {
                EventBus.getDefault().post(AutoRealPlayEvent())
            }
        }


    }

    /**
     * Receives the module's asynchronous playback result. On failure it tells "no record" apart
     * from a general failure and restores the seekbar when a position was given; on success it
     * marks slot one busy and enables the controls.
     */
    private inner class PlayBackTaskDone(private var progress: Int, private val camera: ChannelCameras) : PlayLiveModule.OnPlayBackTaskDone {
        override fun onTaskDone(b: Boolean) {
            if (!b) {
                if (mLiveDoubleChannelModule!!.isNoRecord) EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.no_record_found))) else EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.play_back_failed)))
                if (progress != -1) mPlayBackSeekbar!!.progress = progress
            } else {
                bFirstisPlayingPLayBack = true
                ChannelsOnPLayBack.add(camera)
                setPlayStatus(true)
            }
        }

    }

    /*进度条监听者回调监听器*/
    private inner class PlayBackProgress : SeekBar.OnSeekBarChangeListener {
        /**
         * Runs on every change, from the user or from code. RTSP playback writes the hour, minute
         * and second into startTimeHik as a side effect, and both paths show a zero-padded label,
         * so 3725 shows "01:02:05".
         */
        override fun onProgressChanged(
            seekBar: SeekBar, progress: Int,
            fromUser: Boolean
        ) {
            Log.i(TAG, "PlayBackProgress onProgressChanged")
            if (isHikvisionDevice) {
                calculateTimeHik(progress)
                val osdTime = StringBuilder()
                if (startTimeHik.hour < 10) {
                    osdTime.append("0").append(startTimeHik.hour)
                } else {
                    osdTime.append(startTimeHik.hour)
                }
                osdTime.append(":")
                if (startTimeHik.minute < 10) {
                    osdTime.append("0").append(startTimeHik.minute)
                } else {
                    osdTime.append(startTimeHik.minute)
                }
                osdTime.append(":")
                if (startTimeHik.second < 10) {
                    osdTime.append("0").append(startTimeHik.second)
                } else {
                    osdTime.append(startTimeHik.second)
                }
                mCurrentOSDTime!!.text = osdTime.toString()
            } else {
                val time = calculateTime(progress)
                val osdTime = StringBuilder()
                if (time.dwHour < 10) {
                    osdTime.append("0").append(time.dwHour)
                } else {
                    osdTime.append(time.dwHour)
                }
                osdTime.append(":")
                if (time.dwMinute < 10) {
                    osdTime.append("0").append(time.dwMinute)
                } else {
                    osdTime.append(time.dwMinute)
                }
                osdTime.append(":")
                if (time.dwSecond < 10) {
                    osdTime.append("0").append(time.dwSecond)
                } else {
                    osdTime.append(time.dwSecond)
                }
                mCurrentOSDTime!!.text = osdTime.toString()
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            Log.i(TAG, "PlayBackProgress onStartTrackingTouch")
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            Log.i(TAG, "PlayBackProgress onStopTrackingTouch")
            // A finished drag restarts playback at the dragged second: RTSP through
            // playBackHikseekBar, and NetSDK through a new request from that time to the end of
            // the day.
            if (isHikvisionDevice) {
                val curProgress = seekBar.progress
                calculateTimeHik(curProgress)
                playBackHikseekBar(true)
            } else {
                val curProgress = seekBar.progress
                val queryStart = calculateTime(curProgress)
                val queryEnd = getEndTime()
                startPlayBack(queryStart, queryEnd)
            }
        }
    }


    // 播放回放回調
    //录像下载回调
    private inner class PlayBackPosCallBack : CB_fDownLoadPosCallBack {

        override fun invoke(playHandler: Long, totalSize: Int, downloadSize: Int) {
            // Ignores the size arguments and reads the module's current OSD time. If there is none
            // yet, no update is sent.
            val osDtime = mLiveDoubleChannelModule!!.osDtime
            if (null != osDtime) {
                val message = mHandler.obtainMessage(UPDATE_PLAYBACK_PROGRESS)
                // OSD time converted to seconds of the day
                val cur = osDtime.dwHour * 60 * 60L + osDtime.dwMinute * 60L + osDtime.dwSecond
                // Hands the seconds value to mHandler, which moves the seekbar on the main looper.
                // 01:00:30 arrives as 3630.
                message.obj = cur
                mHandler.sendMessage(message)
            }
        }
    }
}
