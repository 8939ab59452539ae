/*
 * Robolectric tests of MainActivity after login: the non-cancelable place dialog, the branding and
 * bottom entries that follow, the device count, the account menu, the no-place message, error
 * snackbars and expired sessions. The choose helper is the shared step. It waits for the place
 * list and picks the place, then waits until the nav host is on the panel, the bar title is the
 * place's name and the visible entries match. Tests that listen on the default EventBus register a
 * local subscriber and unregister it afterwards. One test swaps TssDBClient's service for a proxy
 * that blocks each suspend call until its answer is in.
 */
package com.talbemex.tss

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talbemex.tss.common.getAny
import com.talbemex.tss.eventsbus.ExpiredSession
import com.talbemex.tss.eventsbus.RefreshAll
import com.talbemex.tss.eventsbus.ShowSnackBarError
import com.talbemex.tss.view.login.LoginActivity
import com.talbemex.tss.view.mainactivity.MainActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = AppStart.startBackend()
    }

    @After
    fun tearDown() = AppStart.closeAll()

    /**
     * Cast on every read; it throws if the current activity is not MainActivity.
     */
    private val main get() = AppStart.current() as MainActivity

    /**
     * The nav host's current destination id, or null when there is none.
     */
    private fun destination() =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.currentDestination?.id

    /**
     * Read from the action bar's custom view; !! throws if there is no action bar.
     */
    private fun barTitle() =
        main.supportActionBar!!.customView.findViewById<TextView>(R.id.app_name).text.toString()

    private fun shownEntries(): List<Int> {
        val menu = main.findViewById<BottomNavigationView>(R.id.nav_view).menu
        // Only visible items are kept, in menu order, so the comparison in choose also checks the
        // order of the entries.
        return (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.itemId }
    }

    /** Picks a place in the list that the main screen opens, and waits for its first screen. */
    private val home = listOf(R.id.navigation_panel, R.id.navigation_video, R.id.navigation_pgms, R.id.navigation_notifications)

    /**
     * The default is the four entries of Home; Shop is checked with three, without video.
     */
    private fun choose(place: String, entries: List<Int> = home) {
        AppStart.waitFor("the place list") { AppStart.placeList(place) }
        val dialog = ShadowDialog.getLatestDialog()
        // The place dialog must not be cancelable.
        assertFalse(shadowOf(dialog).isCancelable)
        AppStart.pick(dialog, place)
        AppStart.waitFor("the first screen of $place") {
            // All three checks must hold in the same poll, so a title that is already set while
            // the entries are still being updated does not pass.
            destination() == R.id.navigation_panel && barTitle() == place && shownEntries() == entries
        }
    }

    @Test
    fun aPlaceIsChosenBrandedAndOpensOnItsFirstScreenWithItsEntries() {
        AppStart.loginAs("ana@example.com")
        choose("Home")
        val name = main.supportActionBar!!.customView.findViewById<TextView>(R.id.app_name)
        // Shown with a width above zero, so the name is laid out on screen and not only set as
        // text.
        assertTrue("the bar shows the place's name", name.isShown && name.width > 0)
        assertEquals("p-home", VssAplication.getPrefs().getAny("PREF_SELECTED_PLACE_UUID"))
        assertEquals("#1e3c78", VssAplication.getPrefs().getAny("PREF_CUSTOM_COLOR"))
        assertEquals("Example Security", VssAplication.getPrefs().getAny("PREF_COMPANY_NAME"))

        // Posting MenuLocation brings the place list back, so choose can pick a second place.
        EventBus.getDefault().post(com.talbemex.tss.eventsbus.MenuLocation())
        choose("Shop", listOf(R.id.navigation_panel, R.id.navigation_pgms, R.id.navigation_notifications))
        assertEquals("p-shop", VssAplication.getPrefs().getAny("PREF_SELECTED_PLACE_UUID"))
    }

    /**
     * Each backend call runs to its answer before it returns to the app, as one that finds its answer
     * already in does: the device answers come while the place's devices are still being scanned.
     */
    @Test
    fun answersInBeforeTheirRequestsReturnStillOpenThePlaceOnItsPanel() {
        val client = com.talbemex.tss.retrofit.TssDBClient.getInstance()!!
        // The private service field is read and replaced by reflection, and the real service is
        // kept so that it can be put back.
        val service = client.javaClass.getDeclaredField("theTssDBService").apply { isAccessible = true }
        val real = service.get(client)
        // The dynamic proxy implements TssDBService and forwards every call to the real service.
        service.set(client, java.lang.reflect.Proxy.newProxyInstance(real.javaClass.classLoader,
            arrayOf(com.talbemex.tss.retrofit.TssDBService::class.java)) { _, method, args ->
            val call = args.orEmpty()
            // Calls without a Continuation as their last argument are not suspend calls and are
            // passed straight through.
            if (call.lastOrNull() !is kotlin.coroutines.Continuation<*>) return@newProxyInstance method.invoke(real, *call)
            val answer = java.util.concurrent.CompletableFuture<Result<Any?>>()
            // The real method gets its own Continuation, which completes the future when the
            // answer arrives.
            val now = method.invoke(real, *call.dropLast(1).toTypedArray(), object : kotlin.coroutines.Continuation<Any?> {
                override val context = kotlin.coroutines.EmptyCoroutineContext
                override fun resumeWith(result: Result<Any?>) { answer.complete(result) }
            })
            // A value returned at once is passed on; if the call suspended, this blocks on the
            // future and returns its value, or rethrows its failure.
            if (now !== kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) now else answer.get().getOrThrow()
        })
        try {
            AppStart.loginAs("ana@example.com")
            choose("Home")
        } finally {
            // Put back in finally, so later code uses the real service even if choose fails.
            service.set(client, real)
        }
    }

    @Test
    fun eachDeviceIsCountedOnce() {
        val counted = mutableListOf<Int>()
        val listener = object {
            @Subscribe
            fun on(event: com.talbemex.tss.eventsbus.CounterDevicesController) {
                counted.add(event.counterController)
            }
        }
        EventBus.getDefault().register(listener)
        try {
            AppStart.loginAs("ana@example.com")
            choose("Home")
            // Events carry counts that are summed; three is the total expected for Home.
            AppStart.waitFor("three devices counted") { counted.sum() >= 3 }
            // Sleeps and idles after reaching three, so a late duplicate count would still arrive
            // and fail the exact check.
            Thread.sleep(300)
            AppStart.idle()
            assertEquals(3, counted.sum())
        } finally {
            EventBus.getDefault().unregister(listener)
        }
    }

    @Test
    fun theMenuSyncsOpensThePrivacyPageAndLogsOut() {
        AppStart.loginAs("ana@example.com")
        choose("Home")
        val refreshes = mutableListOf<RefreshAll>()
        val listener = object {
            @Subscribe
            fun on(event: RefreshAll) {
                refreshes.add(event)
            }
        }
        EventBus.getDefault().register(listener)
        main.supportActionBar!!.customView.findViewById<View>(R.id.photo_image_btn).performClick()
        AppStart.pick(ShadowDialog.getLatestDialog(), main.getString(R.string.menu_sync))
        EventBus.getDefault().unregister(listener)
        // Unregistered before the assertion; sync must post exactly one RefreshAll.
        assertEquals(1, refreshes.size)

        main.supportActionBar!!.customView.findViewById<View>(R.id.photo_image_btn).performClick()
        AppStart.pick(ShadowDialog.getLatestDialog(), main.getString(R.string.menu_privacy))
        val page = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        // The privacy page opens with ACTION_VIEW on the URL from the string resource.
        assertEquals(main.getString(R.string.privacy_policy_url), page.dataString)

        // Kept before logout, so the test can check afterwards that the old refresh token no
        // longer works.
        val refresh = VssAplication.getPrefs().getAny("PREF_RESFRESH_TOKEN")
        main.supportActionBar!!.customView.findViewById<View>(R.id.photo_image_btn).performClick()
        AppStart.pick(ShadowDialog.getLatestDialog(), main.getString(R.string.menu_logout))
        AppStart.waitFor("the login screen") { main.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals("", VssAplication.getPrefs().getAny("PREF_TOKEN"))
        // After logout the old refresh token must get 401; getOrThrow rethrows any failure, so
        // only the status code is compared.
        assertEquals(401, runCatching {
            kotlinx.coroutines.runBlocking {
                com.talbemex.tss.retrofit.TssDBClient.getInstance()!!.theTssDBService
                    .refreshToken(com.talbemex.tss.retrofit.request.refreshtoken.RequestRefreshToken(refresh)).execute().code()
            }
        }.getOrThrow())
        AppStart.closeAll()
        // With the token cleared, a fresh launch lands on the login screen.
        assertTrue(AppStart.launch() is LoginActivity)
    }

    @Test
    fun aUserWithoutPlacesIsToldSo() {
        AppStart.loginAs("noplace@example.com")
        AppStart.waitFor("the no-place message") {
            // A null dialog gives null, and == true turns that into false, so the poll simply runs
            // again.
            ShadowDialog.getLatestDialog()?.let { AppStart.texts(it.window!!.decorView).contains(main.getString(R.string.no_places)) } == true
        }
    }

    @Test
    fun errorsShowASnackbarAndAnExpiredSessionReturnsToLoginOnce() {
        AppStart.loginAs("ana@example.com")
        choose("Home")
        // An error with code 500 posted straight on the bus; the wait after it looks for the
        // message text anywhere in the window.
        EventBus.getDefault().post(ShowSnackBarError(500, "Panel offline"))
        // A snackbar already on show leaves with its animation before this one shows.
        AppStart.waitFor("the error's snackbar") { AppStart.texts(main.window.decorView).contains("Panel offline") }

        EventBus.getDefault().post(ExpiredSession(true))
        // Posted twice on purpose: only one LoginActivity start may follow, which the second null
        // read checks.
        EventBus.getDefault().post(ExpiredSession(true))
        AppStart.idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals(null, shadowOf(main).nextStartedActivity)
        // The expired session also clears the stored token.
        assertEquals("", VssAplication.getPrefs().getAny("PREF_TOKEN"))
    }
}
