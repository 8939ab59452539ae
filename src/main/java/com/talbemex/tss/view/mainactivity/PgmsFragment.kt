/*
 * Shows the programmable outputs (PGMS) of the device at the user's selected place, for the two
 * brands tagged "PDX" and "VST". onCreateView wires the adapter and the LiveData observers, then
 * getDevices fetches the device list. For each device at the place it saves the brand and uuid to
 * prefs and posts EventBus events, which this fragment's own subscribers turn into view model
 * calls, and the pgms observers fill the list. A row toggle travels adapterOnClick, then a Set*
 * event, then a view model call, then the enable observer, which posts a list event so the list is
 * fetched again. Depending on prefs, the content may stay hidden behind a fingerprint or PIN
 * check, while loading still runs underneath.
 */
package com.talbemex.tss.view.mainactivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbemex.tss.R
import com.talbemex.tss.VssAplication
import com.talbemex.tss.adapters.PgmsAdapterList
import com.talbemex.tss.common.Util
import com.talbemex.tss.common.getAny
import com.talbemex.tss.common.getAnyBoolean
import com.talbemex.tss.common.current_brand
import com.talbemex.tss.common.uuid_paradox_device
import com.talbemex.tss.common.uuid_vesta_device
import com.talbemex.tss.common.showPINDialog
import com.talbemex.tss.dahua.common.DialogProgress
import com.talbemex.tss.databinding.FragmentPgmsBinding
import com.talbemex.tss.datasource.Resource
import com.talbemex.tss.eventsbus.ExpiredSession
import com.talbemex.tss.eventsbus.ParadoxDevicePgms
import com.talbemex.tss.eventsbus.ParadoxPgms
import com.talbemex.tss.eventsbus.PinDialog
import com.talbemex.tss.eventsbus.SetParadoxPgms
import com.talbemex.tss.eventsbus.SetVestaPgms
import com.talbemex.tss.eventsbus.VestaAreas
import com.talbemex.tss.eventsbus.VestaDevicePgms
import com.talbemex.tss.eventsbus.VestaPgms
import com.talbemex.tss.model.pgms.Pgms
import com.talbemex.tss.retrofit.ApiHelper
import com.talbemex.tss.retrofit.TssDBClient
import com.talbemex.tss.retrofit.request.pgms.RequestEnablePgms
import com.talbemex.tss.retrofit.response.devices.ResponseDevice
import com.talbemex.tss.retrofit.response.pgms.ResponsePgms
import com.talbemex.tss.viewmodel.PgmsViewModel
import com.talbemex.tss.viewmodel.factory.ViewModelFactoryPgms
import java.util.concurrent.Executor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PgmsFragment : Fragment() {

    /**
     * Replaced as a whole by the sorted list from whichever brand's fetch succeeded last. It is
     * never merged.
     */
    var currentsPgms: List<Pgms> = ArrayList()
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    /**
     * UUID of the device whose PGMS were last requested. getParadoxPgms and getVestaPgms set it,
     * and the enable observers reuse it to fetch the list again after a toggle. Being lateinit, it
     * must be set by one of those subscribers before a toggle result arrives.
     */
    private lateinit var currents_pgms_uuid : String

    /**
     * Reassigned on every showProgress call. Each observer branch dismisses whatever instance is
     * held at that moment, so showProgress must have run before any result is handled.
     */
    lateinit var mDialogProgress: DialogProgress

    private var _binding: FragmentPgmsBinding? = null
    /**
     * Throws once onDestroyView has nulled _binding, so the observers and EventBus handlers that
     * touch it depend on running while the view exists.
     */
    private val binding get() = _binding!!
    private lateinit var pgmsViewModel: PgmsViewModel
    private lateinit var executor: Executor

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Must run first, because getDevices and every observer below use pgmsViewModel.
        setupViewModel()
        _binding = FragmentPgmsBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // The adapter reports the tapped PGMS and the requested on/off state. adapterOnClick turns
        // these into a brand-specific event.
        val adapter = PgmsAdapterList{ pgms,action-> adapterOnClick(pgms,action) }
        binding.lvPgms.adapter = adapter
        binding.lvPgms.layoutManager = LinearLayoutManager(requireContext())

        //Llama al metodo getDevices para obtener los dispositivos y verificar si hay dispositivos
        getDevices()

        //Obtiene los pgms de los dispositivos actuales
        pgmsViewModel.pgms.observe(viewLifecycleOwner, Observer { result->
            when (result.status) {
                // A Paradox list arrived. Each result becomes a Pgms tagged "PDX", which is later
                // how adapterOnClick picks the Paradox toggle path.
                Resource.Status.SUCCESSPGMS -> {
                    mDialogProgress.dismiss()

                    var _pgms_list: ArrayList<Pgms> = arrayListOf()

                    // i always equals the current list size, so add(i, pgms) appends and keeps the
                    // server's order before sorting.
                    var i : Int = 0
                    (result.data as ResponsePgms).data.results.forEach {
                        var pgms = Pgms("PDX",it.index, it.is_active,it.name,it.type,it.uuid)
                        _pgms_list.add(i,pgms)
                        i++
                    }

                    // Lists of size 0 or 1 skip the sort. Otherwise rows are ordered by index, so
                    // indexes 3, 1, 2 come out as 1, 2, 3.
                    if (_pgms_list.size > 1){
                        _pgms_list.sortBy { it.index }
                    }

                    currentsPgms = _pgms_list

                    adapter.submitList(_pgms_list)
                    // The view model and context are handed to the adapter again after every
                    // submit.
                    adapter.setviewmodel(pgmsViewModel)
                    adapter.setContex(requireContext())

                    // Checks the raw result count, which equals the list size. Zero shows the
                    // snackbar and the no-PGMS message in place of the list.
                    if((result.data as ResponsePgms).data.results.size == 0){
                        Util.displaySnackBar(binding.root, getString(R.string.no_pgms), requireContext())

                        //Mostrar al usuario mensaje de no hay PGMS asignados
                        binding.tvPgmsList.visibility = View.GONE
                        binding.lvPgms.visibility = View.GONE
                        binding.noPgmAsigned.visibility = View.VISIBLE
                    }else{
                        //Ocultar mensaje de no hay PGMS asignados
                        binding.tvPgmsList.visibility = View.VISIBLE
                        binding.lvPgms.visibility = View.VISIBLE
                        binding.noPgmAsigned.visibility = View.GONE
                    }

                }

                Resource.Status.ERROR -> {
                    //Handle Error
                    mDialogProgress.dismiss()
                }
                // The session is not handled here. ExpiredSession(true) is posted for whichever
                // subscriber reacts to it.
                Resource.Status.EXPIREDSESSION->{
                    mDialogProgress.dismiss()
                    EventBus.getDefault().post(ExpiredSession(true))
                }
                Resource.Status.FAILURE -> {
                    //Handle Error
                    mDialogProgress.dismiss()
                }
                else -> {
                    mDialogProgress.dismiss()
                }
            }

        })

        // Mirrors the Paradox observer, except the rows are tagged "VST" and the progress dialog
        // is dismissed after the list is submitted.
        pgmsViewModel.pgms_vesta.observe(viewLifecycleOwner, Observer { result->
            when (result.status) {
                Resource.Status.SUCCESSPGMS -> {
                    var _pgms_list: ArrayList<Pgms> = arrayListOf()

                    var i : Int = 0
                    (result.data as ResponsePgms).data.results.forEach {
                        var pgms = Pgms("VST",it.index, it.is_active,it.name,it.type,it.uuid)
                        _pgms_list.add(i,pgms)
                        i++
                    }

                    if (_pgms_list.size > 1){
                        _pgms_list.sortBy { it.index }
                    }

                    currentsPgms = _pgms_list

                    adapter.submitList(_pgms_list)
                    adapter.setviewmodel(pgmsViewModel)
                    adapter.setContex(requireContext())

                    mDialogProgress.dismiss()

                    if((result.data as ResponsePgms).data.results.size == 0){
                        Util.displaySnackBar(binding.root, getString(R.string.no_pgms), requireContext())

                        //Mostrar al usuario mensaje de no hay PGMS asignados
                        binding.tvPgmsList.visibility = View.GONE
                        binding.lvPgms.visibility = View.GONE
                        binding.noPgmAsigned.visibility = View.VISIBLE
                    }else{
                        //Ocultar mensaje de no hay PGMS asignados
                        binding.tvPgmsList.visibility = View.VISIBLE
                        binding.lvPgms.visibility = View.VISIBLE
                        binding.noPgmAsigned.visibility = View.GONE
                    }

                }

                Resource.Status.ERROR -> {
                    //Handle Error
                    mDialogProgress.dismiss()
                }
                Resource.Status.EXPIREDSESSION->{
                    mDialogProgress.dismiss()
                    EventBus.getDefault().post(ExpiredSession(true))
                }
                Resource.Status.FAILURE -> {
                    //Handle Error
                    mDialogProgress.dismiss()
                }
                else -> {
                    mDialogProgress.dismiss()
                }
            }

        })

        //Encender apagar PGMS de paradox
        pgmsViewModel.pgms_enable.observe(viewLifecycleOwner, Observer { result->
            when (result.status) {
                // A Paradox toggle succeeded. The progress dialog stays open while ParadoxPgms
                // with the last device uuid reaches getParadoxPgms below. The refetched list then
                // updates the rows, and the pgms observer dismisses the dialog.
                Resource.Status.SUCCESSPGMS -> {
                        val eventBus = EventBus.getDefault()
                        eventBus.post(ParadoxPgms(currents_pgms_uuid))

                }

                Resource.Status.ERROR -> {
                    //Handle Error
                    mDialogProgress.dismiss()
                }
                Resource.Status.EXPIREDSESSION->{
                    mDialogProgress.dismiss()
                    EventBus.getDefault().post(ExpiredSession(true))
                }
                Resource.Status.FAILURE -> {
                    //Handle Error
                    mDialogProgress.dismiss()
                }
                else -> {
                    mDialogProgress.dismiss()
                }
            }

        })

        //Encender apagar PGMS de Vesta/HRC20
        pgmsViewModel.pgms_vesta_enable.observe(viewLifecycleOwner, Observer { result->
            when (result.status) {
                // Same flow as the Paradox toggle: VestaPgms makes getVestaPgms fetch the list
                // again, and the pgms_vesta observer closes the progress dialog.
                Resource.Status.SUCCESSPGMS -> {
                    val eventBus = EventBus.getDefault()
                    eventBus.post(VestaPgms(currents_pgms_uuid))

                }

                Resource.Status.ERROR -> {
                    //Handle Error
                    mDialogProgress.dismiss()
                }
                Resource.Status.EXPIREDSESSION->{
                    mDialogProgress.dismiss()
                    EventBus.getDefault().post(ExpiredSession(true))
                }
                Resource.Status.FAILURE -> {
                    //Handle Error
                    mDialogProgress.dismiss()
                }
                else -> {
                    mDialogProgress.dismiss()
                }
            }

        })

        // The main-thread executor makes the biometric callbacks run on the UI thread, where they
        // can touch binding and show dialogs.
        executor = ContextCompat.getMainExecutor(requireContext())

        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(
                errorCode: Int,
                errString: CharSequence
            ) {
                super.onAuthenticationError(errorCode, errString)
                // Codes 10 and 13 are compared as literals and match the constants named in the
                // comments. Both fall back to the PIN dialog tagged "PanelFragment", whose outcome
                // comes back as a PinDialog event handled in onPindialogAsk.
                when(errorCode) {
                    10 ->{ //BiometricPrompt.ERROR_USER_CANCELED
                        requireActivity().showPINDialog("PanelFragment", VssAplication.getPrefs())
                    }
                    13 ->{ //BiometricPrompt.ERROR_NEGATIVE_BUTTON
                        requireActivity().showPINDialog("PanelFragment",VssAplication.getPrefs())
                    }
                    else ->{
                        // Any other error only shows a snackbar, and fragmentPgmsId stays hidden.
                        Util.displaySnackBar(binding.root,"Authentication error: $errString", requireContext())
                    }
                }
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                // fragmentPgmsId is hidden while authentication is pending. Success reveals it.
                binding.fragmentPgmsId.visibility = View.VISIBLE
                super.onAuthenticationSucceeded(result)
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                // This callback reports a rejected attempt while the prompt remains open, so only
                // a snackbar is shown and the content stays hidden.
                Util.displaySnackBar(binding.root,"Authentication failed", requireContext())
            }
        }
        biometricPrompt = BiometricPrompt(requireActivity(), executor, callback)

        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.access_with_footprint))
            .setSubtitle(getString(R.string.body_login_biometrics))
            .setNegativeButtonText(getString(R.string.fingerprint_dialog_bto_pass))
            .build()

        // Gating: show-in-panel plus fingerprint hides the content and opens the biometric prompt.
        // Show-in-panel plus PIN without fingerprint hides it and opens the PIN dialog. Any other
        // combination leaves the content visible. The device and PGMS loading started above runs
        // in every case.
        if (VssAplication.getPrefs().getAnyBoolean("PREF_SHOW_IN_PANEL")&& VssAplication.getPrefs().getAnyBoolean("PREF_ASK_FINGERPRINT_SETTINGS")){
            binding.fragmentPgmsId.visibility = View.GONE
            //Pedir el PIN o la huella segun preferencias.
            biometricPrompt.authenticate(promptInfo)
        }else{

            // Reached only when the first test fails. It needs show-in-panel true, the fingerprint
            // flag false and the PIN flag true.
            if (VssAplication.getPrefs().getAnyBoolean("PREF_SHOW_IN_PANEL")&& VssAplication.getPrefs().getAnyBoolean("PREF_ASK_FINGERPRINT_SETTINGS")==false && VssAplication.getPrefs().getAnyBoolean("PREF_ASK_PIN")){
                //Pedir el PIN o la huella segun preferencias.
                binding.fragmentPgmsId.visibility = View.GONE
                requireActivity().showPINDialog("PanelFragment", VssAplication.getPrefs())
            }
        }

        return root
    }

    override fun onStart() {
        super.onStart()
        // EventBus rejects registering the same subscriber twice, hence the check.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // From here until the next onStart, none of the events this fragment posts to itself reach
        // its subscribers.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Opens the progress dialog, requests the device list with the stored token and observes the
     * result. The dialog is dismissed either here or later by a pgms observer.
     */
    private fun getDevices(){
        showProgress()
        val TOKEN = "Bearer ${VssAplication.getPrefs().getAny("PREF_TOKEN")}"

        pgmsViewModel.dogetDevices(TOKEN)
        // The observer is attached after the request is made. LiveData hands a new active observer
        // its latest value, so a result set before this line is still delivered.
        pgmsViewModel.devices.observe(viewLifecycleOwner, Observer { result->
            when (result.status) {
                Resource.Status.SUCCESSPGMS -> {
                    var available_device : Boolean = false
                    (result.data as ResponseDevice).data.results.forEach {
                        if (it.brand == "PDX" && it.place.uuid == VssAplication.getPrefs().getString("PREF_SELECTED_PLACE_UUID","") ) {
                            var eventBus = EventBus.getDefault()
                            VssAplication.getPrefs().uuid_paradox_device = it.uuid
                            VssAplication.getPrefs().current_brand = "PDX"
                            // Both events are handled by this fragment's subscribers below. They
                            // fetch the device details and the PGMS list for that uuid.
                            eventBus.post(ParadoxDevicePgms(it.uuid))
                            eventBus.post(ParadoxPgms(it.uuid))
                            available_device = true
                        }else if (it.brand == "VST" && it.place.uuid == VssAplication.getPrefs().getString("PREF_SELECTED_PLACE_UUID","")){
                            var eventBus = EventBus.getDefault()
                            VssAplication.getPrefs().uuid_vesta_device = it.uuid
                            VssAplication.getPrefs().current_brand = "VST"
                            eventBus.post(VestaDevicePgms(it.uuid))
                            eventBus.post(VestaPgms(it.uuid))
                            available_device = true
                        }
                    }
                    // No matching device means no PGMS fetch will follow, so the dialog is
                    // dismissed here. When a device matched, it stays open until a pgms observer
                    // closes it.
                    if (available_device == false){
                        Util.displaySnackBar(binding.root,getString(R.string.no_pgms), requireContext())
                        mDialogProgress.dismiss()
                        //Mostrar al usuario mensaje de no hay PGMS asignados
                        binding.tvPgmsList.visibility = View.GONE
                        binding.lvPgms.visibility = View.GONE
                        binding.noPgmAsigned.visibility = View.VISIBLE
                    }else{
                        //Ocultar mensaje de no hay PGMS asignados
                        binding.tvPgmsList.visibility = View.VISIBLE
                        binding.lvPgms.visibility = View.VISIBLE
                        binding.noPgmAsigned.visibility = View.GONE
                    }
                }
                Resource.Status.ERROR -> {
                    //Handle Error
                    mDialogProgress.dismiss()
                }
                Resource.Status.EXPIREDSESSION->{
                    mDialogProgress.dismiss()
                    EventBus.getDefault().post(ExpiredSession(true))
                }
                Resource.Status.FAILURE -> {
                    //Handle Error
                    mDialogProgress.dismiss()
                }
                else -> {
                    mDialogProgress.dismiss()
                }
            }

        })
    }

    private fun setupViewModel() {
        // The view model is scoped to this fragment and built by the factory over ApiHelper. The
        // !! throws if TssDBClient.getInstance() returns null.
        pgmsViewModel = ViewModelProviders.of(
            this,
            ViewModelFactoryPgms(ApiHelper(TssDBClient.getInstance()!!.theTssDBService))
        ).get(PgmsViewModel::class.java)
    }

    /**
     * The brand tag set when the rows were built picks the event. A brand other than "PDX" or
     * "VST" does nothing and opens no dialog.
     */
    private fun adapterOnClick(pgms: Pgms, action: Boolean) {
        val plan_type = pgms.brand

        when(plan_type){
            "PDX"->{
                showProgress()
                val eventBus = EventBus.getDefault()
                eventBus.post(SetParadoxPgms(pgms.uuid,action))
            }
            "VST"->{
                showProgress()
                val eventBus = EventBus.getDefault()
                eventBus.post(SetVestaPgms(pgms.uuid,action))
            }
        }
    }

    /**
     * A new dialog is built on each call. It cannot be cancelled, so the user waits until an
     * observer dismisses it.
     */
    private fun showProgress() {
        mDialogProgress = DialogProgress(
            requireContext(),
            getString(R.string.waiting)
        )
        mDialogProgress.setCancelable(false)
        mDialogProgress.show()
    }

    /**
     * Only PinDialog events named "PanelFragment" change visibility. A wrong PIN keeps the content
     * hidden, and a correct one reveals it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPindialogAsk(result: PinDialog) {
        if (result.isPinOK==false && result.namefragment== "PanelFragment") {
            binding.fragmentPgmsId.visibility = View.GONE
        }else if (result.isPinOK && result.namefragment== "PanelFragment"){
            binding.fragmentPgmsId.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getParadoxDevice(result: ParadoxDevicePgms) {
        // Each handler rebuilds the Bearer header from the token stored in prefs at the time the
        // event arrives.
        val TOKEN = "Bearer ${VssAplication.getPrefs().getAny("PREF_TOKEN")}"
        pgmsViewModel.dogetParadoxDevice(TOKEN,result.uuid)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getParadoxPgms(result: ParadoxPgms) {
        val TOKEN = "Bearer ${VssAplication.getPrefs().getAny("PREF_TOKEN")}"
        currents_pgms_uuid = result.uuid
        pgmsViewModel.dogetParadoxPgms(TOKEN,result.uuid,50)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setParadoxPgms(result: SetParadoxPgms) {
        val TOKEN = "Bearer ${VssAplication.getPrefs().getAny("PREF_TOKEN")}"
        val pgms = RequestEnablePgms(result.action)
        pgmsViewModel.doSetParadoxPgms(TOKEN,result.uuid,pgms)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getVestaDevice(result: VestaDevicePgms) {
        val TOKEN = "Bearer ${VssAplication.getPrefs().getAny("PREF_TOKEN")}"
        pgmsViewModel.dogetVestaDevice(TOKEN,result.uuid)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getVestaPgms(result: VestaPgms) {
        val TOKEN = "Bearer ${VssAplication.getPrefs().getAny("PREF_TOKEN")}"
        currents_pgms_uuid = result.uuid
        pgmsViewModel.dogetVestaPgms(TOKEN,result.uuid,50)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setVestaPgms(result: SetVestaPgms) {
        var TOKEN = "Bearer ${VssAplication.getPrefs().getAny("PREF_TOKEN")}"
        var pgms = RequestEnablePgms(result.action)
        pgmsViewModel.doSetVestaPgms(TOKEN,result.uuid,pgms)
    }

}
