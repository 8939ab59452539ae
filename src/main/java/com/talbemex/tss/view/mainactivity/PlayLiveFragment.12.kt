package com.talbemex.tss.view.mainactivity

import android.app.AlertDialog
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment

import com.talbemex.tss.R
import com.talbemex.tss.VssAplication
import com.talbemex.tss.dahua.common.CameraListAdapter
import com.talbemex.tss.dahua.module.PlayLiveModule
import com.talbemex.tss.dahua.views.DataTimePicker
import com.talbemex.tss.hikvision.hikRtspExoplayer.StartTimeHik
import com.talbemex.vss.dahua.common.ChannelCameras
import com.company.NetSDK.NET_TIME
import com.company.PlaySDK.IPlaySDK

import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref

class PlayLiveFragment : Fragment(), View.OnClickListener, CameraListAdapter.CameraListReceiver,
    DataTimePicker.OnDateTimeChangeed, AdapterView.OnItemSelectedListener {

    private lateinit var cam1playback: ChannelCameras
    private var bFirstPlaying = false
    private var bSecondPlaying = false
    private var bThirdPlaying = false
    private var bFourthPlaying = false
    private var bFifthPlaying = false
    private var bSixthPlaying = false
    private var bFirstisPlayingPLayBack = false
    private var bSecondPlayingPLayBack = false
    private var bThirdPlayingPLayBack = false
    private var bFourthPlayingPLayBack = false
    private var bFifthPlayingPLayBack = false
    private var bSixthPlayingPLayBack = false
    private lateinit var mHandler: Handler
    private var mychannelPlayBack = 0

    private var mCurrentOSDTime: TextView? = null
    private var mPlayBackSeekbar: SeekBar? = null
    private var mPlayButton: Button? = null
    private var mFastPlayButton: Button? = null
    private var mSlowPlayButton: Button? = null
    private var mNormalPlayButton: Button? = null
    private lateinit var ChannelsOnPLayBack: MutableList<ChannelCameras>
    private var mLiveDoubleChannelModule: PlayLiveModule? = null
    private val NORMAL_SPEED_INDEX: Int
    private var CURRENT_SPEED_INDEX = 0
    private var mSelectStreamRealPLay: Spinner? = null
    private lateinit var startTime: NET_TIME
    private lateinit var startTimeHik: StartTimeHik
    private var bScreenshot: ImageButton? = null

    fun takeSnapshot(filename: String?, _port: Int): Boolean {
        // A nonzero result from the play SDK counts as a successful capture.
        return IPlaySDK.PLAYCatchPicEx(_port, filename, 0) != 0
    }

    // Source ids 1-6 and 11-66 both refer to the six view slots.
    private fun isCameraPlaying(sourceid: Int): Boolean {
        // A slot counts as playing when either its live flag or its playback flag is set; ids
        // outside both ranges return false.
        when (sourceid) {
            11 -> {
                if (bFirstPlaying) {
                    return true
                } else if (bFirstisPlayingPLayBack) {
                    return true
                }
            }

            22 -> {
                if (bSecondPlaying) {
                    return true
                } else if (bSecondPlayingPLayBack) {
                    return true
                }
            }

            33 -> {
                if (bThirdPlaying) {
                    return true
                } else if (bThirdPlayingPLayBack) {
                    return true
                }
            }

            44 -> {
                if (bFourthPlaying) {
                    return true
                } else if (bFourthPlayingPLayBack) {
                    return true
                }
            }

            55 -> {
                if (bFifthPlaying) {
                    return true
                } else if (bFifthPlayingPLayBack) {
                    return true
                }
            }

            66 -> {
                if (bSixthPlaying) {
                    return true
                } else if (bSixthPlayingPLayBack) {
                    return true
                }
            }

            1 -> {
                if (bFirstPlaying) {
                    return true
                } else if (bFirstisPlayingPLayBack) {
                    return true
                }
            }

            2 -> {
                if (bSecondPlaying) {
                    return true
                } else if (bSecondPlayingPLayBack) {
                    return true
                }
            }

            3 -> {
                if (bThirdPlaying) {
                    return true
                } else if (bThirdPlayingPLayBack) {
                    return true
                }
            }

            4 -> {
                if (bFourthPlaying) {
                    return true
                } else if (bFourthPlayingPLayBack) {
                    return true
                }
            }

            5 -> {
                if (bFifthPlaying) {
                    return true
                } else if (bFifthPlayingPLayBack) {
                    return true
                }
            }

            6 -> {
                if (bSixthPlaying) {
                    return true
                } else if (bSixthPlayingPLayBack) {
                    return true
                }
            }
        }
        return false
    }

    private fun storeImageIntoGallery(fileName: String, tittle: String?): Boolean {
        val mContentResolver = VssAplication.getInstance().contentResolver
        val values = ContentValues()
        val title = tittle?:"TSS"
        values.put(MediaStore.Images.Media.TITLE, title)
        values.put(MediaStore.Images.Media.DISPLAY_NAME, title)
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis())
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
        // The MIME type and relative path are only set from Android Q, where the Downloads
        // collection and RELATIVE_PATH column exist; older versions insert into the Images
        // collection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
        }
        var uri: Uri? = null
        return try {
            uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                mContentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
            else
                mContentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            val bm = BitmapFactory.decodeFile(fileName)
            // When the file does not decode, the row just inserted is deleted so no empty entry
            // stays in the store; the method still returns true.
            if (bm == null) {
                if (uri != null) {
                    mContentResolver.delete(uri, null, null)
                }
                return true
            }
            // Re-encodes the decoded bitmap as JPEG at quality 70 instead of copying the file
            // bytes.
            mContentResolver.openOutputStream(uri!!).use { outStream ->
                bm.compress(
                    Bitmap.CompressFormat.JPEG,
                    70,
                    outStream
                )
            }
            true
        } catch (e: Exception) {
            Log.e("SAVE IMAGE", e.toString())
            if (uri != null) {
                mContentResolver.delete(uri, null, null)
            }
            true
        }
    }

    private fun startPlayBack(start: NET_TIME, end: NET_TIME) {
        startPlayBack(-1, start, end)
    }

    private fun startPlayBack(progress: Int, start: NET_TIME, end: NET_TIME) {
        // Controls are disabled and the speed reset to normal before the request, so they stay off
        // until the playback task reports back.
        setPlayStatus(false)
        mLiveDoubleChannelModule!!.startPlayBack(
            mychannelPlayBack,
            mSelectStreamRealPLay!!.selectedItemPosition, 0, start, end,
            PlayBackTaskDone(progress, cam1playback)
        )
    }

    private fun stopPlayBack() {
        // The camera leaves the playback list before the module stops, and the seekbar and OSD
        // reset is posted to the handler's thread.
        ChannelsOnPLayBack.remove(cam1playback)
        mLiveDoubleChannelModule!!.stopPlayBack()
        setPlayStatus(false)
        mHandler.post {
            mPlayBackSeekbar!!.progress = 0
            mCurrentOSDTime!!.text = ""
        }
    }

    private fun setPlayStatus(bPlay: Boolean) {
        // Only the first slot's playback flag is tied to these controls.
        bFirstisPlayingPLayBack = bPlay
        if (bPlay) {
            mPlayButton!!.setText(R.string.play_back_pause)
        } else {
            CURRENT_SPEED_INDEX = NORMAL_SPEED_INDEX
            mPlayButton!!.setText(R.string.play_back_start)
        }

        mPlayButton!!.isEnabled = bPlay
        mFastPlayButton!!.isEnabled = bPlay
        mSlowPlayButton!!.isEnabled = bPlay
        mNormalPlayButton!!.isEnabled = bPlay
        // The screenshot button is enabled whether or not playback is running.
        bScreenshot!!.isEnabled = true
    }

    /**
     * Turns seconds since midnight into a time on startTime's day, e.g. 3725 gives 01:02:05;
     * values of 86400 or more give an hour above 23, not the next day.
     */
    private fun calculateTime(second: Int): NET_TIME {
        val time = NET_TIME()

        time.dwYear = startTime.dwYear
        time.dwMonth = startTime.dwMonth
        time.dwDay = startTime.dwDay
        time.dwHour = (second / 3600).toLong()
        time.dwMinute = (second % 3600 / 60).toLong()
        time.dwSecond = (second % 60).toLong()

        return time
    }

    /**
     * Writes hour, minute and second into startTimeHik in place, split the same way as
     * calculateTime; its date fields stay as they are.
     */
    private fun calculateTimeHik(second: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, startTimeHik.year)
        calendar.set(Calendar.MONTH, startTimeHik.month)
        calendar.set(Calendar.DAY_OF_MONTH, startTimeHik.day)
        calendar.set(Calendar.HOUR_OF_DAY, second / 3600)
        startTimeHik.setHour(second / 3600)
        calendar.set(Calendar.MINUTE, second % 3600 / 60)
        startTimeHik.setMinute(second % 3600 / 60)
        calendar.set(Calendar.SECOND, second % 60)
        startTimeHik.setSegund(second % 60)

    }

    /**
     * Inverse of calculateTime: the date is ignored, so 01:02:05 maps back to 3725 on any day.
     */
    private fun calculateProgre(time: NET_TIME): Int {
        return (time.dwHour * 3600 + time.dwMinute * 60 + time.dwSecond).toInt()
    }

    /**
     * Reads hour, minute and second through the deprecated Date getters, which use the default
     * time zone.
     */
    private fun calculateProgreHik(date: Date): Int {
        return date.hours * 3600 + date.minutes * 60 + date.seconds
    }

    /**
     * Playback ends at 23:59:59 of startTime's day, so the range never crosses midnight.
     */
    private fun getEndTime(): NET_TIME {
        val time = NET_TIME()
        time.dwYear = startTime.dwYear
        time.dwMonth = startTime.dwMonth
        time.dwDay = startTime.dwDay
        time.dwHour = 23
        time.dwMinute = 59
        time.dwSecond = 59
        return time
    }

    private fun initializeSpinner(spinner: Spinner?, array: ArrayList<String>): Spinner {
        // The spinner must be non-null; selections are delivered to this fragment.
        spinner!!.onItemSelectedListener = this
        val adapter =
            ArrayAdapter<String>(
                requireContext(),
                android.R.layout.simple_spinner_dropdown_item,
                array
            )
        spinner.adapter = adapter
        return spinner
    }

    private fun dismissDialog(dlg: Ref.ObjectRef<AlertDialog>) {
        dlg.element.dismiss()
    }

}
