/*
 * Drives the app from its start through a place's panel to an area's zones, and checks the zones
 * screen against the backend's stored data. Bypass switches change the zone's is_excluded, and
 * leaving and returning keeps the link list without repeats. In an armed area the switches are
 * disabled, while a PIR camera can still be asked for a picture. PIR photos posted on the EventBus
 * open a screen where they can be saved and shared.
 */
package com.talbemex.tss

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.talbemex.tss.eventsbus.PirCamPhotos
import com.talbemex.tss.view.mainactivity.MainActivity
import com.talbemex.tss.view.mainactivity.PanelFragment
import com.talbemex.tss.view.mainactivity.PirCamFragment
import com.talbemex.tss.view.mainactivity.ZonesFragment
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.BackendStandIn
import standin.BackendStandIn.Json

@RunWith(RobolectricTestRunner::class)
class ZonesScreenTest {
    private lateinit var backend: BackendStandIn
    private val main get() = AppStart.current() as MainActivity

    @Before
    fun setUp() {
        // The returned backend is the one the app talks to in this test; zone and mediaRequests
        // read its state.
        backend = AppStart.startBackend()
    }

    @After
    fun tearDown() = AppStart.closeAll()

    private fun screen() = AppStart.screen()

    private fun row(listId: Int, text: String): View? {
        val list = screen()?.view?.findViewById<RecyclerView>(listId) ?: return null
        // Only laid-out rows are searched, and a row matches when one of its texts equals the
        // given one exactly; null lets waitFor keep polling.
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { AppStart.texts(it).contains(text) }
    }

    /**
     * Walks every device's partitions and each partition's zones in the stored data; first throws
     * when no zone has the uuid, so the uuid must be present in the data.
     */
    private fun zone(uuid: String): Map<String, Any?> = backend.list("devices").flatMap { Json.array(it["partitions"]) }
        .flatMap { Json.array(Json.`object`(it)["zones"]) }.map { Json.`object`(it) }.first { it["uuid"] == uuid }

    /** From the app's start to the zones of an area. */
    private fun openZones(place: String, area: String, zone: String) {
        AppStart.loginAs("ana@example.com")
        AppStart.choosePlace(place)
        AppStart.waitFor("the area $area") { screen() is PanelFragment && row(R.id.lv_areas, area) != null }
        // The area row's zones control opens the zones screen of that area.
        row(R.id.lv_areas, area)!!.findViewById<View>(R.id.ly_zones).performClick()
        AppStart.waitFor("the zone $zone") { screen() is ZonesFragment && row(R.id.lv_zones, zone) != null }
    }

    @Test
    fun anAreasZonesShowWithTheirLinksAndAreBypassed() {
        openZones("Home", "Ground floor", "Hall")
        assertEquals(View.VISIBLE, row(R.id.lv_zones, "Front door")!!.findViewById<View>(R.id.ivCameraIconZone).visibility)
        val switch = row(R.id.lv_zones, "Hall")!!.findViewById<CompoundButton>(R.id.swZone)
        assertTrue(switch.isEnabled)
        switch.performClick()
        // Success is read from the backend's stored zone, not from the switch, so the request must
        // have reached it.
        AppStart.waitFor("the bypass") { zone("z-pdx-2")["is_excluded"] == true }
        AppStart.waitFor("its message") { AppStart.texts(main.window.decorView).contains("Hall bypassed") }
        assertTrue(switch.isChecked)
        switch.performClick()
        AppStart.waitFor("the bypass removed") { zone("z-pdx-2")["is_excluded"] == false }
    }

    @Test
    fun zonesLeftAtOnceCloseQuietlyAndZonesReturnedToKeepEachLinkOnce() {
        AppStart.loginAs("ana@example.com")
        AppStart.choosePlace("Home")
        AppStart.waitFor("the area") { screen() is PanelFragment && row(R.id.lv_areas, "Ground floor") != null }
        row(R.id.lv_areas, "Ground floor")!!.findViewById<View>(R.id.ly_zones).performClick()
        AppStart.idle()
        // Goes back right after opening, before the zones screen has loaded; the second of looper
        // time lets delayed tasks run, and the panel must still be the screen shown.
        main.onBackPressed()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(screen() is PanelFragment)

        row(R.id.lv_areas, "Ground floor")!!.findViewById<View>(R.id.ly_zones).performClick()
        AppStart.waitFor("the zone Hall") { screen() is ZonesFragment && row(R.id.lv_zones, "Hall") != null }
        // A copy of the links taken before leaving, to compare with the list after coming back
        // from the photos.
        val links = (screen() as ZonesFragment).myLinks.toList()
        assertEquals(2, links.size)
        // Posting photos on the EventBus moves from the zones screen to the PIR photos screen.
        EventBus.getDefault().post(PirCamPhotos(listOf("https://api.service.example/media/pir-1.jpg")))
        AppStart.waitFor("the photos") { screen() is PirCamFragment }
        main.onBackPressed()
        AppStart.waitFor("the zones again") { screen() is ZonesFragment && row(R.id.lv_zones, "Hall") != null }
        // The pause lets any work that the return started off the main thread post its results,
        // which idle then runs, so a late second load would show as repeated links.
        Thread.sleep(300)
        AppStart.idle()
        assertEquals(links, (screen() as ZonesFragment).myLinks)
    }

    @Test
    fun anArmedAreasSwitchesCannotMoveAndAPirCameraIsAskedForAPicture() {
        openZones("Shop", "Shop floor", "PIR shop")
        val pir = row(R.id.lv_zones, "PIR shop")!!
        // In the Shop place this zone's switch is disabled, while the PIR picture button stays
        // visible.
        assertFalse(pir.findViewById<View>(R.id.swZone).isEnabled)
        assertEquals(View.VISIBLE, pir.findViewById<View>(R.id.btn_get_pircam).visibility)
        pir.findViewById<View>(R.id.btn_get_pircam).performClick()
        // The backend records each picture request by zone uuid, and the list must hold just this
        // one.
        AppStart.waitFor("the picture request") { backend.mediaRequests == listOf("z-vst-2") }
        AppStart.waitFor("its message") { AppStart.texts(main.window.decorView).contains(main.getString(R.string.get_pir_cam)) }
    }

    @Test
    fun anEventsPirPhotosShowAndAreSavedAndShared() {
        openZones("Shop", "Shop floor", "PIR shop")
        EventBus.getDefault().post(PirCamPhotos(listOf("https://api.service.example/media/pir-1.jpg")))
        AppStart.waitFor("the photo") {
            screen() is PirCamFragment && screen()!!.requireView().findViewById<RecyclerView>(R.id.lv_pircam).childCount == 1
        }
        val photo = screen()!!.requireView().findViewById<RecyclerView>(R.id.lv_pircam).getChildAt(0)
        photo.findViewById<View>(R.id.iv_download_photo).performClick()
        AppStart.waitFor("the saved photo") {
            AppStart.texts(main.window.decorView).contains(main.getString(R.string.saving_image_in_gallery))
        }
        photo.findViewById<View>(R.id.iv_share_photo).performClick()
        // Sharing starts an intent on the application whose EXTRA_INTENT holds the SEND intent,
        // which carries the photo's address as text.
        val share = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://api.service.example/media/pir-1.jpg", share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
