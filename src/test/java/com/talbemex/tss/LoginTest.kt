/*
 * Robolectric tests of LoginActivity and the screens next to it, each against a freshly started
 * backend. They cover field checks, refused logins, the remembered email and stored session,
 * fingerprint login, password recovery and the refresh of an expired access token. Most tests type
 * into the login form, then poll with AppStart.waitFor for the next started activity or a shown
 * text, and read the results from VssAplication.getPrefs. Between the phases of one test,
 * AppStart.closeAll and removing PREF_TOKEN make the next launch show the form again instead of
 * reusing the session.
 */
package com.talbemex.tss

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import com.talbemex.tss.common.getAny
import com.talbemex.tss.common.getAnyBoolean
import org.robolectric.RuntimeEnvironment
import com.talbemex.tss.retrofit.TssDBClient
import com.talbemex.tss.view.login.LoginActivity
import com.talbemex.tss.view.mainactivity.MainActivity
import com.talbemex.tss.view.recoveryPass.RetrievePassActivity
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.talbemex.tss.eventsbus.ShowSnackBarError
import standin.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = AppStart.startBackend()
    }

    @After
    fun tearDown() {
        // Put back first because the refresh test sets it to 1, and it lives on the class, so it
        // would otherwise carry into later tests.
        BackendStandIn.accessSeconds = 300
        AppStart.closeAll()
    }

    /**
     * Returns right after the click, without waiting for the server's answer; callers poll for the
     * outcome themselves.
     */
    private fun login(email: String, password: String): LoginActivity {
        val login = AppStart.launch() as LoginActivity
        login.findViewById<EditText>(R.id.etUsername).setText(email)
        login.findViewById<EditText>(R.id.etPassword).setText(password)
        login.findViewById<TextView>(R.id.bGoLogin).performClick()
        return login
    }

    private fun shows(login: LoginActivity, text: String) =
        AppStart.texts(login.window.decorView).contains(text)

    @Test
    fun goodLoginStoresTheSessionAndOpensMainActivity() {
        val httpLog = StringBuilder()
        // A java.util.logging handler that appends each record's message, so the test can search
        // everything the HTTP client logged.
        val logger = object : Handler() {
            override fun publish(record: LogRecord) { httpLog.appendLine(record.message) }
            override fun flush() {}
            override fun close() {}
        }
        // Attached to the logger named after OkHttpClient; the checks below expect at least one
        // POST line there.
        val okHttp = Logger.getLogger(OkHttpClient::class.java.name).apply { addHandler(logger) }
        val login = login("ana@example.com", "secret123")
        AppStart.waitFor("MainActivity") { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        // The stored token must be non-empty, and the typed password is stored as well.
        assertNotEquals("", VssAplication.getPrefs().getAny("PREF_TOKEN"))
        assertEquals("secret123", VssAplication.getPrefs().getAny("PREF_PASSWORD"))
        // The password and the tokens stay out of the HTTP log.
        okHttp.removeHandler(logger)
        assertTrue(httpLog.contains("--> POST"))
        // Neither the password nor the stored token may appear anywhere in the captured log.
        assertFalse(httpLog.contains("secret123") || httpLog.contains(VssAplication.getPrefs().getAny("PREF_TOKEN").toString()))
    }

    @Test
    fun wrongPasswordAndInstallerAreRefusedWithTheirMessages() {
        val wrong = login("ana@example.com", "wrongpass1")
        AppStart.waitFor("invalid credentials") { shows(wrong, wrong.getString(R.string.login_invalid_credentials)) }
        // Nothing may have been started after the refusal.
        assertEquals(null, shadowOf(wrong).peekNextStartedActivity())
        // Tried again with the right password: its progress shows until the answer, which opens the main screen once.
        wrong.findViewById<EditText>(R.id.etPassword).setText("secret123")
        wrong.findViewById<TextView>(R.id.bGoLogin).performClick()
        AppStart.idle()
        // After one idle the progress dialog is expected to be showing while the request is still
        // out.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        AppStart.waitFor("MainActivity") { shadowOf(wrong).peekNextStartedActivity() != null }
        // The first read takes the MainActivity start; a second read must then be null, which
        // proves it was started only once.
        shadowOf(wrong).nextStartedActivity
        assertEquals(null, shadowOf(wrong).nextStartedActivity)
        AppStart.closeAll()
        // Closing and removing the token makes the next launch show the login form, not the stored
        // session.
        VssAplication.getPrefs().edit().remove("PREF_TOKEN").commit()

        val installer = login("installer@example.com", "secret123")
        AppStart.waitFor("no final user") { shows(installer, installer.getString(R.string.no_final_user)) }
        assertEquals(null, shadowOf(installer).peekNextStartedActivity())
        // After the refusal of the installer account, the token stays an empty string.
        assertEquals("", VssAplication.getPrefs().getAny("PREF_TOKEN"))
    }

    @Test
    fun fieldsAreCheckedBeforeAnyRequest() {
        val empty = login("", "secret123")
        // The error is set on the field itself, and this test waits for no request.
        assertEquals(empty.getString(R.string.email_valid), empty.findViewById<EditText>(R.id.etUsername).error)
        val short = login("ana@example.com", "short")
        // A five-character password is refused on the password field's error.
        assertEquals(short.getString(R.string.pass_format_incorrect), short.findViewById<EditText>(R.id.etPassword).error)
    }

    @Test
    fun rememberedEmailShowsAndAStoredSessionSkipsTheLogin() {
        val login = AppStart.launch() as LoginActivity
        // With remember on, the email and the switch are expected to be filled in on later
        // launches.
        login.findViewById<SwitchCompat>(R.id.switchRememberPass).isChecked = true
        login.findViewById<EditText>(R.id.etUsername).setText("ana@example.com")
        login.findViewById<EditText>(R.id.etPassword).setText("secret123")
        login.findViewById<TextView>(R.id.bGoLogin).performClick()
        AppStart.waitFor("MainActivity") { shadowOf(login).peekNextStartedActivity() != null }
        AppStart.closeAll()

        // With the token still stored, the launch is expected to head for MainActivity: stopAt
        // halts there, so it returns the login activity and records the stop.
        assertTrue(AppStart.launch(stopAt = MainActivity::class.java) is LoginActivity)
        assertNotEquals(null, AppStart.stoppedAt)

        VssAplication.getPrefs().edit().remove("PREF_TOKEN").commit()
        val third = AppStart.launch() as LoginActivity
        // With the token gone, the remembered email is already in the field.
        assertEquals("ana@example.com", third.findViewById<EditText>(R.id.etUsername).text.toString())
        assertTrue(third.findViewById<SwitchCompat>(R.id.switchRememberPass).isChecked)
    }

    /** The fingerprint the platform reads matches. */
    private fun fingerprintMatches() {
        // Idles before, so the prompt exists, and after, so the success callback runs.
        AppStart.idle()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        AppStart.idle()
    }

    @Test
    fun theFingerprintSwitchLogsInAndLaterStartsAskForIt() {
        // Set before the launch, so the platform reports that it can authenticate.
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java))
            .setCanAuthenticate(true)
        val login = AppStart.launch() as LoginActivity
        login.findViewById<EditText>(R.id.etUsername).setText("ana@example.com")
        login.findViewById<EditText>(R.id.etPassword).setText("secret123")
        login.findViewById<SwitchCompat>(R.id.use_fingerprints).performClick()
        fingerprintMatches()
        AppStart.waitFor("MainActivity") { shadowOf(login).peekNextStartedActivity() != null }
        // A successful fingerprint login stores the flag that later launches read.
        assertTrue(VssAplication.getPrefs().getAnyBoolean("PREF_ASK_FINGERPRINT_LOGIN"))
        AppStart.closeAll()

        VssAplication.getPrefs().edit().remove("PREF_TOKEN").commit()
        val next = AppStart.launch() as LoginActivity
        // The next launch reads the flag back; the match below logs in without any typing.
        assertTrue(next.findViewById<SwitchCompat>(R.id.use_fingerprints).isChecked)
        fingerprintMatches()
        AppStart.waitFor("MainActivity") { shadowOf(next).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(next).nextStartedActivity.component!!.className)
        AppStart.closeAll()

        // The prompt cancelled by the user leaves the fingerprint login on.
        VssAplication.getPrefs().edit().remove("PREF_TOKEN").commit()
        val cancelled = AppStart.launch() as LoginActivity
        AppStart.idle()
        // Cancelled by the user, not failed; the switch and the stored flag must both stay on.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Fingerprint operation cancelled by user.")
        AppStart.idle()
        assertTrue(cancelled.findViewById<SwitchCompat>(R.id.use_fingerprints).isChecked)
        assertTrue(VssAplication.getPrefs().getAnyBoolean("PREF_ASK_FINGERPRINT_LOGIN"))
    }

    @Test
    fun passwordRecoveryReturnsToLoginWithItsDialog() {
        val login = AppStart.launch() as LoginActivity
        login.findViewById<EditText>(R.id.etUsername).setText("ana@example.com")
        login.findViewById<TextView>(R.id.txv_forgot_pass).performClick()
        // The email typed on the login screen is carried over into the recovery field.
        val recover = AppStart.follow(login) as RetrievePassActivity
        assertEquals("ana@example.com", recover.findViewById<EditText>(R.id.etemailRecoverPass).text.toString())
        // First an address the server does not know, then the right one: the login opens once.
        val refused = mutableListOf<Int>()
        // A local EventBus subscriber that records the code of each error event; it is registered
        // only for the refused attempt.
        val listener = object {
            @Subscribe
            fun on(event: ShowSnackBarError) { refused.add(event.code) }
        }
        EventBus.getDefault().register(listener)
        recover.findViewById<EditText>(R.id.etemailRecoverPass).setText("nobody@example.com")
        recover.findViewById<TextView>(R.id.btnRecoverPass).performClick()
        // Waits for exactly one error with code 404; a second event would make the list differ.
        AppStart.waitFor("the refusal") { refused == listOf(404) }
        EventBus.getDefault().unregister(listener)
        recover.findViewById<EditText>(R.id.etemailRecoverPass).setText("ana@example.com")
        recover.findViewById<TextView>(R.id.btnRecoverPass).performClick()
        AppStart.waitFor("back to login") { recover.isFinishing }
        // Only the accepted address reaches the backend's reset list.
        assertEquals(listOf("ana@example.com"), backend.resetRequests)
        // Reads started activities until none is left, so the size counts every start.
        val started = generateSequence { shadowOf(recover).nextStartedActivity }.toList()
        assertEquals(1, started.size)

        // Opening that intent shows the login screen with the reset_pass dialog.
        val back = AppStart.open(started.single()) as LoginActivity
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(AppStart.texts(dialog.window!!.decorView).contains(back.getString(R.string.reset_pass)))
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedWithoutTheUserSeeingIt() {
        // Access tokens now last 1 second, and the sleep below of 1500 ms lets the first one
        // expire.
        BackendStandIn.accessSeconds = 1
        val login = login("ana@example.com", "secret123")
        AppStart.waitFor("MainActivity") { shadowOf(login).peekNextStartedActivity() != null }
        val first = VssAplication.getPrefs().getAny("PREF_TOKEN")
        Thread.sleep(1500)

        // The call sends the expired token on purpose; a 200 answer and a changed stored token
        // mean the client refreshed and retried it.
        val me = runBlocking { TssDBClient.getInstance()!!.theTssDBService.getUserMe("Bearer $first") }
        assertEquals(200, me.code())
        assertEquals("ana@example.com", me.body()!!.data.email)
        assertNotEquals(first, VssAplication.getPrefs().getAny("PREF_TOKEN"))
    }
}
