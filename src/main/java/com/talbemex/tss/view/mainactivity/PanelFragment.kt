/*
 * Shows the alarm areas of the panel at the selected place and lets the user arm or disarm them
 * one by one or all at once. getDevices asks the view model for devices, finds the one whose place
 * matches the stored place UUID, saves its brand ("PDX" or "VST") and UUID in prefs, and posts
 * EventBus events. The @Subscribe handlers on this fragment receive those events and call the view
 * model. The view model's LiveData results come back to the observers set up in onCreateView,
 * which fill the list and the summary buttons. A shared DialogProgress is opened before requests
 * and closed by those observers. The panel content can be hidden behind a fingerprint or PIN
 * check, depending on prefs.
 */
package com.talbemex.tss.view.mainactivity

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbemex.tss.R
import com.talbemex.tss.VssAplication
import com.talbemex.tss.adapters.AreasAdapterList
import com.talbemex.tss.common.Util
import com.talbemex.tss.common.getAny
import com.talbemex.tss.common.getAnyBoolean
import com.talbemex.tss.common.current_brand
import com.talbemex.tss.common.uuid_paradox_device
import com.talbemex.tss.common.uuid_vesta_device
import com.talbemex.tss.common.observeOnce
import com.talbemex.tss.common.showPINDialog
import com.talbemex.tss.dahua.common.DialogProgress
import com.talbemex.tss.databinding.FragmentPanelBinding
import com.talbemex.tss.datasource.Resource
import com.talbemex.tss.eventsbus.ExpiredSession
import com.talbemex.tss.eventsbus.ParadoxAreas
import com.talbemex.tss.eventsbus.ParadoxDevice
import com.talbemex.tss.eventsbus.PinDialog
import com.talbemex.tss.eventsbus.RefreshAll
import com.talbemex.tss.eventsbus.SetParadoxAreas
import com.talbemex.tss.eventsbus.SetVestaAreas
import com.talbemex.tss.eventsbus.VestaAreas
import com.talbemex.tss.eventsbus.VestaDevice
import com.talbemex.tss.model.areas.Areas
import com.talbemex.tss.retrofit.ApiHelper
import com.talbemex.tss.retrofit.TssDBClient
import com.talbemex.tss.retrofit.request.enableArea.RequestEnableArea
import com.talbemex.tss.retrofit.response.areas.ResponseAreas
import com.talbemex.tss.retrofit.response.devices.ResponseDevice
import com.talbemex.tss.viewmodel.PanelViewModel
import com.talbemex.tss.viewmodel.factory.ViewModelFactoryPanel
import java.util.concurrent.Executor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PanelFragment : Fragment() {
    private lateinit var panelViewModel: PanelViewModel
    private var _binding: FragmentPanelBinding? = null
    /**
     * Replaced by a new dialog on every showProgress call. getDevices calls showProgress before
     * any observer or handler can dismiss it, so this lateinit already holds a dialog by the time
     * anything dismisses it.
     */
    lateinit var mDialogProgress: DialogProgress
    /**
     * Set only by getParadoxAreas/getVestaAreas from the event's uuid. getDevices fills that uuid
     * with the device UUID, not an area UUID. The enable observers reuse it to reload areas after
     * a change.
     */
    private lateinit var currents_areas_uuid: String
    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    /**
     * The last area list shown, replaced as a whole on each areas result. armdisarmAll sends one
     * request per entry, so an empty list means the lock buttons send nothing.
     */
    var currentsAreas: MutableList<Areas> = mutableListOf()

    /**
     * Valid only between onCreateView and onDestroyView. After _binding is set back to null, any
     * access throws, including from late callbacks.
     */
    private val binding get() = _binding!!

    /**
     * The order of steps matters here. The view model must exist before getDevices and the
     * observers use it. The binding must exist before setSistemState, the snackbars and the
     * biometric callbacks touch views. getDevices runs before the observers are attached, which is
     * harmless because LiveData delivers its latest value to late observers.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Log.d("PANELGFRAGMENT", "ONCREATEVIEW...............")

        setupViewModel()
        _binding = FragmentPanelBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // The adapter calls back with an area and an action string. "GOZONES" opens the zones
        // screen. Any other action is sent as the new armed state for that area.
        val adapter = AreasAdapterList { areas, action -> adapterOnClick(areas, action) }
        binding.lvAreas.adapter = adapter
        binding.lvAreas.layoutManager = LinearLayoutManager(requireContext())

        // Both lock buttons act on every area in currentsAreas. The partial-lock button gets no
        // listener here.
        binding.ivPanelLock.setOnClickListener() {
            armdisarmAll("armall")
        }
        binding.ivPanelUnlock.setOnClickListener() {
            armdisarmAll("disarmall")
        }

        getDevices()

        // Handles areas loaded for a "PDX" device. Each status closes the progress dialog, so it
        // never stays open after a reply. An expired session is only broadcast as
        // ExpiredSession(true) for another subscriber to handle.
        panelViewModel.areas_zones.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Resource.Status.SUCCESSAREAS -> {
                    mDialogProgress.dismiss()
                    val isarmedAll = mutableListOf<String>()
                    var areaslist: MutableList<Areas> = mutableListOf()
                    val data = result.data as ResponseAreas
                    var i = 0
                    // Appending at an index that grows from 0 is the same as add. The armed
                    // strings are collected in server order, before sorting, and that order
                    // decides setSistemState's choice of first element.
                    for (results in data.data.results) {
                        isarmedAll.add(results.armed)
                        val areas =
                            Areas("PDX", results.armed, results.index, results.name, results.uuid, results.zones)
                        areaslist.add(i, areas)
                        i++
                    }
                    setSistemState(isarmedAll)
                    if (areaslist.size > 1) {
                        // Sorts by area index, ascending, using compareValues, which puts null
                        // indexes first. For example, indexes 3, 1, 2 are shown as 1, 2, 3.
                        areaslist.sortWith { areas1, areas2 ->
                            compareValues(
                                areas1.index,
                                areas2.index
                            )
                        }
                    }
                    currentsAreas = areaslist
                    adapter.submitList(areaslist)
                    // The adapter gets the view model and context again on every result, so rows
                    // can reach them after the first load.
                    adapter.setviewmodel(panelViewModel)
                    adapter.setContex(requireContext())
                    // An empty result hides both panel layouts and shows the no-areas view. A
                    // non-empty result restores them, so the layout always matches the latest
                    // load.
                    if (data.data.results.size == 0) {
                        Util.displaySnackBar(binding.root, getString(R.string.no_panels), requireContext())
                        binding.constraintLayout2.visibility = GONE
                        binding.constraintLayout3.visibility = GONE
                        binding.noAreasAsigned.visibility = VISIBLE
                    } else {
                        binding.constraintLayout2.visibility = VISIBLE
                        binding.constraintLayout3.visibility = VISIBLE
                        binding.noAreasAsigned.visibility = GONE
                    }
                }
                Resource.Status.FAILURE -> {
                    mDialogProgress.dismiss()
                }
                Resource.Status.ERROR -> {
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

        // Same as the "PDX" observer but tags the areas "VST". Here the progress dialog is closed
        // only after the list has been submitted.
        panelViewModel.areas_zones_vesta.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Resource.Status.SUCCESSAREAS -> {
                    val isarmedAll = mutableListOf<String>()
                    var areaslist: MutableList<Areas> = mutableListOf()
                    val data = result.data as ResponseAreas
                    var i = 0
                    for (results in data.data.results) {
                        isarmedAll.add(results.armed)
                        val areas = Areas("VST", results.armed, results.index, results.name, results.uuid, results.zones)
                        areaslist.add(i, areas)
                        i++
                    }
                    setSistemState(isarmedAll)
                    if (areaslist.size > 1) {
                        areaslist.sortWith { areas1, areas2 ->
                            compareValues(
                                areas1.index,
                                areas2.index
                            )
                        }
                    }
                    currentsAreas = areaslist
                    adapter.submitList(areaslist)
                    adapter.setviewmodel(panelViewModel)
                    adapter.setContex(requireContext())
                    mDialogProgress.dismiss()

                    if (data.data.results.size == 0) {
                        Util.displaySnackBar(binding.root, getString(R.string.no_panels), requireContext())
                        binding.constraintLayout2.visibility = GONE
                        binding.constraintLayout3.visibility = GONE
                        binding.noAreasAsigned.visibility = VISIBLE
                    } else {
                        binding.constraintLayout2.visibility = VISIBLE
                        binding.constraintLayout3.visibility = VISIBLE
                        binding.noAreasAsigned.visibility = GONE
                    }
                }
                Resource.Status.FAILURE -> {
                    mDialogProgress.dismiss()
                }
                Resource.Status.ERROR -> {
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

        // Result of arming or disarming one Paradox area. On success it posts ParadoxAreas with
        // the stored device UUID, and getParadoxAreas reloads the list. For example, arm-all on
        // three areas gives three successes and three reloads.
        panelViewModel.areas_zones_paradox_enable.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Resource.Status.SUCCESSAREAS -> {
                    mDialogProgress.dismiss()
                    EventBus.getDefault().post(ParadoxAreas(currents_areas_uuid))
                }
                Resource.Status.FAILURE -> {
                    mDialogProgress.dismiss()
                }
                Resource.Status.ERROR -> {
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
        // The Vesta version of the enable result. On success it posts VestaAreas with the same
        // stored UUID to reload the area list.
        panelViewModel.areas_zones_vesta_enable.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Resource.Status.SUCCESSAREAS -> {
                    mDialogProgress.dismiss()
                    EventBus.getDefault().post(VestaAreas(currents_areas_uuid))
                }
                Resource.Status.FAILURE -> {
                    mDialogProgress.dismiss()
                }
                Resource.Status.ERROR -> {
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

        // Initializa biometrics
        executor = ContextCompat.getMainExecutor(requireContext())
        // The main executor runs these callbacks on the UI thread, so they can change views
        // directly.
        biometricPrompt = BiometricPrompt(requireActivity(), executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int,
                                                   errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    // Cancelling the prompt or pressing its negative button falls back to the PIN
                    // dialog under the "PanelFragment" tag. onPindialogAsk later gets the outcome
                    // as a PinDialog event. Other error codes only show a snackbar and leave the
                    // panel hidden.
                    when (errorCode) {
                        BiometricPrompt.ERROR_USER_CANCELED -> {
                            requireActivity().showPINDialog("PanelFragment",VssAplication.getPrefs())
                        }
                        BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                            requireActivity().showPINDialog("PanelFragment",VssAplication.getPrefs())
                        }
                        else -> {
                            Util.displaySnackBar(binding.root, "Authentication error: $errString", requireContext())
                        }
                    }
                }

                override fun onAuthenticationSucceeded(
                    result: BiometricPrompt.AuthenticationResult) {
                    // Shows again the content that was hidden before authenticate was called.
                    binding.fragmentPanelId.visibility = VISIBLE
                    super.onAuthenticationSucceeded(result)
                }

                // Called for a fingerprint that was read but not matched. The prompt stays open
                // for another try, so only a message is shown.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    Util.displaySnackBar(binding.root, "Authentication failed", requireContext())
                }
            })

        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.access_with_footprint))
            .setSubtitle(getString(R.string.body_login_biometrics))
            .setNegativeButtonText(getString(R.string.fingerprint_dialog_bto_pass))
            .build()

        // Locking applies only when PREF_SHOW_IN_PANEL is true. Fingerprint wins over PIN when
        // both are on. If neither is on, or the panel is not locked, the content stays visible.
        if (VssAplication.getPrefs().getAnyBoolean("PREF_SHOW_IN_PANEL")) {
            if (VssAplication.getPrefs().getAnyBoolean("PREF_ASK_FINGERPRINT_SETTINGS")) {
                binding.fragmentPanelId.visibility = GONE
                biometricPrompt.authenticate(promptInfo)
            } else if (!VssAplication.getPrefs().getAnyBoolean("PREF_ASK_FINGERPRINT_SETTINGS") && VssAplication.getPrefs().getAnyBoolean("PREF_ASK_PIN")) {
                binding.fragmentPanelId.visibility = GONE
                requireActivity().showPINDialog("PanelFragment",VssAplication.getPrefs())
            }
        }

        return root
    }

    /**
     * Registers for the events this fragment posts to itself, such as ParadoxAreas from
     * getDevices. The isRegistered check stops a second register call from throwing when onStart
     * runs again.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d("PANELGFRAGMENT", "ONRESUME...............")
    }

    /**
     * Builds the summary from the armed states of all areas. Every button is first reset to its
     * grey "disconnected" look, so nothing from an earlier state stays on screen. Then at most one
     * button is highlighted, and tvPanelStatus is set.
     */
    private fun setSistemState(isarmedAll: MutableList<String>) {
        binding.ivPanelUnlock.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_lockopen_tss_grey))
        binding.ivPanelUnlock.background = ContextCompat.getDrawable(requireContext(),R.drawable.pgm_deconnected_shape)
        binding.tvPanelUnlock.text = resources.getText(R.string.fragment_alarm_systemstatus_disconnected)
        binding.tvPanelUnlock.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        binding.ivPanelLock.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_lockclose_tss_grey))
        binding.ivPanelLock.background = ContextCompat.getDrawable(requireContext(), R.drawable.pgm_deconnected_shape)
        binding.tvPanelLock.text = resources.getText(R.string.fragment_alarm_systemstatus_connected)
        binding.tvPanelLock.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        binding.ivPanelPartialLock.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_stay_tss_grey))
        binding.ivPanelPartialLock.background = ContextCompat.getDrawable(requireContext(), R.drawable.pgm_deconnected_shape)
        binding.tvPanelPartialLock.text = resources.getText(R.string.fragment_alarm_systemstatus_keep)
        binding.tvPanelPartialLock.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        binding.ivPanelPartialLock.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_lockclose_tss_grey))
        binding.ivPanelPartialLock.background = ContextCompat.getDrawable(requireContext(), R.drawable.pgm_deconnected_shape)
        binding.tvPanelPartialLock.text = resources.getText(R.string.fragment_alarm_systemstatus_partial)
        binding.tvPanelPartialLock.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))

        // For example, ["AWAY","AWAY"] are all equal and give AWAY. ["AWAY", null] differ and give
        // partial. [null, null] give disconnected. An empty list passes both all checks, because
        // all is true on an empty list, and so counts as disconnected.
        val boolList = isarmedAll.toList()
        if (boolList.all { it == boolList.first() }) {
            // Empty list or all areas disarmed (armed state is null)
            if (isarmedAll.all { isarmedAll.get(0) == null }) {
                binding.tvPanelStatus.text = resources.getText(R.string.fragment_alarm_systemstatus_system).toString() + " " + resources.getText(R.string.fragment_alarm_systemstatus_disconnected)
                binding.tvPanelStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.disconnected))
                binding.ivPanelUnlock.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_lockopen_tss))
                binding.ivPanelUnlock.background = ContextCompat.getDrawable(requireContext(), R.drawable.pgm_connected_shape_green)
                binding.tvPanelUnlock.text = resources.getText(R.string.fragment_alarm_systemstatus_disconnected)
                binding.tvPanelUnlock.setTextColor(ContextCompat.getColor(requireContext(), R.color.disconnected))
            } else {
                // When all the states are equal but neither "AWAY" nor "STAY", only the grey reset
                // is left and tvPanelStatus keeps its previous text.
                if (isarmedAll.get(0) == "AWAY") {
                    binding.tvPanelStatus.text = resources.getText(R.string.fragment_alarm_systemstatus_system).toString() + " " + resources.getText(R.string.fragment_alarm_systemstatus_connected)
                    binding.tvPanelStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.connected))
                    binding.ivPanelLock.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_lockclose_tss))
                    binding.ivPanelLock.background = ContextCompat.getDrawable(requireContext(), R.drawable.pgm_connected_shape_red)
                    binding.tvPanelLock.text = resources.getText(R.string.fragment_alarm_systemstatus_connected)
                    binding.tvPanelLock.setTextColor(ContextCompat.getColor(requireContext(), R.color.connected))
                } else if (isarmedAll.get(0) == "STAY") {
                    binding.tvPanelStatus.text = resources.getText(R.string.fragment_alarm_systemstatus_system).toString() + " " + resources.getText(R.string.fragment_alarm_systemstatus_keep)
                    binding.tvPanelStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.stay))
                    binding.ivPanelPartialLock.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_stay_tss))
                    binding.ivPanelPartialLock.background = ContextCompat.getDrawable(requireContext(), R.drawable.pgm_connected_shape_blue)
                    binding.tvPanelPartialLock.text = resources.getText(R.string.fragment_alarm_systemstatus_keep)
                    binding.tvPanelPartialLock.setTextColor(ContextCompat.getColor(requireContext(), R.color.stay))
                }
            }

        } else {
            // Mixed states across areas are shown as a partial arm on the partial-lock button in
            // orange.
            binding.tvPanelStatus.text = resources.getText(R.string.fragment_alarm_systemstatus_system).toString() + " " + resources.getText(R.string.fragment_alarm_systemstatus_partial)
            binding.tvPanelStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.partial))
            binding.ivPanelPartialLock.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_lockclose_tss_orange))
            binding.ivPanelPartialLock.background = ContextCompat.getDrawable(requireContext(), R.drawable.pgm_connected_shape_orange)
            binding.tvPanelPartialLock.text = resources.getText(R.string.fragment_alarm_systemstatus_partial)
            binding.tvPanelPartialLock.setTextColor(ContextCompat.getColor(requireContext(), R.color.partial))
        }
    }

    /**
     * Sends one request per area in currentsAreas for the brand saved in prefs. "disarmall" sends
     * a null armed state and "armall" sends "AWAY". Results arrive one by one through the enable
     * observers.
     */
    private fun armdisarmAll(action: String) {
        // Without areas no request is sent, so no progress would ever be closed.
        if (currentsAreas.isNotEmpty()) showProgress()
        // The token comes from prefs with a "Bearer " prefix, the same way as every request in
        // this fragment.
        val token = "Bearer " + VssAplication.getPrefs().getAny("PREF_TOKEN")
        lateinit var body: RequestEnableArea

        if (action == "disarmall") {
            body = RequestEnableArea(null)
        } else if (action == "armall") {
            body = RequestEnableArea("AWAY")
        }

        // If current_brand is neither "PDX" nor "VST", nothing is sent, and the progress dialog
        // opened above stays up.
        if (VssAplication.getPrefs().current_brand == "PDX") {
            for (areas_temp in currentsAreas) {
                val uuid_areas = areas_temp.uuid
                panelViewModel.doSetParadoxAreas(
                    token,
                    uuid_areas,
                    body
                )
            }
        } else if (VssAplication.getPrefs().current_brand == "VST") {
            for (areas_temp in currentsAreas) {
                val uuid_areas = areas_temp.uuid
                panelViewModel.doSetVestaAreas(
                    token,
                    uuid_areas,
                    body
                )
            }
        }
    }

    /**
     * Starts the device lookup that drives the rest of the screen. The progress dialog opened here
     * is closed either by getParadoxAreas/getVestaAreas after they post their load, or here when
     * no device matches.
     */
    private fun getDevices() {
        showProgress()
        val token = "Bearer " + VssAplication.getPrefs().getAny("PREF_TOKEN")
        panelViewModel.dogetDevices(token)

        // observeOnce handles only one result, so a later device update does not post the device
        // and areas events again.
        panelViewModel.devices.observeOnce(viewLifecycleOwner) { result ->
            when (result.status) {
                Resource.Status.SUCCESSAREAS -> {
                    val data = result.data as ResponseDevice
                    var device_exist = false
                    // Each device matching the selected place, with a default of an empty string
                    // when none is stored, overwrites current_brand. If several devices match, the
                    // last one in the list sets the brand, and each match still posts its own
                    // events.
                    for (devices in data.data.results) {
                        if (devices.brand == "PDX" && devices.place.uuid == VssAplication.getPrefs().getString(
                                "PREF_SELECTED_PLACE_UUID",
                                ""
                            )
                        ) {
                            device_exist = true
                            VssAplication.getPrefs().uuid_paradox_device = devices.uuid
                            VssAplication.getPrefs().current_brand = "PDX"
                            EventBus.getDefault().post(ParadoxDevice(devices.uuid))
                            EventBus.getDefault().post(ParadoxAreas(devices.uuid))
                        } else if (devices.brand == "VST" && devices.place.uuid == VssAplication.getPrefs().getString(
                                "PREF_SELECTED_PLACE_UUID",
                                ""
                            )
                        ) {
                            device_exist = true
                            VssAplication.getPrefs().uuid_vesta_device = devices.uuid
                            VssAplication.getPrefs().current_brand = "VST"
                            EventBus.getDefault().post(VestaDevice(devices.uuid))
                            EventBus.getDefault().post(VestaAreas(devices.uuid))
                        }
                    }
                    // Without a matching device, the progress dialog is closed here because no
                    // areas event will do it, and the no-areas view is shown.
                    if (device_exist == false) {
                        Util.displaySnackBar(binding.root, getString(R.string.no_panels), requireContext())
                        mDialogProgress.dismiss()
                        binding.constraintLayout2.visibility = GONE
                        binding.constraintLayout3.visibility = GONE
                        binding.noAreasAsigned.visibility = VISIBLE
                    } else {
                        binding.constraintLayout2.visibility = VISIBLE
                        binding.constraintLayout3.visibility = VISIBLE
                        binding.noAreasAsigned.visibility = GONE
                    }
                }
                Resource.Status.FAILURE -> {
                    mDialogProgress.dismiss()
                }
                Resource.Status.ERROR -> {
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
     * The view model is scoped to this fragment, and the factory gives it an ApiHelper built on
     * the shared TssDBClient service.
     */
    private fun setupViewModel() {
        panelViewModel = ViewModelProviders.of(this, ViewModelFactoryPanel(ApiHelper(TssDBClient.getInstance()!!.theTssDBService))).get(PanelViewModel::class.java)
    }

    /**
     * Areas of any brand other than "PDX" or "VST" are ignored. A non-"GOZONES" action opens the
     * progress dialog, which the matching enable observer later closes.
     */
    private fun adapterOnClick(areas: Areas, action: String) {
        if (areas.brand == "PDX") {
            if (action == "GOZONES") {
                // A bundle cannot carry a null armed value through this route, so null is sent as
                // the string "null". setParadoxAreas/setVestaAreas turn "null" back into a null
                // request field.
                val bundle = bundleOf(
                    "uuidAreas" to areas.uuid,
                    "nameAreas" to areas.name,
                    "brandArea" to areas.brand,
                    "isArmed" to (areas.armed ?: "null")
                )
                // view is null once the view is gone, and then the navigation is skipped.
                view?.let { Navigation.findNavController(it).navigate(R.id.navigation_zones, bundle) }
            } else {
                showProgress()
                // The request goes out through EventBus rather than a direct call, and
                // setParadoxAreas receives it on the main thread.
                EventBus.getDefault().post(SetParadoxAreas(areas.uuid, action))
            }
        } else if (areas.brand == "VST") {
            if (action == "GOZONES") {
                val bundle = bundleOf(
                    "uuidAreas" to areas.uuid,
                    "nameAreas" to areas.name,
                    "brandArea" to areas.brand,
                    "isArmed" to (areas.armed ?: "null")
                )
                view?.let { Navigation.findNavController(it).navigate(R.id.navigation_zones, bundle) }
            } else {
                showProgress()
                EventBus.getDefault().post(SetVestaAreas(areas.uuid, action))
            }
        }
    }

    /**
     * Not cancelable, so only a dismiss from a result path closes it.
     */
    private fun showProgress() {
        mDialogProgress = DialogProgress(requireContext(), getString(R.string.waiting))
        mDialogProgress.setCancelable(false)
        mDialogProgress.show()
    }

    /**
     * PIN results are tagged with a fragment name, and only results tagged "PanelFragment" change
     * this panel. A failed PIN keeps the content hidden and a correct one shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPindialogAsk(event: PinDialog) {
        if (!event.isPinOK && event.namefragment == "PanelFragment") {
            binding.fragmentPanelId.visibility = GONE
        } else if (event.isPinOK && event.namefragment == "PanelFragment") {
            binding.fragmentPanelId.visibility = VISIBLE
        }
    }

    // PARADOX
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getParadoxDevice(event: ParadoxDevice) {
        // Loads device details through the view model. No observer in this fragment reads that
        // result.
        val device_uuid = event.uuid
        val token = "Bearer " + VssAplication.getPrefs().getAny("PREF_TOKEN")
        panelViewModel.dogetParadoxDevice(token, device_uuid)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getParadoxAreas(event: ParadoxAreas) {
        val token = "Bearer " + VssAplication.getPrefs().getAny("PREF_TOKEN")
        // Stored before the call so the enable observer can reload the same device after an arm
        // change.
        currents_areas_uuid = event.uuid
        panelViewModel.dogetParadoxAreas(token, currents_areas_uuid)
        // Closes the dialog as soon as the load is requested, not when it completes. The areas
        // observer then closes it again.
        mDialogProgress.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setParadoxAreas(event: SetParadoxAreas) {
        val token = "Bearer " + VssAplication.getPrefs().getAny("PREF_TOKEN")
        var area: RequestEnableArea? = null
        // The string "null" from adapterOnClick stands for disarm and becomes a null armed field.
        // Any other string, such as "AWAY", is sent as is.
        if (event.action == "null") {
            area = RequestEnableArea(null)
        } else {
            area = RequestEnableArea(event.action)
        }
        panelViewModel.doSetParadoxAreas(token, event.uuid, area)
    }

    // VESTA

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getVestaDevice(event: VestaDevice) {
        // The Vesta version of getParadoxDevice. Its result is not observed here.
        val device_uuid = event.uuid
        val token = "Bearer " + VssAplication.getPrefs().getAny("PREF_TOKEN")
        panelViewModel.dogetVestaDevice(token, device_uuid)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getVestaAreas(event: VestaAreas) {
        val token = "Bearer " + VssAplication.getPrefs().getAny("PREF_TOKEN")
        // Same as getParadoxAreas: the UUID is stored for later reloads, then the dialog is closed
        // right away.
        currents_areas_uuid = event.uuid
        panelViewModel.dogetVestaAreas(token, currents_areas_uuid)
        mDialogProgress.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setVestaAreas(event: SetVestaAreas) {
        val token = "Bearer " + VssAplication.getPrefs().getAny("PREF_TOKEN")
        var area: RequestEnableArea? = null
        // Same mapping as setParadoxAreas: "null" becomes a null armed field.
        if (event.action == "null") {
            area = RequestEnableArea(null)
        } else {
            area = RequestEnableArea(event.action)
        }
        panelViewModel.doSetVestaAreas(token, event.uuid, area)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshAllPanell(refreshAll: RefreshAll) {
        // Reloads areas for the brand and device UUID saved by getDevices, without opening a
        // progress dialog. If no brand was saved, nothing is reloaded.
        val token = "Bearer " + VssAplication.getPrefs().getAny("PREF_TOKEN")
        if (VssAplication.getPrefs().current_brand == "PDX") {
            panelViewModel.dogetParadoxAreas(token, VssAplication.getPrefs().uuid_paradox_device)
        }
        if (VssAplication.getPrefs().current_brand == "VST") {
            panelViewModel.dogetVestaAreas(token, VssAplication.getPrefs().uuid_vesta_device)
        }
        Log.d("REFRESHALL", "-------------------------Refresh: Areas----------------------")
    }

    override fun onPause() {
        super.onPause()
        Log.d("PANELGFRAGMENT", "ONPAUSE...............")
    }

    override fun onStop() {
        super.onStop()

        // Events posted while the fragment is stopped are not delivered. This includes the
        // ParadoxAreas/VestaAreas reloads posted by the enable observers.
        EventBus.getDefault().unregister(this)
        Log.d("PANELGFRAGMENT", "ONSTOP...............Remove Observers")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held. The binding getter throws
        // until onCreateView runs again.
        _binding = null
        Log.d("PANEL", "-------------------------------> onDestroyView")
    }
}
