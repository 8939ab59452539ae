/*
 * Robolectric tests drive the PGM screen of two places against a BackendStandIn started before
 * each test. They read each PGM's on state from its row icon and its stored "is_active" value from
 * the backend's device records. switchAndWait taps a row's switch and waits, in turn, for the
 * stored value, the icon and a message naming the PGM, then checks that the progress dialog has
 * closed. A last test stores a PIN and the ask flags, and checks that the list stays hidden until
 * the right PIN is typed.
 */
package com.talbemex.tss

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.talbemex.tss.common.putAny
import com.talbemex.tss.view.mainactivity.MainActivity
import com.talbemex.tss.view.mainactivity.PgmsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.BackendStandIn
import standin.BackendStandIn.Json

@RunWith(RobolectricTestRunner::class)
class PgmsScreenTest {
    private lateinit var backend: BackendStandIn
    private val main get() = AppStart.current() as MainActivity

    @Before
    fun setUp() {
        backend = AppStart.startBackend()
    }

    @After
    fun tearDown() = AppStart.closeAll()

    private fun screen() = AppStart.screen()

    private fun row(name: String): View? {
        // Null while no screen, view or list exists, so waits can poll without throwing.
        val list = screen()?.view?.findViewById<RecyclerView>(R.id.lv_pgms) ?: return null
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { AppStart.texts(it).contains(name) }
    }

    /** Whether the row shows the PGM on: its icon is the connected one. */
    private fun shownOn(name: String) =
        shadowOf(row(name)!!.findViewById<ImageView>(R.id.iv_pgm).drawable).createdFromResId == R.mipmap.pgm_connected

    /**
     * Reads the "is_active" value stored for the PGM with this uuid in the backend's device
     * records; first() throws if no PGM has it.
     */
    private fun active(uuid: String) = backend.list("devices").flatMap { Json.array(it["pgms"]) }
        .map { Json.`object`(it) }.first { it["uuid"] == uuid }["is_active"]

    /** From the app's start: the place, then the PGM entry of the bottom navigation. */
    private fun openPgms(place: String, pgm: String, shown: Boolean = true) {
        AppStart.openEntry(place, R.id.navigation_pgms)
        // With shown false, only the fragment is awaited, since the PIN gate hides the rows.
        AppStart.waitFor("the PGM $pgm") { screen() is PgmsFragment && (!shown || row(pgm) != null) }
    }

    private fun switchAndWait(name: String, uuid: String, on: Boolean) {
        row(name)!!.findViewById<View>(R.id.ct_pgm).performClick()
        // The backend is checked first, then the icon, since the row is redrawn only after the app
        // reads the change back.
        AppStart.waitFor("$name switched in the stand-in") { active(uuid) == on }
        AppStart.waitFor("$name shown switched") { shownOn(name) == on }
        // Any visible text starting with the PGM's name counts as its confirmation message.
        AppStart.waitFor("its message") { AppStart.texts(main.window.decorView).any { it.startsWith(name) } }
        // The progress dialog must be closed once the switch completes.
        assertFalse((screen() as PgmsFragment).mDialogProgress.isShowing)
    }

    @Test
    fun paradoxPgmsShowTheirStateAndSwitch() {
        openPgms("Home", "Gate")
        // Garden lights start off and Gate starts on, so each switch below goes the other way.
        assertFalse(shownOn("Garden lights"))
        assertEquals(true, shownOn("Gate"))
        switchAndWait("Garden lights", "g-pdx-1", true)
        switchAndWait("Gate", "g-pdx-2", false)
    }

    @Test
    fun vestaPgmsSwitchAndTheListIsReadAgain() {
        openPgms("Shop", "Shutter")
        switchAndWait("Shutter", "g-vst-1", true)
    }

    @Test
    fun thePinGateHoldsThePgms() {
        VssAplication.getPrefs().putAny("PREF_PIN", "1234")
        VssAplication.getPrefs().putAny("PREF_ASK_PIN", true)
        VssAplication.getPrefs().putAny("PREF_SHOW_IN_PANEL", true)
        openPgms("Home", "Gate", shown = false)
        val list = screen()!!.requireView().findViewById<View>(R.id.lv_pgms)
        assertFalse(list.isShown)
        val ask = ShadowDialog.getLatestDialog()
        ask.findViewById<android.widget.TextView>(R.id.squareFielddialogpin).text = "0000"
        AppStart.idle()
        // A wrong PIN keeps the list hidden.
        assertFalse(list.isShown)
        ask.findViewById<android.widget.TextView>(R.id.squareFielddialogpin).text = "1234"
        // The right PIN shows the list, waited for through the Gate row.
        AppStart.waitFor("the PGMs shown") { row("Gate")?.isShown == true }
    }
}
