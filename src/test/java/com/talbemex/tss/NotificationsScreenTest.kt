/*
 * Robolectric tests drive the events screen, the push service and push-token registration against
 * a BackendStandIn that is started fresh before each test and closed after it. Each list test
 * opens a place's events from the bottom navigation and waits until NotificationsFragment has laid
 * out rows. It then checks the adapter's item count as pages load: 20 at first, 22 once scrolling
 * reaches the end. Push tests build MyFirebaseMessagingService directly, feed it a RemoteMessage
 * or a token, and then read the notification manager, the reloaded list or the backend's device
 * records.
 */
package com.talbemex.tss

import android.app.NotificationManager
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.talbemex.tss.firebase.MyFirebaseMessagingService
import com.talbemex.tss.view.mainactivity.MainActivity
import com.talbemex.tss.view.mainactivity.NotificationsFragment
import com.talbemex.tss.view.mainactivity.PirCamFragment
import com.talbemex.tss.adapters.EventsAdapterList
import com.talbemex.tss.eventsbus.NextPages
import org.greenrobot.eventbus.EventBus
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.BackendStandIn
import standin.BackendStandIn.Json

@RunWith(RobolectricTestRunner::class)
class NotificationsScreenTest {
    /**
     * Assigned in setUp; tests add rows to its lists so the app reads them on its next call.
     */
    private lateinit var backend: BackendStandIn
    /**
     * A getter, so each use reads whichever activity AppStart reports at that moment.
     */
    private val main get() = AppStart.current() as MainActivity
    @Before
    fun setUp() {
        backend = AppStart.startBackend()
    }

    @After
    fun tearDown() {
        AppStart.closeAll()
    }

    private fun screen() = AppStart.screen()

    /**
     * Looked up again on every call, so it follows a re-created view; it throws if no screen is
     * current.
     */
    private fun list() = screen()!!.requireView().findViewById<RecyclerView>(R.id.lv_events)

    private fun openEvents(place: String) {
        AppStart.openEntry(place, R.id.navigation_notifications)
        // A child count above zero needs laid-out rows, not just an adapter, so the assertions can
        // read row 0.
        AppStart.waitFor("the events") { screen() is NotificationsFragment && list().childCount > 0 }
    }

    @Test
    fun aPlacesEventsShowNewestFirstAndTheNextPageLoadsAtTheEnd() {
        openEvents("Home")
        assertEquals("Home", screen()!!.requireView().findViewById<TextView>(R.id.tv_events_placeselected).text.toString())
        // 20 is the size of the first page; the Home data holds two more events, which come as the
        // second page.
        assertEquals(20, list().adapter!!.itemCount)
        assertTrue(AppStart.texts(list().getChildAt(0)).any { it.contains("Front door") })
        list().scrollToPosition(19)
        // Reaching row 19, the last of the first page, asks for more; 20 + 2 = 22 once the second
        // page is added.
        AppStart.waitFor("the second page") { list().adapter!!.itemCount == 22 }
        // At the end again, with the scroll reporting twice, as the list's listener posts it: one
        // more page is asked for, added once, and its progress closes.
        val shown = ShadowDialog.getShownDialogs().count { it.isShowing }
        // Posting NextPages twice plays the duplicate end-of-list report; the expected single
        // extra progress dialog shows that only one request goes out.
        repeat(2) { EventBus.getDefault().post(NextPages(list().adapter as EventsAdapterList)) }
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().count { it.isShowing })
        // The third page is empty, so the progress closes and the count stays at 22, as checked
        // next.
        AppStart.waitFor("the empty third page") { ShadowDialog.getShownDialogs().count { it.isShowing } == shown }
        assertEquals(22, list().adapter!!.itemCount)
    }

    @Test
    fun aPirEventOpensItsPhotos() {
        // Twenty more Shop events, each with its own minute from `it`, push the place past one
        // page of 20.
        repeat(20) { // older events, for a second page
            backend.list("events").add(Json.map("place", "p-shop", "category", "alarm", "event", "alarm", "timestamp", "2024-05-01T10:%02d:00Z".format(it),
                "partition_name", "Shop floor", "zone_name", "Window $it", "actor", null, "linked_media", null, "linked_cameras", null))
        }
        openEvents("Shop")
        list().scrollToPosition(19)
        AppStart.waitFor("the second page") { list().adapter!!.itemCount == 22 }
        // Back to the top before picking, so the newest rows, among them "PIR shop", are the
        // laid-out children that pick searches.
        list().scrollToPosition(0)
        AppStart.idle()
        AppStart.pick(list(), "PIR shop")
        AppStart.waitFor("the PIR photos") { screen() is PirCamFragment }
        // The picked event's linked_media list reaches PirCamFragment as its arguments.
        assertEquals(listOf("https://api.service.example/media/pir-1.jpg"), screen()!!.requireArguments().getStringArrayList("linked_media"))

        // Back on the list: its first page shows once, and the next one follows it.
        main.onBackPressed()
        AppStart.waitFor("the first page again") { screen() is NotificationsFragment && list().childCount > 0 }
        // The pause and idle let late callbacks land, so a doubled first page would raise the
        // count above 20 before the check.
        Thread.sleep(300)
        AppStart.idle()
        assertEquals(20, list().adapter!!.itemCount)
        list().scrollToPosition(19)
        AppStart.waitFor("the second page again") { list().adapter!!.itemCount == 22 }
    }

    @Test
    fun aPushShowsItsNotificationAndReloadsTheList() {
        openEvents("Home")
        // Added after the list is shown, so it can only appear through the reload that the push
        // triggers.
        backend.list("events").add(Json.map("place", "p-home", "category", "alarm", "event", "fire", "timestamp", "2024-07-01T10:00:00Z",
            "partition_name", "Garage", "zone_name", "Smoke garage", "actor", null, "linked_media", null, "linked_cameras", null))
        // The "gcm.n." keys are FCM's bundle form for a notification; "gcm.n.e" set to "1" marks
        // it as one, carrying this title and body.
        val push = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Alarm at Home")
            putString("gcm.n.body", "Fire in Garage")
        }
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(push))
        AppStart.waitFor("the reloaded list") {
            // Row 0 can be missing while the list reloads, which would throw; runCatching turns
            // that into false so the wait keeps polling.
            runCatching { AppStart.texts(list().getChildAt(0)).any { it.contains("Smoke garage") } }.getOrDefault(false)
        }

        val manager = service.getSystemService(NotificationManager::class.java)
        // The titled notification's channel; Robolectric keeps the second notify of the same id.
        assertTrue(manager.getNotificationChannel("CHANNEL_ID_FOREGROUND") != null)
        // single() fails unless exactly one notification is recorded.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Fire in Garage", notification.extras.getCharSequence("android.text").toString())
        // Tapping the notification opens MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)

        // A push with a title and no text is handled without a crash.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("gcm.n.e", "1"); putString("gcm.n.title", "Alarm at Home") }))
    }

    @Test
    fun aNewPushTokenReachesTheBackend() {
        openEvents("Home")
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onNewToken("token-one")
        // The backend records devices with a registration_id; the wait ends once the new token is
        // among them.
        AppStart.waitFor("the registered token") { backend.fcmDevices.any { it["registration_id"] == "token-one" } }
    }
}
