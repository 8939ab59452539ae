/*
 * Shows a home screen that loads the user's places and, if none is saved yet, asks the user to
 * pick one in a dialog that cannot be dismissed. It then loads that user's devices and sends one
 * EventBus request per matching device back to its own subscriber methods. State is shared through
 * app preferences: the selected place name and uuid, plus the have-panels, have-pgms and
 * have-cameras flags. Two fields, counter and devicesSizeCctvs, decide when counterDevices sends
 * the user to a start screen. setupViewModel must run before getPlaces, and the subscribers only
 * receive events between onStart and onStop.
 */
package com.talbemex.tss.view.mainactivity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.talbemex.tss.R
import com.talbemex.tss.VssAplication
import com.talbemex.tss.common.getAny
import com.talbemex.tss.common.getAnyBoolean
import com.talbemex.tss.common.hideProgress
import com.talbemex.tss.common.observeOnce
import com.talbemex.tss.common.putAny
import com.talbemex.tss.common.current_brand
import com.talbemex.tss.common.uuid_paradox_device
import com.talbemex.tss.common.uuid_vesta_device
import com.talbemex.tss.common.showProgress
import com.talbemex.tss.customdialog.CustomListDialogClass
import com.talbemex.tss.customdialog.DataAdapterListPlaces
import com.talbemex.tss.dahua.common.DialogProgress
import com.talbemex.tss.databinding.FragmentControllerHomeBinding
import com.talbemex.tss.datasource.Resource
import com.talbemex.tss.eventsbus.CounterDevicesController
import com.talbemex.tss.eventsbus.DahuaDevice
import com.talbemex.tss.eventsbus.ExpiredSession
import com.talbemex.tss.eventsbus.GotoCostumitation
import com.talbemex.tss.eventsbus.GotoNavigationFragment
import com.talbemex.tss.eventsbus.HikvisionDevice
import com.talbemex.tss.eventsbus.ParadoxDevicePgmsMain
import com.talbemex.tss.eventsbus.ParadoxPgmsMain
import com.talbemex.tss.eventsbus.RefreshUIMainBySlectedPlace
import com.talbemex.tss.eventsbus.SetInstallationName
import com.talbemex.tss.eventsbus.SetNoPlaces
import com.talbemex.tss.eventsbus.VestaDevicePgmsMain
import com.talbemex.tss.eventsbus.VestaPgmsMain
import com.talbemex.tss.model.places.PlaceUuid
import com.talbemex.tss.retrofit.ApiHelper
import com.talbemex.tss.retrofit.TssDBClient
import com.talbemex.tss.retrofit.response.devices.ResponseDevice
import com.talbemex.tss.retrofit.response.pgms.ResponsePgms
import com.talbemex.tss.retrofit.response.places.ResponsePlace
import com.talbemex.tss.viewmodel.ControllerHomeViewModel
import com.talbemex.tss.viewmodel.MainViewModel
import com.talbemex.tss.viewmodel.factory.ViewModelFactoryControllerHome
import com.talbemex.tss.viewmodel.factory.ViewModelFactoryMain
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ControllerHomeFragment : Fragment() {
    /**
     * Progress dialog shown while data loads; onDestroyView hides it.
     */
    lateinit var controllerProgress: DialogProgress
    lateinit var myControllerProgress: DialogProgress
    private lateinit var mainViewModel: MainViewModel
    lateinit var customDialogPlaces: CustomListDialogClass
    private lateinit var controllerHomeViewModel: ControllerHomeViewModel
    /**
     * Running sum of CounterDevicesController values; counterDevices resets it to 0 once it
     * reaches devicesSizeCctvs.
     */
    var counter = 0
    /**
     * Count of devices of all four brands at the selected place, panels included, built up by
     * getDevices and reset together with counter.
     */
    var devicesSizeCctvs = 0

    // This property is only valid between onCreateView and
    // onDestroyView.
    private var _binding: FragmentControllerHomeBinding? = null

    /**
     * Non-null accessor for _binding; reading it while _binding is null throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        controllerProgress = DialogProgress(requireContext(), getString(R.string.waiting))
        // This assignment replaces the dialog created just above, so the dialog returned by
        // showProgress is the one onDestroyView hides.
        controllerProgress = showProgress(requireContext(), getString(R.string.loading_data))
        // Must come before getPlaces, which reads the lateinit mainViewModel and would throw if it
        // were not yet set.
        setupViewModel()

        _binding = FragmentControllerHomeBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // Starts the chain: places, then the place choice, then devices, then the per-device
        // requests.
        getPlaces()

        return root

    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber registers twice, so the check lets onStart run
        // again after onStop without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    }

    /**
     * Picks the first screen by priority: panels, then pgms, then cameras, then default. For
     * example, a place with no panels or pgms but with cameras posts "cctv".
     */
    private fun gotoInitFragment() {
        if (VssAplication.getPrefs().getAnyBoolean("PREF_HAVE_PANELS")) {
            EventBus.getDefault().post(GotoNavigationFragment("pannel"))
            Log.d("counter", " go to pannel............................")
        } else if (VssAplication.getPrefs().getAnyBoolean("PREF_HAVE_PGMS")) {
            EventBus.getDefault().post(GotoNavigationFragment("pgm"))
        } else if (VssAplication.getPrefs().getAnyBoolean("PREF_HAVE_CAMERAS")) {
            EventBus.getDefault().post(GotoNavigationFragment("cctv"))
        } else {
            EventBus.getDefault().post(GotoNavigationFragment("default"))
        }
    }

    /**
     * Requests the place list and handles one answer. If a place uuid is already saved, it skips
     * the dialog and goes straight to getDevices.
     */
    private fun getPlaces() {
        val token = "Bearer " + VssAplication.getPrefs().getAny("PREF_TOKEN")
        mainViewModel.dogetPlaces(token)
        mainViewModel.places.observeOnce(this) { responseTssPremiumListResource ->
            when (responseTssPremiumListResource.status) {
                Resource.Status.SUCCESS -> {
                    // An empty saved uuid means no place has been chosen yet, so the user must
                    // pick one.
                    val lastSelectedInstallation = VssAplication.getPrefs().getString("PREF_SELECTED_PLACE_UUID","")
                    if(lastSelectedInstallation==""){
                        // An empty result list posts SetNoPlaces instead of showing an empty
                        // dialog.
                        if ((responseTssPremiumListResource.data as ResponsePlace).data.results.size != 0) {
                            val installations = ArrayList<PlaceUuid>()
                            // This local counter hides the field of the same name; because it
                            // always equals the list size, each add appends in response order.
                            var counter = 0
                            (responseTssPremiumListResource.data as ResponsePlace).data.results.forEach {
                                val placeName = it.name
                                val uuid = it.uuid
                                // A place counts as having panels or cameras when its count is
                                // above zero.
                                val panels = it.panels_count > 0
                                val cctv = it.cameras_count > 0

                                installations.add(
                                    counter,
                                    PlaceUuid(placeName, uuid, panels, cctv)
                                )
                                counter++
                            }
                            val customListDialogClick: DataAdapterListPlaces.RecyclerViewItemClickListener =
                                object : DataAdapterListPlaces.RecyclerViewItemClickListener {
                                    override fun clickOnItem(data: String) {
                                        // The item string is split on "/" into name, uuid, panels
                                        // flag and cameras flag. For example, "Casa/u1/true/false"
                                        // stores panels true, pgms true and cameras false.
                                        val res = data.split("/")
                                        VssAplication.getPrefs().putAny("PREF_SELECTED_PLACE_NAME", res[0])
                                        VssAplication.getPrefs().putAny("PREF_SELECTED_PLACE_UUID", res[1])
                                        VssAplication.getPrefs().putAny("PREF_HAVE_PANELS", (res[2] == "true"))
                                        // The pgms flag is taken from the panels field, res[2];
                                        // getDevices later recomputes all three flags.
                                        VssAplication.getPrefs().putAny("PREF_HAVE_PGMS", (res[2] == "true"))
                                        VssAplication.getPrefs().putAny("PREF_HAVE_CAMERAS", (res[3] == "true"))
                                        customDialogPlaces.dismiss()
                                        EventBus.getDefault().post(GotoCostumitation())
                                        // Runs after the uuid is saved, because getDevices filters
                                        // devices by the stored place uuid.
                                        getDevices()
                                    }
                                }
                            showPlaceDialog(
                                DataAdapterListPlaces(
                                    installations,
                                    customListDialogClick,
                                    requireContext()
                                )
                            )
                        }else{
                            EventBus.getDefault().post(SetNoPlaces())
                        }
                    }else{
                        EventBus.getDefault().post(GotoCostumitation())
                        getDevices()
                    }

                    // After a successful answer, all of this fragment's observers are removed from
                    // places so later values are not handled again.
                    mainViewModel.places.removeObservers(this)
                }
                // An expired session only posts ExpiredSession(true); any other status is ignored
                // here.
                Resource.Status.EXPIREDSESSION -> {
                    EventBus.getDefault().post(ExpiredSession(true))
                }
                else -> {
                }
            }
        }
    }


    /**
     * Requests every device for the token, keeps only those at the selected place, rebuilds the
     * three preference flags from them, and posts one or two request events per device. Public so
     * the place dialog's click listener can call it.
     */
    fun getDevices() {
        val token = "Bearer " + VssAplication.getPrefs().getAny("PREF_TOKEN")
        mainViewModel.dogetDevices(token)
        mainViewModel.devices.observeOnce(this) { responseTssPremiumListResource ->
            when (responseTssPremiumListResource.status) {
                Resource.Status.EXPIREDSESSION -> {
                    EventBus.getDefault().post(ExpiredSession(true))
                }
                Resource.Status.SUCCESSPGMS -> {
                    if ((responseTssPremiumListResource.data as ResponseDevice).data.results.isNotEmpty()) {
                        // The flags are cleared first, so only devices at the selected place can
                        // set them back to true.
                        VssAplication.getPrefs().putAny("PREF_HAVE_CAMERAS", false)
                        VssAplication.getPrefs().putAny("PREF_HAVE_PANELS", false)
                        VssAplication.getPrefs().putAny("PREF_HAVE_PGMS", false)
                        // The devices are asked for once all are counted and flagged: an answer can
                        // be in before its request returns, and counterDevices compares it with both.
                        val requests = ArrayList<Any>()
                        (responseTssPremiumListResource.data as ResponseDevice).data.results.forEach {
                            // DAH and HIK devices count as cameras; PDX and VST devices count as
                            // panels with pgms. Devices of other brands, or at other places, are
                            // skipped and not counted.
                            if (it.brand == "DAH" && it.place.uuid == VssAplication.getPrefs().getString(
                                    "PREF_SELECTED_PLACE_UUID", ""
                                )
                            ) {
                                devicesSizeCctvs++
                                requests.add(DahuaDevice(it.uuid))
                                VssAplication.getPrefs().putAny("PREF_HAVE_CAMERAS", true)

                            } else if (it.brand == "HIK" && it.place.uuid == VssAplication.getPrefs().getString(
                                    "PREF_SELECTED_PLACE_UUID", ""
                                )
                            ) {
                                devicesSizeCctvs++
                                requests.add(HikvisionDevice(it.uuid))
                                VssAplication.getPrefs().putAny("PREF_HAVE_CAMERAS", true)

                            } else if (it.brand == "PDX" && it.place.uuid == VssAplication.getPrefs().getString(
                                    "PREF_SELECTED_PLACE_UUID", ""
                                )
                            ) {
                                devicesSizeCctvs++
                                VssAplication.getPrefs().uuid_paradox_device = it.uuid
                                VssAplication.getPrefs().current_brand = "PDX"
                                // Each Paradox device sends two requests, one for the device and
                                // one for its pgms, but it adds only 1 to devicesSizeCctvs.
                                requests.add(ParadoxDevicePgmsMain(it.uuid))
                                requests.add(ParadoxPgmsMain(it.uuid))
                                VssAplication.getPrefs().putAny("PREF_HAVE_PANELS", true)
                                VssAplication.getPrefs().putAny("PREF_HAVE_PGMS", true)
                                //Vesta
                            } else if (it.brand == "VST" && it.place.uuid == VssAplication.getPrefs().getString(
                                    "PREF_SELECTED_PLACE_UUID", ""
                                )
                            ) {
                                devicesSizeCctvs++
                                VssAplication.getPrefs().uuid_vesta_device = it.uuid
                                VssAplication.getPrefs().current_brand = "VST"
                                requests.add(VestaDevicePgmsMain(it.uuid))
                                requests.add(VestaPgmsMain(it.uuid))
                                VssAplication.getPrefs().putAny("PREF_HAVE_PANELS", true)
                                VssAplication.getPrefs().putAny("PREF_HAVE_PGMS", true)
                            }

                        }
                        // With no matching device, posting 0 makes counterDevices compare 0 + 0 >=
                        // 0 and navigate at once.
                        if (devicesSizeCctvs == 0) {
                            EventBus.getDefault().post(CounterDevicesController(0))
                            Log.d(
                                "counter",
                                "counter no device in this instalation permissions: ----------------------------------> +0"
                            )
                        }
                        // This observer runs on the main thread, and ThreadMode.MAIN subscribers
                        // are then called straight away, in list order.
                        requests.forEach { EventBus.getDefault().post(it) }
                        // The refresh carries the flags as set above; the Paradox and Vesta pgms
                        // handlers can post another refresh after changing the pgms flag.
                        EventBus.getDefault().post(
                            RefreshUIMainBySlectedPlace(
                                VssAplication.getPrefs().getAny("PREF_SELECTED_PLACE_NAME"),
                                VssAplication.getPrefs().getAnyBoolean("PREF_HAVE_PANELS"),
                                VssAplication.getPrefs().getAnyBoolean("PREF_HAVE_CAMERAS"),
                                VssAplication.getPrefs().getAnyBoolean("PREF_HAVE_PGMS")
                            )
                        )
                    } else {
                        // The user has no devices at all, so the installation name is set and a 0
                        // count lets counterDevices navigate.
                        EventBus.getDefault().post(SetInstallationName())
                        EventBus.getDefault().post(CounterDevicesController(0))
                        Log.d(
                            "counter",
                            "counter any device for this user: ----------------------------------> +0"
                        )
                    }
                    mainViewModel.places.removeObservers(this)
                }
                else -> {
                }

            }

        }
    }

    /**
     * Builds and shows the place picker. Back presses and touches outside cannot close it, so the
     * user has to pick an item. The dialog is kept in customDialogPlaces so the click listener can
     * dismiss it.
     */
    private fun showPlaceDialog(adapterListPlaces: DataAdapterListPlaces): CustomListDialogClass {
        customDialogPlaces = CustomListDialogClass(
            requireActivity(),
            adapterListPlaces
        )
        customDialogPlaces.setCancelable(false)
        customDialogPlaces.setCanceledOnTouchOutside(false)
        val window = customDialogPlaces.window
        // A transparent window background lets the dialog's own layout set its visible shape.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        customDialogPlaces.show()
        return customDialogPlaces
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onStop() {
        super.onStop()
        // Matches the registration in onStart; events posted while the fragment is stopped do not
        // reach it.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideProgress(controllerProgress)
        // Releases the view binding; binding must not be read after this point.
        _binding = null
    }

    // Method to configure and initialize the ViewModel object
    private fun setupViewModel() {
        // Initialization of the ViewModel, using Factory for parameter passing
        mainViewModel =
            ViewModelProviders.of(this, ViewModelFactoryMain(ApiHelper(TssDBClient.getInstance()!!.theTssDBService))).get(
                MainViewModel::class.java
            )
        // Both view models are scoped to this fragment through ViewModelProviders.of(this).
        controllerHomeViewModel =
            ViewModelProviders.of(this, ViewModelFactoryControllerHome(ApiHelper(TssDBClient.getInstance()!!.theTssDBService))).get(
                ControllerHomeViewModel::class.java
            )
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getHikvisionDevice(event: HikvisionDevice) {
        // The token is the stored PREF_TOKEN preference prefixed with "Bearer ", the same as in
        // every request here.
        val token = "Bearer " + VssAplication.getPrefs().getAny("PREF_TOKEN")
        mainViewModel.dogetHikvisionDevice(token, event.uuid)
        // Each event adds another observer to hikvisiondevices; a SUCCESSPGMS answer removes all
        // of this fragment's observers at once.
        mainViewModel.hikvisiondevices.observe(
            this
        ) { responseTssPremiumListResource ->
            when (responseTssPremiumListResource.status) {
                Resource.Status.EXPIREDSESSION -> {
                    EventBus.getDefault().post(ExpiredSession(true))
                }
                Resource.Status.SUCCESSPGMS -> {
                    mainViewModel.hikvisiondevices.removeObservers(this)
                }
                else -> {
                }
            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getDahuaDevice(event: DahuaDevice) {
        val token = "Bearer " + VssAplication.getPrefs().getAny("PREF_TOKEN")
        // Handled the same way as the Hikvision request above, using the dahuadevices LiveData.
        mainViewModel.dogetDahuaDevice(token, event.uuid)
        mainViewModel.dahuadevices.observe(
            this
        ) { responseTssPremiumListResource ->
            when (responseTssPremiumListResource.status) {
                Resource.Status.EXPIREDSESSION -> {
                    EventBus.getDefault().post(ExpiredSession(true))
                }
                Resource.Status.SUCCESSPGMS -> {
                    mainViewModel.dahuadevices.removeObservers(this)
                }
                else -> {
                }
            }

        }
    }


    ///*-------- para vesta ----->
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getVestaDevice(event: VestaDevicePgmsMain) {
        // Only starts the Vesta device request; its answer is not observed in this method.
        val token = "Bearer " + VssAplication.getPrefs().getAny("PREF_TOKEN")
        mainViewModel.dogetVestaDevice(token, event.uuid)

    }

    /**
     * Uuid of the latest pgms request; both the Vesta and the Paradox handlers write it.
     */
    private var currents_pgms_uuid: String? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getVestaPgms(event: VestaPgmsMain) {
        val token = "Bearer " + VssAplication.getPrefs().getAny("PREF_TOKEN")
        currents_pgms_uuid = event.uuid
        mainViewModel.dogetVestaPgms(token, event.uuid, 50)
        mainViewModel.pgms_vesta.observe(
            this
        ) { responseTssPremiumListResource ->
            when (responseTssPremiumListResource.status) {
                Resource.Status.EXPIREDSESSION -> {
                    EventBus.getDefault().post(ExpiredSession(true))
                }
                Resource.Status.SUCCESSPGMS -> {
                    // A count of 0 clears the pgms flag; a non-zero count leaves the flag as
                    // getDevices set it.
                    if ((responseTssPremiumListResource.data as ResponsePgms).data.count == 0) {
                        VssAplication.getPrefs().putAny("PREF_HAVE_PGMS", false)
                    }
                    mainViewModel.pgms_vesta.removeObservers(this)
                    // Posts a fresh refresh so the UI picks up any change to the pgms flag.
                    EventBus.getDefault().post(
                        RefreshUIMainBySlectedPlace(
                            VssAplication.getPrefs().getAny("PREF_SELECTED_PLACE_NAME"),
                            VssAplication.getPrefs().getAnyBoolean("PREF_HAVE_PANELS"),
                            VssAplication.getPrefs().getAnyBoolean("PREF_HAVE_CAMERAS"),
                            VssAplication.getPrefs().getAnyBoolean("PREF_HAVE_PGMS")
                        )
                    )
                }
                else -> {
                }
            }
        }
    }


    //*-------- para paradox ----->
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getParadoxDevice(event: ParadoxDevicePgmsMain) {
        val token = "Bearer " + VssAplication.getPrefs().getAny("PREF_TOKEN")
        // Only starts the Paradox device request; its answer is not observed in this method.
        mainViewModel.dogetParadoxDevice(token, event.uuid)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getParadoxPgms(event: ParadoxPgmsMain) {
        val token = "Bearer " + VssAplication.getPrefs().getAny("PREF_TOKEN")
        currents_pgms_uuid = event.uuid
        mainViewModel.dogetParadoxPgms(token, event.uuid, 50)
        mainViewModel.pgms.observe(
            this
        ) { responseTssPremiumListResource ->
            when (responseTssPremiumListResource.status) {
                Resource.Status.EXPIREDSESSION -> {
                    EventBus.getDefault().post(ExpiredSession(true))
                }
                Resource.Status.SUCCESSPGMS -> {
                    // Unlike the Vesta handler, this sets the pgms flag both ways: count 0 gives
                    // false, any other count gives true.
                    if ((responseTssPremiumListResource.data as ResponsePgms).data.count == 0) {
                        VssAplication.getPrefs().putAny("PREF_HAVE_PGMS", false)
                    } else {
                        VssAplication.getPrefs().putAny("PREF_HAVE_PGMS", true)
                    }
                    // Removes every observer this fragment has on pgms before the refresh event is
                    // sent.
                    mainViewModel.pgms.removeObservers(this)
                    EventBus.getDefault().post(
                        RefreshUIMainBySlectedPlace(
                            VssAplication.getPrefs().getAny("PREF_SELECTED_PLACE_NAME"),
                            VssAplication.getPrefs().getAnyBoolean("PREF_HAVE_PANELS"),
                            VssAplication.getPrefs().getAnyBoolean("PREF_HAVE_CAMERAS"),
                            VssAplication.getPrefs().getAnyBoolean("PREF_HAVE_PGMS")
                        )
                    )
                }
                else -> {
                }
            }
        }
    }

    /**
     * Adds each reported amount to counter. When counter reaches devicesSizeCctvs it opens the
     * start screen and resets both fields, so the next getDevices starts from zero.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun counterDevices(event: CounterDevicesController) {
        counter += event.counterController
        Log.d("counter", "counter -> $counter y devicesSizeCctvs -> $devicesSizeCctvs")
        // The test is >= rather than ==, so overshooting still navigates. For example, with 3
        // devices, reports of 1, 1 and 2 navigate at 4. When devicesSizeCctvs is 0, any event
        // navigates at once.
        if (counter >= devicesSizeCctvs) {
            //logica para redireccionar
            gotoInitFragment()
            counter = 0
            devicesSizeCctvs = 0
        }

    }
}
