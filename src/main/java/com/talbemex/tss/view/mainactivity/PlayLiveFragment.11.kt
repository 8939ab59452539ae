package com.talbemex.tss.view.mainactivity

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.os.StrictMode
import android.provider.MediaStore
import android.util.Log
import android.view.PixelCopy
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment

import com.talbemex.tss.R
import com.talbemex.tss.common.Util
import com.talbemex.tss.dahua.common.CameraListAdapter
import com.talbemex.tss.dahua.module.PlayLiveModule
import com.talbemex.tss.dahua.views.DataTimePicker
import com.talbemex.tss.eventsbus.ShowSnackBarP2PorIPLogin
import com.talbemex.tss.hikvision.hikRtspExoplayer.HIKVideoStreamPlayer
import com.talbemex.tss.hikvision.hikRtspExoplayer.StartTimeHik
import com.talbemex.tss.hikvision.retrofithikvision.RClientHikvision
import com.talbemex.tss.hikvision.retrofithikvision.RServiceHikvision
import com.company.NetSDK.NET_TIME
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Response

class PlayLiveFragment : Fragment(), View.OnClickListener,
        CameraListAdapter.CameraListReceiver, DataTimePicker.OnDateTimeChangeed,
        AdapterView.OnItemSelectedListener {

    private var mCurrentOSDTime: TextView? = null

    private var mPlayButton: Button? = null

    private var mLiveDoubleChannelModule: PlayLiveModule? = null

    private var bFirstisPlayingPLayBack: Boolean = false

    private lateinit var mPlaySpeed: Array<String>


    private var picker: DataTimePicker? = null
    private var mPlayBackSeekbar: SeekBar? = null

    private var myChannelPlayback11: Int = 0
    private var isHikvisionDevice: Boolean = false

    private var currentSurface: Int = 0


    companion object {
        //info for hikvision playback
        private var playbackPreviewHik = "/ISAPI/Streaming/tracks/"
        /**
         * Snapshot path is built as this prefix, then the channel, then pictureHik.
         */
        private var takePhotoHik = "/ISAPI/ContentMgmt/StreamingProxy/channels/"
        private var pictureHik = "/picture"
        private var start = "?starttime="
        private var urlRTSPHik = "rtsp://"
        private var urlHttpPhotoHik = "http://"
        private var urlHttpsPhotoHik = "https://"
    }

    private lateinit var streamPlayerPalyBackHikvision1: HIKVideoStreamPlayer


    private var myRtspPlaybackHikvisionSaved: String = ""
    private var userHik: String? = null
    private var passHik: String? = null
    private var hostHik: String? = null
    private var portRtspHik: Int? = null
    private var portHttpHik: Int? = null
    private var portHttpsHik: Int? = null
    private var secure: Boolean? = false

    private var v_Hik1: View? = null


    private var _surface_delete_hik: Drawable? = null
    private var _surface_pulse_hik: Drawable? = null


    private var mychannel: Int = 0

    /*////////////////////////////////////
     playback speed
    * */
    private val NORMAL_SPEED_INDEX = 0
    private var MIN_SPEED_INDEX = 0
    private val MAX_SPEED_INDEX = 0
    private var CURRENT_SPEED_INDEX = 0


    private var startTime = NET_TIME()
    private var startTimeHik = StartTimeHik()
    private var mHandler = Handler()




    fun playBackExoplayer(mystartime: String, isFromSeekbar: Boolean) {

        // A running stream is stopped and the state reset before the new one is built, so every
        // call restarts playback from mystartime.
        if (bFirstisPlayingPLayBack) {

                streamPlayerPalyBackHikvision1.stop()

                bFirstisPlayingPLayBack = false

                setPlayStatus(false)

                if (!isFromSeekbar)
                // A seekbar jump keeps the chosen playback time; only other callers reset it.
                initPlayBackTimeHik()

                myChannelPlayback11 = 0
                v_Hik1!!.background = _surface_delete_hik

                // The surface briefly shows the delete drawable, then switches to the pulse
                // drawable 500 ms later.
                Handler().postDelayed({
                    v_Hik1!!.background = _surface_pulse_hik
                }, 500.toLong())

        }

        // The restart runs 1000 ms later, after the stop and the 500 ms background change.
        Handler().postDelayed(Runnable {
            Util.newTopic("Delay", "Seekbar")
                val myRtspPlayback = urlRTSPHik + hostHik + ":" + portRtspHik + playbackPreviewHik +
                        mychannel + start + mystartime


                myRtspPlaybackHikvisionSaved = myRtspPlayback

                streamPlayerPalyBackHikvision1.start(myRtspPlayback, userHik, passHik)
                Log.d("myRtsp",myRtspPlayback)
            bFirstisPlayingPLayBack = true;
            setPlayStatus(true);

        }, 1000)

    }



    private fun playBackHikseekBar(isFromSeekbar:Boolean) {
        // A channel of 0 means no camera is selected, so nothing is played.
        if (mychannel == 0) {
            EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.no_selected_camera)))
            return;
        }
        // Both branches make the same call because playBackExoplayer stops any running stream
        // itself.
        if (!bFirstisPlayingPLayBack) {
            playBackExoplayer(startTimeHik.timestamphikprogresstime(),true)
        }else{
          //stop playbackStram and then start with new start time
            playBackExoplayer(startTimeHik.timestamphikprogresstime(),true)
        }
    }



    private fun setStartTimeEvent(date: Date) {


        val cal = Calendar.getInstance()
        cal.setTime(date)
        startTime.dwYear = cal.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so January becomes 1 here.
        startTime.dwMonth = cal.get(Calendar.MONTH) + 1
        startTime.dwDay = cal.get(Calendar.DATE)
        startTime.dwHour = cal.get(Calendar.HOUR_OF_DAY)
        startTime.dwMinute = cal.get(Calendar.MINUTE)
        startTime.dwSecond = cal.get(Calendar.SECOND)

        mPlayBackSeekbar!!.progress = 0
    }


    private fun play() {

        if (!isHikvisionDevice) {
        // The button label holds the state: "start" means the next press starts playback.
        val shouldStart = mPlayButton!!.text == getString(R.string.play_back_start)
        // If the module refuses, the label is left unchanged so it still matches the real state.
        if (!mLiveDoubleChannelModule!!.play(shouldStart)) {
            EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.operation_failed)))

            return
        }
        if (!shouldStart) {
            mPlayButton!!.setText(R.string.play_back_start)
        } else {
            mPlayButton!!.setText(R.string.play_back_pause)
        }
        } else {
            val shouldStart = mPlayButton!!.text == getString(R.string.play_back_start)

            // For Hikvision the stream is only stopped when the label reads "pause"; starting
            // again is left to playBackExoplayer.
            if (mPlayButton!!.text != getString(R.string.play_back_start)) {
                if (mPlayButton!!.text == getString(R.string.play_back_pause)) {
                    streamPlayerPalyBackHikvision1.stop()
                }
            }

            if (!shouldStart) {
                mPlayButton!!.setText(R.string.play_back_start)
            } else {
                mPlayButton!!.setText(R.string.play_back_pause)
            }

        }
    }


    private fun playFast() {
        // The index is moved first and then clamped. On a module failure it is moved back, so it
        // keeps matching the module's speed.
        ++CURRENT_SPEED_INDEX

        if (CURRENT_SPEED_INDEX > MAX_SPEED_INDEX) {
            CURRENT_SPEED_INDEX = MAX_SPEED_INDEX
            EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.fast_upper) + ":" + mPlaySpeed[CURRENT_SPEED_INDEX]))
            return
        }

        if (mLiveDoubleChannelModule!!.playFast()) {
            EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(mPlaySpeed[CURRENT_SPEED_INDEX]))
        } else {
            --CURRENT_SPEED_INDEX
            EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.operation_failed)))

        }
    }

    private fun playSlow() {
        // This mirrors playFast: decrement, clamp to MIN_SPEED_INDEX, and undo the step if the
        // module rejects it.
        --CURRENT_SPEED_INDEX

        if (CURRENT_SPEED_INDEX < MIN_SPEED_INDEX) {
            CURRENT_SPEED_INDEX = MIN_SPEED_INDEX
            EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.slow_lower) + ":" + mPlaySpeed[CURRENT_SPEED_INDEX]))
            return
        }

        if (mLiveDoubleChannelModule!!.playSlow()) {
            EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(mPlaySpeed[CURRENT_SPEED_INDEX]))
        } else {
            ++CURRENT_SPEED_INDEX
            EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.operation_failed)))
        }
    }

    private fun playNormal() {
        // This is a no-op at normal speed. The index is reset only after the module confirms.
        if (CURRENT_SPEED_INDEX == NORMAL_SPEED_INDEX) {
            return
        }
        if (mLiveDoubleChannelModule!!.playNormal()) {
            CURRENT_SPEED_INDEX = NORMAL_SPEED_INDEX
            EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.play_back_normal)))
        } else {
            EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.operation_failed)))
        }
    }

    private fun selectPlayBackTime() {
        // The date can't be changed while playback runs, since that would desync the stream from
        // the picker.
        if (bFirstisPlayingPLayBack) {

            EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.repick_date_warn)))
            return
        }
        picker!!.showAt(R.id.playback_date, binding.root.findViewById(R.id.seekbar_relativelayout))
        // The seekbar and OSD reset is posted, so it runs after the picker is shown.
        mHandler.post {
            mPlayBackSeekbar!!.progress = 0
            mCurrentOSDTime!!.text = ""//reset osd time
        }
    }



    private fun playBackChanged() {
        if (bFirstisPlayingPLayBack) {
            stopPlayBack()
            EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.playback_changed)))
        }
    }


    private fun localCapturePicture() {

        if (this.isCameraPlaying(this.currentSurface)) {

            val path_file : File
            // Up to API 28 the snapshot goes to the shared Pictures folder. Later versions use the
            // app-specific Pictures folder.
            if (Build.VERSION.SDK_INT <= 28) {
                val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                path_file = File(path, "TSS")
            } else {
                path_file = File(requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES),"TSS")
            }

            // If the folder can't be created, the capture is dropped without a message.
            if (!path_file.exists() && !path_file.mkdirs()) return
            // The timestamp contains a space and colons, and both end up in the file name and
            // gallery title.
            val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
            val filename = path_file.path + File.separator + "TSS" + date + ".jpg"
            val tittle = "TSS_" + date + ".jpg"


            if (isHikvisionDevice){
                //Check surface number and if playback is running
                if (currentSurface == 11 && bFirstisPlayingPLayBack) {
                    val bitmap = getSnapshot()
                    show(bitmap)
                    MediaStore.Images.Media.insertImage(requireContext().contentResolver, bitmap, tittle, null)
                    //use PixelCopy to capture snapshot from surfaceview
                } else {
                    //use Hikvision Http Photo to capture
                    val bitmap = getRetrofitImage(userHik, passHik, hostHik, portHttpHik, portHttpsHik, secure)

                    MediaStore.Images.Media.insertImage(requireContext().contentResolver, bitmap, tittle, null)
                }


            }else {

                // Other devices write the snapshot to a file first, and then copy it into the
                // gallery.
                val ret = takeSnapshot(filename, this.getPortSelected(this.currentSurface))
            if (ret) {
                val ret1 = this.storeImageIntoGallery(filename, tittle)
                if (!ret1) {
                    EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.error_saving_image_in_gallery)))
                } else {
                    EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.saving_image_in_gallery)))

                }
            }
            }
        } else {
            EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.camera_not_selected)))

        }
    }

    /**
     * Build a [android.graphics.Bitmap] by taking a screenshot of the current SurfaceView
     */
    fun getSnapshot(): Bitmap? {
        val bitmap: Bitmap
        // The capture always fills a fixed 1920x1080 bitmap, whatever the size of the surface.
        bitmap = Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888)

        val lock = Object()
        val success = AtomicBoolean(false)

        // PixelCopy delivers its result on this background looper
        val thread = HandlerThread("PixelCopyHelper")
        thread.start()
        // PixelCopy reports on this separate looper, so the callback can still run while the
        // calling thread is blocked in wait() below.
        val copyHandler = Handler(thread.looper)

        val copyListener = PixelCopy.OnPixelCopyFinishedListener { copyResult ->
            success.set(copyResult == PixelCopy.SUCCESS)
            synchronized(lock) {
                (lock as Object).notify()
            }
        }

        synchronized(lock) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                PixelCopy.request(
                    binding.videoLayoutHikvision.holder.surface,
                    bitmap,
                    copyListener,
                    copyHandler
                )
            } else {
                binding.root.draw(Canvas(bitmap))
            }
            /*Wait for the pixelCopy request to finish before exiting this method
              * if you exit this method before the listener receives the result
              * then it will never be called
              */
            (lock as Object).wait()
        }
        thread.quitSafely()

        // Returns null when PixelCopy reports anything but SUCCESS, so callers must accept a null
        // bitmap.
        return if (!success.get()) {
            null
        } else bitmap
    }

    fun getRetrofitImage(user:String?,pass:String?,hostHik:String?,portHttpHik:Int?,portHttpsHik:Int?,secure:Boolean?): Bitmap? {

        // Scheme and port follow secure. false gives http with portHttpHik, true gives https with
        // portHttpsHik, and null falls back to http.
        val takePhotoHikWithUserPass =
                if (secure != null && !secure)
                    urlHttpPhotoHik + hostHik + ":" + portHttpHik + takePhotoHik +getChannelvideoLayoutSelected(this.currentSurface)+ pictureHik
                else if(secure != null && secure)
                    urlHttpsPhotoHik + hostHik + ":" + portHttpsHik + takePhotoHik + getChannelvideoLayoutSelected(this.currentSurface) + pictureHik
                else
                    urlHttpPhotoHik + hostHik + ":" + portHttpHik + takePhotoHik + getChannelvideoLayoutSelected(this.currentSurface) + pictureHik
        // These non-null assertions sit outside the try, so a missing credential, host or port
        // throws here instead of returning null.
        val service = RClientHikvision(user!!,pass!!,hostHik!!,portHttpHik!!,portHttpsHik!!).retrofit.create(RServiceHikvision::class.java)


        val call: Call<ResponseBody> = service.takePhoto(takePhotoHikWithUserPass)


        // call.execute() is synchronous; the relaxed thread policy keeps StrictMode from rejecting
        // the network call on the current thread.
        try { StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
            val response: Response<ResponseBody> = call.execute()
            val myBitmap: Bitmap =
                BitmapFactory.decodeStream(response.body()!!.byteStream())
            show(myBitmap)
            return myBitmap

        }
        catch (e: Exception) { Log.d("getRetrofitImage",e.message.toString())
            return null
        }
    }





    private fun show(bmp: Bitmap?)
    {
        var dlg : AlertDialog? = null

        val iv = ImageView(requireContext())
        iv.setImageBitmap(bmp)
        dlg = AlertDialog.Builder(requireContext())
            .setView(iv)
            .setTitle(resources.getString(R.string.saving_image_in_gallery))
            .setCancelable(true)
            .show()

        // The preview dismisses itself after 1000 ms.
        Handler().postDelayed({

                dlg?.dismiss() }, 1000)
    }

}
