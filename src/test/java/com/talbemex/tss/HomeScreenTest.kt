/*
 * Robolectric tests of the SOS screen: each logs in through AppStart, picks a place without
 * devices and waits until HomeFragment shows the emergency number before it uses the buttons.
 * Calls and SMS are checked through Robolectric shadows: the next started activity for the call,
 * the shadow SmsManager's last sent message for SMS, and the next started service for the delayed
 * SMS. MySmsService is then created directly and given start and stop intents with short delays.
 * Its private location callback is called by reflection, so the delay, cancel, restart and
 * per-contact cases run without a location provider.
 */
package com.talbemex.tss

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.telephony.SmsManager
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.talbemex.tss.common.putAny
import com.talbemex.tss.locationsms.MySmsService
import com.talbemex.tss.view.mainactivity.HomeFragment
import com.talbemex.tss.view.mainactivity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Shadow of the default SmsManager; its lastSentTextMessageParams is null until a message is
     * sent and again after clearLastSentTextMessageParams.
     */
    private val sms get() = shadowOf(SmsManager.getDefault())

    @Before
    fun setUp() {
        AppStart.startBackend()
    }

    @After
    fun tearDown() = AppStart.closeAll()

    /** From the app's start to the SOS screen of a place without devices. */
    private fun openHome(): HomeFragment {
        AppStart.loginAs("cabin@example.com")
        AppStart.choosePlace("Cabin")
        var home: HomeFragment? = null
        // home is reassigned on every poll, so after the wait it holds the fragment from the poll
        // that passed.
        AppStart.waitFor("the SOS screen with the emergency number") {
            val main = AppStart.current() as MainActivity
            home = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment as? HomeFragment
            // If the TextView is missing, text.toString() on null gives "null", which simply fails
            // the comparison and the poll is tried again.
            home?.view?.findViewById<TextView>(R.id.tv_phone_number)?.text.toString() == "+34600777888"
        }
        // Not null once the wait has passed, because the condition can only be true after home is
        // set.
        return home!!
    }

    @Test
    fun theSosButtonAsksForCallingThenDialsTheEmergencyNumber() {
        val home = openHome()
        home.requireView().findViewById<View>(R.id.btn_sos_phone).performClick()
        // The click only asks for CALL_PHONE; nothing has been dialled yet.
        assertTrue(shadowOf(home.requireActivity()).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.CALL_PHONE))
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        // Robolectric does not deliver permission results by itself, so the test calls the
        // fragment's handler with the request code it uses.
        home.onRequestPermissionsResult(com.talbemex.tss.common.Constants.PERMISSION_CALL,
            arrayOf(Manifest.permission.CALL_PHONE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val call = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        // After the grant, the call goes out as ACTION_CALL with a tel: URI of the number shown on
        // the screen.
        assertEquals("tel:+34600777888", call.dataString)
    }

    @Test
    fun theSmsNowGoesToTheChosenContact() {
        val home = openHome()
        // The contact number is stored in preferences before the click, and the dialog's OK sends
        // to it.
        VssAplication.getPrefs().putAny("PREF_SMS_CONTAC_NUMBER", "+34611222333")
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS)
        home.requireView().findViewById<View>(R.id.btn_sos_sms_now).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btn_sms_ok).performClick()
        // The message is sent only after OK is pressed in the dialog, to the stored contact.
        assertEquals("+34611222333", sms.lastSentTextMessageParams.destinationAddress)
    }

    private fun run(intent: Intent): MySmsService {
        // create runs onCreate only; onStartCommand is called by hand with startId 1, as a started
        // service would be.
        val service = Robolectric.buildService(MySmsService::class.java, intent).create().get()
        service.onStartCommand(intent, 0, 1)
        return service
    }

    @Test
    fun theSmsLaterCarriesTheLocationAndCancelStopsIt() {
        val home = openHome()
        VssAplication.getPrefs().putAny("PREF_SMS_CONTAC_NUMBER", "+34611222333")
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS)
        home.requireView().findViewById<View>(R.id.btn_sos_sms).performClick()
        val started = shadowOf(app).nextStartedService
        assertEquals(MySmsService.ACTION_START_FOREGROUND_SERVICE, started.action)
        assertEquals("+34611222333", started.getStringExtra("phoneNO"))
        // The default of 0 makes the assertion fail if the delay extra is missing.
        assertEquals(HomeFragment.SOS_SMS_DELAY, started.getLongExtra("delay", 0))

        // Cancelled from its notification before the delay ends: nothing is sent.
        sms.clearLastSentTextMessageParams()
        // Two starts with a 500 ms delay (startIds 1 and 2) and then a stop, all before the delay
        // ends.
        val cancelled = run(Intent(started).putExtra("delay", 500L))
        cancelled.onStartCommand(Intent(started).putExtra("delay", 500L), 0, 2)
        cancelled.onStartCommand(Intent(app, MySmsService::class.java).setAction(MySmsService.ACTION_STOP_FOREGROUND_SERVICE), 0, 3)
        // Sleeps 2500 ms, well past the 500 ms delay, so an SMS that was still pending would have
        // been sent by now.
        Thread.sleep(2500)
        assertNull(sms.lastSentTextMessageParams)

        // Started again, before the cancelled service has gone, and left to run with the location the platform reports.
        val service = cancelled.apply { onStartCommand(Intent(started).putExtra("delay", 100L), 0, 4) }
        val location = Location("fused").apply { latitude = 40.4168; longitude = -3.7038 }
        // Reads the private locationCallback field; a renamed field would throw
        // NoSuchFieldException here.
        val callback = MySmsService::class.java.getDeclaredField("locationCallback").apply { isAccessible = true }.get(service) as LocationCallback
        callback.onLocationResult(LocationResult.create(listOf(location)))
        AppStart.waitFor("the SOS SMS") { sms.lastSentTextMessageParams != null }
        assertEquals("+34611222333", sms.lastSentTextMessageParams.destinationAddress)
        // The text must carry the reported fix as latitude,longitude in a maps link.
        assertTrue(sms.lastSentTextMessageParams.text.contains("https://maps.google.com/?q=40.4168,-3.7038"))

        // Started again for another contact before the first delay ends: each SMS goes to its own number.
        val twice = run(Intent(started).putExtra("delay", 1500L))
        twice.onStartCommand(Intent(started).putExtra("phoneNO", "+34699000111").putExtra("delay", 100L), 0, 2)
        AppStart.waitFor("the second SMS") { sms.lastSentTextMessageParams?.destinationAddress == "+34699000111" }
        // Cleared so that the next non-null value can only come from the first, slower SMS.
        sms.clearLastSentTextMessageParams()
        AppStart.waitFor("the first SMS") { sms.lastSentTextMessageParams != null }
        assertEquals("+34611222333", sms.lastSentTextMessageParams.destinationAddress)

        // A number the phone refuses still ends the service.
        val refused = run(Intent(started).putExtra("phoneNO", "").putExtra("delay", 0L))
        AppStart.waitFor("the service to stop") { shadowOf(refused).isStoppedBySelf }
    }
}
