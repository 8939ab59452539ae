package com.talbemex.tss.view.mainactivity

import android.content.pm.ActivityInfo
import android.util.Log
import android.view.View
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import com.talbemex.tss.dahua.common.CameraListAdapter
import com.talbemex.tss.dahua.common.DialogProgress
import com.talbemex.tss.dahua.views.DataTimePicker
import com.talbemex.tss.datasource.Resource
import com.talbemex.tss.eventsbus.AutoPlayBackEventHIK
import com.talbemex.tss.eventsbus.AutoRealPlayEventHIK
import com.talbemex.tss.hikvision.modelhikvision.DeviceInfo
import java.util.Date
import org.greenrobot.eventbus.EventBus

class PlayLiveFragment : Fragment(),
    View.OnClickListener,
    CameraListAdapter.CameraListReceiver,
    DataTimePicker.OnDateTimeChangeed, AdapterView.OnItemSelectedListener {

  private var mDialogProgress: DialogProgress? = null

  private var date: Date? = null

  /**
   * Empty until the first successful device lookup; later successes overwrite it.
   */
  private var devIndex: String = ""

  // Stores the device ID and starts playback (or live view when no date is set).
  private fun onDeviceInfoResultAndPlay(resource: Resource<DeviceInfo>) {
    when (resource.status) {
      Resource.Status.SUCCESSHIKVISION -> {
        // Every status branch closes the progress dialog; only success changes devIndex.
        mDialogProgress!!.dismiss()

        devIndex = resource.data!!.deviceID

        Log.d("deviceID", "----------> $devIndex")

        // A set date selects recorded playback and a null date selects live view, so each
        // successful lookup posts exactly one of the two events.
        if (date != null) {
          EventBus.getDefault().post(AutoPlayBackEventHIK())
        } else if (date == null){
          EventBus.getDefault().post(AutoRealPlayEventHIK())
        }
      }
      Resource.Status.ERROR -> {
        mDialogProgress!!.dismiss()
      }
      Resource.Status.EXPIREDSESSION -> {
        mDialogProgress!!.dismiss()
      }
      Resource.Status.FAILURE -> {
        mDialogProgress!!.dismiss()
      }
      else -> {
        mDialogProgress!!.dismiss()
      }
    }
  }

  /**
   * Records the device ID like onDeviceInfoResultAndPlay but posts no playback event.
   */
  private fun onDeviceInfoResult(resource: Resource<DeviceInfo>) {
    when (resource.status) {
      Resource.Status.SUCCESSHIKVISION -> {
          mDialogProgress!!.dismiss()

          devIndex = resource.data!!.deviceID

          Log.d("deviceID", "----------> $devIndex")

        }
        Resource.Status.ERROR -> {
          mDialogProgress!!.dismiss()
        }
        Resource.Status.EXPIREDSESSION -> {
          mDialogProgress!!.dismiss()
        }
        Resource.Status.FAILURE -> {
          mDialogProgress!!.dismiss()
        }
        else -> {
          mDialogProgress!!.dismiss()
        }
      }
  }

  /**
   * Same handling as onDeviceInfoResult.
   */
  private fun onDeviceInfoResultSecondary(resource: Resource<DeviceInfo>) {
    when (resource.status) {
      Resource.Status.SUCCESSHIKVISION -> {
        mDialogProgress!!.dismiss()

        devIndex = resource.data!!.deviceID

        Log.d("deviceID", "----------> $devIndex")

      }
      Resource.Status.ERROR -> {
        mDialogProgress!!.dismiss()
      }
      Resource.Status.EXPIREDSESSION -> {
        mDialogProgress!!.dismiss()
      }
      Resource.Status.FAILURE -> {
        mDialogProgress!!.dismiss()
      }
      else -> {
        mDialogProgress!!.dismiss()
      }
    }
  }

  override fun onStart() {
    super.onStart()
    // onStart can run more than once, and EventBus throws when the same subscriber registers
    // twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
  }

  override fun onResume() {
    super.onResume()
    // Applied on every resume so rotation follows the sensor again after returning to this
    // fragment.
    requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
  }

}
