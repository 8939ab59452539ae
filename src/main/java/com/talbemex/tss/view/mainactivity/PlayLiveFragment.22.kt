package com.talbemex.tss.view.mainactivity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talbemex.tss.R
import com.talbemex.tss.customdialog.CustomListDialogMenu
import com.talbemex.tss.customdialog.DataAdapterListMenu
import com.talbemex.tss.dahua.common.CameraListAdapter
import com.talbemex.tss.dahua.common.DialogProgress
import com.talbemex.tss.dahua.common.MyAdapyterCctvs
import com.talbemex.tss.dahua.common.PrefsJava
import com.talbemex.tss.dahua.module.IPLoginModule
import com.talbemex.tss.dahua.module.P2PLoginModule
import com.talbemex.tss.dahua.module.PlayLiveModule
import com.talbemex.tss.dahua.views.DataTimePicker
import com.talbemex.tss.eventsbus.ChangeCctv
import com.talbemex.tss.hikvision.retrofithikvision.HikApiHelper
import com.talbemex.tss.hikvision.retrofithikvision.RClientHikvision
import com.talbemex.tss.hikvision.retrofithikvision.RServiceHikvision
import com.talbemex.tss.model.cctvmodel.CctvBrand
import com.talbemex.tss.model.cctvmodel.DataCctv
import com.talbemex.tss.model.cctvmodel.ObjectPlaceCCTVsDevices
import com.talbemex.tss.model.cctvmodel.ObjectSelectedCctvDevice
import com.talbemex.tss.viewmodel.PlayliveViewModelJSONClient
import com.talbemex.tss.viewmodel.PlayliveViewModelXMLClient
import com.talbemex.tss.viewmodel.factory.ViewModelFactoryPlayliveJSON
import com.talbemex.tss.viewmodel.factory.ViewModelFactoryPlayliveXML
import com.talbemex.vss.dahua.common.ChannelCameras
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlayLiveFragment : Fragment(), View.OnClickListener, CameraListAdapter.CameraListReceiver,
    DataTimePicker.OnDateTimeChangeed, AdapterView.OnItemSelectedListener {
    private var mLoginModule: IPLoginModule? = null
    private var mLiveDoubleChannelModule: PlayLiveModule? = null

    var mP2pLoginModule: P2PLoginModule? = null

    private var bFirstisPlayingPLayBack = false

    private var mDialogProgress: DialogProgress? = null

    private var currentSurface = 0
    private var deviceBrand: CctvBrand? = null
    private var connectionType: String? = null
    private var p2pDeviceId: String? = null
    private var cctvUuid: String? = null
    private var serverIp: String? = null
    private var serverPort: String? = null
    private var p2pDeviceUsername: String? = null
    private var p2pDevicePassword: String? = null
    private var p2pDevicePort: String? = null
    private var p2pPassword: String? = null
    private var cctvName: String? = null

    //Variables en la cual guardare todo lo que necesito de la cam Seleccionada
    //de cualquier tipo
    private var mAddress: String? = null
    private var mPort: String? = null
    private var mUsername: String? = null
    private var mPassword: String? = null

    private var myChannel11 = 0
    private var myChannel22 = 0
    private var myChannel33 = 0
    private var myChannel44 = 0
    private var myChannel55 = 0
    private var myChannel66 = 0

    private var myChannelPlayback11 = 0

    //Obtiene el id de cada canal
    private var myChannel11ID = 0
    private var myChannel22ID = 0
    private var myChannel33ID = 0
    private var myChannel44ID = 0
    private var myChannel55ID = 0
    private var myChannel66ID = 0

    private var myChannelPlayback11ID = 0

    private var rv_cctvs: RecyclerView? = null

    private var isOpensound11 = false
    private var isOpensound22 = false
    private var isOpensound33 = false
    private var isOpensound44 = false
    private var isOpensound55 = false
    private var isOpensound66 = false


    private lateinit var playliveViewModelXml: PlayliveViewModelXMLClient
    private lateinit var playliveViewModelJson: PlayliveViewModelJSONClient

    var cam1: ChannelCameras? = null
    var cam2: ChannelCameras? = null
    var cam3: ChannelCameras? = null
    var cam4: ChannelCameras? = null
    var cam5: ChannelCameras? = null
    var cam6: ChannelCameras? = null


    //Variables en la cual guardare todo lo que necesito de la cam hik.
    private var userHik: String? = null
    private var passHik: String? = null
    private var hostHik: String? = null
    private var portRtspHik: Int? = null
    private var portHttpHik: Int? = null
    private var portHttpsHik: Int? = null
    private var secure: Boolean? = null

    private var customDialogmenu: CustomListDialogMenu? = null
    /**
     * Surfaces 1 to 6 map to the camera's 1-based index minus one, so index 3 gives channel 2. Any
     * other surface returns -1. Throws if that camera or its index is null.
     */
    private fun getChannelSelected(): Int {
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


    /**
     * Reads the last port saved for grid cells 1 to 6. Any other value returns 0.
     */
    private fun getPortSelected(currentSurface: Int): Int {
        var Port = 0
        when (currentSurface) {
            1 -> {
                Port = PrefsJava.getLastPortGrid1(
                    requireContext()
                )
            }
            2 -> {
                Port = PrefsJava.getLastPortGrid2(
                    requireContext()
                )
            }
            3 -> {
                Port = PrefsJava.getLastPortGrid3(
                    requireContext()
                )
            }
            4 -> {
                Port = PrefsJava.getLastPortGrid4(
                    requireContext()
                )
            }
            5 -> {
                Port = PrefsJava.getLastPortGrid5(
                    requireContext()
                )
            }
            6 -> {
                Port = PrefsJava.getLastPortGrid6(
                    requireContext()
                )
            }
        }
        return Port
    }

    /**
     * Keys here are 11, 22 … 66, not 1 to 6 as in getChannelSelected. Unknown keys give false.
     */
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
        // While playback is on, only surface 11 returns the playback channel. The other surfaces
        // keep their live channel.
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
        // While bFirstisPlayingPLayBack is set, the playback ID is returned for every surface, not
        // only 11. Unknown keys otherwise give 0.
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


    /**
     * Returns the play handle of the current surface, or -1 when currentSurface is outside 1 to 6.
     * Throws if mLiveDoubleChannelModule is null and a surface is selected.
     */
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


    /**
     * Each call replaces the stored customDialogmenu reference. The dialog closes with back or an
     * outside touch, and its window background is transparent.
     */
    private fun showMenu(adapterListMenu: DataAdapterListMenu): CustomListDialogMenu {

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
        // Both clients get the same credentials. retrofitXml feeds the XML view model and retrofit
        // the JSON one.
        val api = rClientHikvision.retrofitXml.create(RServiceHikvision::class.java)
        val factory = ViewModelFactoryPlayliveXML(HikApiHelper(api))
        // ViewModelProviders.of returns the instance already held by this fragment for that class,
        // so the factory and the credentials in it only take effect on the first call. Later calls
        // reuse the client built first.
        playliveViewModelXml = ViewModelProviders.of(this, factory)[PlayliveViewModelXMLClient::class.java]

        //Setup JSON
        val rClientHikvision2 =
            RClientHikvision(user, pass, hostHik, portHttpHik, portHttpsHik, secure)
        val api2 = rClientHikvision2.retrofit.create(RServiceHikvision::class.java)
        val factory2 = ViewModelFactoryPlayliveJSON(HikApiHelper(api2))
        playliveViewModelJson = ViewModelProviders.of(this, factory2)[PlayliveViewModelJSONClient::class.java]
    }

    /**
     * Delivered on the main thread, so views and requireContext are used directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun ChangeCctv(event: ChangeCctv) {
        // This reads the connection type of the device selected before this event. In that branch
        // the streams are closed and the list selection is refreshed, but no logout runs and no
        // field is copied from the event.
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
                // Logout uses the previous device's connection type, which is still in
                // ObjectSelectedCctvDevice because it is only overwritten below. Moving the
                // copying above this would log out the wrong module.
                mLoginModule!!.logout()
            } else if (ObjectSelectedCctvDevice.connection_type == "Demes-P2P" || ObjectSelectedCctvDevice.connection_type == "P2P"
            ) {
                // For both P2P types the session is logged out before the P2P service is stopped.
                mP2pLoginModule!!.logout()
                mP2pLoginModule!!.stopP2pService()
            }
            // Each value is kept both here and in ObjectSelectedCctvDevice. The direct and
            // Hikvision branches below read it back from ObjectSelectedCctvDevice, so the copying
            // must finish first.
            deviceBrand = event.cctvList.brandCctv
            connectionType = event.cctvList.connection_type
            ObjectSelectedCctvDevice.connection_type = connectionType
            p2pDeviceId = event.cctvList.serial_number
            ObjectSelectedCctvDevice.serial_number = p2pDeviceId
            // The ports are stored as strings in this fragment, while
            // ObjectSelectedCctvDevice.p2p_port keeps the raw value.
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
            ObjectSelectedCctvDevice.uuid = cctvUuid
            ObjectSelectedCctvDevice.cameras = event.cctvList.cameras
            ObjectSelectedCctvDevice.host = event.cctvList.host
            ObjectSelectedCctvDevice.http_port = event.cctvList.http_port
            ObjectSelectedCctvDevice.https_port = event.cctvList.https_port
            ObjectSelectedCctvDevice.rtsp_port = event.cctvList.rtsp_port
            ObjectSelectedCctvDevice.secure = event.cctvList.secure
            when (deviceBrand) {
                // Only DAHUA and HIKVISION are handled. Another brand, or a DAHUA connection type
                // other than the three listed, opens no connection, but the list below is still
                // rebuilt.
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
                    // dismisses it on SUCCESS with non-empty data or on ERROR, so SUCCESS with
                    // empty data leaves it open.
                    mDialogProgress!!.setCancelable(false)
                    mDialogProgress!!.show()

                    userHik = ObjectSelectedCctvDevice.username
                    passHik = ObjectSelectedCctvDevice.password
                    hostHik = ObjectSelectedCctvDevice.host
                    portRtspHik = ObjectSelectedCctvDevice.rtsp_port
                    portHttpHik = ObjectSelectedCctvDevice.http_port
                    portHttpsHik = ObjectSelectedCctvDevice.https_port
                    secure = ObjectSelectedCctvDevice.secure

                    // Each !! throws if the selected device has no username, password, host, HTTP
                    // port, HTTPS port or secure flag. The RTSP port is not passed.
                    setupViewModel(
                        userHik!!,
                        passHik!!,
                        hostHik!!,
                        portHttpHik!!,
                        portHttpsHik!!,
                        secure!!
                    )
                    playliveViewModelXml.infoDevice

                    // The status is matched by its enum name. Binding to viewLifecycleOwner stops
                    // delivery once the view is destroyed.
                    playliveViewModelXml.deviceInfo.observe(viewLifecycleOwner) { resource ->
                        when (resource!!.status.name) {
                            "SUCCESS" -> {
                                if (!resource.data!!.isEmpty()) {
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
                    // Surfaces are set up right after the request starts, without waiting for the
                    // device info.
                    initSurfaceHik()
                }
            }

            //Refresca el Recycle de Cctvs
            //Creo una nueva lista para reemplazar los valores
            val dataListCctvs: MutableList<DataCctv> = ArrayList()
            // Throws if placeCctv is null. Each event builds a new list, layout manager and
            // adapter.
            for (item in ObjectPlaceCCTVsDevices.placeCctv!!) {
                dataListCctvs.add(item) //add the desired data objects
            }
            val linearLayoutManager: LinearLayoutManager =
                LinearLayoutManager(requireContext())
            rv_cctvs = binding.root.findViewById(R.id.rv_cctvs)
            val mAdapter = MyAdapyterCctvs(dataListCctvs)
            rv_cctvs!!.layoutManager = linearLayoutManager
            rv_cctvs!!.adapter = mAdapter
            mAdapter.notifyDataSetChanged()
        }
    }

}
