package com.talbemex.tss.hikvision.hikRtspExoplayer

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.util.Log

class HIKVideoStreamPlayer(private var context: Context, private var videoLayout: HikSurfaceView) {

    // Holds the restart that a sound change queues, so that stop() can drop it.
    private val restart = Handler()

    fun start(url :String, userHik:String?, passHik:String?){
        val videoUri = Uri.parse(url)
        videoLayout.init(videoUri,userHik , passHik)
        videoLayout.start(true,false)
    }

    fun stop() {
        restart.removeCallbacksAndMessages(null)
        videoLayout.stop()
    }

    fun stopSound(url :String, userHik:String?, passHik:String?) {
        videoLayout.stop()
        // The Handler binds to the Looper of the thread that built this player, the main one.
        // The stream is re-initialised and restarted 1000 ms after stopping, unless stop() comes first.
        restart.postDelayed({
            Log.d("Delay","============================================= stopSound ===============================================")
            val videoUri = Uri.parse(url)
            videoLayout.init(videoUri, userHik, passHik)
            videoLayout.start(true,false)
        }, 1000)
    }

    fun playSound(url :String, userHik:String?, passHik:String?) {
        videoLayout.stop()
        restart.postDelayed({
            Log.d("Delay","============================================= playSound ===============================================")
            val videoUri = Uri.parse(url)
            videoLayout.init(videoUri, userHik, passHik)
            // Only this second start argument differs from stopSound's restart.
            videoLayout.start(true,true)
        }, 1000)
    }

}
