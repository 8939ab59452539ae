package com.talbemex.tss.view.mainactivity

import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.talbemex.tss.dahua.common.CameraListAdapter
import com.talbemex.tss.dahua.module.PlayLiveModule
import com.talbemex.tss.dahua.views.DataTimePicker
import com.talbemex.tss.hikvision.hikRtspExoplayer.StartTimeHik
import com.company.NetSDK.CB_fDownLoadPosCallBack

class PlayLiveFragment : Fragment(), View.OnClickListener, CameraListAdapter.CameraListReceiver,
    DataTimePicker.OnDateTimeChangeed, AdapterView.OnItemSelectedListener {
    var isHikvisionDevice: Boolean = false
    private val UPDATE_PLAYBACK_PROGRESS = 0
    var mCurrentOSDTime: TextView? = null
    var mLiveDoubleChannelModule: PlayLiveModule? = null
    /**
     * This must be assigned before any Hikvision progress event, or reading it throws.
     */
    private lateinit var startTimeHik: StartTimeHik

    companion object {
        private val TAG: String = PlayLiveFragment::class.java.simpleName
    }

    /*进度条监听者回调监听器*/
    private inner class PlayBackProgress : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(
            seekBar: SeekBar, progress: Int,
            fromUser: Boolean
        ) {
            Log.i(TAG, "PlayBackProgress onProgressChanged")
            if (isHikvisionDevice) {
                calculateTimeHik(progress)
                val osdTime = StringBuilder()
                // Each field is padded to two digits, so 9:5:3 shows as "09:05:03".
                if (startTimeHik.hour < 10) {
                    osdTime.append("0").append(startTimeHik.hour)
                } else {
                    osdTime.append(startTimeHik.hour)
                }
                osdTime.append(":")
                if (startTimeHik.minute < 10) {
                    osdTime.append("0").append(startTimeHik.minute)
                } else {
                    osdTime.append(startTimeHik.minute)
                }
                osdTime.append(":")
                if (startTimeHik.segund < 10) {
                    osdTime.append("0").append(startTimeHik.segund)
                } else {
                    osdTime.append(startTimeHik.segund)
                }
                // This fails if the OSD label was never bound.
                mCurrentOSDTime!!.text = osdTime.toString()
            } else {
                val time = calculateTime(progress)
                val osdTime = StringBuilder()
                if (time.dwHour < 10) {
                    osdTime.append("0").append(time.dwHour)
                } else {
                    osdTime.append(time.dwHour)
                }
                osdTime.append(":")
                if (time.dwMinute < 10) {
                    osdTime.append("0").append(time.dwMinute)
                } else {
                    osdTime.append(time.dwMinute)
                }
                osdTime.append(":")
                if (time.dwSecond < 10) {
                    osdTime.append("0").append(time.dwSecond)
                } else {
                    osdTime.append(time.dwSecond)
                }
                mCurrentOSDTime!!.text = osdTime.toString()
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            Log.i(TAG, "PlayBackProgress onStartTrackingTouch")
        }

        /**
         * Playback is repositioned only on release; while dragging, only the time label changes.
         */
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            Log.i(TAG, "PlayBackProgress onStopTrackingTouch")
            if (isHikvisionDevice) {
                val curProgress = seekBar.progress
                // This must run before playBackHikseekBar so startTimeHik holds the dragged
                // position.
                calculateTimeHik(curProgress)
                playBackHikseekBar(true)
            } else {
                val curProgress = seekBar.progress
                val queryStart = calculateTime(curProgress)
                // Playback restarts from the dragged time and runs to the end time.
                val queryEnd = getEndTime()
                startPlayBack(queryStart, queryEnd)
            }
        }
    }


    // 播放回放回調
    //录像下载回调
    private inner class PlayBackPosCallBack : CB_fDownLoadPosCallBack {

        /**
         * totalSize and downloadSize are ignored; progress comes only from the module's OSD time.
         */
        override fun invoke(playHandler: Long, totalSize: Int, downloadSize: Int) {
            val osDtime = mLiveDoubleChannelModule!!.oSDtime
            // When no OSD time is available, no progress message is sent.
            if (null != osDtime) {
                val message = mHandler.obtainMessage(UPDATE_PLAYBACK_PROGRESS)
                // OSD time converted to seconds of the day
                val cur = osDtime.dwHour * 60 * 60L + osDtime.dwMinute * 60L + osDtime.dwSecond
                // For example, 01:02:03 gives 3600 + 120 + 3 = 3723. The 60L factors make the sum
                // a Long, so obj carries a boxed Long.
                message.obj = cur
                mHandler.sendMessage(message)
            }
        }
    }
}
