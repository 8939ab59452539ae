package com.talbemex.tss.view.mainactivity

import android.content.SharedPreferences
import android.content.res.Resources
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
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.talbemex.tss.R
import com.talbemex.tss.VssAplication
import com.talbemex.tss.common.Util
import com.talbemex.tss.customdialog.CustomListDialogMenu
import com.talbemex.tss.dahua.common.CameraListAdapter
import com.talbemex.tss.dahua.common.DialogProgress
import com.talbemex.tss.dahua.module.IPLoginModule
import com.talbemex.tss.dahua.module.P2PLoginModule
import com.talbemex.tss.dahua.module.PlayLiveModule
import com.talbemex.tss.dahua.views.DataTimePicker
import com.talbemex.tss.databinding.FragmentPlayliveBinding
import com.talbemex.tss.hikvision.hikRtspExoplayer.HIKVideoStreamPlayer
import com.talbemex.tss.hikvision.hikRtspExoplayer.HikSurfaceView
import com.talbemex.tss.model.cctvmodel.CctvBrand
import com.talbemex.tss.viewmodel.PlayliveViewModelJSONClient
import com.talbemex.tss.viewmodel.PlayliveViewModelXMLClient
import com.talbemex.vss.dahua.common.ChannelCameras
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Date

/**
 * Hosts live and playback video for one recorder across up to six surfaces. It also receives
 * camera-list picks, clicks, date-time changes and spinner selections.
 */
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
         * Fragments joined into Hikvision ISAPI request URLs. start and end form the query string,
         * as in "?starttime=<a>&endtime=<b>".
         */
        private var livePreviewHik = "/ISAPI/Streaming/Channels/"
        private var playbackPreviewHik = "/ISAPI/Streaming/tracks/"
        private var takePhotoHik = "/ISAPI/ContentMgmt/StreamingProxy/channels/"
        private var pictureHik = "/picture"
        private var start = "?starttime="
        private var end = "&endtime="
        /**
         * Scheme prefixes; RTSP carries the video, while HTTP or HTTPS is picked for snapshot
         * requests.
         */
        private var urlRTSPHik = "rtsp://"
        private var urlHttpPhotoHik = "http://"
        private var urlHttpsPhotoHik = "https://"
    }

    private var _binding: FragmentPlayliveBinding? = null
    private var _surface_delete: Drawable? = null
    private var _surface_delete_hik: Drawable? = null
    private var _surface_pulse: Drawable? = null
    private var _surface_pulse_hik: Drawable? = null

    private var serverIp: String = ""
    private var serverPort: String = ""
    private var mUsername: String? = null
    private var mPassword: String? = null
    private var mAddress: String? = null
    private var mPort: String? = null
    private var p2pUsername: String? = null
    private var p2pPassword: String? = null
    private var p2pDeviceId:String? = null
    private var p2pDevicePort: String? = null
    private var p2pDevicePassword: String? = null
    private var p2pDeviceUsername: String? = null
    private lateinit var ibPlay: ImageButton
    private lateinit var gridButton: ImageButton
    private lateinit var bScreenshot: ImageButton
    private lateinit var bPTZ: ImageButton
    private lateinit var bRealTime: ImageButton
    private lateinit var bRecordings: ImageButton
    private lateinit var bMenu: ImageButton


    private lateinit var rv_cctvs: RecyclerView

    /**
     * One flag per surface, in surface order. Keep all six in step with the matching channel
     * fields below.
     */
    private var bFirstPlaying: Boolean = false
    private var bSecondPlaying: Boolean = false
    private var bThirdPlaying: Boolean = false
    private var bFourthPlaying: Boolean = false
    private var bFifthPlaying: Boolean = false
    private var bSixthPlaying: Boolean = false

    /**
     * Starts at -1 so an unassigned slot is distinct from channel id 0.
     */
    private var myChannel11ID: Int =-1
    private var myChannel22ID: Int =-1
    private var myChannel33ID: Int =-1
    private var myChannel44ID: Int =-1
    private var myChannel55ID: Int =-1
    private var myChannel66ID: Int =-1
    private var mychannelID: Int =-1




    private lateinit var cctvName: String
    private lateinit var connectionType: String
    private lateinit var mSharedPrefs: SharedPreferences

    private var mychannel = 0

    private var bFirstisPlayingPLayBack: Boolean = false
    private var bSecondPlayingPLayBack: Boolean = false
    private var bThirdPlayingPLayBack: Boolean = false
    private var bFourthPlayingPLayBack: Boolean = false
    private var bFifthPlayingPLayBack: Boolean = false
    private var bSixthPlayingPLayBack: Boolean = false

    private var mychannelPlayBack = 0
    private var mychannelPlayBackID = 0
    private var myChannelPlayback11 = 0
    private var myChannelPlayback11ID = 0
    lateinit var progresscam: DialogProgress
    private var mLoginModule = IPLoginModule()
    private var mP2pLoginModule = P2PLoginModule()
    private var mLiveDoubleChannelModule = PlayLiveModule()


    private var mDialogProgress: DialogProgress? = null
    private var mPlaySpeed: Array<String>? = null
    private lateinit var mSelectStreamRealPLay: Spinner
    private var tv_cctvName: TextView? = null

    //RealPlay
    private lateinit var mView1: SurfaceView
    private lateinit var v_Hik1: View
    private var myChannel11:Int = 0
    private lateinit var mView2: SurfaceView
    private lateinit var v_Hik2: View
    private var myChannel22:Int = 0
    private lateinit var mView3: SurfaceView
    private lateinit var v_Hik3: View
    private var myChannel33:Int = 0
    private lateinit var mView4:SurfaceView
    private lateinit var v_Hik4: View
    private var myChannel44:Int = 0
    private lateinit var mView5: SurfaceView
    private lateinit var v_Hik5: View
    private var myChannel55:Int = 0
    private lateinit var mView6:SurfaceView
    private lateinit var v_Hik6: View
    private var myChannel66:Int = 0

    /**
     * Index of the surface that the next action targets; 0 before any is chosen.
     */
    private var currentSurface: Int = 0

    private lateinit var playliveViewModelJson: PlayliveViewModelJSONClient
    private lateinit var playliveViewModelXml: PlayliveViewModelXMLClient
    private var iScameraplaybackevent: Boolean = false
    private var isPlayBack: Boolean = false
    private lateinit var playback_date: TextView
    private lateinit var picker: DataTimePicker
    private var deviceBrand:CctvBrand? =null
    private lateinit var cam1: ChannelCameras
    private lateinit var cam1playback: ChannelCameras
    private lateinit var cam1playbackEvent: ChannelCameras
    private lateinit var cam1playbackEventHik: ChannelCameras
    private lateinit var cam2: ChannelCameras
    private lateinit var cam3: ChannelCameras
    private lateinit var cam4: ChannelCameras
    private lateinit var cam5: ChannelCameras
    private lateinit var cam6: ChannelCameras
    private lateinit var res: Resources

    //playback mode controls
    private lateinit var playbackControlButtons: LinearLayout
    private lateinit var playbackControl: ConstraintLayout
    private lateinit var playbackOpenSound: ConstraintLayout
    private lateinit var ptzControl: ConstraintLayout

    private lateinit var mNormalPlayButton: Button
    private lateinit var mSlowPlayButton: Button
    private lateinit var mFastPlayButton: Button
    private lateinit var mPlayButton: Button
    private lateinit var app: VssAplication
    private var isOpenSound: Boolean = false
    private var isOpensound11: Boolean = false
    private var isOpensound22: Boolean = false
    private var isOpensound33: Boolean = false
    private var isOpensound44: Boolean = false
    private var isOpensound55: Boolean = false
    private var isOpensound66: Boolean = false
    private var MIN_SPEED_INDEX: Int = 0
    private lateinit var btoOpenSound: ImageButton
    private lateinit var btoOpenSoundPlayback: ImageButton
    private var isOpenSoundPlayback: Boolean = false
    private lateinit var mPlayBackSeekbar: SeekBar
    private lateinit var mPlayBackTimeTv: TextView
    private lateinit var mCurrentOSDTime: TextView

    //PTZ Control
    private lateinit var btoPtzUp: ImageButton
    private lateinit var btoPtzDown: ImageButton
    private lateinit var btoPtzStart: ImageButton
    private lateinit var btoPtzEnd: ImageButton
    private lateinit var btoPtzZoomAdd: ImageButton
    private lateinit var btoPtzZoomDec: ImageButton
    //===============================Hikvision Support=========================================///
    private lateinit var hostHik: String
    private lateinit var passHik: String
    private lateinit var userHik: String
    /**
     * Nullable until the device's ports are known; each protocol has its own port.
     */
    private var portHttpHik: Int? = null
    private var portRtspHik: Int? = null
    private var portHttpsHik: Int? = null
    private lateinit var streamPlayerHikvision1: HIKVideoStreamPlayer
    private lateinit var date: Date
    private lateinit var streamPlayerHikvision2: HIKVideoStreamPlayer
    private lateinit var streamPlayerHikvision3: HIKVideoStreamPlayer
    private lateinit var streamPlayerHikvision4: HIKVideoStreamPlayer
    private lateinit var streamPlayerHikvision5: HIKVideoStreamPlayer
    private lateinit var streamPlayerHikvision6: HIKVideoStreamPlayer

    private lateinit var streamPlayerPalyBackHikvision1: HIKVideoStreamPlayer


    private lateinit var contraitcctv: ConstraintLayout
    private lateinit var frameWorkSurfaces: ConstraintLayout
    private lateinit var lineraSurfaces: ConstraintLayout
    private lateinit var lineraSurfacesDAH: ConstraintLayout
    private lateinit var lineraSurfacesHik: ConstraintLayout
    private lateinit var lyVideoLayoutHikvision: ConstraintLayout
    private lateinit var lyVideoLayoutHikvision21: ConstraintLayout
    private lateinit var lyVideoLayoutHikvision43: ConstraintLayout
    private lateinit var lyVideoLayoutHikvision44: ConstraintLayout
    private lateinit var lyVideoLayoutHikvision65: ConstraintLayout
    private lateinit var lyVideoLayoutHikvision66: ConstraintLayout
    private lateinit var mView1hik: HikSurfaceView
    private lateinit var errorMessageHik11: TextView
    private lateinit var mView2hik: HikSurfaceView
    private lateinit var errorMessageHik22: TextView
    private lateinit var mView3hik: HikSurfaceView
    private lateinit var errorMessageHik33: TextView
    private lateinit var mView4hik: HikSurfaceView
    private lateinit var errorMessageHik44: TextView
    private lateinit var mView5hik: HikSurfaceView
    private lateinit var errorMessageHik55: TextView
    private lateinit var mView6hik: HikSurfaceView
    private lateinit var errorMessageHik66: TextView
    private var isHikvisionDevice = false
    private lateinit var clPlayer: LinearLayout
    private var portOpenSound: Int = 0
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var customDialogmenu: CustomListDialogMenu

    /**
     * Drives the first Hikvision surface: the status text, the progress dialog and the viewHik1
     * overlay that covers the video until a frame arrives.
     */
    private val rtspStatusListener = object : HikSurfaceView.RtspStatusListener {
        override fun onRtspStatusConnecting() {
            // Runs on whatever thread the player reports from. resources and requireActivity throw
            // IllegalStateException if the fragment is no longer attached.
            binding.tvVideoLayoutHikvisionErrormessage.text =
                resources.getString(R.string.rtsp_connecting)

            // The dialog is shown through runOnUiThread, so it always runs on the main thread. The
            // dialog is not cancelable, so the user cannot close it mid-connect. Every terminal
            // callback below dismisses it; mDialogProgress must be set before any callback fires,
            // or !! throws.
            Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.setCancelable(false)
                    mDialogProgress!!.show()
                }
            }.start()
            // Keeps the overlay up until onRtspFirstFrameRendered hides it.
            binding.viewHik1.visibility = View.VISIBLE
        }

        override fun onRtspStatusConnected() {
            // Clears the connecting text. The overlay stays until the first frame is rendered.
            binding.tvVideoLayoutHikvisionErrormessage.text = ""

            Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }.start()

        }

        override fun onRtspStatusDisconnected() {
            // After a drop the overlay comes back, so a stale last frame is not left on screen.
            binding.tvVideoLayoutHikvisionErrormessage.text = resources.getString(R.string.plus)
            Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }.start()
            binding.viewHik1.visibility = View.VISIBLE
        }

        override fun onRtspStatusFailedUnauthorized() {
            // Returns before reading resources or binding; both fail once the fragment is
            // detached.
            if (context == null) return
            binding.tvVideoLayoutHikvisionErrormessage.text =
                resources.getString(R.string.rtsp_novalidpass)
            Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }.start()
        }

        override fun onRtspStatusFailed(message: String?) {
            if (context == null) return
            // This text doubles as the snackbar message for any failure other than 400 or 404.
            binding.tvVideoLayoutHikvisionErrormessage.text = "Error: $message"
            Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }.start()
            // Missing or rejected streams release the first surface before reporting
            if (message.equals("Invalid status code 404")){
                // 11 names the first surface. The two null arguments pass no view to this call.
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

        override fun onRtspFirstFrameRendered() {
            // Hides the overlay only once video is actually drawn. Connecting and Disconnected
            // make it visible again.
            binding.viewHik1.visibility = View.GONE
        }
    }

}
