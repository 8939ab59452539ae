package com.talbemex.tss.hikvision.hikRtspExoplayer

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.util.Log

class HIKVideoStreamPlayer(private var context: Context, private var videoLayout: HikSurfaceView) {

    fun start(url :String, userHik:String?, passHik:String?){
        val videoUri = Uri.parse(url)
        videoLayout.init(videoUri,userHik , passHik)
        videoLayout.start(true,false)
    }

    fun stop() {
        videoLayout.stop()
    }

    fun stopSound(url :String, userHik:String?, passHik:String?) {
        videoLayout.stop()
        // Handler() binds to the calling thread's Looper, so call this from a thread that has one.
        // The stream is re-initialised and restarted 1000 ms after stopping.
        Handler().postDelayed({
            Log.d("Delay","============================================= stopSound ===============================================")
            val videoUri = Uri.parse(url)
            videoLayout.init(videoUri, userHik, passHik)
            videoLayout.start(true,false)
        }, 1000)
    }

    fun playSound(url :String, userHik:String?, passHik:String?) {
        videoLayout.stop()
        Handler().postDelayed({
            Log.d("Delay","============================================= playSound ===============================================")
            val videoUri = Uri.parse(url)
            videoLayout.init(videoUri, userHik, passHik)
            // Only this second start argument differs from stopSound's restart.
            videoLayout.start(true,true)
        }, 1000)
    }

}
