package com.talbemex.tss

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.BackendStandIn
import standin.HikvisionStandIn
import java.io.File
import java.nio.file.Path

/**
 * Starts the app as Android does: the manifest's Application, then the LAUNCHER activity by its
 * intent, following each activity it starts until one stays on screen.
 */
object AppStart {
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /**
     * A fresh backend stand-in on this machine's port 443, loaded from stubs/backend/data.json. The
     * one running before, perhaps from another Robolectric sandbox, is stopped through a Runnable
     * kept in the JVM's properties.
     */
    fun startBackend(): BackendStandIn {
        (System.getProperties()["tss.backend.stop"] as? Runnable)?.run()
        hikvision = (System.getProperties()["tss.hikvision"] as? HikvisionStandIn) ?: run {
            // A test class in another sandbox started it with its own classes: stop that one.
            (System.getProperties()["tss.hikvision.stop"] as? Runnable)?.run()
            HikvisionStandIn(Path.of("stubs/backend/data.json"), "HIK-0001").also {
                it.start()
                System.getProperties()["tss.hikvision"] = it
                System.getProperties()["tss.hikvision.stop"] = Runnable { it.stop() }
            }
        }
        hikvision.requests.clear()
        hikvision.ptz.clear()
        return BackendStandIn(Path.of("stubs/backend/data.json")).also {
            it.start(443, Path.of("target/backend-standin.p12"))
            System.getProperties()["tss.backend.stop"] = Runnable { it.stop() }
        }
    }

    /** The Hikvision recorder stand-in, started with the first backend and kept while the tests share their classes. */
    lateinit var hikvision: HikvisionStandIn

    /** Where the last open stopped: the intent of the activity named by its stopAt. */
    var stoppedAt: Intent? = null

    fun launch(stopAt: Class<*>? = null): Activity {
        val app = RuntimeEnvironment.getApplication()
        // As Android does at a process start, the manifest's content providers are created.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        return open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, stopAt)
    }

    /**
     * Opens the activity the intent names, then each one a finishing activity starts, up to the
     * activity stopAt names, which is left unopened.
     */
    fun open(start: Intent, stopAt: Class<*>? = null): Activity {
        var intent: Intent? = start
        var activity: Activity? = null
        stoppedAt = null
        while (intent != null) {
            if (intent.component!!.className == stopAt?.name) {
                stoppedAt = intent
                return activity!!
            }
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            val controller = Robolectric.buildActivity(cls, intent).setup()
            controllers.add(controller)
            activity = controller.get()
            idle()
            intent = if (activity.isFinishing) shadowOf(activity).nextStartedActivity else null
        }
        // A finishing activity that recreates itself (a theme change) starts its next screen again.
        while (shadowOf(activity).nextStartedActivity != null) continue
        return activity!!
    }

    /** The activity on screen: the last one opened, or the new instance that its recreate made. */
    fun current(): Activity = controllers.last().get()

    /** The controller of the activity on screen, to hand it what the system would (a configuration change). */
    fun controller(): ActivityController<out Activity> = controllers.last()

    /** The next activity that this one started, opened. */
    fun follow(activity: Activity): Activity = open(shadowOf(activity).nextStartedActivity!!)

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs the main looper until the condition holds, as the app's network calls answer; the
     * looper's clock moves on with the real one, so the app's delayed tasks run too.
     */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
        idle()
        assertTrue("waited for $what", condition())
    }

    /** Logs in from the app's start through the login screen and opens the main screen. */
    fun loginAs(email: String, password: String = "secret123"): Activity {
        val login = launch()
        login.findViewById<TextView>(R.id.etUsername).text = email
        login.findViewById<TextView>(R.id.etPassword).text = password
        login.findViewById<View>(R.id.bGoLogin).performClick()
        waitFor("the main screen") { shadowOf(login).peekNextStartedActivity() != null }
        return follow(login)
    }

    /** The screen the main activity's navigation shows. */
    fun screen(): androidx.fragment.app.Fragment? =
        ((current() as com.talbemex.tss.view.mainactivity.MainActivity).supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as androidx.navigation.fragment.NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** Whether the dialog on show lists the place (and is not the loading one before it). */
    fun placeList(place: String) = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        ?.let { it.isShowing && texts(it.window!!.decorView).any { shown -> shown.contains(place) } } == true

    /** From the app's start: logs in, picks the place and, once its panel shows, opens the bottom navigation's entry. */
    fun openEntry(place: String, entry: Int) {
        loginAs("ana@example.com")
        choosePlace(place)
        waitFor("the panel") { screen() is com.talbemex.tss.view.mainactivity.PanelFragment }
        current().findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.nav_view).selectedItemId = entry
    }

    /** From the app's start: the video screen of Home, with its two recorders listed. */
    fun openVideo() {
        openEntry("Home", R.id.navigation_video)
        waitFor("the recorders") {
            screen() is com.talbemex.tss.view.mainactivity.PlayLiveFragment &&
                screen()!!.requireView().findViewById<android.view.ViewGroup>(R.id.rv_cctvs).childCount == 2
        }
    }

    /** Taps the video tile and picks the camera in the bottom sheet that it opens. */
    fun pickCamera(tile: View, camera: String) {
        tile.performClick()
        waitFor("the camera list") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        pick(org.robolectric.shadows.ShadowDialog.getLatestDialog(), camera)
    }

    /** Presses and releases the button as a finger does (the PTZ buttons act on touch). */
    fun press(button: View) {
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0f, 0f, 0))
        idle()
    }

    /** Picks the place in the list that the main screen opens. */
    fun choosePlace(place: String) {
        waitFor("the place list") { placeList(place) }
        pick(org.robolectric.shadows.ShadowDialog.getLatestDialog(), place)
    }

    /** Taps the row of a dialog's list that shows the text. */
    fun pick(dialog: android.app.Dialog, text: String) = pick(dialog.window!!.decorView, text)

    /** Taps the row of a list under root that shows the text, scrolling the lists to find it. */
    fun pick(root: View, text: String) {
        repeat(20) {
            idle()
            val row = rows(root).firstOrNull { texts(it).any { shown -> shown.contains(text) } }
            if (row != null) {
                row.performClick()
                idle()
                return
            }
            lists(root).forEach { if (it is android.widget.ListView) it.scrollListBy(it.height / 2 + 1) else it.scrollBy(0, it.height / 2 + 1) }
        }
        throw AssertionError("no row shows $text in ${texts(root)}")
    }

    private fun lists(root: View): List<View> = when (root) {
        is androidx.recyclerview.widget.RecyclerView, is android.widget.ListView -> listOf(root)
        is android.view.ViewGroup -> (0 until root.childCount).flatMap { lists(root.getChildAt(it)) }
        else -> emptyList()
    }

    private fun rows(root: View): List<View> = when (root) {
        is androidx.recyclerview.widget.RecyclerView, is android.widget.ListView ->
            (0 until (root as android.view.ViewGroup).childCount).map { root.getChildAt(it) }
        is android.view.ViewGroup -> (0 until root.childCount).flatMap { rows(root.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Stops every activity the test opened, so none stays registered on the EventBus, and drops the
     * recorders kept in memory, as the end of the app's process would (tests that restart the app
     * keep the stored session, so internalLogout, which also ends it, is not the one to call).
     */
    fun closeAll() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
        com.talbemex.tss.model.cctvmodel.ObjectPlaceCCTVsDevices.removeObjectListCctv()
        com.talbemex.tss.datasource.myCctvs.clear()
        com.talbemex.tss.datasource.cctvInsertIndex = 0
    }

    /** The texts of every TextView on the activity's window, dialogs and snackbars included. */
    fun texts(root: View): List<String> = when (root) {
        is TextView -> listOf(root.text.toString())
        is android.view.ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** Saves a picture of the activity's window under target/screens/. */
    fun screenshot(activity: Activity, name: String): File {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
