package com.talbemex.tss.view.mainactivity

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talbemex.tss.R
import com.talbemex.tss.common.Util
import com.talbemex.tss.dahua.common.CameraListAdapter
import com.talbemex.tss.dahua.common.DialogProgress
import com.talbemex.tss.dahua.views.DataTimePicker
import com.talbemex.tss.hikvision.hikRtspExoplayer.HikSurfaceView
import com.talbemex.tss.hikvision.hikRtspExoplayer.StartTimeHik
import com.talbemex.tss.model.menu.MyMenu
import com.talbemex.vss.dahua.common.ChannelCameras
import com.company.NetSDK.NET_TIME
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.ArrayList
import java.util.Date

class PlayLiveFragment : Fragment(), View.OnClickListener,
    CameraListAdapter.CameraListReceiver, DataTimePicker.OnDateTimeChangeed,
    AdapterView.OnItemSelectedListener {
    var mView1hik: HikSurfaceView? = null
    var mView2hik: HikSurfaceView? = null
    var mView3hik: HikSurfaceView? = null
    var mView4hik: HikSurfaceView? = null
    var mView5hik: HikSurfaceView? = null
    var mView6hik: HikSurfaceView? = null
    var lyVideoLayoutHikvision: ConstraintLayout? = null
    var lyVideoLayoutHikvision21: ConstraintLayout? = null
    var lyVideoLayoutHikvision43: ConstraintLayout? = null
    var lyVideoLayoutHikvision44: ConstraintLayout? = null
    var lyVideoLayoutHikvision65: ConstraintLayout? = null
    var lyVideoLayoutHikvision66: ConstraintLayout? = null

    var errorMessageHik11: TextView? = null
    var errorMessageHik22: TextView? = null
    var errorMessageHik33: TextView? = null
    var errorMessageHik44: TextView? = null
    var errorMessageHik55: TextView? = null
    var errorMessageHik66: TextView? = null

    var lineraSurfaces : ConstraintLayout? = null
    var frameWorkSurfaces : ConstraintLayout? = null
    var lineraSurfacesHik: ConstraintLayout? = null


    var mPlayButton: android.widget.Button? = null
    var mNormalPlayButton: android.widget.Button? = null
    var mFastPlayButton: android.widget.Button? = null
    var mSlowPlayButton: android.widget.Button? = null

    var mPlayBackSeekbar: SeekBar? = null

    var mPlayBackTimeTv: TextView? = null
    var mCurrentOSDTime: TextView? = null

    var date: Date? = null
    lateinit var progresscam: DialogProgress
    var iScameraplaybackevent = false
    var isHikvisionDevice = false
    var devIndex = ""
    var cameraplaybackevent: String? = ""
    var myRtspPlaybackHikvisionSaved = ""
    val MARK_RECORD = 4096
    val DOWNLOAD_RECORD = 4097
    private val NORMAL_SPEED_INDEX = 3
    private val MAX_SPEED_INDEX = 6
    /**
     * Starts equal to NORMAL_SPEED_INDEX, which is 3.
     */
    private var CURRENT_SPEED_INDEX = 3
    private var startTime = NET_TIME()
    private var startTimeHik: StartTimeHik? = StartTimeHik()
    /**
     * Stays -1 until the handler first reads the seek bar.
     */
    var currentProgress: Long = -1
    private val UPDATE_PLAYBACK_PROGRESS = 0x25
    /**
     * Runs on the main looper, so handlers can touch the seek bar directly. mPlayBackSeekbar must
     * be set before any message arrives, or the !! throws.
     */
    private var mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            currentProgress = mPlayBackSeekbar!!.progress.toLong()
            when (msg.what) {
                UPDATE_PLAYBACK_PROGRESS -> {
                    // A message with what UPDATE_PLAYBACK_PROGRESS must carry a Long in obj, or
                    // this cast throws.
                    val progress = msg.obj as Long
                    // Writes to the seek bar only when the value differs from its current
                    // progress.
                    if (currentProgress != progress) {
                        Log.d(TAG, "CurrentProgress: $currentProgress")
                        mPlayBackSeekbar!!.progress = progress.toInt()
                    }
                }
            }
        }
    }
    private var secure : Boolean ?= false
    private var cctvUuid : String = ""
    private var isRealPLay : Boolean = true

    private var mDialogProgress: DialogProgress? = null

    private var ChannelsOnPLayLive : List<ChannelCameras> = ArrayList()
    private var ChannelsOnPLayBack : List<ChannelCameras> = ArrayList()

    private val mymenus : List<MyMenu> = ArrayList()

    /**
     * Status callbacks for surface 66. The grey overlay viewHik6 is shown on connecting and on
     * disconnect, and hidden only when the first frame renders.
     */
    private val rtspStatusListener66: HikSurfaceView.RtspStatusListener = object : HikSurfaceView.RtspStatusListener {
        override fun onRtspStatusConnecting() {
            binding.tvVideoSurfaceView66HikErrormessage.text = resources.getString(R.string.rtsp_connecting)
            // The dialog is shown and dismissed through runOnUiThread. mDialogProgress must be
            // created before any of these callbacks fire, or the !! throws.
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
            // Returns early when the fragment has no context, because requireActivity,
            // requireContext and resources would throw then.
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
            // Status 404 and status 400 are handled the same way. Both reset surface 66 through
            // longPressSurface and show the no-streaming message.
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
                    binding.tvVideoLayoutHikvisionErrormessage.text.toString(),
                    requireContext()
                )
            }
        }

        override fun onRtspFirstFrameRendered() {
            binding.viewHik6.visibility = View.GONE
        }
    }

    companion object{
        private var start = "?starttime="
        private val TAG = "PlayLiveFragment"

    }

    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Creates the dialog lazily and only once. Later calls return the first dialog whatever
     * context they pass. The result is null when no dialog exists yet and context is null.
     */
    fun getBottomSheetInstance(context: Context?): BottomSheetDialog? {
        if (bottomSheetDialog == null) {
            if (context != null) {
                bottomSheetDialog = BottomSheetDialog(context)
            }
        }
        return bottomSheetDialog
    }

}
