package com.talbemex.tss.view.mainactivity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.talbemex.tss.common.ThemeColors
import com.talbemex.tss.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeColors(this)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
