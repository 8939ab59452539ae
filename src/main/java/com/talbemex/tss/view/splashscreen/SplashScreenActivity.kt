/*
 * Applies the theme, shows the splash layout and opens the private "TSS_Preferences" store. It
 * then starts LoginActivity at once. The call to finish keeps the splash off the back stack, so
 * Back from login does not return here.
 */
package com.talbemex.tss.view.splashscreen

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.talbemex.tss.R
import com.talbemex.tss.common.ThemeColors
import com.talbemex.tss.common.onCustomizationReady
import com.talbemex.tss.view.login.LoginActivity

class SplashScreenActivity : AppCompatActivity() {
    lateinit var prefs: SharedPreferences
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context: Context = this@SplashScreenActivity
        ThemeColors(context)
        setContentView(R.layout.activity_splash_screen)
        prefs = getSharedPreferences("TSS_Preferences", Context.MODE_PRIVATE)
        onCustomizationReady()
        startActivity(Intent(context, LoginActivity::class.java))
        finish()
    }
}
