/*
 * Lists the zones of one area, chosen by the fragment arguments, and lets the user toggle a zone,
 * open the cameras linked to it or ask for a Vesta PIR camera. When the view is created it
 * requests the place's zone–camera links into myLinks. About 500 ms later it requests the areas of
 * the brand's device and builds Zone rows by matching each zone against myLinks. Row clicks post
 * EventBus events that this same fragment receives while started and turns into ZonesViewModel
 * calls. The LiveData observers close the shared progress dialog, report expired sessions and
 * reload the list when a toggle fails.
 */
package com.talbemex.tss.view.mainactivity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbemex.tss.R
import com.talbemex.tss.VssAplication
import com.talbemex.tss.adapters.ZonesAdapterList
import com.talbemex.tss.common.getAny
import com.talbemex.tss.common.uuid_paradox_device
import com.talbemex.tss.common.uuid_vesta_device
import com.talbemex.tss.customdialog.CustomListDialogClass
import com.talbemex.tss.customdialog.DataAdapterListCamerasZones
import com.talbemex.tss.dahua.common.DialogProgress
import com.talbemex.tss.databinding.FragmentZonesBinding
import com.talbemex.tss.datasource.Resource
import com.talbemex.tss.eventsbus.ExpiredSession
import com.talbemex.tss.eventsbus.GetPirCamVesta
import com.talbemex.tss.eventsbus.GoRealPlayLive
import com.talbemex.tss.eventsbus.SetParadoxZones
import com.talbemex.tss.eventsbus.SetVestaZones
import com.talbemex.tss.model.areas.Areas
import com.talbemex.tss.model.areas.Zone
import com.talbemex.tss.model.cctvmodel.ObjectPlaceCCTVsDevices
import com.talbemex.tss.model.links.LinkZoneCamera
import com.talbemex.tss.model.links.LinkedCamera
import com.talbemex.tss.model.events.LinkedCamera as EventLinkedCamera
import com.talbemex.tss.retrofit.ApiHelper
import com.talbemex.tss.retrofit.TssDBClient
import com.talbemex.tss.retrofit.request.zone.RequestZoneEnable
import com.talbemex.tss.retrofit.response.areas.ResponseAreas
import com.talbemex.tss.retrofit.response.links.ResponseLinks
import com.talbemex.tss.viewmodel.ZonesViewModel
import com.talbemex.tss.viewmodel.factory.ViewModelFactoryZones
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ZonesFragment : Fragment() {

    /**
     * Set by setupViewModel, which onCreateView calls first. It is scoped to the fragment, so it
     * and its LiveData values outlive each view.
     */
    private lateinit var zonesViewModel: ZonesViewModel
    private var _binding: FragmentZonesBinding? = null
    /**
     * Zone-to-camera links of the selected place. The links observer fills it, and it is read only
     * when a zones response is turned into rows, so links that arrive later show only once the
     * list is rebuilt.
     */
    val myLinks: MutableList<LinkZoneCamera> = mutableListOf()
    /**
     * These four are overwritten from the arguments in onCreateView, and a missing key leaves null
     * there.
     */
    var uuidArea: String? = ""
    var nameArea: String? = ""
    var brandArea: String? = ""
    /**
     * Passed unchanged into every Zone row that the zone loaders build.
     */
    var isArmed: String? = ""
    /**
     * A new instance is made by each showProgress call, and the observers dismiss whichever
     * instance it holds at that moment. It must be assigned before any observer fires, and
     * getLinks does this before the observers are registered.
     */
    lateinit var mDialogProgress: DialogProgress
    /**
     * Holds the camera-list dialog so that the item click handler can close it after posting
     * GoRealPlayLive.
     */
    var customDialog: CustomListDialogClass? = null

    // This property is only valid between onCreateView and
    // onDestroyView.

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must come before getLinks and the observer setup, since they all use zonesViewModel.
        setupViewModel()
        _binding = FragmentZonesBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // The activity is cast to MainActivity without a check, so any other host activity throws
        // ClassCastException.
        if((activity as MainActivity).supportActionBar != null){
            (activity as MainActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        uuidArea = arguments?.getString("uuidAreas")
        nameArea = arguments?.getString("nameAreas")
        brandArea = arguments?.getString("brandArea")
        isArmed = arguments?.getString("isArmed")
        val zonesTitle: TextView = binding.tvZonesList
        zonesTitle.text = nameArea

        // Each row click reports the zone, a boolean action and a type string, which
        // adapterOnClick dispatches. The types handled there are "bypass", "linked_camera" and
        // "get_pircam".
        val mZonesAdapter = ZonesAdapterList(
            { zones: Zone, action: Boolean, type: String -> adapterOnClick(zones, action, type) },
        )
        binding.lvZones.adapter = mZonesAdapter
        binding.lvZones.layoutManager = LinearLayoutManager(requireContext())

        // Starts the links request and shows the progress dialog that the zone observers later
        // close.
        getLinks()
        // Handler() binds to this thread's Looper, which is the main one here, so the block runs
        // on the UI thread about 500 ms later. The zones are matched against myLinks as it stands
        // when their response arrives.
        Handler().postDelayed({
            // A view already left asks for nothing.
            if (view == null) return@postDelayed
            // Only "PDX" and "VST" load zones; any other brand loads nothing.
            if(brandArea == "PDX"){
                uuidArea?.let { getZonesParadox(it, mZonesAdapter) }
            }
            if (brandArea == "VST"){
                uuidArea?.let { getZonesVesta(it, mZonesAdapter) }
            }
            Log.d("GET ZONES", "============================================== GET ZONES")
        }, 500)

        // These observers are tied to the view's lifecycle, so they stop with the view and attach
        // again for the next one.
        paradoxzonesObserver(mZonesAdapter)
        vestazonesObserver(mZonesAdapter)
        vestaPirCamObserver()
        return root
    }

    /**
     * The check keeps a repeated start from registering twice, which EventBus rejects with an
     * exception.
     */
    override fun onStart() {
        super.onStart()
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Every status closes the dialog shown by a get_pircam click, and EXPIREDSESSION also posts
     * ExpiredSession(true). The result data is not read here.
     */
    private fun vestaPirCamObserver()
    {
        zonesViewModel.pircam.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.SUCCESSAREAS -> {
                    mDialogProgress.dismiss()
                }
                Resource.Status.ERROR -> {
                    mDialogProgress.dismiss()
                }
                Resource.Status.FAILURE -> {
                    mDialogProgress.dismiss()
                }
                Resource.Status.EXPIREDSESSION -> {
                    mDialogProgress.dismiss()
                    EventBus.getDefault().post(ExpiredSession(true))
                }
                else -> {
                    mDialogProgress.dismiss()
                }
            }
        }
    }

    /**
     * Follows the result of a Vesta zone toggle. Success only closes the dialog. ERROR and FAILURE
     * close it and reload the zones, so the rows are rebuilt from a fresh areas response.
     */
    private fun vestazonesObserver(mZonesAdapter: ZonesAdapterList)
    {
        zonesViewModel.areas_zones_vesta_enable.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.SUCCESSAREAS -> {
                    mDialogProgress.dismiss()
                }
                Resource.Status.ERROR -> {
                    mDialogProgress.dismiss()
                    uuidArea?.let { area -> getZonesVesta(area, mZonesAdapter) }
                }
                Resource.Status.FAILURE -> {
                    mDialogProgress.dismiss()
                    uuidArea?.let { area -> getZonesVesta(area, mZonesAdapter) }
                }
                Resource.Status.EXPIREDSESSION -> {
                    mDialogProgress.dismiss()
                    EventBus.getDefault().post(ExpiredSession(true))
                }
                else -> {
                    mDialogProgress.dismiss()
                }
            }
        }
    }

    /**
     * Handles Paradox toggles the same way as vestazonesObserver, reloading through
     * getZonesParadox.
     */
    private fun paradoxzonesObserver(mZonesAdapter: ZonesAdapterList){
        zonesViewModel.areas_zones_paradox_enable.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.SUCCESSAREAS -> {
                    mDialogProgress.dismiss()
                }
                Resource.Status.ERROR -> {
                    mDialogProgress.dismiss()
                    uuidArea?.let { area -> getZonesParadox(area, mZonesAdapter) }
                }
                Resource.Status.FAILURE -> {
                    mDialogProgress.dismiss()
                    uuidArea?.let { area -> getZonesParadox(area, mZonesAdapter) }
                }
                Resource.Status.EXPIREDSESSION -> {
                    mDialogProgress.dismiss()
                    EventBus.getDefault().post(ExpiredSession(true))
                }
                else -> {
                    mDialogProgress.dismiss()
                }
            }
        }
    }

    /**
     * Requests the links of the place stored under PREF_SELECTED_PLACE_UUID and fills myLinks from
     * each successful response. The zone observers close the progress dialog shown here, not this
     * observer. Statuses other than success and EXPIREDSESSION are ignored.
     */
    private fun getLinks()
    {
        showProgress()
        // The token string is "Bearer " followed by the stored PREF_TOKEN value.
        val TOKEN_PREFIX = "Bearer "
        val token = TOKEN_PREFIX + VssAplication.getPrefs().getAny("PREF_TOKEN")
        var placeuuid = VssAplication.getPrefs().getString("PREF_SELECTED_PLACE_UUID","")
        // A null value skips the request, but the observer below is still attached.
        if (placeuuid != null) {
            zonesViewModel.dogetlinks(token, placeuuid)
        }

        zonesViewModel.links.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.SUCCESSAREAS -> {
                    // it.data is cast without a check, so any other payload throws
                    // ClassCastException.
                    val response = it.data as ResponseLinks
                    // Each emission holds all the links, so it replaces those already present;
                    // a new view gets the ViewModel's last one again before its own request.
                    myLinks.clear()
                    for (item in response.data.results) {
                        // Inserting at 0 reverses the response order: results A, B, C end up as C,
                        // B, A.
                        myLinks.add(
                            0,
                            LinkZoneCamera(
                                item.camera.uuid,
                                item.camera.index,
                                item.camera.name,
                                item.zone.uuid
                            )
                        )
                    }
                }
                Resource.Status.EXPIREDSESSION -> {
                    EventBus.getDefault().post(ExpiredSession(true))
                }
                else -> {
                }
            }
        }
    }

    /**
     * Requests all areas of the Paradox device, keeps the one whose uuid equals uuidAreaParam, and
     * turns its zones into Zone rows with their linked cameras.
     */
    private fun getZonesParadox(uuidAreaParam: String, mAreasAdapter: ZonesAdapterList)
    {
        val TOKEN_PREFIX = "Bearer "
        val token = TOKEN_PREFIX + VssAplication.getPrefs().getAny("PREF_TOKEN")

        // The request covers the whole device, and the area is picked out of the response below.
        zonesViewModel.dogetParadoxAreas(token, VssAplication.getPrefs().uuid_paradox_device)
        zonesViewModel.areas_zones_paradox.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.SUCCESSAREAS -> {
                    mDialogProgress.dismiss()

                    val areas = mutableListOf<Areas>()
                    val response = it.data as ResponseAreas
                    // Adding at 0 puts the last matching result first, so if uuids repeat,
                    // areas[0] is the last match in response order.
                    for(item in response.data.results){
                        if (item.uuid == uuidAreaParam){
                            areas.add(0, Areas("PDX",item.armed, item.index, item.name,item.uuid, item.zones))
                        }
                    }

                    val zonesParadox = mutableListOf<Zone>()
                    var zoneindex = 0
                    // areas[0] throws IndexOutOfBoundsException when no result has uuidAreaParam.
                    for (item in areas[0].zones) {
                        val linkedCam= mutableListOf<LinkedCamera>()
                        var isbypasscam = false

                        // Every link whose zoneUuid equals the zone's uuid adds a camera, in
                        // myLinks order, and isbypasscam is true exactly when at least one link
                        // matched. Example: links from zone Z to cameras C1 and C2, stored in that
                        // order, give linkedCam [C1, C2] and isbypasscam true.
                        for(item2 in myLinks){
                            if(item.uuid == item2.zoneUuid) {
                                linkedCam.add(LinkedCamera(item2.cameraUuid,item2.cameraIndex,item2.cameraName ))
                                isbypasscam = true
                            }
                        }
                        // zoneindex always equals the list size, so this add appends.
                        zonesParadox.add(zoneindex,
                            Zone(
                                "PDX",
                                item.index,
                                item.name,
                                item.uuid,
                                item.type,
                                item.is_excluded,
                                isbypasscam,
                                linkedCam,
                                isArmed
                            )
                        )
                        zoneindex +=1
                    }

                    // sortBy is stable, so zones with an equal index keep response order. Zones
                    // with indexes 3, 1, 2 become 1, 2, 3.
                    if(zonesParadox.size > 1){
                        zonesParadox.sortBy { it.index }
                    }

                    // The adapter receives the ViewModel and context after the list, then a full
                    // refresh.
                    mAreasAdapter.submitList(zonesParadox)
                    mAreasAdapter.setviewmodel(zonesViewModel)
                    mAreasAdapter.setContex(requireContext())
                    mAreasAdapter.notifyDataSetChanged()

                }
                Resource.Status.ERROR -> {
                    mDialogProgress.dismiss()
                }
                Resource.Status.FAILURE -> {
                    mDialogProgress.dismiss()
                }
                Resource.Status.EXPIREDSESSION -> {
                    mDialogProgress.dismiss()
                    EventBus.getDefault().post(ExpiredSession(true))
                }
                else -> {
                    mDialogProgress.dismiss()
                }
            }
        }
    }

    /**
     * Vesta counterpart of getZonesParadox, with the same filtering, link matching and sorting,
     * but with brand "VST" and the Vesta device uuid.
     */
    private fun getZonesVesta(uuidAreaParam: String, mAreasAdapter: ZonesAdapterList)
    {
        val TOKEN_PREFIX = "Bearer "
        val token = TOKEN_PREFIX + VssAplication.getPrefs().getAny("PREF_TOKEN")

        zonesViewModel.dogetVestaAreas(token, VssAplication.getPrefs().uuid_vesta_device)
        zonesViewModel.areas_zones_vesta.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.SUCCESSAREAS -> {
                    mDialogProgress.dismiss()
                    val areas = mutableListOf<Areas>()
                    val response = it.data as ResponseAreas
                    for(item in response.data.results){
                        if (item.uuid == uuidAreaParam){
                            areas.add(0, Areas("VST",item.armed, item.index, item.name,item.uuid, item.zones))
                        }
                    }

                    val zonesVesta = mutableListOf<Zone>()
                    var zoneindex = 0
                    // As in the Paradox path, areas[0] throws when the area is absent from the
                    // response.
                    for (item in areas[0].zones) {
                        val linkedCam= mutableListOf<LinkedCamera>()
                        var isbypasscam = false

                        for(item2 in myLinks){
                            if(item.uuid == item2.zoneUuid) {
                                linkedCam.add(LinkedCamera(item2.cameraUuid,item2.cameraIndex,item2.cameraName ))
                                isbypasscam = true
                            }
                        }
                        zonesVesta.add(zoneindex,
                            Zone(
                                "VST",
                                item.index,
                                item.name,
                                item.uuid,
                                item.type,
                                item.is_excluded,
                                isbypasscam,
                                linkedCam,
                                isArmed
                            )
                        )
                        zoneindex +=1
                    }

                    if(zonesVesta.size > 1){
                        zonesVesta.sortBy { it.index }
                    }
                    mAreasAdapter.submitList(zonesVesta)
                    mAreasAdapter.setviewmodel(zonesViewModel)
                    mAreasAdapter.setContex(requireContext())
                    mAreasAdapter.notifyDataSetChanged()
                }
                Resource.Status.ERROR -> {
                    mDialogProgress.dismiss()
                }
                Resource.Status.FAILURE -> {
                    mDialogProgress.dismiss()
                }
                Resource.Status.EXPIREDSESSION -> {
                    mDialogProgress.dismiss()
                    EventBus.getDefault().post(ExpiredSession(true))
                }
                else -> {
                    mDialogProgress.dismiss()
                }
            }
        }
    }

    /**
     * TssDBClient.getInstance() must not return null here, or !! throws.
     * ViewModelProviders.of(this, ...) keys the ViewModel to this fragment, so a recreated view
     * gets the same instance and its last LiveData values.
     */
    private fun setupViewModel() {
        val theTssDBService = TssDBClient.getInstance()!!.theTssDBService
        val apiHelper = ApiHelper(theTssDBService)
        zonesViewModel = ViewModelProviders.of(this, ViewModelFactoryZones(apiHelper)).get(
            ZonesViewModel::class.java)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Clears the binding, so the getter's !! throws if the binding is used after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Dispatches on the zone's brand and the click type, and any combination not listed does
     * nothing. "get_pircam" is handled only for "VST".
     */
    private fun adapterOnClick(zones: Zone, action:Boolean, type: String){
        val device = zones.brand
        when(device){
            "PDX" -> when(type){
                "bypass"->{
                    // setParadoxZones receives this event on the main thread while the fragment is
                    // registered. paradoxzonesObserver closes the dialog once doSetParadoxZone
                    // reports back.
                    showProgress()
                    EventBus.getDefault().post(SetParadoxZones(zones.uuid, action))
                }
                "linked_camera" -> {
                    // uuid_camera must be non-null or !! throws. An empty list opens no dialog.
                    if(zones.uuid_camera!!.isNotEmpty()) {
                        val linkedCam = mutableListOf<EventLinkedCamera>()
                        var index = 0
                        // Copies each LinkedCamera into the event model, whose constructor takes
                        // index, name and uuid in that order. index tracks the size, so each add
                        // appends.
                        for (item in zones.uuid_camera!!) {
                            linkedCam.add(
                                index,
                                 EventLinkedCamera(item.cameraIndex,item.cameraName,item.cameraUuid)
                            )
                            index += 1
                        }
                        // Handles a pick in the camera list: it finds the camera's CCTV device and
                        // asks for live view.
                        val adapter = DataAdapterListCamerasZones(linkedCam,object :
                            DataAdapterListCamerasZones.RecyclerViewItemClickListener{
                            override fun clickOnItem(data: String) {
                                var cameraUuid = ""
                                var goToPage = false
                                var cctvuuid = ""
                                var cctvname = ""

                                // The clicked item's string must contain at least one "/". The
                                // text after the first "/" is taken as the camera uuid, so
                                // "x/abc/y" gives "abc". Without a "/", pathParts[1] throws.
                                val pathParts = data.split("/")
                                cameraUuid = pathParts[1]

                                // Read on each click, so it uses the place selected at that
                                // moment.
                                val myplaceuuid: String? = VssAplication.getPrefs().getString(
                                    "PREF_SELECTED_PLACE_UUID", ""
                                )

                                // Look up the CCTV device of the selected place that holds the clicked camera
                                try{
                                    // Any exception here is caught.
                                    // goToPage then stays false and cctvuuid and cctvname stay
                                    // empty. The break leaves only the inner loop, so a later
                                    // device that also matches overwrites these values.
                                    for (cctv in ObjectPlaceCCTVsDevices.placeCctv.iterator()){
                                        for (items in cctv.cameras.iterator()){
                                            if((items.uuid == cameraUuid) && (cctv.place.uuid == myplaceuuid)){
                                                cctvuuid = cctv.uuid
                                                cctvname = cctv.name
                                                goToPage = true
                                                break
                                            }
                                        }
                                    }
                                }catch (e: Exception){
                                    Log.d("EVENTLIVE", e.toString())
                                }
                                // Posted whether or not a device was found. goToPage tells the
                                // receiver if cctvuuid and cctvname are filled.
                                EventBus.getDefault().post(GoRealPlayLive(data,goToPage, cctvuuid, cctvname, null))
                                if (customDialog != null) customDialog!!.dismiss()
                            }
                        })

                        // Stored in customDialog so that clickOnItem can close it. Back or a touch
                        // outside also dismisses it.
                        customDialog = CustomListDialogClass(requireActivity(), adapter)
                        customDialog!!.setCancelable(true)
                        customDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        customDialog!!.show()
                        customDialog!!.setCanceledOnTouchOutside(true)
                    }
                }
            }
            "VST" -> when(type){
                "bypass"->{
                    // vestazonesObserver closes the dialog when doSetVestaZone reports back.
                    showProgress()
                    EventBus.getDefault().post(SetVestaZones(zones.uuid, action))
                }
                "linked_camera" -> {
                    if(zones.uuid_camera!!.isNotEmpty()) {
                        val linkedCam = mutableListOf<EventLinkedCamera>()
                        var index = 0
                        for (item in zones.uuid_camera!!) {
                            linkedCam.add(
                                index,
                                EventLinkedCamera(item.cameraIndex,item.cameraName,item.cameraUuid)
                            )
                            index += 1
                        }
                        // Handles items the same way as the PDX branch.
                        val adapter = DataAdapterListCamerasZones(linkedCam,object :
                            DataAdapterListCamerasZones.RecyclerViewItemClickListener{
                            override fun clickOnItem(data: String) {

                                var cameraUuid = ""
                                var goToPage = false
                                var cctvuuid = ""
                                var cctvname = ""

                                // Same parsing rule as the PDX branch: the part after the first
                                // "/" is the camera uuid, and data without a "/" throws.
                                val pathParts = data.split("/")
                                cameraUuid = pathParts[1]
                                val myplaceuuid: String? = VssAplication.getPrefs().getString(
                                    "PREF_SELECTED_PLACE_UUID", ""
                                )

                                // Look up the CCTV device of the selected place that holds the clicked camera
                                try{
                                    // Any exception is caught and logged. A later matching device
                                    // overwrites an earlier one, since break leaves only the inner
                                    // loop.
                                    for (cctv in ObjectPlaceCCTVsDevices.placeCctv.iterator()){
                                        for (items in cctv.cameras.iterator()){
                                            if((items.uuid == cameraUuid) && (cctv.place.uuid == myplaceuuid)){
                                                cctvuuid = cctv.uuid
                                                cctvname = cctv.name
                                                goToPage = true
                                                break
                                            }
                                        }
                                    }
                                }catch (e: Exception){
                                    Log.d("EVENTLIVE", e.toString())
                                }

                                // Posted even when no device matched, with goToPage false and
                                // empty device fields.
                                EventBus.getDefault().post(GoRealPlayLive(data, goToPage, cctvuuid, cctvname, null))
                                if (customDialog != null) customDialog!!.dismiss()
                            }
                        })

                        customDialog = CustomListDialogClass(requireActivity(), adapter)
                        customDialog!!.setCancelable(true)
                        customDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        customDialog!!.show()
                        customDialog!!.setCanceledOnTouchOutside(true)
                    }
                }
                "get_pircam" -> {
                    // The result arrives through vestaPirCamObserver, which only closes this
                    // dialog.
                    showProgress()
                    EventBus.getDefault().post(GetPirCamVesta(zones.uuid, action))
                }
            }
        }
    }

    /**
     * The user cannot cancel it, so it stays until an observer dismisses it. Each call replaces
     * mDialogProgress, so dismiss() reaches only the most recent dialog.
     */
    private fun showProgress(){
        mDialogProgress = DialogProgress(
            requireContext(),
            getString(R.string.waiting))
        mDialogProgress.setCancelable(false)
        mDialogProgress.show()
    }

    /**
     * Receives the event posted by a PDX bypass click and sends the zone uuid with
     * RequestZoneEnable(action) to doSetParadoxZone. The outcome reaches paradoxzonesObserver.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setParadoxZones(setparadoxZones: SetParadoxZones) {
        val TOKEN_PREFIX = "Bearer "
        val token = TOKEN_PREFIX + VssAplication.getPrefs().getAny("PREF_TOKEN")
        val action = RequestZoneEnable(setparadoxZones.action)
        zonesViewModel.doSetParadoxZone(token,setparadoxZones.uuid, action)
    }

    /**
     * Vesta counterpart of setParadoxZones, whose outcome reaches vestazonesObserver.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setVestaZones(setvestaZones: SetVestaZones){
        val TOKEN_PREFIX = "Bearer "
        val token = TOKEN_PREFIX + VssAplication.getPrefs().getAny("PREF_TOKEN")
        val action = RequestZoneEnable(setvestaZones.action)
        zonesViewModel.doSetVestaZone(token,setvestaZones.uuid, action)
    }

    /**
     * Sends the token and the zone uuid to doGetVestaPirCam, and the result reaches
     * vestaPirCamObserver.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPirCamVesta(pircam: GetPirCamVesta){
        val TOKEN_PREFIX = "Bearer "
        val token = TOKEN_PREFIX + VssAplication.getPrefs().getAny("PREF_TOKEN")
        val action = RequestZoneEnable(pircam.action)
        zonesViewModel.doGetVestaPirCam(token,pircam.uuid)
    }


}
