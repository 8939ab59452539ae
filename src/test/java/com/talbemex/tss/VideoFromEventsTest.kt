/*
 * Drives the app from its start to the video screen and checks four things: an alarm event's Dahua
 * or Hikvision camera plays back from the alarm's time, a zone's camera plays live, a camera from
 * another place is refused, and rotation switches the video to full screen and back. Each test
 * starts the backend first and closes every activity after. A stream whose end is above zero
 * counts as playback, and one whose end is 0 counts as live.
 */
package com.talbemex.tss

import android.content.res.Configuration
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.company.NetSDK.INetSDK
import com.talbemex.tss.view.mainactivity.MainActivity
import com.talbemex.tss.view.mainactivity.NotificationsFragment
import com.talbemex.tss.view.mainactivity.PanelFragment
import com.talbemex.tss.view.mainactivity.PlayLiveFragment
import com.talbemex.tss.view.mainactivity.ZonesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.TimeZone

/** The video screen opened from an alarm or a zone's camera, and full screen on rotation, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class VideoFromEventsTest {
    /**
     * A getter, not a stored value: after a configuration change, AppStart.current returns
     * whichever activity instance is on screen then.
     */
    private val main get() = AppStart.current() as MainActivity

    @Before
    fun setUp() {
        AppStart.startBackend()
    }

    @After
    fun tearDown() = AppStart.closeAll()

    private fun screen() = AppStart.screen()

    /**
     * Looks the id up in the view of the fragment the navigation shows, and fails if no fragment
     * or view is there.
     */
    private fun <T : View> view(id: Int): T = screen()!!.view!!.findViewById(id)

    private fun shows(text: String) = AppStart.texts(main.window.decorView).any { it.contains(text) }

    /** Seconds of the day, in this machine's zone as the app reads the alarm's time, of a UTC timestamp. */
    private fun localSeconds(utc: String): Long {
        // The timestamp is read as UTC, then formatted as hours, minutes and seconds in the
        // default zone; on a machine at UTC+2, 11:15:00 gives 13*3600 + 15*60 + 0 = 47700.
        val parse = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
        val local = SimpleDateFormat("HH:mm:ss").format(parse.parse(utc)!!).split(":").map { it.toLong() }
        return local[0] * 3600 + local[1] * 60 + local[2]
    }

    private fun openEvents(place: String) {
        AppStart.openEntry(place, R.id.navigation_notifications)
        AppStart.waitFor("the events") { screen() is NotificationsFragment && view<RecyclerView>(R.id.lv_events).childCount > 0 }
    }

    private fun openAlarmCamera(zone: String, camera: String) {
        openEvents("Home")
        // The events row that shows the zone's name opens a dialog listing cameras, in which the
        // next line taps the camera.
        AppStart.pick(view<View>(R.id.lv_events), zone)
        AppStart.pick(ShadowDialog.getLatestDialog(), camera)
        AppStart.waitFor("the video screen") { screen() is PlayLiveFragment }
    }

    @Test
    fun anAlarmsDahuaCameraPlaysBackFromTheAlarmsTime() {
        openAlarmCamera("Front door", "Entrance")
        AppStart.waitFor("the playback of Entrance") { INetSDK.streams.values.any { it.end > 0 && it.channel == 0 } }
        // single also fails when more than one playback was opened; the remainder by 86400 keeps
        // only the seconds into the day, to compare with localSeconds.
        val started = INetSDK.streams.values.single { it.end > 0 }.time % 86400
        // The playback may start up to three seconds after the alarm: with the alarm at 47700, a
        // start at 47702 gives 2 and passes.
        assertTrue("started at $started", started - localSeconds("2024-06-06T11:15:00") in 0..3)
    }

    @Test
    fun anAlarmsHikvisionCameraPlaysBackFromTheAlarmsTime() {
        openAlarmCamera("Hall", "Porch")
        // The expected start is the alarm instant formatted in this machine's zone, followed by a
        // literal Z, matched exactly against the PLAY request.
        val start = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'").format(
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.parse("2024-06-06T08:15:00")!!)
        AppStart.waitFor("the playback of Porch") {
            AppStart.hikvision.requests.toList().any { it == "PLAY rtsp://127.0.0.1:8554/ISAPI/Streaming/tracks/101?starttime=$start" }
        }
    }

    @Test
    fun aZonesCameraPlaysLive() {
        AppStart.loginAs("ana@example.com")
        AppStart.choosePlace("Home")
        AppStart.waitFor("the panel") { screen() is PanelFragment }
        AppStart.waitFor("the areas") { view<RecyclerView>(R.id.lv_areas).childCount > 0 }
        val areas = view<RecyclerView>(R.id.lv_areas)
        (0 until areas.childCount).map { areas.getChildAt(it) }.first { AppStart.texts(it).contains("Ground floor") }
            .findViewById<View>(R.id.ly_zones).performClick()
        AppStart.waitFor("the zones") { screen() is ZonesFragment && AppStart.texts(screen()!!.requireView()).contains("Front door") }
        val list = view<RecyclerView>(R.id.lv_zones)
        (0 until list.childCount).map { list.getChildAt(it) }.first { AppStart.texts(it).contains("Front door") }
            .findViewById<View>(R.id.ivCameraIconZone).performClick()
        AppStart.pick(ShadowDialog.getLatestDialog(), "Entrance")
        // Live is a channel 0 stream whose end is 0, unlike the playback streams the alarm tests
        // wait for.
        AppStart.waitFor("Entrance live") { screen() is PlayLiveFragment && INetSDK.streams.values.any { it.end == 0L && it.channel == 0 } }
    }

    @Test
    fun aCameraOutsideThisPlaceIsRefused() {
        openEvents("Shop")
        AppStart.pick(view<View>(R.id.lv_events), "Window")
        // The refusal shows as text on the window, and the events screen stays with no video
        // screen opened.
        AppStart.waitFor("the refusal") { shows(main.getString(R.string.camera_not_in_place)) }
        assertTrue(screen() is NotificationsFragment)
    }

    @Test
    fun landscapeFillsTheScreenWithTheVideoAndPortraitRestoresIt() {
        AppStart.openVideo()
        val portraitHeight = view<View>(R.id.frameWorkSurfaces).layoutParams.height
        RuntimeEnvironment.setQualifiers("+land")
        // Setting the qualifiers alone does not reach the activity; the controller hands it the
        // new configuration as the system would, and idle runs what that posts.
        AppStart.controller().configurationChange(Configuration(main.resources.configuration))
        AppStart.idle()
        assertFalse(main.supportActionBar!!.isShowing)
        assertEquals(View.GONE, view<View>(R.id.ll_btns_video).visibility)
        assertEquals(View.GONE, view<View>(R.id.cl_cctv).visibility)
        // In landscape the frame takes the display's full height, while the action bar, the
        // buttons and the recorder list are hidden.
        assertEquals(main.windowManager.defaultDisplay.height, view<View>(R.id.frameWorkSurfaces).layoutParams.height)
        RuntimeEnvironment.setQualifiers("+port")
        AppStart.controller().configurationChange(Configuration(main.resources.configuration))
        AppStart.idle()
        assertTrue(main.supportActionBar!!.isShowing)
        assertEquals(View.VISIBLE, view<View>(R.id.ll_btns_video).visibility)
        assertEquals(portraitHeight, view<View>(R.id.frameWorkSurfaces).layoutParams.height)
    }
}
