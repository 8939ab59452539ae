/*
 * Robolectric tests drive the alarm panel of two places, Home with Paradox areas and Shop with a
 * Vesta area, against a BackendStandIn started before each test. The tests arm, disarm and
 * stay-arm areas one by one or all together. After each action they wait for the status line to
 * read the expected system state, built by system(), then read the stored partition state through
 * armed(). Other tests cover the PIN gate, a place without areas, a session that cannot be
 * refreshed, sync from the bar's menu, and leaving mid-read. The helpers look up views again on
 * each call, so they keep working after the screen is rebuilt.
 */
package com.talbemex.tss

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.talbemex.tss.common.putAny
import com.talbemex.tss.view.mainactivity.MainActivity
import com.talbemex.tss.view.mainactivity.PanelFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.BackendStandIn
import standin.BackendStandIn.Json

@RunWith(RobolectricTestRunner::class)
class PanelScreenTest {
    private lateinit var backend: BackendStandIn
    private val main get() = AppStart.current() as MainActivity

    @Before
    fun setUp() {
        backend = AppStart.startBackend()
    }

    @After
    fun tearDown() = AppStart.closeAll()

    /**
     * A safe cast, so waits can poll while another screen is current.
     */
    private fun panel() = AppStart.screen() as? PanelFragment

    private fun view(id: Int): View = panel()!!.requireView().findViewById(id)

    private fun status() = (view(R.id.tv_panel_status) as TextView).text.toString()

    /**
     * The expected status text is the "system" label, a space, then the state's label, as the
     * fragment shows it.
     */
    private fun system(state: Int) = main.getString(R.string.fragment_alarm_systemstatus_system) + " " + main.getString(state)

    /** The row of the area in the panel's list. */
    private fun row(area: String): View {
        val list = view(R.id.lv_areas) as RecyclerView
        // first() throws while the area's row isn't laid out; openPanel relies on that through
        // runCatching.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { AppStart.texts(it).contains(area) }
    }

    /** What the stand-in holds for a partition. */
    private fun armed(uuid: String): Any? = backend.list("devices").flatMap { Json.array(it["partitions"]) }
        .map { Json.`object`(it) }.first { it["uuid"] == uuid }["armed"]

    /** Sync, from the bar's menu. */
    private fun sync() {
        // The bar's custom view holds the menu button, which opens a dialog with the menu entries.
        main.supportActionBar!!.customView.findViewById<View>(R.id.photo_image_btn).performClick()
        AppStart.pick(ShadowDialog.getLatestDialog(), main.getString(R.string.menu_sync))
    }

    private fun openPanel(place: String, shown: Boolean = true) {
        AppStart.loginAs("ana@example.com")
        AppStart.choosePlace(place)
        AppStart.waitFor("the panel's areas") {
            // With shown false, only the fragment's view is awaited, since the PIN gate hides the
            // rows; otherwise a known area row of the place must be laid out.
            panel()?.view != null && (!shown || runCatching { row(if (place == "Home") "Garage" else "Shop floor") }.isSuccess)
        }
    }

    @Test
    fun aParadoxAreaIsArmedAndDisarmedAndTheListReadsItAgain() {
        openPanel("Home")
        // Home starts with every partition disarmed.
        assertEquals(system(R.string.fragment_alarm_systemstatus_disconnected), status())
        // This row's stay-arm icon is hidden.
        assertEquals(View.GONE, row("Ground floor").findViewById<View>(R.id.iv_panel_partial_lock_list).visibility)

        // Arming only Ground floor (a-pdx-1) leaves a-pdx-2 disarmed, so the system reads as
        // partial.
        row("Ground floor").findViewById<View>(R.id.iv_panel_lock_list).performClick()
        AppStart.waitFor("a partial system") { status() == system(R.string.fragment_alarm_systemstatus_partial) }
        assertEquals("AWAY", armed("a-pdx-1"))
        assertEquals(null, armed("a-pdx-2"))
        // The confirmation text shows somewhere in the window, so the whole decor view is
        // searched.
        AppStart.waitFor("the message") { AppStart.texts(main.window.decorView).contains("Ground floor armed") }

        row("Ground floor").findViewById<View>(R.id.iv_panel_unlock_list).performClick()
        AppStart.waitFor("a disarmed system") { status() == system(R.string.fragment_alarm_systemstatus_disconnected) }
        assertEquals(null, armed("a-pdx-1"))
    }

    @Test
    fun aVestaAreaIsDisarmedThenArmedStay() {
        openPanel("Shop")
        // Shop's only area starts armed, so the system reads as connected.
        assertEquals(system(R.string.fragment_alarm_systemstatus_connected), status())
        row("Shop floor").findViewById<View>(R.id.iv_panel_unlock_list).performClick()
        AppStart.waitFor("a disarmed system") { status() == system(R.string.fragment_alarm_systemstatus_disconnected) }
        // The stay-arm icon stores "STAY", which the status shows as keep.
        row("Shop floor").findViewById<View>(R.id.iv_panel_partial_lock_list).performClick()
        AppStart.waitFor("a stay system") { status() == system(R.string.fragment_alarm_systemstatus_keep) }
        assertEquals("STAY", armed("a-vst-1"))
    }

    @Test
    fun armAllAndDisarmAllReachEveryArea() {
        openPanel("Home")
        // The panel-wide lock arms both Home partitions with "AWAY", so the system reads as
        // connected rather than partial.
        view(R.id.iv_panel_lock).performClick()
        AppStart.waitFor("an armed system") { status() == system(R.string.fragment_alarm_systemstatus_connected) }
        assertEquals(listOf("AWAY", "AWAY"), listOf(armed("a-pdx-1"), armed("a-pdx-2")))
        view(R.id.iv_panel_unlock).performClick()
        AppStart.waitFor("a disarmed system") { status() == system(R.string.fragment_alarm_systemstatus_disconnected) }
        assertEquals(listOf(null, null), listOf(armed("a-pdx-1"), armed("a-pdx-2")))
    }

    @Test
    fun thePinGateHoldsTheScreenUntilTheRightPin() {
        // The PIN and both ask flags are stored before the panel opens, so the gate applies on
        // first display.
        VssAplication.getPrefs().putAny("PREF_PIN", "1234")
        VssAplication.getPrefs().putAny("PREF_ASK_PIN", true)
        VssAplication.getPrefs().putAny("PREF_SHOW_IN_PANEL", true)
        openPanel("Home", shown = false)
        assertEquals(View.GONE, view(R.id.fragment_panel_id).visibility)
        val ask = ShadowDialog.getLatestDialog()
        // Setting the text alone triggers the check; a wrong PIN leaves the panel hidden.
        ask.findViewById<TextView>(R.id.squareFielddialogpin).text = "4321"
        AppStart.idle()
        assertEquals(View.GONE, view(R.id.fragment_panel_id).visibility)
        ask.findViewById<TextView>(R.id.squareFielddialogpin).text = "1234"
        AppStart.idle()
        assertEquals(View.VISIBLE, view(R.id.fragment_panel_id).visibility)
    }

    @Test
    fun aPanelWithoutAreasSaysSo() {
        AppStart.loginAs("ana@example.com")
        // Storage has a panel with no areas, so openPanel's row wait would never end.
        AppStart.choosePlace("Storage")
        AppStart.waitFor("the empty panel") { panel()?.view != null && view(R.id.no_areas_asigned).visibility == View.VISIBLE }
        AppStart.waitFor("its message") { AppStart.texts(main.window.decorView).contains(main.getString(R.string.no_panels)) }
        // Arming all of no areas sends nothing and leaves no progress up.
        val shown = ShadowDialog.getShownDialogs().count { it.isShowing }
        view(R.id.iv_panel_lock).performClick()
        AppStart.idle()
        // The open dialog count is unchanged, so no progress dialog opened.
        assertEquals(shown, ShadowDialog.getShownDialogs().count { it.isShowing })
    }

    /** With the backend restarted, the stored tokens are refused and cannot be refreshed: back to login, once. */
    @Test
    fun aSessionThatCannotBeRefreshedReturnsToLogin() {
        openPanel("Home")
        // The new backend holds none of the app's tokens, so the sync call below is refused and
        // cannot refresh.
        AppStart.startBackend()
        sync()
        AppStart.waitFor("the login screen") { main.isFinishing }
        assertEquals(com.talbemex.tss.view.login.LoginActivity::class.java.name,
            org.robolectric.Shadows.shadowOf(main).nextStartedActivity.component!!.className)
        // Reading nextStartedActivity consumes it, so null here means LoginActivity was started
        // only once.
        assertEquals(null, org.robolectric.Shadows.shadowOf(main).nextStartedActivity)
    }

    @Test
    fun syncReadsThePanelAgain() {
        openPanel("Home")
        // The partitions change only in the backend; the status can show them armed only after
        // sync reads the panel again.
        backend.list("devices").flatMap { Json.array(it["partitions"]) }.map { Json.`object`(it) }.forEach { it["armed"] = "AWAY" }
        sync()
        AppStart.waitFor("the armed system") { status() == system(R.string.fragment_alarm_systemstatus_connected) }
    }

    /** Leaving the panel while its areas are read cancels the read, which is no failed call: no error shows. */
    @Test
    fun leavingThePanelWhileItReadsShowsNoError() {
        openPanel("Home")
        synchronized(backend) { // the stand-in answers nothing while the test holds it
            sync()
            // The tab changes while the sync call is still held, so the panel is left mid-read.
            main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.nav_view)
                .selectedItemId = R.id.navigation_notifications
            AppStart.idle()
        }
        AppStart.waitFor("the events") {
            AppStart.screen() is com.talbemex.tss.view.mainactivity.NotificationsFragment &&
                AppStart.screen()!!.requireView().findViewById<RecyclerView>(R.id.lv_events).childCount > 0
        }
        // The server failure text must not show anywhere in the window.
        assertEquals(false, AppStart.texts(main.window.decorView).contains(main.getString(R.string.server_faliure)))
    }
}
