/*
 * Robolectric tests open Settings from the bar's menu after logging in and choosing a place, with
 * a backend started before each test. They check the profile and company fields and the intents
 * the company links start. They cover setting a PIN, the PIN and fingerprint gates over guarded
 * settings, choices that persist across a restart, picking an SMS contact through the Contacts
 * provider, battery advice and a Vesta device refresh. Stored values are read back from
 * VssAplication's prefs.
 */
package com.talbemex.tss

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.talbemex.tss.common.getAny
import com.talbemex.tss.common.getAnyBoolean
import com.talbemex.tss.view.mainactivity.MainActivity
import com.talbemex.tss.view.mainactivity.SettingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val main get() = AppStart.current() as MainActivity

    /** The phone's contacts app: one contact with one number. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        /**
         * The cursor's columns are whatever projection the caller asks for.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val cursor = MatrixCursor(projection)
            // A contacts query gets one row with id "7"; a query whose only argument is "7" gets
            // the number; any other query gets an empty cursor.
            if (uri.pathSegments.first() == "contacts") cursor.addRow(arrayOf("7"))
            else if (args?.toList() == listOf("7")) cursor.addRow(arrayOf("+34655000111"))
            return cursor
        }
        /**
         * Only query is used; the other operations do nothing.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Before
    fun setUp() {
        AppStart.startBackend()
    }

    @After
    fun tearDown() = AppStart.closeAll()

    private fun screen() = AppStart.screen()

    private fun view(id: Int): View = screen()!!.requireView().findViewById(id)

    private fun text(id: Int) = (view(id) as TextView).text.toString()

    /** Whether each of some settings behind the PIN gate is on show (the gate hides their container). */
    private fun guardedShown() = listOf(R.id.sw_activate_pin, R.id.tv_select_contact, R.id.tv_name).map { view(it).isShown }

    /** From the app's start: log in, pick the place, then Settings in the menu. */
    private fun openSettings(place: String = "Home", login: Boolean = true) {
        // With login false, the running session and activity are reused and only the menu is
        // opened.
        if (login) {
            AppStart.loginAs("ana@example.com")
            AppStart.choosePlace(place)
            // The first screen after choosing a place must be up and not the home controller.
            AppStart.waitFor("the first screen") { screen() != null && screen() !is com.talbemex.tss.view.mainactivity.ControllerHomeFragment }
        }
        main.supportActionBar!!.customView.findViewById<View>(R.id.photo_image_btn).performClick()
        // Settings is picked from the dialog the menu button opens.
        AppStart.pick(ShadowDialog.getLatestDialog(), main.getString(R.string.menu_settings))
        AppStart.waitFor("the settings screen") { screen() is SettingsFragment }
    }

    @Test
    fun theProfileAndTheCompanyContactShowAndOpen() {
        openSettings()
        AppStart.waitFor("the profile and the company") {
            text(R.id.tv_name) == "Ana Final" && text(R.id.title_contac_information) == "Example Security"
        }
        assertEquals("ana@example.com", text(R.id.tv_email))
        // Granted before the phone entry is clicked; its check expects a started tel: intent.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        view(R.id.tv_enterpice_map).performClick()
        // Each click starts one activity, and nextStartedActivity consumes it, so each check reads
        // its own link.
        assertEquals("http://maps.google.com/maps?daddr=1 Main Street, Madrid", shadowOf(app).nextStartedActivity.dataString)
        view(R.id.tv_enterprice_web).performClick()
        assertEquals("https://security.example", shadowOf(app).nextStartedActivity.dataString)
        view(R.id.tv_enterprice_phone).performClick()
        assertEquals("tel:" + text(R.id.tv_enterprice_phone), shadowOf(app).nextStartedActivity.dataString)
        view(R.id.tv_company_email).performClick()
        assertEquals("mailto:help@security.example", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun aPinIsSetTwiceThenAskedAndAWrongOneKeepsSettingsHidden() {
        openSettings()
        // The PIN switch shows the PIN fields.
        view(R.id.sw_activate_pin).performClick()
        assertEquals(View.VISIBLE, view(R.id.ly_pin_code).visibility)
        (view(R.id.squareField) as EditText).setText("1234")
        // A full first PIN brings up the confirmation field.
        assertEquals(View.VISIBLE, view(R.id.squareField2).visibility)
        (view(R.id.squareField2) as EditText).setText("9999")
        // A confirmation that doesn't match stores nothing, so PREF_PIN stays empty and both
        // fields remain for another try.
        assertEquals("", VssAplication.getPrefs().getAny("PREF_PIN"))
        assertEquals(View.VISIBLE, view(R.id.squareField).visibility)
        assertEquals(View.VISIBLE, view(R.id.squareField2).visibility)
        (view(R.id.squareField2) as EditText).setText("1234")
        // A matching confirmation stores the PIN.
        assertEquals("1234", VssAplication.getPrefs().getAny("PREF_PIN"))

        main.onBackPressed()
        openSettings(login = false)
        // On reopening, the gate hides the guarded settings until a PIN is entered.
        assertEquals(listOf(false, false, false), guardedShown())
        val ask = ShadowDialog.getLatestDialog()
        ask.findViewById<EditText>(R.id.squareFielddialogpin).setText("1111")
        // The error shows as soon as the wrong PIN is typed.
        assertEquals(main.getString(R.string.error_pin), ask.findViewById<TextView>(R.id.pinResult).text.toString())
        AppStart.idle()
        assertEquals(listOf(false, false, false), guardedShown())
        ask.findViewById<EditText>(R.id.squareFielddialogpin).setText("1234")
        AppStart.idle()
        assertEquals(listOf(true, true, true), guardedShown())
    }

    @Test
    fun fingerprintAndPanelChoicesStayForTheNextStart() {
        // The biometric manager reports that it can authenticate, so the fingerprint switch can be
        // turned on.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(android.hardware.biometrics.BiometricManager::class.java))
            .setCanAuthenticate(true)
        openSettings()
        view(R.id.sw_activate_pin).performClick()
        view(R.id.sw_activate_fingerprint).performClick()
        view(R.id.chk_show_panel).performClick()
        view(R.id.chk_show_always).performClick()
        assertTrue(VssAplication.getPrefs().getAnyBoolean("PREF_ASK_FINGERPRINT_SETTINGS"))
        assertTrue(VssAplication.getPrefs().getAnyBoolean("PREF_SHOW_IN_PANEL"))
        // Everything is closed so the next launch reads the choices only from stored prefs.
        AppStart.closeAll()

        AppStart.launch()
        openSettings(login = false)
        assertEquals(listOf(false, false, false), guardedShown())
        // A successful biometric prompt opens the gate.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        AppStart.idle()
        assertEquals(listOf(true, true, true), guardedShown())
        // The switches come back checked from the stored prefs.
        assertTrue((view(R.id.sw_activate_fingerprint) as android.widget.CompoundButton).isChecked)
        assertTrue((view(R.id.chk_show_panel) as android.widget.CompoundButton).isChecked)
        assertTrue((view(R.id.chk_show_always) as android.widget.CompoundButton).isChecked)
    }

    @Test
    fun theSmsContactIsPickedAndRemoved() {
        // Contact lookups in the app go through the Contacts class above.
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        openSettings()
        view(R.id.tv_select_contact).performClick()
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // Returning the picked contact's URI, ending in id 7, leads the app to look up its number
        // through Contacts.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")))
        assertEquals("+34655000111", VssAplication.getPrefs().getAny("PREF_SMS_CONTAC_NUMBER"))
        AppStart.idle()
        assertTrue(AppStart.texts(main.window.decorView).contains("+34655000111"))
        view(R.id.tv_delete_contact).performClick()
        // Deleting the contact empties the stored number.
        assertEquals("", VssAplication.getPrefs().getAny("PREF_SMS_CONTAC_NUMBER"))
    }

    @Test
    fun batteryAdviceOpensTheBatterySettings() {
        openSettings()
        view(R.id.tx_dontkill_myapp).performClick()
        // The advice dialog's button starts the battery settings screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_pagerview).performClick()
        AppStart.idle()
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun aVestaDeviceIsRefreshed() {
        openSettings("Shop")
        // The Vesta refresh entry shows for Shop.
        assertEquals(View.VISIBLE, view(R.id.ct_refresh_vesta_device).visibility)
        view(R.id.tv_vesta_refresh).performClick()
        // Refreshing shows the updating message.
        AppStart.waitFor("the updating message") {
            AppStart.texts(main.window.decorView).contains(main.getString(R.string.data_updating))
        }
    }
}
