package com.talbemex.tss

import android.provider.MediaStore
import android.view.SurfaceView
import android.view.View
import android.widget.DatePicker
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.company.NetSDK.INetSDK
import com.company.PlaySDK.IPlaySDK
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talbemex.tss.dahua.common.PrefsJava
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

/** The Dahua jobs of the video screen, from the app's start, against the backend and Dahua SDK stand-ins. */
@RunWith(RobolectricTestRunner::class)
class DahuaVideoTest {
    private lateinit var backend: BackendStandIn
    /**
     * This is a getter, so each use reads the activity on screen at that moment rather than one
     * kept from earlier.
     */
    private val main get() = AppStart.current() as MainActivity
    private val recorder get() = INetSDK.recorders().first { it.serial == "DAH-0001" }

    @Before
    fun setUp() {
        backend = AppStart.startBackend()
    }

    @After
    fun tearDown() = AppStart.closeAll()

    private fun screen() = AppStart.screen()

    /**
     * Looks the id up in the navigation's current fragment, so it follows the screen; the !! fails
     * the test when no fragment or view is there.
     */
    private fun <T : View> view(id: Int): T = screen()!!.view!!.findViewById(id)

    /**
     * The backend's device map with uuid "d-dah"; tests write fields into it before opening the
     * screen.
     */
    private fun dahua() = backend.list("devices").first { it["uuid"] == "d-dah" }

    /**
     * Looks through the activity's window and the latest dialog's window, so a message shown in
     * either counts.
     */
    private fun shows(text: String) = (AppStart.texts(main.window.decorView) +
        (ShadowDialog.getLatestDialog()?.window?.decorView?.let { AppStart.texts(it) } ?: listOf())).any { it.contains(text) }

    /** The date picker that the playback date opens. */
    private fun datePicker() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        .findViewById<DatePicker>(R.id.data_picker)

    private fun loggedIn() = INetSDK.recorderOf(VssAplication.getInstance().loginHandle) === recorder

    /** From the app's start: Home, the video entry of the bottom navigation, then the Dahua recorder of the list. */
    private fun openDahua(loggedIn: Boolean = true) {
        AppStart.openVideo()
        // A showing dialog is taken as the first recorder still being answered; the recorder row
        // is picked only once it is gone.
        AppStart.waitFor("the first recorder's answer") { ShadowDialog.getLatestDialog()?.isShowing != true }
        AppStart.pick(view<View>(R.id.rv_cctvs), "Home recorder")
        // With loggedIn false, the caller waits instead for whatever a failed login shows.
        if (loggedIn) AppStart.waitFor("the login") { loggedIn() }
    }

    /** The player port that plays on the surface, once frames reach it. */
    private fun playing(surface: Int) = IPlaySDK.ports.values.firstOrNull {
        // The port must use the same SurfaceView instance, be playing and have at least one frame,
        // so a port opened on the surface that has drawn nothing yet does not count.
        it.surface === view<SurfaceView>(surface) && it.playing && it.frames > 0
    }

    private fun playLive(surface: Int, camera: String) {
        pickCamera(surface, camera)
        AppStart.waitFor("$camera playing") { playing(surface) != null }
    }

    private fun pickCamera(surface: Int, camera: String) = AppStart.pickCamera(view(surface), camera)

    @Test
    fun connectsByP2P() {
        dahua()["connection_type"] = "P2P"
        openDahua()
        assertTrue(INetSDK.recorderOf(VssAplication.getInstance().loginHandle) === recorder)
    }

    @Test
    fun aWrongPasswordShowsItsMessageAndTheScreenStaysUsable() {
        dahua()["password"] = "wrong"
        openDahua(loggedIn = false)
        AppStart.waitFor("the password message") { shows(main.getString(R.string.NET_LOGIN_ERROR_PASSWORD)) }
        assertEquals(0L, VssAplication.getInstance().loginHandle)
        // The playback controls still open, so the failed login leaves the screen usable.
        view<View>(R.id.bRecordings).performClick()
        assertEquals(View.VISIBLE, view<View>(R.id.ly_playback_control).visibility)
    }

    @Test
    fun playsACameraLiveRefusesItTwiceStopsOnLongPressAndClosesOnLeaving() {
        openDahua()
        playLive(R.id.videoSurfaceView, "Entrance")
        assertEquals(1, INetSDK.streams.size)
        // From grid 1 a click gives grid 2, which shows the second surface, videoSurfaceView21.
        view<View>(R.id.multi_grid).performClick()
        pickCamera(R.id.videoSurfaceView21, "Entrance")
        // The camera already playing on the first surface is refused on the second; the stream
        // count stays 1.
        AppStart.waitFor("the refusal") { shows(main.getString(R.string.camera_channel_already_opne)) }
        assertEquals(1, INetSDK.streams.size)
        // Dismissing the refusal keeps its dialog from being searched as the camera list on the
        // next pickCamera, which waits for any showing dialog.
        ShadowDialog.getLatestDialog().dismiss()
        playLive(R.id.videoSurfaceView21, "Garden")
        assertEquals(2, INetSDK.streams.size)
        view<View>(R.id.videoSurfaceView).performLongClick()
        AppStart.waitFor("the first surface stopped") { INetSDK.streams.size == 1 }
        // Leaving for the panel entry must close every stream still open.
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_panel
        AppStart.waitFor("all closed") { INetSDK.streams.isEmpty() }
    }

    @Test
    fun aCameraTheRecorderRefusesIsToldAndStartsNothing() {
        // Adds an "Attic" camera with index 9 to the recorder's list in the backend.
        @Suppress("UNCHECKED_CAST")
        (dahua()["cameras"] as MutableList<Any>).add(BackendStandIn.Json.map("uuid", "c-dah-9", "name", "Attic", "index", 9))
        openDahua()
        pickCamera(R.id.videoSurfaceView, "Attic")
        AppStart.waitFor("the refusal") { shows(main.getString(R.string.camera_no_connect)) }
        assertTrue(INetSDK.streams.isEmpty())
        // No port on the first surface is left open or playing after the refusal.
        assertTrue(IPlaySDK.ports.values.none { it.surface === view<SurfaceView>(R.id.videoSurfaceView) && (it.open || it.playing) })
    }

    @Test
    fun theGridButtonCyclesOneTwoFourSix() {
        openDahua()
        // The grid starts at 1; clicks then give 2, 4 and 6, and after 6 the next click gives 2
        // again rather than 1.
        assertEquals(1, PrefsJava.getGridNumber(main))
        val shown = listOf(2, 4, 6, 2).map { grid ->
            view<View>(R.id.multi_grid).performClick()
            AppStart.waitFor("the grid of $grid") { PrefsJava.getGridNumber(main) == grid }
            grid to (view<View>(R.id.videoSurfaceView).layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth
        }
        // The first surface's width is 1, 0.5 and 0.333 at grids 2, 4 and 6; Pair equality
        // compares Floats exactly, so the layout must set 0.333f itself.
        assertEquals(listOf(2 to 1f, 4 to 0.5f, 6 to 0.333f, 2 to 1f), shown)
        assertEquals(View.VISIBLE, view<View>(R.id.videoSurfaceView21).visibility)
    }

    @Test
    fun theChosenStreamTypeIsTheOneTheNextCameraPlays() {
        openDahua()
        val spinner = view<android.widget.Spinner>(R.id.select_stream_type_1)
        // Selects position 1 of the first surface's stream-type spinner; idle lets the selection
        // be handled before the camera is picked.
        spinner.setSelection(1)
        AppStart.idle()
        playLive(R.id.videoSurfaceView, "Entrance")
        assertEquals(3, INetSDK.streams.values.single().streamType)
    }

    @Test
    fun playsBackARecordingWithItsControlsSoundSeekbarAndNoRecordDays() {
        openDahua()
        view<View>(R.id.bRecordings).performClick()
        view<View>(R.id.playback_date).performClick()
        AppStart.idle()
        datePicker().updateDate(2019, 0, 1)
        AppStart.idle()
        pickCamera(R.id.videoSurfaceView, "Entrance")
        AppStart.waitFor("no record") { shows(main.getString(R.string.no_record_found)) }

        view<View>(R.id.playback_date).performClick()
        AppStart.idle()
        datePicker().updateDate(2024, 5, 6)
        AppStart.idle()
        pickCamera(R.id.videoSurfaceView, "Entrance")
        AppStart.waitFor("the recording playing") { playing(R.id.videoSurfaceView) != null }
        val seekbar = view<SeekBar>(R.id.play_back_seekbar)
        AppStart.waitFor("the seekbar moving") { seekbar.progress > 0 }
        val stream = INetSDK.streams.values.single()
        view<View>(R.id.play_fast).performClick()
        assertEquals(2.0, stream.rate, 0.0)
        view<View>(R.id.play_slow).performClick()
        view<View>(R.id.play_slow).performClick()
        // From 2.0, the two slow clicks must end at 0.5; a delta of 0.0 asks for exact rates.
        assertEquals(0.5, stream.rate, 0.0)
        view<View>(R.id.play_normal).performClick()
        assertEquals(1.0, stream.rate, 0.0)
        view<View>(R.id.btoOpenSound_playback).performClick()
        assertTrue(playing(R.id.videoSurfaceView)!!.sound)
        view<View>(R.id.btoOpenSound_playback).performClick()
        assertEquals(false, playing(R.id.videoSurfaceView)!!.sound)
        view<View>(R.id.play_start_pause).performClick()
        assertTrue(stream.paused)
        view<View>(R.id.play_start_pause).performClick()
        // Replays a finger drag through the listener: start tracking, set the progress, then stop.
        val drag = shadowOf(seekbar).onSeekBarChangeListener
        drag.onStartTrackingTouch(seekbar)
        // 12 * 3600 = 43200 seconds, the progress for noon.
        seekbar.progress = 12 * 3600
        drag.onStopTrackingTouch(seekbar)
        // time % 86400 is the second of the day, so 43200 or more means noon or later;
        // singleOrNull gives null, and so another wait, unless exactly one stream is open.
        AppStart.waitFor("the recording from noon") { INetSDK.streams.values.singleOrNull()?.let { it.time % 86400 >= 12 * 3600 } == true }
        AppStart.waitFor("the time from noon") { view<TextView>(R.id.current_osd_time).text.startsWith("12:00") }
    }

    @Test
    fun movesAPtzCameraWithTheLoginOfTheRecorderInUse() {
        openDahua()
        playLive(R.id.videoSurfaceView, "Entrance")
        view<View>(R.id.bPTZ).performClick()
        AppStart.press(view(R.id.btoPtzUp))
        AppStart.press(view(R.id.btoPtzZoomAdd))
        AppStart.waitFor("the PTZ commands") { recorder.ptz.size >= 4 }
        // Each press records a start then a stop, in press order (up first, then zoom), on the
        // recorder in use; entries after the first four are not checked.
        assertEquals(listOf("0:0:start", "0:0:stop", "0:4:start", "0:4:stop"), recorder.ptz.take(4))
    }

    @Test
    fun turnsTheSoundOfALiveSurfaceOnAndOff() {
        openDahua()
        playLive(R.id.videoSurfaceView, "Entrance")
        view<View>(R.id.bPTZ).performClick()
        view<View>(R.id.btoOpenSound).performClick()
        assertTrue(playing(R.id.videoSurfaceView)!!.sound)
        view<View>(R.id.btoOpenSound).performClick()
        assertEquals(false, playing(R.id.videoSurfaceView)!!.sound)
    }

    @Test
    fun savesASnapshotOfTheSelectedSurfaceToTheGallery() {
        openDahua()
        playLive(R.id.videoSurfaceView, "Entrance")
        view<View>(R.id.bScreenshot).performClick()
        AppStart.waitFor("the picture in the gallery") {
            // Any row in the MediaStore images collection counts as the saved snapshot.
            main.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use { it.count } > 0
        }
    }
}
