/*
 * Shows the settings screen. It loads user and company details through view models, stores PIN,
 * fingerprint and panel-display choices in the app preferences, and opens map, web, call and mail
 * intents from the company contact fields. onCreateView builds the view and wires the listeners,
 * and it may hide the settings content until a biometric prompt or the PIN dialog succeeds. The
 * PIN dialog's outcome comes back as a PinDialog event, which is only received between onStart and
 * onStop. The preferences are the shared state: listeners write keys, and initView reads them back
 * into switch states and visibility.
 */
package com.talbemex.tss.view.mainactivity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.biometric.BiometricPrompt
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.talbemex.tss.R
import com.talbemex.tss.VssAplication
import com.talbemex.tss.common.getAny
import com.talbemex.tss.common.getAnyBoolean
import com.talbemex.tss.common.current_brand
import com.talbemex.tss.common.uuid_vesta_device
import com.talbemex.tss.common.loadByURL
import com.talbemex.tss.common.putAny
import com.talbemex.tss.common.remove
import com.talbemex.tss.common.showPINDialog
import com.talbemex.tss.common.Util
import com.talbemex.tss.customcomponentpin.PinField
import com.talbemex.tss.customdialog.CustomDialogClassBaterySaver
import com.talbemex.tss.databinding.FragmentSettingsBinding
import com.talbemex.tss.datasource.Resource
import com.talbemex.tss.eventsbus.ExpiredSession
import com.talbemex.tss.eventsbus.PinDialog
import com.talbemex.tss.retrofit.ApiHelper
import com.talbemex.tss.retrofit.TssDBClient
import com.talbemex.tss.viewmodel.HomeViewModel
import com.talbemex.tss.viewmodel.MainViewModel
import com.talbemex.tss.viewmodel.SettingsViewModel
import com.talbemex.tss.viewmodel.factory.ViewModelFactoryHome
import com.talbemex.tss.viewmodel.factory.ViewModelFactoryMain
import com.talbemex.tss.viewmodel.factory.ViewModelFactorySettings
import com.vmadalin.easypermissions.EasyPermissions
import com.vmadalin.easypermissions.dialogs.SettingsDialog

import java.util.concurrent.Executor

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the EasyPermissions callbacks so that the READ_CONTACTS request result is routed back
 * here and can resume contact selection.
 */
class SettingsFragment : Fragment(), EasyPermissions.PermissionCallbacks {
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws a NullPointerException through the !! in the getter.
     */
    private var _binding: FragmentSettingsBinding? = null
    private val binding get() = _binding!!
    private lateinit var mainViewModel: MainViewModel
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var settingsViewModel: SettingsViewModel

    /**
     * The main executor is assigned in onCreateView, so the biometric callbacks run on the UI
     * thread and can touch views directly.
     */
    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo

    /**
     * firstPin is set by the first PIN field and secondPin by the confirmation field; the two are
     * compared before a PIN is saved.
     */
    lateinit var firstPin: String
    lateinit var secondPin: String


    @Suppress("DEPRECATION")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before getUserMe, which uses homeViewModel and mainViewModel.
        setupViewModel()
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        val root: View = binding.root
        if ((activity as MainActivity).supportActionBar != null) (activity as MainActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(
            true
        )
        binding.titleContacInformation.isSelected = true
        binding.tvEnterpiceMap.isSelected = true
        binding.tvEnterpriceWeb.isSelected = true
        binding.tvEnterpricePhone.isSelected = true
        binding.tvCompanyEmail.isSelected = true


        // An empty stored logo URL falls back to the bundled drawable. A successful company-data
        // response later replaces the logo either way.
        if (VssAplication.getPrefs().getAny("PREF_LOGOURL") == "") {
            binding.myLogo.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.logo_tss_600px
                )
            )
        } else binding.myLogo.loadByURL(VssAplication.getPrefs().getAny("PREF_LOGOURL"))

        // The Vesta refresh row is shown only when current_brand is exactly "VST".
        if (VssAplication.getPrefs().current_brand == "VST") {
            binding.ctRefreshVestaDevice.visibility = View.VISIBLE
        } else {
            binding.ctRefreshVestaDevice.visibility = View.GONE
        }
        getUserMe()
        initView()
        handleClick()
        onCheckBoxClicked(root)
        executor = ContextCompat.getMainExecutor(requireContext())
        // The prompt is created here, but authenticate is only called further down when the
        // fingerprint flag is set.
        biometricPrompt = BiometricPrompt(
            requireActivity(),
            executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(
                    errorCode: Int, errString: CharSequence
                ) {
                    super.onAuthenticationError(errorCode, errString)
                    // Both cancelling and pressing the negative button fall back to the PIN
                    // dialog. Its result returns as a PinDialog event tagged "SettingsFragment",
                    // which onPindialogAsk handles.
                    when (errorCode) {
                        BiometricPrompt.ERROR_USER_CANCELED -> {
                            requireActivity().showPINDialog("SettingsFragment",
                                VssAplication.getPrefs()
                            )
                        }
                        BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                            requireActivity().showPINDialog("SettingsFragment",
                                VssAplication.getPrefs()
                            )

                        }
                        else -> {
                            // Any other error only shows a snack bar, so the settings content
                            // stays hidden.
                            Util.displaySnackBar(
                                binding.root, "Authentication error: $errString",
                                requireContext()
                            )
                        }
                    }
                }

                override fun onAuthenticationSucceeded(
                    result: BiometricPrompt.AuthenticationResult
                ) {
                    // Success is the only callback path that reveals the hidden settings content.
                    binding.settingsConstrait.visibility = View.VISIBLE
                    super.onAuthenticationSucceeded(result)
                }

                // Called for each rejected attempt while the prompt stays open, so the snack bar
                // can appear several times in one session.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()

                    Util.displaySnackBar(
                        binding.root, "Authentication failed",
                        requireContext()
                    )
                }
            })
        // The negative button text is mandatory here, because the builder throws when it is
        // missing and device credentials are not allowed.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.access_with_footprint))
            .setSubtitle(getString(R.string.body_login_biometrics))
            .setNegativeButtonText(getString(R.string.fingerprint_dialog_bto_pass))
            .build()



        // The first complete entry is kept and the confirmation field is revealed. Nothing is
        // saved yet.
        binding.squareField.setOnTextCompleteListener(object : PinField.OnTextCompleteListener {
            override fun onTextComplete(enteredText: String): Boolean {
                firstPin = enteredText
                binding.tvTryAgainPin.visibility = View.VISIBLE
                binding.squareField2.visibility = View.VISIBLE
                return true
            }
        })

        // Only an exact match saves the PIN under PREF_PIN, hides the PIN layout, shows the
        // settings scroll view and clears both fields. A mismatch changes nothing on screen.
        binding.squareField2.setOnTextCompleteListener(object : PinField.OnTextCompleteListener {
            override fun onTextComplete(enteredText: String): Boolean {
                secondPin = enteredText
                if (firstPin == secondPin) {
                    VssAplication.getPrefs().putAny("PREF_PIN", enteredText)
                    binding.tvTryAgainPin.visibility = View.GONE
                    binding.squareField2.visibility = View.GONE
                    binding.lyPinCode.visibility = View.GONE
                    binding.svSettings.visibility = View.VISIBLE
                    binding.squareField.setText(null)
                    binding.squareField2.setText(null)
                }
                return true
            }
        })
        // The PIN dialog is used only when a PIN is stored, PREF_ASK_PIN is true and the
        // fingerprint flag is false. For example, a stored PIN with the fingerprint flag true
        // skips this block and goes to the biometric prompt below, so at most one of the two is
        // shown.
        if (VssAplication.getPrefs()
                .getAny("PREF_PIN") != "" && VssAplication.getPrefs()
                .getBoolean("PREF_ASK_PIN", false) && !VssAplication.getPrefs()
                .getBoolean("PREF_ASK_FINGERPRINT_SETTINGS", false)
        ) {
            binding.settingsConstrait.visibility = View.GONE
            requireActivity().showPINDialog("SettingsFragment",
                VssAplication.getPrefs()
            )

        }
        // The fingerprint flag alone triggers the prompt; PREF_ASK_PIN is not checked here.
        if (
            VssAplication.getPrefs().getAnyBoolean("PREF_ASK_FINGERPRINT_SETTINGS")
        ) {
            binding.settingsConstrait.visibility = View.GONE
            biometricPrompt.authenticate(promptInfo)

        }
        return root
    }


    override fun onStart() {
        super.onStart()
        // The isRegistered guard matters because EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Unregistering at onStop means PinDialog events posted while the fragment is stopped are
        // not delivered here.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Only events named "SettingsFragment" change visibility; events for any other fragment name
     * leave the content as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPindialogAsk(event: PinDialog) {
        if (!event.isPinOK && event.namefragment == "SettingsFragment")
            binding.settingsConstrait.visibility =
                View.GONE
        else if (event.isPinOK && event.namefragment == "SettingsFragment")
            binding.settingsConstrait.visibility =
                View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so views are not held after the view hierarchy is gone.
        _binding = null
    }

    /**
     * Each view model is scoped to this fragment and built by its own factory over an ApiHelper
     * from the TssDBClient instance. The !! throws if getInstance returns null.
     */
    private fun setupViewModel() {
        mainViewModel = ViewModelProviders.of(
            this,
            ViewModelFactoryMain(ApiHelper(TssDBClient.getInstance()!!.theTssDBService))
        )[MainViewModel::class.java]
        homeViewModel = ViewModelProviders.of(
            this,
            ViewModelFactoryHome(ApiHelper(TssDBClient.getInstance()!!.theTssDBService))
        )[HomeViewModel::class.java]
        settingsViewModel = ViewModelProviders.of(
            this,
            ViewModelFactorySettings(ApiHelper(TssDBClient.getInstance()!!.theTssDBService))
        )[SettingsViewModel::class.java]

    }

    /**
     * Both requests use the stored token prefixed with "Bearer ". The observers are tied to
     * viewLifecycleOwner, so they stop when the view is destroyed.
     */
    private fun getUserMe() {
        val token = "Bearer " + VssAplication.getPrefs().getAny("PREF_TOKEN")
        homeViewModel.dogetUserMe(token)
        homeViewModel.userme.observe(viewLifecycleOwner) { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    // Both this observer and the company-data observer write tvEnterpricePhone, so
                    // the text comes from whichever successful response arrives last: the
                    // emergency phone or the company phone.
                    binding.tvEnterpricePhone.text = response.data!!.data.emergency_phone
                    binding.tvName.text = response.data.data.full_name
                    binding.tvFriendlyname.text = response.data.data.friendly_name
                    binding.tvEmail.text = response.data.data.email
                }

                // An error hides the phone row. A later company-data success sets the text but
                // does not restore visibility.
                Resource.Status.ERROR -> binding.tvEnterpricePhone.visibility = View.GONE
                // An expired session is announced on EventBus for other subscribers to act on;
                // this fragment takes no further action.
                Resource.Status.EXPIREDSESSION -> EventBus.getDefault()
                    .post(
                        ExpiredSession(
                            true
                        )
                    )

                else -> {}
            }
        }
        mainViewModel.dogetCompanieData(token)
        mainViewModel.companiedata.observe(viewLifecycleOwner) { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    // Overrides whatever logo was set from PREF_LOGOURL in onCreateView.
                    binding.myLogo.loadByURL(response.data!!.data.logo)
                    binding.titleContacInformation.text = response.data.data.name
                    binding.tvEnterpiceMap.text = response.data.data.physical_address
                    binding.tvEnterpriceWeb.text = response.data.data.web_url
                    binding.tvEnterpricePhone.text = response.data.data.phone
                    binding.tvCompanyEmail.text = response.data.data.contact_email
                }

                Resource.Status.EXPIREDSESSION -> EventBus.getDefault()
                    .post(
                        ExpiredSession(
                            true
                        )
                    )

                else -> {}
            }
        }
    }

    /**
     * Sends the stored Vesta device uuid together with the bearer token. No result of this call is
     * observed in this fragment.
     */
    private fun resfreshVestaDeviceInstallation(){
        val bearerToken = "Bearer " + VssAplication.getPrefs().getAny("PREF_TOKEN")
        settingsViewModel.refreshVesta(bearerToken,VssAplication.getPrefs().uuid_vesta_device)

    }
    /**
     * Mirrors the preferences into the controls. It runs at creation and after each switch change,
     * so the screen always reflects the stored flags.
     */
    fun initView() {

        // The fingerprint switch, the when-to-show text and the panel checkbox are visible only
        // while the PIN lock is on.
        if (VssAplication.getPrefs().getAnyBoolean("PREF_ASK_PIN")) {

            binding.swActivatePin.isChecked = true
            binding.swActivateFingerprint.visibility = View.VISIBLE
            binding.tvWhenShowPin.visibility = View.VISIBLE
            binding.chkShowPanel.visibility = View.VISIBLE

        } else {
            binding.swActivatePin.isChecked = false
            binding.swActivateFingerprint.visibility = View.GONE
            binding.tvWhenShowPin.visibility = View.GONE
            binding.chkShowPanel.visibility = View.GONE
        }
        // Setting isChecked to a new value fires that switch's change listener once handleClick
        // has registered it. For example, turning the PIN off stores false for fingerprint; the
        // fingerprint switch then flips, its listener writes false again and calls initView, and
        // the recursion ends because the values no longer change.
        binding.swActivateFingerprint.isChecked =
            VssAplication.getPrefs().getAnyBoolean("PREF_ASK_FINGERPRINT_SETTINGS")

        binding.chkShowPanel.isChecked =
            VssAplication.getPrefs().getAnyBoolean("PREF_SHOW_IN_PANEL")
        binding.chkShowAlways.isChecked =
            VssAplication.getPrefs().getAnyBoolean("PREF_SHOW_ALWAYS")
    }

    private fun handleClick() {
        binding.tvVestaRefresh.setOnClickListener{
            resfreshVestaDeviceInstallation()
        }
        // Turning the PIN lock on shows the PIN entry layout and hides the settings until a PIN is
        // confirmed. Turning it off removes the PIN and resets every flag that depends on it.
        binding.swActivatePin.setOnCheckedChangeListener { btn, state ->
            if (state) {
                VssAplication.getPrefs().putAny("PREF_ASK_PIN", true)
                binding.lyPinCode.visibility = View.VISIBLE
                binding.svSettings.visibility = View.GONE
            } else {
                VssAplication.getPrefs().putAny("PREF_ASK_PIN", false)
                VssAplication.getPrefs().remove("PREF_PIN")
                VssAplication.getPrefs().putAny("PREF_ASK_FINGERPRINT_SETTINGS", false)
                VssAplication.getPrefs().putAny("PREF_SHOW_IN_PANEL", false)
                VssAplication.getPrefs().putAny("PREF_SHOW_ALWAYS", false)

            }
            // Re-syncs the dependent controls with the values just written.
            initView()
        }

        // Only the fingerprint flag changes here; initView then refreshes its checked state.
        binding.swActivateFingerprint.setOnCheckedChangeListener { btn, state ->
            if (state) {
                VssAplication.getPrefs().putAny("PREF_ASK_FINGERPRINT_SETTINGS", true)

            } else {
                VssAplication.getPrefs().putAny("PREF_ASK_FINGERPRINT_SETTINGS", false)
            }
            initView()
        }
        // The checkbox listeners write their flag directly and do not call initView, because no
        // other control depends on them.
        binding.chkShowPanel.setOnCheckedChangeListener { btn, state ->
            if (state) {
                VssAplication.getPrefs().putAny("PREF_SHOW_IN_PANEL", true)
            } else {
                VssAplication.getPrefs().putAny("PREF_SHOW_IN_PANEL", false)
            }
        }

        binding.chkShowAlways.setOnCheckedChangeListener { btn, state ->
            if (state) {
                VssAplication.getPrefs().putAny("PREF_SHOW_ALWAYS", true)
            } else {
                VssAplication.getPrefs().putAny("PREF_SHOW_ALWAYS", false)
            }
        }

        // With READ_CONTACTS already granted the picker opens at once. Otherwise the request is
        // made, and onPermissionsGranted resumes selection.
        binding.tvSelectContact.setOnClickListener {
            if (hasReadContactPermission()) {
                selectContact()
            } else {
                requestReadContactPermission()
            }
        }

        // Removes the stored SMS contact and confirms with a snack bar, whether or not a contact
        // was stored.
        binding.tvDeleteContact.setOnClickListener {
            VssAplication.getPrefs().remove("PREF_SMS_CONTAC_NUMBER")

            Util.displaySnackBar(
                binding.root, getString(R.string.remove_contact),
                requireContext()
            )

        }

        // Builds a directions URL from the address text as displayed. It looks the view up by id,
        // which finds the same view that binding.tvEnterpiceMap refers to.
        binding.tvEnterpiceMap.setOnClickListener {
            val uri =
                "http://maps.google.com/maps?daddr=" + requireView().findViewById<TextView>(R.id.tv_enterpice_map).text.toString()
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        }

        binding.tvEnterpriceWeb.setOnClickListener {
            val url =
                requireView().findViewById<TextView>(R.id.tv_enterprice_web).text.toString()
            // An address without a scheme is opened as a web page, as a browser would.
            val uri = Uri.parse(if (url.contains("://")) url else "http://$url")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }

        // ACTION_CALL needs CALL_PHONE. Without that grant the click returns without calling and
        // without asking for the permission.
        binding.tvEnterpricePhone.setOnClickListener {
            val uri =
                requireView().findViewById<TextView>(R.id.tv_enterprice_phone).text.toString()
            val intent = Intent(Intent.ACTION_CALL)
            intent.data = Uri.parse("tel:$uri")
            if (ActivityCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.CALL_PHONE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return@setOnClickListener
            }
            startActivity(intent)
        }
        // SENDTO with a mailto URI limits the chooser to apps that handle email.
        binding.tvCompanyEmail.setOnClickListener {
            val uri =
                requireView().findViewById<TextView>(R.id.tv_company_email).text.toString()
            val i = Intent(Intent.ACTION_SENDTO)
            i.data = Uri.parse("mailto:$uri")
            startActivity(i)
        }

        // The dialog window background is made transparent before showing, guarded against a null
        // window.
        binding.txDontkillMyapp.setOnClickListener {
            val baterySaverDialog = CustomDialogClassBaterySaver(requireActivity())
            val pictureFrame =baterySaverDialog.window
            if (pictureFrame != null){
                pictureFrame.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            baterySaverDialog.show()

        }
    }

    /**
     * Picking is allowed only while no SMS contact is stored. The picker is started from the
     * activity with request code 333, so the result goes to the activity's onActivityResult, not
     * to this fragment.
     */
    fun selectContact() {
        if (VssAplication.getPrefs().getAny("PREF_SMS_CONTAC_NUMBER").isEmpty() === true) {
            val i = Intent(Intent.ACTION_PICK)
            i.type = "vnd.android.cursor.dir/contact"
            activity?.startActivityForResult(i, 333)
        } else {
            Util.displaySnackBar(
                binding.root, getString(R.string.have_contact_yet),
                requireContext()
            )
        }
    }

    /**
     * Writes the same flags as the checkbox listeners, keyed by the view's id. Any view that is
     * not a CheckBox is ignored.
     */
    fun onCheckBoxClicked(view: View) {
        if (view is CheckBox) {
            val checked = view.isChecked

            when (view.getId()) {
                R.id.chk_show_panel -> if (checked) {
                    VssAplication.getPrefs().putAny("PREF_SHOW_IN_PANEL", true)
                } else {
                    VssAplication.getPrefs().putAny("PREF_SHOW_IN_PANEL", false)
                }
                R.id.chk_show_always -> if (checked) {
                    VssAplication.getPrefs().putAny("PREF_SHOW_ALWAYS", true)
                } else {
                    VssAplication.getPrefs().putAny("PREF_SHOW_ALWAYS", false)
                }
            }
        }
    }

    private fun hasReadContactPermission(): Boolean {
        return EasyPermissions.hasPermissions(
            requireContext(), Manifest.permission.READ_CONTACTS
        )
    }

    /**
     * The request code PERMISSION_READ_CONTAC is matched again in onPermissionsGranted.
     */
    private fun requestReadContactPermission() {
        EasyPermissions.requestPermissions(
            this, getString(R.string.permisions_snack), PERMISSION_READ_CONTAC,
            Manifest.permission.READ_CONTACTS
        )
    }


    /**
     * Forwards the result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied on this fragment.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * A permanent denial opens the app-settings dialog. Any other denial asks again straight away.
     */
    override fun onPermissionsDenied(
        requestCode: Int, perms: List<String>
    ) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            SettingsDialog.Builder(requireActivity()).build().show()
        } else {
            requestReadContactPermission()
        }
    }

    /**
     * Only the contacts request code resumes selectContact after a grant.
     */
    override fun onPermissionsGranted(
        requestCode: Int, perms: List<String>
    ) {
        if (requestCode == PERMISSION_READ_CONTAC) {
            selectContact()
        }
    }

    companion object {
        const val PERMISSION_READ_CONTAC = 121
    }

}
