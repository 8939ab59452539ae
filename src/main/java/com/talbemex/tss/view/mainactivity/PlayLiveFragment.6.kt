package com.talbemex.tss.view.mainactivity

import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.talbemex.tss.R
import com.talbemex.tss.VssAplication
import com.talbemex.tss.dahua.common.CameraListAdapter
import com.talbemex.tss.dahua.common.DialogProgress
import com.talbemex.tss.dahua.common.NetSDKLib
import com.talbemex.tss.dahua.common.PrefsJava
import com.talbemex.tss.dahua.module.IPLoginModule
import com.talbemex.tss.dahua.module.P2PLoginModule
import com.talbemex.tss.dahua.module.PlayLiveModule
import com.talbemex.tss.dahua.views.DataTimePicker
import com.talbemex.tss.databinding.FragmentPlayliveBinding
import com.talbemex.tss.hikvision.hikRtspExoplayer.HikSurfaceView
import com.talbemex.tss.model.cctvmodel.CctvBrand
import com.talbemex.tss.model.cctvmodel.ObjectPlaceCCTVsDevices
import com.talbemex.tss.model.cctvmodel.ObjectSelectedCctvDevice
import com.talbemex.tss.viewmodel.PlayliveViewModelXMLClient
import com.talbemex.vss.dahua.common.ChannelCameras
import java.util.Date

/**
 * Live view for one CCTV device, chosen from the camera_event argument, from the isRefreshUI and
 * uuid_cctv_change arguments, or as the first listed device. The chosen device's settings are
 * mirrored into ObjectSelectedCctvDevice before its brand decides how to connect.
 */
class PlayLiveFragment : Fragment(), View.OnClickListener,
    CameraListAdapter.CameraListReceiver,
    DataTimePicker.OnDateTimeChangeed, AdapterView.OnItemSelectedListener {

    // Hik Initialize
    private var userHik : String? = null
    private var passHik : String? = null
    private var hostHik : String? = null
    private var portRtspHik : Int? = null
    private var portHttpHik : Int? = null
    private var portHttpsHik : Int? = null
    private var secure : Boolean? = null

    // Hik Variables
    private var cam1playbackEventHik: ChannelCameras? = null

    /**
     * Every status listener below behaves alike: playing, stopping and error cancel whatever
     * dialog mDialogProgress holds at callback time, and pause only logs. Each surface gets its
     * own instance in onCreateView.
     */
    private val rtspStatusListener = object : HikSurfaceView.RtspStatusListener {
        override fun onPlaying(url: String?) {
            mDialogProgress?.cancel()
            Log.d("HIK", "onPlaying: $url")
        }

        override fun onPaused(url: String?) {
            Log.d("HIK", "onPause: $url")
        }

        override fun onStopped(url: String?) {
            mDialogProgress?.cancel()
            Log.d("HIK", "onStopped: $url")
        }

        override fun onError(url: String?, errorCode: Int, errorMsg: String?) {
            mDialogProgress?.cancel()
            // requireContext throws IllegalStateException if the error arrives after the fragment
            // has detached.
            showMessage(requireContext(), getString(R.string.stream_error))
        }
    }

    private val rtspStatusListener21 = object : HikSurfaceView.RtspStatusListener {
        override fun onPlaying(url: String?) {
            mDialogProgress?.cancel()
            Log.d("HIK", "onPlaying: $url")
        }
        override fun onPaused(url: String?) { Log.d("HIK", "onPause: $url") }

        override fun onStopped(url: String?) {
            mDialogProgress?.cancel()
            Log.d("HIK", "onStopped: $url")
        }
        override fun onError(url: String?, errorCode: Int, errorMsg: String?) {
            mDialogProgress?.cancel()
            showMessage(requireContext(), getString(R.string.stream_error))
        }
    }

    private val rtspStatusListener43 = object : HikSurfaceView.RtspStatusListener {
        override fun onPlaying(url: String?) {
            mDialogProgress?.cancel()
            Log.d("HIK", "onPlaying: $url")
        }
        override fun onPaused(url: String?) {
            Log.d("HIK", "onPause: $url")
        }

        override fun onStopped(url: String?) {
            mDialogProgress?.cancel()
            Log.d("HIK", "onStopped: $url")
        }

        override fun onError(url: String?, errorCode: Int, errorMsg: String?) {
            mDialogProgress?.cancel()
            showMessage(requireContext(), getString(R.string.stream_error))
        }
    }

    private val rtspStatusListener44 = object : HikSurfaceView.RtspStatusListener {
        override fun onPlaying(url: String?) {
            mDialogProgress?.cancel()
            Log.d("HIK", "onPlaying: $url")
        }
        override fun onPaused(url: String?) {
            Log.d("HIK", "onPause: $url")
        }

        override fun onStopped(url: String?) {
            mDialogProgress?.cancel()
            Log.d("HIK", "onStopped: $url")
        }

        override fun onError(url: String?, errorCode: Int, errorMsg: String?) {
            mDialogProgress?.cancel()
            showMessage(requireContext(), getString(R.string.stream_error))
        }
    }

    private val rtspStatusListener65 = object : HikSurfaceView.RtspStatusListener {
        override fun onPlaying(url: String?) {
            mDialogProgress?.cancel()
            Log.d("HIK", "onPlaying: $url")
        }
        override fun onPaused(url: String?) { Log.d("HIK", "onPause: $url") }

        override fun onStopped(url: String?) {
            mDialogProgress?.cancel()
            Log.d("HIK", "onStopped: $url")
        }
        override fun onError(url: String?, errorCode: Int, errorMsg: String?) {
            mDialogProgress?.cancel()
            showMessage(requireContext(), getString(R.string.stream_error))
        }
    }

    private val rtspStatusListener66 = object : HikSurfaceView.RtspStatusListener {
        override fun onPlaying(url: String?) {
            mDialogProgress?.cancel()
            Log.d("HIK", "onPlaying: $url")
        }
        override fun onPaused(url: String?) {
            Log.d("HIK", "onPause: $url")
        }

        override fun onStopped(url: String?) {
            mDialogProgress?.cancel()
            Log.d("HIK", "onStopped: $url")
        }

        override fun onError(url: String?, errorCode: Int, errorMsg: String?) {
            mDialogProgress?.cancel()
            showMessage(requireContext(), getString(R.string.stream_error))
        }
    }

    private var serverIp: String? = null
    private var serverPort: String? = null
    private var p2pDeviceId: String? = null
    private var p2pDevicePort: String? = null
    private var p2pDeviceUsername: String? = null
    private var p2pDevicePassword: String? = null
    private var p2pPassword: String? = null
    private var connectionType: String? = null

    private var mPort: String? = null
    private var mUsername: String? = null
    private var mPassword: String? = null
    private var mAddress: String? = null
    private lateinit var playliveViewModelXml: PlayliveViewModelXMLClient


    private var _binding: FragmentPlayliveBinding? = null

    private lateinit var app: VssAplication
    private var mPlaySpeed: Array<String>? = null

    private lateinit var res : Resources
    private var date: Date? = null

    private var playback_date: TextView? = null

    private var cctvName: String? = null
    private var deviceBrand: CctvBrand? = null
    private var cctvUuid: String? = null
    /**
     * Holds the camera_event argument once the event branch has checked that it is non-null.
     */
    private var cameraplaybackevent : String? = ""

    /**
     * Throws NullPointerException when read while _binding is null, that is, before onCreateView
     * inflates it.
     */
    private val binding get() = _binding!!
    private var cam1playbackEvent: ChannelCameras? = null

    private var mP2pLoginModule: P2PLoginModule? = null
    private var mLoginModule: IPLoginModule? = null

    private var mLiveDoubleChannelModule: PlayLiveModule? = null

    private var mDialogProgress: DialogProgress? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before setupView and the setStatusListener calls, which reach the
        // views through it.
        _binding = FragmentPlayliveBinding.inflate(inflater, container, false)
        val view = binding.root

        mP2pLoginModule = P2PLoginModule()
        mLoginModule = IPLoginModule()
        mLiveDoubleChannelModule = PlayLiveModule(requireContext())

        mPlaySpeed = resources.getStringArray(R.array.play_back_speed)

        setupView(view)
        // The grid count is reset to 1 every time this view is created.
        PrefsJava.setGridNumber(requireContext(), 1)

        binding.videoLayoutHikvision.setStatusListener(rtspStatusListener)
        binding.videoSurfaceView21Hik.setStatusListener(rtspStatusListener21)
        binding.videoSurfaceView43Hik.setStatusListener(rtspStatusListener43)
        binding.videoSurfaceView44Hik.setStatusListener(rtspStatusListener44)
        binding.videoSurfaceView65Hik.setStatusListener(rtspStatusListener65)
        binding.videoSurfaceView66Hik.setStatusListener(rtspStatusListener66)

        // The SDK is initialised before any branch below can start a login.
        NetSDKLib.getInstance().init()
        // Default dialog; the HIKVISION and direct branches replace it before connecting.
        mDialogProgress = DialogProgress(requireContext(), getString(R.string.waiting))
        app = VssAplication.getInstance()
        res = resources
        playback_date = view.findViewById(R.id.playback_date)

        if (arguments?.getString("camera_event") != null){
            cameraplaybackevent = arguments?.getString("camera_event")
            val uuid_cctv_event = arguments?.getString("uuid_cctv_event")
            arguments?.getString("name_cctv_event")
            date = arguments?.getSerializable("date") as Date?

            val channel: String = cameraplaybackevent!!.split("/")[0]
            // The camera_event value must hold at least three '/'-separated parts: index 0 is the
            // channel text, index 1 the live-or-playback text, and index 2 a channel number that
            // must parse as Int. For "a/b/3" that gives channel "a", mode "b" and number 3. Fewer
            // parts throw IndexOutOfBoundsException and a non-numeric third part throws
            // NumberFormatException, and neither is caught here.
            val liveOrPlaybackString: String = cameraplaybackevent!!.split("/")[1]
            val strChannel: String = cameraplaybackevent!!.split("/")[2]

            // Two separate ChannelCameras instances are built from identical values, so later
            // changes to one field's object do not show in the other.
            this.cam1playbackEvent = ChannelCameras(strChannel.toInt(), channel, liveOrPlaybackString)
            this.cam1playbackEventHik = ChannelCameras(strChannel.toInt(), channel, liveOrPlaybackString)

            Log.d("PLAYBACKEVENT","======================$strChannel-$channel-$liveOrPlaybackString======================")

            try {
                // Copies the first device whose uuid matches into both the fragment fields and the
                // ObjectSelectedCctvDevice singleton, so a duplicated uuid resolves to the
                // earliest entry. With no match, or a null placeCctv (its NullPointerException is
                // caught and logged below), deviceBrand stays null and the brand switch does
                // nothing.
                for (cctv in ObjectPlaceCCTVsDevices.placeCctv!!) {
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
                        ObjectSelectedCctvDevice.uuid = cctvUuid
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
                    // The dialog built at the top of onCreateView is replaced by a non-cancelable
                    // one. The status listeners read mDialogProgress only when a callback fires,
                    // so they cancel this new dialog, not the earlier instance.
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
                    // setupViewModel must run before getInfoDevice and the observe call, because
                    // playliveViewModelXml is lateinit and throws
                    // UninitializedPropertyAccessException if read earlier. Each !! throws
                    // NullPointerException when the selected device lacks that value. The RTSP
                    // port is stored but not passed here.
                    setupViewModel(userHik!!, passHik!!, hostHik!!, portHttpHik!!, portHttpsHik!!, secure!!)
                    playliveViewModelXml.getInfoDevice()
                    // The observer is bound to viewLifecycleOwner, so it stops receiving updates
                    // once the view is destroyed. Only Error reacts, with a toast; Success and
                    // Loading are ignored.
                    playliveViewModelXml.deviceInfo.observe(viewLifecycleOwner) { deviceInfo ->
                        run {
                            when (deviceInfo) {
                                is Resource.Success -> {

                                }
                                is Resource.Loading -> {

                                }
                                is Resource.Error -> {
                                    Toast.makeText(requireContext(), "Error: " + deviceInfo.message, Toast.LENGTH_SHORT).show()

                                }
                            }
                        }
                    }

                    // The event path calls initSurfaceHikNOreinit, whereas the refresh and default
                    // paths call initSurfaceHik.
                    initSurfaceHikNOreinit()

                }
                CctvBrand.DAHUA -> {
                    // connectionType is matched against exact, case-sensitive strings. Any other
                    // value, null included, starts no login and shows no dialog.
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
                        // A fresh dialog replaces the current one before the login task runs. The
                        // address, port and credentials are reread from the singleton that was
                        // just filled above.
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
            val uuid_cctv_change = arguments?.getString("uuid_cctv_change")

            try {
                for (cctv in ObjectPlaceCCTVsDevices.placeCctv!!) {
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
                        ObjectSelectedCctvDevice.uuid = cctvUuid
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
                    playliveViewModelXml.deviceInfo.observe(viewLifecycleOwner) { deviceInfo ->
                        run {
                            when (deviceInfo) {
                                is Resource.Success -> {

                                }
                                is Resource.Loading -> {

                                }
                                is Resource.Error -> {
                                    Toast.makeText(requireContext(), "Error: " + deviceInfo.message, Toast.LENGTH_SHORT).show()

                                }
                            }
                        }
                    }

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
            // list leaves deviceBrand null, so no connection starts. A null placeCctv throws here,
            // since this branch has no try block.
            if (ObjectPlaceCCTVsDevices.placeCctv!!.size != 0){
                deviceBrand = ObjectPlaceCCTVsDevices.placeCctv!![0].brandCctv
                connectionType = ObjectPlaceCCTVsDevices.placeCctv!![0].connection_type
                ObjectSelectedCctvDevice.connection_type = connectionType
                p2pDeviceId = ObjectPlaceCCTVsDevices.placeCctv!![0].serial_number
                ObjectSelectedCctvDevice.serial_number = p2pDeviceId
                p2pDevicePort = ObjectPlaceCCTVsDevices.placeCctv!![0].p2p_port.toString()
                ObjectSelectedCctvDevice.p2p_port = ObjectPlaceCCTVsDevices.placeCctv!![0].p2p_port
                mPort = ObjectPlaceCCTVsDevices.placeCctv!![0].direct_port.toString()
                ObjectSelectedCctvDevice.directPort = mPort
                mAddress = ObjectPlaceCCTVsDevices.placeCctv!![0].direct_ip
                ObjectSelectedCctvDevice.directIp = mAddress
                p2pDeviceUsername = ObjectPlaceCCTVsDevices.placeCctv!![0].username
                ObjectSelectedCctvDevice.username = p2pDeviceUsername
                p2pDevicePassword = ObjectPlaceCCTVsDevices.placeCctv!![0].password
                ObjectSelectedCctvDevice.password = p2pDevicePassword
                cctvName = ObjectPlaceCCTVsDevices.placeCctv!![0].name
                ObjectSelectedCctvDevice.name = cctvName
                cctvUuid = ObjectPlaceCCTVsDevices.placeCctv!![0].uuid
                ObjectSelectedCctvDevice.uuid = cctvUuid
                ObjectSelectedCctvDevice.cameras = ObjectPlaceCCTVsDevices.placeCctv!![0].cameras
                ObjectSelectedCctvDevice.host = ObjectPlaceCCTVsDevices.placeCctv!![0].host
                ObjectSelectedCctvDevice.http_port = ObjectPlaceCCTVsDevices.placeCctv!![0].http_port
                ObjectSelectedCctvDevice.https_port = ObjectPlaceCCTVsDevices.placeCctv!![0].https_port
                ObjectSelectedCctvDevice.rtsp_port = ObjectPlaceCCTVsDevices.placeCctv!![0].rtsp_port
                ObjectSelectedCctvDevice.secure = ObjectPlaceCCTVsDevices.placeCctv!![0].secure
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
                    playliveViewModelXml.deviceInfo.observe(viewLifecycleOwner) { deviceInfo ->
                        run {
                            when (deviceInfo) {
                                is Resource.Success -> {

                                }
                                is Resource.Loading -> {

                                }
                                is Resource.Error -> {
                                    Toast.makeText(requireContext(), "Error: " + deviceInfo.message, Toast.LENGTH_SHORT).show()

                                }
                            }
                        }
                    }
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
}
