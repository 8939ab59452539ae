/*
 * Checks the Home place's video screen. It checks that the screen lists the place's two recorders
 * with the first marked in use. It also checks that tapping the other recorder selects it, logs in
 * to it and shows the Dahua video surfaces instead of the Hikvision ones.
 */
package com.talbemex.tss

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.company.NetSDK.INetSDK
import com.talbemex.tss.model.cctvmodel.ObjectSelectedCctvDevice
import com.talbemex.tss.view.mainactivity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoScreenTest {
    private val main get() = AppStart.current() as MainActivity

    @Before
    fun setUp() {
        AppStart.startBackend()
    }

    @After
    fun tearDown() = AppStart.closeAll()

    private fun screen() = AppStart.screen()

    private fun recorders(): RecyclerView? = screen()?.view?.findViewById(R.id.rv_cctvs)

    private fun row(name: String): View? {
        val list = recorders() ?: return null
        // Only rows the list has laid out are searched, and a row matches when one of its texts
        // equals the name exactly; null means the screen, list or row is not there yet.
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { AppStart.texts(it).contains(name) }
    }

    /** Whether the list marks the recorder as the one in use (the green camera icon). */
    private fun inUse(name: String) =
        shadowOf(row(name)!!.findViewById<ImageView>(R.id.ivCctvIcon).drawable).createdFromResId == R.drawable.ic_videocam_green_48

    /** From the app's start: the Home place, then the video entry of the bottom navigation. */
    private fun openVideo() = AppStart.openVideo()

    @Test
    fun theVideoScreenListsThePlacesRecordersWithTheFirstInUse() {
        openVideo()
        val names = (0 until recorders()!!.childCount).map { AppStart.texts(recorders()!!.getChildAt(it)) }.flatten()
        assertEquals(setOf("Home recorder", "Home NVR"), names.toSet())
        // names[0] comes from the first laid-out row, so this checks that the top of the list is
        // the recorder in use.
        assertEquals(true, inUse(names[0]))
        assertEquals(false, inUse(names[1]))
    }

    @Test
    fun choosingAnotherRecorderSwitchesTheScreenToIt() {
        openVideo()
        // Waits until the Hikvision recorder is in use before switching, so the click really moves
        // away from it.
        AppStart.waitFor("the Hikvision recorder in use") { inUse("Home NVR") }
        row("Home recorder")!!.performClick()
        AppStart.waitFor("the Dahua recorder in use") { ObjectSelectedCctvDevice.uuid == "d-dah" && inUse("Home recorder") }
        assertEquals(false, inUse("Home NVR"))
        // The login handle the app stores in VssAplication must map to a logged-in recorder, whose
        // serial tells which device was reached.
        AppStart.waitFor("the login to the Dahua recorder") { INetSDK.recorderOf(VssAplication.getInstance().loginHandle) != null }
        assertEquals("DAH-0001", INetSDK.recorderOf(VssAplication.getInstance().loginHandle).serial)
        assertEquals(View.VISIBLE, screen()!!.view!!.findViewById<View>(R.id.lineraSurfaces).visibility)
        assertEquals(View.GONE, screen()!!.view!!.findViewById<View>(R.id.lineraSurfacesHik).visibility)
    }
}
