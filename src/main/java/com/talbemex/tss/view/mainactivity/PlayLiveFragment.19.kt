package com.talbemex.tss.view.mainactivity

import android.app.Activity
import android.util.Log
import android.view.SurfaceView
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.talbemex.tss.R
import com.talbemex.tss.common.Util
import com.talbemex.tss.dahua.common.CameraListAdapter
import com.talbemex.tss.dahua.common.DialogProgress
import com.talbemex.tss.dahua.common.PrefsJava
import com.talbemex.tss.dahua.module.PlayLiveModule
import com.talbemex.tss.dahua.views.DataTimePicker
import com.talbemex.tss.hikvision.hikRtspExoplayer.HIKVideoStreamPlayer
import com.talbemex.tss.model.cctvmodel.CctvBrand
import com.talbemex.vss.dahua.common.ChannelCameras
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.joda.time.DateTime
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.TimeZone
import java.util.concurrent.Executors

/**
 * Fragment that shows up to six live streams and a playback view. It picks cameras from a bottom
 * sheet, sets dates and times with a picker, and chooses streams with spinners. Dahua and
 * Hikvision devices use separate slot numbers and separate players.
 */
class PlayLiveFragment : Fragment(),
     View.OnClickListener,  CameraListAdapter.CameraListReceiver,
    DataTimePicker.OnDateTimeChangeed,
     AdapterView.OnItemSelectedListener {
    private val TAG = "LoginActivity"
    private lateinit var mEditTextDate: EditText
    private lateinit var mEditTextTime: EditText
    private var mDialogDate: Boolean = false
    lateinit var mViewModel: GeneralViewModel
    private var mSelectStreamPlayBackChrome: Spinner? = null
    private var mSelectStreamRealPLay: Spinner? = null
    private var isRealPLay: Boolean = false
    private var isPlayBack: Boolean = false
    private lateinit var mRefreshSurfaceBackground: TextView
    private lateinit var mRefreshSurfaceBackground1: TextView
    private  var  mView1Main:RelativeLayout? = null
    private  var  mView2Main:RelativeLayout? = null
    private  var  mView3Main:RelativeLayout? = null
    private  var  mView4Main:RelativeLayout? = null
    private  var  mView5Main:RelativeLayout? = null
    private  var  mView6Main:RelativeLayout? = null
    private  var  mView7Main:RelativeLayout? = null
    private var mView1: SurfaceView? = null
    private var mView2: SurfaceView? = null
    private var mView3: SurfaceView? = null
    private var mView4: SurfaceView? = null
    private var mView5: SurfaceView? = null
    private var mView6: SurfaceView? = null
    private lateinit var mFirstSurFaceBackground: ImageView
    private lateinit var mSecondSurFaceBackground: ImageView
    private lateinit var mThirdSurFaceBackground: ImageView
    private lateinit var mRecytleListview: RecyclerView
    private lateinit var mRecytleListdialog: RecyclerView
    private lateinit var mEditTextName: EditText
    private var mDialogProgress: DialogProgress? = null
    private lateinit var mEditTextUrl: EditText
    private lateinit var mButtonOK: Button
    private lateinit var mbottomSheetInput: BottomSheetDialog
    private lateinit var mRecyCleCameraDialog: RecyclerView
    /**
     * The combined Hikvision channel code and camera index playing in each of the six live slots.
     */
    private var myChannel11 = 0
    private var myChannel11ID = 0
    private var myChannel22 = 0
    private var myChannel22ID = 0
    private var myChannel33 = 0
    private var myChannel33ID = 0
    private var myChannel44 = 0
    private var myChannel44ID = 0
    private var myChannel55 = 0
    private var myChannel55ID = 0
    private var myChannel66 = 0
    private var myChannel66ID = 0
    /**
     * The channel code and camera index used by the single Hikvision playback slot.
     */
    private var myChannelPlayback11 = 0
    private var myChannelPlayback11ID = 0
    private lateinit var streamPlayerHikvision1: HIKVideoStreamPlayer
    private lateinit var streamPlayerHikvision2: HIKVideoStreamPlayer
    private lateinit var streamPlayerHikvision3: HIKVideoStreamPlayer
    private lateinit var streamPlayerHikvision4: HIKVideoStreamPlayer
    private lateinit var streamPlayerHikvision5: HIKVideoStreamPlayer
    private lateinit var streamPlayerHikvision6: HIKVideoStreamPlayer
    private var mLiveDoubleChannelModule: PlayLiveModule? = null
    private  var imgCamCamera11: ImageView?=null
    private  var imgCamCamera22: ImageView?=null
    private  var imgCamCamera33: ImageView?=null
    private  var imgCamCamera44: ImageView?=null
    private  var imgCamCamera55: ImageView?=null
    private  var imgCamCamera66: ImageView?=null
    private  var imgStartRecording11: ImageView?=null
    private  var imgStartRecording22: ImageView?=null
    private  var imgStartRecording33: ImageView?=null
    private  var imgStartRecording44: ImageView?=null
    private  var imgStartRecording55: ImageView?=null
    private  var imgStartRecording66: ImageView?=null
    /**
     * The cameras currently playing in Dahua live slots. The shown code only ever adds to this
     * list, and it is what blocks duplicate selections.
     */
    private lateinit var ChannelsOnPLayLive: MutableList<ChannelCameras>
    /**
     * Per-slot busy flags. Slots 1 to 6 and 11 to 66 share the same six flags, so a Dahua and a
     * Hikvision stream cannot hold the same position.
     */
    private  var bFirstPlaying: Boolean= false
    private  var bSecondPlaying: Boolean= false
    private  var bThirdPlaying: Boolean= false
    private  var bFourthPlaying: Boolean= false
    private  var bFifthPlaying: Boolean= false
    private  var bSixthPlaying: Boolean= false
    private  var bFirstisPlayingPLayBack: Boolean= false
    private  var iScameraplaybackevent: Boolean= false
    private  var cam1:ChannelCameras?=null
    private  var cam2:ChannelCameras?=null
    private  var cam3:ChannelCameras?=null
    private  var cam4:ChannelCameras?=null
    private  var cam5:ChannelCameras?=null
    private  var cam6:ChannelCameras?=null
    private  var cam1playback:ChannelCameras?=null

    /**
     * The picker feeds one shared callback. mDialogDate decides whether the result goes to the
     * date field or the time field. These formats are exactly the shapes that getTimestamp joins
     * with a T.
     */
    override fun OnDateTimeChanged(dateTime: DateTime) {
        if (mDialogDate)
            mEditTextDate.setText(dateTime.toString("yyyy-MM-dd"))
        else
            mEditTextTime.setText(dateTime.toString("HH:mm:ss"))
    }

    /**
     * Builds the start-time text from the date and time fields and returns it as
     * yyyyMMdd'T'HHmmss'Z' in the PST zone. The trailing Z is a quoted literal, so the result
     * carries no real zone marker even though its hours have been shifted.
     */
    private fun getTimestamp(): String {
  var edt_date =""
        var filter="yyyy-MM-dd'T'HH:mm:ss'Z'"
        if (deviceBrand==CctvBrand.HIKVISION ) {
            // Hikvision input has no zone, so SimpleDateFormat reads it in the device's default
            // time zone. A field time of 14:05:09 comes back with the hour moved by the gap
            // between that zone and PST.
            edt_date = "${mEditTextDate.getText()}T${mEditTextTime.getText()}"
            filter="yyyy-MM-dd'T'HH:mm:ss"
        }else
            edt_date = "${mEditTextDate.getText()}T${mEditTextTime.getText()}${Instant.now().toString().substring(Instant.now().toString().indexOf('.'))}"

        // SimpleDateFormat throws ParseException when the joined text does not match the pattern,
        // for example when either field is empty.
        val localTime = SimpleDateFormat(filter).parse(edt_date)

        var pstformat = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");

        // PST is a three-letter zone ID that Java maps to a region zone, so the output follows
        // daylight-saving changes.
        pstformat.setTimeZone(TimeZone.getTimeZone("PST"))

        return  pstformat.format(localTime).toString()
    }

    private lateinit var mThirdSurFaceBackground1: ImageView
    private lateinit var mLay11: RelativeLayout
    private lateinit var mLay12: RelativeLayout
    private lateinit var mLay13: RelativeLayout
    private lateinit var mCurrentBrand: TextView
    private var mychannel = 0
    private var mychannelID = 0
    private var mychannelPlayBack = 0
    private var cam2toplay: ChannelCameras?=null




    lateinit var mAllDahuaDevices: List<Device>
    lateinit var mAlernativeDevices: List<Device>
    /**
     * Dahua is the default brand. It decides both the channel numbering and which slot numbers are
     * allowed to play.
     */
    var deviceBrand: CctvBrand=CctvBrand.DAHUA
      lateinit var mAllDevicesEntity: List<CCTVDevicesEntity>
    var mpos: Long = 0


    var hostHik: String? = null
    var userHik: String? = null
    var passHik: String? = null
    var portHik: Int? =null
var portRtspHik: Int? =null
    private var mRecyCleCameraDialog1: RecyclerView? = null
    private var mTxtDatePlay: TextView? = null
    private var mTxtTimePlay: TextView? = null
    private var mEditDateTime:ConstraintLayout?=null

    private lateinit var bottomSheetDialogSelectDate: BottomSheetDialog

    private lateinit var mEditTextUrl1: EditText


    /**
     * Fixed pieces of the Hikvision live URL, joined as scheme, host:port, path and channel. start
     * is the query key that carries a playback start time.
     */
    companion object {
        private var urlRTSPHik = "rtsp://"
        private var start = "?starttime="
        private var livePreviewHik = "/ISAPI/Streaming/Channels/"
    }

    override fun onCameraSelected(camera: ChannelCameras) {
        // The surface number saved in preferences decides which slot receives the camera. Numbers
        // outside 1 to 6 and 11 to 66 fall through both when blocks and do nothing.
        var SurfaceNumberSelect: Int = PrefsJava.getSurfaceNumberSelect(requireContext())
        val bottomSheetDialog = getBottomSheetInstance(requireContext())
        // The picker sheet is closed before any stream starts. A failed start therefore leaves the
        // user back on the player screen.
        bottomSheetDialog!!.dismiss()
        // A camera with a null index throws here, before any slot state changes.
        val inputValue = camera.index!!

        if (deviceBrand==CctvBrand.DAHUA) {
            // Dahua channels are zero-based, so camera index 1 becomes channel 0. Playback uses
            // the same number.
            mychannel = (inputValue - 1)
            mychannelPlayBack = (mychannel)
        }
        else if (deviceBrand==CctvBrand.HIKVISION) {

            // The Hikvision channel is the camera index times 100 plus the one-based stream picked
            // in the live spinner. Camera 3 with spinner position 0 gives 301, and position 1
            // gives 302. This number ends the live URL path, as in /ISAPI/Streaming/Channels/301.
            mychannel = (inputValue*100)+mSelectStreamRealPLay!!.selectedItemPosition+1
            mychannelID = (inputValue)
            // The playback channel is built from the live stream spinner, not the playback
            // spinner, so it always equals mychannel here.
            mychannelPlayBack = (inputValue*100)+mSelectStreamRealPLay!!.selectedItemPosition+1
        }
        else {
            // Brands other than Dahua and Hikvision pass the camera index through unchanged for
            // both live and playback.
            mychannel = (inputValue)
            mychannelPlayBack = (inputValue)
        }




        // Surfaces 1-6 are played through the Dahua module, 11-66 through the Hikvision RTSP players
        if (isRealPLay) {
            when (SurfaceNumberSelect) {
                1 -> {
                    // Slot 1 also requires the Dahua brand. Slots 2 to 6 check only their playing
                    // flag.
                    if (!bFirstPlaying && deviceBrand == CctvBrand.DAHUA) {
                                // Each selection gets a new single-thread executor, so the
                                // blocking multiPlay call runs off the main thread. Every UI
                                // change below is posted back with runOnUiThread.
                                Executors.newSingleThreadExecutor().execute {
                                    // A camera already in ChannelsOnPLayLive is refused, so one
                                    // camera cannot fill two Dahua slots. The check relies on
                                    // ChannelCameras equality.
                                    if(!ChannelsOnPLayLive.contains(camera)) {
                                        // The progress dialog is shown on the UI thread while this
                                        // worker goes on into the blocking start call. It is not
                                        // cancelable, so the user cannot dismiss it mid-start.
                                        Thread {
                                            requireActivity().runOnUiThread {
                                            mDialogProgress!!.setCancelable(false)
                                            mDialogProgress!!.show()
                                        } }.start()
                                        // The slot flag, its camera and the open-camera list
                                        // change only when the module reports success. On failure,
                                        // only the dialog is dismissed and the slot stays free for
                                        // another try.
                                        if (mLiveDoubleChannelModule!!.multiPlay_channel1(
                                                requireActivity() as Activity,
                                                mychannel,
                                                mSelectStreamRealPLay!!.selectedItemPosition,
                                                mView1
                                            )){
                                            // These fields are written on the worker thread and
                                            // read later on the main thread in onCameraSelected.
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
                                        // If the camera is already open in another slot, a message
                                        // is shown instead of starting a second stream.
                                        Thread {
                                            requireActivity().runOnUiThread {
                                            Util.showMyDialog(
                                                requireActivity() as Activity,
                                                getString(R.string.camera_channel_already_opne)
                                            )
                                        }}.start()
                                    }
                                }
                    }
                }

                2 -> {
                    // Slots 2 to 6 repeat the slot 1 flow with their own module method, surface,
                    // flag and cam field.
                    if (!bSecondPlaying) {
                                Executors.newSingleThreadExecutor().execute {
                                    if(!ChannelsOnPLayLive.contains(camera)) {
                                        Thread {
                                            requireActivity().runOnUiThread {
                                        mDialogProgress!!.setCancelable(false)
                                        mDialogProgress!!.show()
                                    } }.start()
                                        if (mLiveDoubleChannelModule!!.multiPlay_channel2(
                                                requireActivity() as Activity,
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
                                                requireActivity() as Activity,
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
                                                requireActivity() as Activity,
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
                                                requireActivity() as Activity,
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
                                                requireActivity() as Activity,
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
                                                requireActivity() as Activity,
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
                                                requireActivity() as Activity,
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
                                                requireActivity() as Activity,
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
                                                requireActivity() as Activity,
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
                                                requireActivity() as Activity,
                                                getString(R.string.camera_channel_already_opne)
                                            )
                                        }}.start()
                                    }
                                }
                    }
                }

                11 -> {
                             // Hikvision slots start the RTSP player straight away on the calling
                             // thread. The playing flag is set without any success result, so a
                             // failed stream still marks the slot as busy.
                             if (!bFirstPlaying && deviceBrand == CctvBrand.HIKVISION){
                                val rtspUrl =
                                    "${urlRTSPHik}${hostHik}:${portRtspHik}${livePreviewHik}${mychannel}"
                                // The user and password go to the player as separate arguments
                                // rather than inside the URL, so the logged URL below carries no
                                // credentials.
                                streamPlayerHikvision1.start(
                                    rtspUrl,
                                    userHik,
                                    passHik
                                )
                                 Log.d("myRtsp", "${rtspUrl}")
                                 bFirstPlaying = true
                                 // Each Hikvision slot keeps both the combined channel code and
                                 // the plain camera index it was started with.
                                 myChannel11 = mychannel
                                 myChannel11ID = mychannelID
                            }
                }
                22 -> {
                                // Slots 22 to 66 repeat slot 11 with their own player, flag and
                                // channel fields.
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
            when (SurfaceNumberSelect) {
                1 -> {
                    // Playback slot 1 has its own playing flag. Slots 2 to 6 gate playback on the
                    // live flags bSecondPlaying to bSixthPlaying.
                    if (!bFirstisPlayingPLayBack) {
                            // Only slot 1 records the camera chosen for playback. It is set before
                            // playBackDahua runs.
                            cam1playback = camera
                            playBackDahua()
                    }
                }
                2 -> {
                    // Slots 2 to 6 call playBackDahua without recording which camera was picked.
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
                                    // iScameraplaybackevent switches between event-based playback
                                    // and time-based playback for the Hikvision slot.
                                    if (iScameraplaybackevent)
                                     playBackHikpressEvent()
                                    else
                                        playBackHikpress(false)

                            // The playback channel is recorded after the playback call returns,
                            // whichever of the two branches ran.
                            myChannelPlayback11 = mychannel
                            myChannelPlayback11ID = mychannelID
                    }
                }
            }
        }

    }


}
