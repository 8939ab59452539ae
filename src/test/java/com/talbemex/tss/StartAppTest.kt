/*
 * Checks that the launcher intent, once the backend is started, opens the login screen with its
 * logo, both fields and its button visible. It then prints the activity's class and the path of a
 * screenshot saved under target/screens.
 */
package com.talbemex.tss

import android.view.View
import com.talbemex.tss.view.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h820dp")
class StartAppTest {

    @After
    fun tearDown() = AppStart.closeAll()

    @Test
    fun launcherOpensTheLoginScreenWithItsFields() {
        AppStart.startBackend()
        val activity = AppStart.launch()
        // launch follows each activity that finishes and starts another, so the activity checked
        // here is the first screen that stays open.
        assertTrue(activity is LoginActivity)
        for (id in listOf(R.id.LogoImageView, R.id.etUsername, R.id.etPassword, R.id.bGoLogin)) {
            assertEquals(View.VISIBLE, activity.findViewById<View>(id).visibility)
        }
        println("On screen: ${activity.javaClass.name}")
        println("Picture: ${AppStart.screenshot(activity, "start")}")
    }
}
