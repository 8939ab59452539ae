package com.talbemex.tss.view.mainactivity

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.util.Log
import android.view.SurfaceView
import android.view.View
import android.widget.AdapterView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.talbemex.tss.R
import com.talbemex.tss.dahua.common.CameraListAdapter
import com.talbemex.tss.dahua.common.PrefsJava
import com.talbemex.tss.dahua.module.P2PLoginModule
import com.talbemex.tss.dahua.module.PlayLiveModule
import com.talbemex.tss.dahua.views.DataTimePicker
import com.talbemex.tss.databinding.FragmentPlayliveBinding
import com.talbemex.tss.eventsbus.ShowSnackBarP2PorIPLogin
import com.talbemex.tss.hikvision.hikRtspExoplayer.HIKVideoStreamPlayer
import com.talbemex.tss.hikvision.hikRtspExoplayer.HikSurfaceView
import com.talbemex.tss.hikvision.hikRtspExoplayer.StartTimeHik
import com.company.NetSDK.NET_TIME
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class PlayLiveFragment: Fragment(), View.OnClickListener, CameraListAdapter.CameraListReceiver, DataTimePicker.OnDateTimeChangeed, AdapterView.OnItemSelectedListener {

    private var _binding: FragmentPlayliveBinding? = null

    var mLiveDoubleChannelModule: PlayLiveModule? = null
    var mP2pLoginModule: P2PLoginModule? = null
    private var iScameraplaybackevent = false
    private var mychannel = 0

    //PLAYBACK
    private var startTime: NET_TIME = NET_TIME()
    private var startTimeHik: StartTimeHik = StartTimeHik()
    private var date: Date? = null

    var picker: DataTimePicker? = null

    var bFirstisPlayingPLayBack = false
    var bottomSheetDialog: BottomSheetDialog? = null
    private var lineraSurfacesDAH: ConstraintLayout? = null
    private var lineraSurfacesHik: ConstraintLayout? = null
    private var lyVideoLayoutHikvision: ConstraintLayout? = null

    var isHikvisionDevice = false
    private lateinit var streamPlayerHikvision1: HIKVideoStreamPlayer
    private var streamPlayerPalyBackHikvision1: HIKVideoStreamPlayer? = null
    private lateinit var streamPlayerHikvision2: HIKVideoStreamPlayer
    private lateinit var streamPlayerHikvision3: HIKVideoStreamPlayer
    private lateinit var streamPlayerHikvision4: HIKVideoStreamPlayer
    private lateinit var streamPlayerHikvision5: HIKVideoStreamPlayer
    private lateinit var streamPlayerHikvision6: HIKVideoStreamPlayer

    private var mView1hik: HikSurfaceView? = null
    private var mView2hik: HikSurfaceView? = null
    private var mView3hik: HikSurfaceView? = null
    private var mView4hik: HikSurfaceView? = null
    private var mView5hik: HikSurfaceView? = null
    private var mView6hik: HikSurfaceView? = null


    private var mView1: SurfaceView? = null
    private var mView2: SurfaceView? = null
    private var mView3: SurfaceView? = null
    private var mView4: SurfaceView? = null
    private var mView5: SurfaceView? = null
    private var mView6: SurfaceView? = null

    private var mPlayBackTimeTv: TextView? = null
    private var mPlayBackSeekbar: SeekBar? = null

    private fun initSurfaceHikNOreinit() {
        // Must be set before any stop path runs, since onStop and onDestroy use it to decide
        // whether the Hikvision players exist.
        isHikvisionDevice = true
        lineraSurfacesDAH!!.visibility = View.GONE
        lineraSurfacesHik!!.visibility = View.VISIBLE
        lyVideoLayoutHikvision!!.visibility = View.VISIBLE
        // The playback player and live player 1 render on the same mView1hik surface.
        streamPlayerPalyBackHikvision1 = HIKVideoStreamPlayer(requireContext(), mView1hik!!)
        streamPlayerHikvision1 = HIKVideoStreamPlayer(requireContext(), mView1hik!!)
        streamPlayerHikvision2 = HIKVideoStreamPlayer(requireContext(), mView2hik!!)
        streamPlayerHikvision3 = HIKVideoStreamPlayer(requireContext(), mView3hik!!)
        streamPlayerHikvision4 = HIKVideoStreamPlayer(requireContext(), mView4hik!!)
        streamPlayerHikvision5 = HIKVideoStreamPlayer(requireContext(), mView5hik!!)
        streamPlayerHikvision6 = HIKVideoStreamPlayer(requireContext(), mView6hik!!)
    }



    /**
     *
     * Refresca los tipos de vista segun lo seleccionado
     */
    private fun refreshUIwithSelectedCctv(
        uuidSelected: String?
    ) {
        // Both values travel as strings, so "isRefreshUI" holds the text "true" rather than a
        // boolean.
        val bundle = bundleOf(
            "isRefreshUI" to "true",
            "uuid_cctv_change" to uuidSelected
        )
        // Navigates to the video destination again with the selected CCTV's uuid so the view types
        // are rebuilt for it.
        view?.let { Navigation.findNavController(it).navigate(R.id.navigation_video, bundle) }
    }


    private fun autoLoginp2p() {
        val task: P2PLoginTask = P2PLoginTask()
        task.execute()
    }


    // Login error codes returned by the Dahua NetSDK
    fun getErrorCode(res: Resources, errorCode: Int): String {
        // Any code not listed falls back to the generic NET_ERROR text.
        return when (errorCode) {
            -2147483548 -> res.getString(R.string.NET_LOGIN_ERROR_PASSWORD)
            -2147483547 -> res.getString(R.string.NET_LOGIN_ERROR_USER)
            -2147483546 -> res.getString(R.string.NET_LOGIN_ERROR_TIMEOUT)
            -2147483545 -> res.getString(R.string.NET_LOGIN_ERROR_RELOGGIN)
            -2147483544 -> res.getString(R.string.NET_LOGIN_ERROR_LOCKED)
            -2147483543 -> res.getString(R.string.NET_LOGIN_ERROR_BLACKLIST)
            -2147483542 -> res.getString(R.string.NET_LOGIN_ERROR_BUSY)
            -2147483541 -> res.getString(R.string.NET_LOGIN_ERROR_CONNECT)
            -2147483540 -> res.getString(R.string.NET_LOGIN_ERROR_NETWORK)
            -2147483562 -> res.getString(R.string.NET_USER_FLASEPWD_TRYTIME)
            else -> res.getString(R.string.NET_ERROR)
        }
    }

    private fun initPlayBackTime() {
        val c = Calendar.getInstance()
        c.time = Date()
        startTime.dwYear = c[Calendar.YEAR]
        // Calendar.MONTH is zero-based while NET_TIME expects 1 to 12, so March reads as 2 and is
        // stored as 3.
        startTime.dwMonth = c[Calendar.MONTH] + 1
        startTime.dwDay = c[Calendar.DAY_OF_MONTH]
        // Dahua playback starts at 00:00:00 of the current day.
        startTime.dwHour = 0.toLong()
        startTime.dwMinute = 0.toLong()
        startTime.dwSecond = 0.toLong()
    }

    private fun initPlayBackTimeHik() {
        val calendar = Calendar.getInstance()
        startTimeHik.setYear(calendar[Calendar.YEAR])
        // startTimeHik keeps the zero-based Calendar month, unlike startTime, so the same day
        // holds month 2 here and 3 in startTime.
        startTimeHik.setMonth(calendar[Calendar.MONTH])
        startTimeHik.setDay(calendar[Calendar.DAY_OF_MONTH])
    }

    @SuppressLint("SimpleDateFormat")
    private fun endPlayBackTimeHik(): String {


        val calendar = Calendar.getInstance()
        val m_year = calendar[Calendar.YEAR]
        val m_month = calendar[Calendar.MONTH]
        val m_day = calendar[Calendar.DAY_OF_MONTH]
        // The end time is the last second of today in local time, formatted in UTC, so 23:59:59 at
        // UTC+2 prints as ...T215959Z.
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        val date = calendar.time


        val simpleDateFormat =
            SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'")
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC");
        return simpleDateFormat.format(date)

    }


    /**
     * LISTENER PARA LAS FECHAS DEL PLAYBACK
     */
    override fun onDateTimeChangeed(id: Int, year: Int, month: Int, day: Int) {

        when (id) {
            R.id.playback_date -> {
                startTime.dwYear = year
                // The picker month is 1-based: Dahua's NET_TIME takes it as is, while startTimeHik
                // and Calendar get month - 1 (picker 3 gives 3 and 2).
                startTime.dwMonth = month
                startTime.dwDay = day

                startTimeHik.setYear(year)
                startTimeHik.setMonth(month - 1)
                startTimeHik.setDay(day)

                val calendar = Calendar.getInstance()

                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month - 1)
                calendar.set(Calendar.DAY_OF_MONTH, day)

                // The label uses day-month-year, so day 5 of month 3 shows as 05-03 followed by
                // the year.
                mPlayBackTimeTv!!.text = SimpleDateFormat("dd-MM-yyyy").format(calendar.time)

            }

        }
    }

    override fun onPause() {


        super.onPause()
        // The activity returns to portrait whenever this screen pauses.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        Log.d("PLAYLIVE", "===================onPause===============")

    }

    override fun onStop() {
        super.onStop()
        // From here on, events posted to the default bus no longer reach this fragment.
        EventBus.getDefault().unregister(this)
        Log.d("PLAYLIVE", "===================onSTOP===============")
        closeAllCamAreOn()
        // The playback sound preference is reset so sound is off on the next playback.
        PrefsJava.setIsPLayBackSoundOn(context, false)

        // Players only exist after initSurfaceHikNOreinit, which also sets isHikvisionDevice, so
        // this flag keeps stop() off uninitialized lateinit players.
        if (isHikvisionDevice) {
            streamPlayerHikvision1.stop()
            streamPlayerHikvision2.stop()
            streamPlayerHikvision3.stop()
            streamPlayerHikvision4.stop()
            streamPlayerHikvision5.stop()
            streamPlayerHikvision6.stop()
        }

        // **********************HIKVISION PLAYLISTERS STOP ************** **********************
        binding.videoLayoutHikvision.removeStatusListener()
        binding.videoSurfaceView21Hik.removeStatusListener()
        binding.videoSurfaceView43Hik.removeStatusListener()
        binding.videoSurfaceView44Hik.removeStatusListener()
        binding.videoSurfaceView65Hik.removeStatusListener()
        binding.videoSurfaceView66Hik.removeStatusListener()


    }

    override fun onDestroy() {

        // The P2P session is logged out and its service stopped before the fragment itself is
        // destroyed.
        if (mP2pLoginModule != null) {
            mP2pLoginModule!!.logout()
            mP2pLoginModule!!.stopP2pService()
            mP2pLoginModule = null
        }

        super.onDestroy()
        // binding is still used by onStop, which always runs before this, so clearing it here is
        // the last use.
        _binding = null
        bottomSheetDialog = null

        // The module is released before its reference is cleared further down.
        if (mLiveDoubleChannelModule != null) mLiveDoubleChannelModule!!.release()
        if (mView1 != null) mView1 = null
        if (mView2 != null) mView2 = null
        if (mView3 != null) mView3 = null
        if (mView4 != null) mView4 = null
        if (mView5 != null) mView5 = null
        if (mView6 != null) mView6 = null

        if (mLiveDoubleChannelModule != null) mLiveDoubleChannelModule = null
        if (picker != null) {

            picker!!.release()
            picker = null
        }


        Log.d("PLAYLIVE", "=========================== ON DESTROY")

        // The same isHikvisionDevice guard as onStop protects the lateinit players.
        if (isHikvisionDevice) {

            streamPlayerHikvision1.stop()
            streamPlayerHikvision2.stop()
            streamPlayerHikvision3.stop()
            streamPlayerHikvision4.stop()
            streamPlayerHikvision5.stop()
            streamPlayerHikvision6.stop()

        }

    }


    /***
     * Play back para los CCTV DAHUA
     */
    private fun playBackDahua() {


        // The flag makes this a toggle: while false playback starts, otherwise the running
        // playback is stopped.
        if (!bFirstisPlayingPLayBack) {
            val start = startTime
            if (start == null) {
                EventBus.getDefault()
                    .post(ShowSnackBarP2PorIPLogin(getString(R.string.start_time_error)))
            }

            val end = endTime
            // The seekbar restarts from zero for each new Dahua playback range.
            mPlayBackSeekbar!!.progress = 0
            startPlayBack(start, end)
        } else {

            this.stopPlayBack()
        }
    }


    /**
     * Play Back para los CCTV HIKVISION
     */
    private fun playBackHikpress(isFromSeekbar: Boolean) {
        val hik_starttime = "" + startTimeHik.year + "" + (startTimeHik.month) + "" + startTimeHik.day

        // Channel 0 means no camera is selected, so playback is refused with a snackbar.
        if (mychannel == 0) {
            val sb = EventBus.getDefault()
            sb.post(ShowSnackBarP2PorIPLogin(getString(R.string.no_selected_camera)))
        } else {

            val starttime = startTimeHik.timestamphik000000()
            mPlayBackSeekbar!!.progress = 0
            playBackExoplayer(starttime, isFromSeekbar)

        }
    }


    /**
     * Play Back para los CCTV HIKVISION de los eventos, desde la fecha guardada en date
     */
    private fun playBackHikpressEvent() {

        val hik_starttime = "" + startTimeHik.year + "" + (startTimeHik.month) + "" + startTimeHik.day

        if (mychannel == 0) {
            val sb = EventBus.getDefault()
            sb.post(ShowSnackBarP2PorIPLogin(getString(R.string.no_selected_camera)))
        } else {

            val outputPattern = "yyyyMMdd'T'HHmmss'Z'"
            val outputFormat = SimpleDateFormat(outputPattern)

            val starttime = outputFormat.format(date)

            val dateCalendar = Calendar.getInstance()
            dateCalendar.time = date

            // The event date is copied into startTimeHik with zero-based month and 24-hour time,
            // so later date reads match the event.
            startTimeHik.setYear(dateCalendar[Calendar.YEAR])
            startTimeHik.setMonth(dateCalendar[Calendar.MONTH])
            startTimeHik.setDay(dateCalendar[Calendar.DAY_OF_MONTH])
            startTimeHik.setHour(dateCalendar[Calendar.HOUR_OF_DAY])
            startTimeHik.setMinute(dateCalendar[Calendar.MINUTE])
            startTimeHik.setSegund(dateCalendar[Calendar.SECOND])

            mPlayBackTimeTv!!.text = SimpleDateFormat("dd-MM-yyyy").format(dateCalendar.time)

            playBackExoplayer(starttime, true)

            // The seekbar is placed at the event time instead of the zero start used by
            // playBackHikpress.
            mPlayBackSeekbar!!.progress = calculateProgreHik(date!!)
            iScameraplaybackevent = false


        }
    }

}
