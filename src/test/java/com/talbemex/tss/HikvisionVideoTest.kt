/*
 * Robolectric tests that drive the video screen's Hikvision surface from the app's start, opening
 * the NVR through AppStart and then polling until a condition holds. Each check reads either the
 * recorder's logged requests or the state of the screen's views. setUp starts a fresh backend and
 * tearDown closes everything, so each test begins from the same data. Some tests edit that data,
 * such as the device's password or its camera list, before the screen opens. The helpers build on
 * each other: connected needs the device-info request and no showing dialog, and playLive waits
 * for that, picks a camera, then waits for the drawn surface.
 */
package com.talbemex.tss

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import java.time.Duration
import android.provider.MediaStore
import android.view.View
import android.widget.DatePicker
import android.widget.SeekBar
import android.widget.TextView
import com.talbemex.tss.view.mainactivity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.BackendStandIn
import standin.HikvisionStandIn

/** The Hikvision jobs of the video screen, from the app's start, against the backend and recorder stand-ins. */
@RunWith(RobolectricTestRunner::class)
class HikvisionVideoTest {
    /**
     * Set in setUp; tests edit its device records before openNvr, so the screen opens on the
     * edited data.
     */
    private lateinit var backend: BackendStandIn
    /**
     * A getter, so every read goes back to AppStart.hikvision; its requests and ptz lists are what
     * the assertions inspect.
     */
    private val recorder: HikvisionStandIn get() = AppStart.hikvision
    /**
     * Cast on every read: it throws ClassCastException if the current activity is not
     * MainActivity, so it is only used after the screen has been opened.
     */
    private val main get() = AppStart.current() as MainActivity

    @Before
    fun setUp() {
        backend = AppStart.startBackend()
    }

    @After
    fun tearDown() = AppStart.closeAll()

    private fun screen() = AppStart.screen()

    /**
     * Throws if there is no screen fragment or its view is not created yet; the type parameter
     * lets callers take a TextView or SeekBar without a cast.
     */
    private fun <T : View> view(id: Int): T = screen()!!.view!!.findViewById(id)

    /**
     * The device record whose uuid is d-hik; first throws NoSuchElementException if there is none,
     * and tests change the returned map in place.
     */
    private fun nvr() = backend.list("devices").first { it["uuid"] == "d-hik" }

    /**
     * Copies the request log before scanning it, and matches by prefix, so anything after the
     * method and path, such as a query, still matches.
     */
    private fun requested(prefix: String) = recorder.requests.toList().any { it.startsWith(prefix) }

    /** From the app's start: Home, then the video entry of the bottom navigation, whose first recorder is the NVR. */
    private fun openNvr() = AppStart.openVideo()

    /**
     * A null latest dialog counts as closed, because null != true; both halves must hold in the
     * same poll.
     */
    private fun connected() = requested("GET /ISAPI/System/deviceInfo") && ShadowDialog.getLatestDialog()?.isShowing != true

    private fun pickCamera(surface: Int, camera: String) = AppStart.pickCamera(view(surface), camera)

    /**
     * Drawn means the surface's background is a ColorDrawable; no background, or any other kind,
     * gives false.
     */
    private fun drawn(surface: Int) = (view<View>(surface).background as? ColorDrawable) != null

    private fun playLive(camera: String) {
        AppStart.waitFor("the connection") { connected() }
        pickCamera(R.id.videoLayoutHikvision, camera)
        // view_hik1 must also be GONE; the long-press test later waits for it to become VISIBLE
        // again as the sign that the surface is free.
        AppStart.waitFor("$camera drawn") { drawn(R.id.videoLayoutHikvision) && view<View>(R.id.view_hik1).visibility == View.GONE }
    }

    @Test
    fun connectsToTheRecorderAndClosesTheDialog() {
        openNvr()
        AppStart.waitFor("the device info and the dialog closed") { connected() }
        // Checked only after the connection wait, so the row of surfaces is expected to be visible
        // once the dialog is gone.
        assertEquals(View.VISIBLE, view<View>(R.id.lineraSurfacesHik).visibility)
    }

    @Test
    fun aWrongPasswordShowsTheUnauthorizedState() {
        // Set before openNvr, so the connection uses this password from its first request.
        nvr()["password"] = "wrong"
        // What a device would end the app for: an error thrown on one of its threads (OkHttp's).
        val thrown = java.util.concurrent.CopyOnWriteArrayList<Throwable>()
        // The current default handler is kept so the finally block can put it back, even when the
        // wait below fails.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Collects instead of crashing: every uncaught throwable from any thread during the
        // connection lands in thrown.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> thrown.add(e) }
        try {
            openNvr()
            AppStart.waitFor("the dialog closed") { ShadowDialog.getLatestDialog()?.isShowing != true }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        // Comparing with an empty list makes the assertion message print any throwable that was
        // collected.
        assertEquals(listOf<Throwable>(), thrown.toList())
        // The camera is still picked after the refused connection; the surface's error text is
        // expected to change.
        pickCamera(R.id.videoLayoutHikvision, "Porch")
        AppStart.waitFor("the unauthorized state") {
            // Compared with the string resource, so the check follows whatever translation the
            // test locale loads.
            view<TextView>(R.id.tv_videoLayoutHikvision_errormessage).text.toString() == main.getString(R.string.rtsp_novalidpass)
        }
    }

    @Test
    fun playsACameraLiveAndStopsItOnLongPress() {
        openNvr()
        playLive("Porch")
        // Live play of Porch is expected to use channel 101 of the streaming path.
        assertTrue(requested("PLAY rtsp://127.0.0.1:8554/ISAPI/Streaming/Channels/101"))
        // A long press on the playing surface stops it, and the wait treats a visible view_hik1 as
        // the freed surface.
        view<View>(R.id.videoLayoutHikvision).performLongClick()
        AppStart.waitFor("the surface free") { view<View>(R.id.view_hik1).visibility == View.VISIBLE }
    }

    @Test
    fun aChannelTheRecorderLacksFreesItsSurface() {
        // The unchecked cast is needed because the record's values are typed Any; the camera at
        // index 9 named Attic is added before the screen loads its list.
        @Suppress("UNCHECKED_CAST")
        (nvr()["cameras"] as MutableList<Any>).add(BackendStandIn.Json.map("uuid", "c-hik-9", "name", "Attic", "index", 9))
        openNvr()
        AppStart.waitFor("the connection") { connected() }
        pickCamera(R.id.videoLayoutHikvision, "Attic")
        AppStart.waitFor("no streaming") {
            // Searches every text under the window's decor view rather than one view id.
            AppStart.texts(main.window.decorView).contains(main.getString(R.string.rtsp_no_streaming))
        }
    }

    @Test
    fun playsBackARecordingFromADateAndMovesThroughIt() {
        openNvr()
        AppStart.waitFor("the connection") { connected() }
        // Switches the screen to recordings, and the next click opens the date popup.
        view<View>(R.id.bRecordings).performClick()
        view<View>(R.id.playback_date).performClick()
        // Idles so the popup opened by the click exists before latestPopupWindow is read.
        AppStart.idle()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewById<DatePicker>(R.id.data_picker).updateDate(2024, 5, 6)
        AppStart.idle()
        pickCamera(R.id.videoLayoutHikvision, "Porch")
        // The first playback request is expected at the start of the picked day, 000000Z on track
        // 101.
        AppStart.waitFor("the recording drawn") { requested("PLAY rtsp://127.0.0.1:8554/ISAPI/Streaming/tracks/101?starttime=20240606T000000Z") && drawn(R.id.videoLayoutHikvision) }
        val seekbar = view<SeekBar>(R.id.play_back_seekbar)
        // The listener comes from the shadow, so the test can call the start and stop callbacks
        // that a real drag would, with the progress set in between.
        val drag = shadowOf(seekbar).onSeekBarChangeListener
        drag.onStartTrackingTouch(seekbar)
        // 12 * 3600 = 43200 seconds from midnight; the next request is expected at 120000Z, so
        // progress is read as seconds into the day.
        seekbar.progress = 12 * 3600
        drag.onStopTrackingTouch(seekbar)
        AppStart.waitFor("the recording from noon") { requested("PLAY rtsp://127.0.0.1:8554/ISAPI/Streaming/tracks/101?starttime=20240606T120000Z") }
    }

    @Test
    fun movesAPtzCamera() {
        openNvr()
        playLive("Porch")
        view<View>(R.id.bPTZ).performClick()
        AppStart.press(view(R.id.btoPtzUp))
        AppStart.press(view(R.id.btoPtzZoomAdd))
        // Waits for at least four logged commands from the two presses; the checks below only need
        // one entry holding each value.
        AppStart.waitFor("the PTZ moves") { recorder.ptz.size >= 4 }
        // The first argument is the failure message, so a failing run prints every logged PTZ
        // command.
        assertTrue(recorder.ptz.toString(), recorder.ptz.any { it.startsWith("1 ") && it.contains("<tilt>60</tilt>") })
        assertTrue(recorder.ptz.toString(), recorder.ptz.any { it.startsWith("1 ") && it.contains("<zoom>60</zoom>") })
    }

    @Test
    fun turnsTheSoundOnAndOff() {
        openNvr()
        playLive("Porch")
        view<View>(R.id.bPTZ).performClick()
        // Only requests after this count are searched, so the SETUP requests of the earlier live
        // play cannot match.
        val before = recorder.requests.size
        view<View>(R.id.btoOpenSound).performClick()
        // Sound on is seen as a new SETUP request ending in trackID=2.
        AppStart.waitFor("the stream with audio") { recorder.requests.drop(before).any { it.startsWith("SETUP") && it.endsWith("trackID=2") } }
        val withSound = recorder.requests.size
        view<View>(R.id.btoOpenSound).performClick()
        // Sound off is seen as a new PLAY, and the check after it requires that none of the new
        // requests set up trackID=2.
        AppStart.waitFor("the stream without audio") { recorder.requests.drop(withSound).any { it.startsWith("PLAY") } }
        assertTrue(recorder.requests.drop(withSound).none { it.endsWith("trackID=2") })

        // Turned on and stopped within the second it waits: the stream stays stopped.
        view<View>(R.id.btoOpenSound).performClick()
        view<View>(R.id.videoLayoutHikvision).performLongClick()
        // Counted after the long press, so only requests made after the stop are checked.
        val stopped = recorder.requests.size
        // Moves the main looper's clock 2 seconds ahead, past the one-second wait, so anything
        // that was posted with that delay runs now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Real time for work on other threads, followed by an idle to run whatever those threads
        // posted back.
        Thread.sleep(500)
        AppStart.idle()
        assertTrue(recorder.requests.drop(stopped).none { it.startsWith("PLAY") })
    }

    @Test
    fun savesALiveSnapshotFromThePictureUrl() {
        openNvr()
        playLive("Porch")
        view<View>(R.id.bScreenshot).performClick()
        AppStart.waitFor("the picture in the gallery") {
            // use closes the cursor; !! throws if the query returns null rather than an empty
            // cursor.
            main.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use { it.count } > 0
        }
        // The snapshot is expected to be fetched from the picture path of channel 101.
        assertTrue(requested("GET /ISAPI/ContentMgmt/StreamingProxy/channels/101/picture"))
    }
}
