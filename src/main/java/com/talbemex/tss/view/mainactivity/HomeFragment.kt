/*
 * Shows the stored emergency and SMS numbers and wires the three SOS buttons. Each button checks
 * its permission and acts at once when it is granted. Otherwise it requests the permission with
 * its own code, so onRequestPermissionsResult can resume the same action. The numbers are read
 * from preferences on each use and shown again when the user profile request succeeds.
 */
package com.talbemex.tss.view.mainactivity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.talbemex.tss.R
import com.talbemex.tss.VssAplication
import com.talbemex.tss.common.Constants
import com.talbemex.tss.common.Util
import com.talbemex.tss.common.getAny
import com.talbemex.tss.customdialog.CustomDialogClassSMS
import com.talbemex.tss.databinding.FragmentHomeBinding
import com.talbemex.tss.datasource.Resource
import com.talbemex.tss.locationsms.MySmsService
import com.talbemex.tss.retrofit.ApiHelper
import com.talbemex.tss.retrofit.TssDBClient
import com.talbemex.tss.viewmodel.HomeViewModel
import com.talbemex.tss.viewmodel.factory.ViewModelFactoryHome

/**
 * The SOS screen: call the emergency number, send the SOS SMS now, or later with the location.
 */
class HomeFragment : Fragment() {
    private var _binding: FragmentHomeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Using it outside that span throws.
     */
    private val binding get() = _binding!!
    private lateinit var homeViewModel: HomeViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        // Scoped to this fragment, so the view model and its userme data survive view recreation.
        // The observer below is tied to the view's lifecycle.
        homeViewModel = ViewModelProviders.of(
            this,
            ViewModelFactoryHome(ApiHelper(TssDBClient.getInstance()!!.theTssDBService))
        ).get(HomeViewModel::class.java)

        // Shows the numbers from preferences at once, before the profile request answers.
        showNumbers()
        // The stored token is sent as a Bearer header value.
        homeViewModel.dogetUserMe("Bearer " + VssAplication.getPrefs().getAny("PREF_TOKEN"))
        homeViewModel.userme.observe(viewLifecycleOwner) {
            if (it.status == Resource.Status.SUCCESS) showNumbers()
        }

        binding.btnSosPhone.setOnClickListener {
            if (granted(Manifest.permission.CALL_PHONE)) call()
            else requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), Constants.PERMISSION_CALL)
        }
        binding.btnSosSmsNow.setOnClickListener {
            if (granted(Manifest.permission.SEND_SMS)) sendSmsNow()
            else requestPermissions(arrayOf(Manifest.permission.SEND_SMS), Constants.PERMISSION_SMS)
        }
        // Uses the same permission as the SMS-now button but a different request code, so a grant
        // resumes the delayed send instead.
        binding.btnSosSms.setOnClickListener {
            if (granted(Manifest.permission.SEND_SMS)) sendSmsLater()
            else requestPermissions(arrayOf(Manifest.permission.SEND_SMS), Constants.PERMISSION_SMS_2STP)
        }
        return binding.root
    }

    private fun granted(permission: String) =
        ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED

    private fun emergencyNumber() = VssAplication.getPrefs().getAny("PREF_EMERGENCY_PHONE_NUMBER")

    private fun smsNumber() = VssAplication.getPrefs().getAny("PREF_SMS_CONTAC_NUMBER")

    private fun showNumbers() {
        binding.tvPhoneNumber.text = emergencyNumber()
        binding.tvNumberSms.text = smsNumber()
        binding.tvNumberSmsNow.text = smsNumber()
    }

    private fun call() {
        // ACTION_CALL places the call directly rather than opening the dialer, which is why
        // CALL_PHONE is checked first.
        startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:" + emergencyNumber())))
    }

    /** The SMS goes to the contact chosen in settings; without one, the user is told to choose it. */
    private fun hasSmsNumber(): Boolean {
        // An empty stored value counts as no contact chosen.
        if (smsNumber() == "") {
            Util.displaySnackBar(binding.root, getString(R.string.no_sms_contact), requireContext())
            return false
        }
        return true
    }

    private fun sendSmsNow() {
        if (!hasSmsNumber()) return
        // The dialog gets the prompt with the number filled in, the SOS text and the number.
        // Sending is left to the dialog.
        CustomDialogClassSMS(
            requireActivity(),
            getString(R.string.sos_sms_ask, smsNumber()),
            getString(R.string.sos_sms_text),
            smsNumber()
        ).show()
    }

    private fun sendSmsLater() {
        if (!hasSmsNumber()) return
        // Hands the number and the delay to the service, which is started as a foreground service.
        val intent = Intent(requireContext(), MySmsService::class.java)
        intent.action = MySmsService.ACTION_START_FOREGROUND_SERVICE
        intent.putExtra("phoneNO", smsNumber())
        intent.putExtra("delay", SOS_SMS_DELAY)
        ContextCompat.startForegroundService(requireContext(), intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked, because each request asks for a single permission. A
        // denial or an empty result does nothing.
        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) return
        when (requestCode) {
            Constants.PERMISSION_CALL -> call()
            Constants.PERMISSION_SMS -> sendSmsNow()
            Constants.PERMISSION_SMS_2STP -> sendSmsLater()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed.
        _binding = null
    }

    companion object {
        /** Time left to cancel the SOS SMS from its notification before it is sent. */
        const val SOS_SMS_DELAY = 30000L
    }
}
