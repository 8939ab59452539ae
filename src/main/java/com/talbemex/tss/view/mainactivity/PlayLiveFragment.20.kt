package com.talbemex.tss.view.mainactivity

import android.app.Activity
import android.view.SurfaceView
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import androidx.fragment.app.Fragment
import com.talbemex.tss.R
import com.talbemex.tss.common.Util
import com.talbemex.tss.dahua.common.CameraListAdapter
import com.talbemex.tss.dahua.common.DialogProgress
import com.talbemex.tss.dahua.module.PlayLiveModule
import com.talbemex.tss.dahua.views.DataTimePicker
import com.talbemex.tss.eventsbus.ShowSnackBarP2PorIPLogin
import com.talbemex.vss.dahua.common.ChannelCameras
import org.greenrobot.eventbus.EventBus

class PlayLiveFragment : Fragment(), View.OnClickListener,
    CameraListAdapter.CameraListReceiver,
    DataTimePicker.OnDateTimeChangeed, AdapterView.OnItemSelectedListener {
    private var mView4: SurfaceView? = null
    private var mView5: SurfaceView? = null
    private var mView6: SurfaceView? = null

    private var cam4: ChannelCameras? = null
    private var cam5: ChannelCameras? = null
    private var cam6: ChannelCameras? = null

    /**
     * Each flag is set only after the matching multiPlay_channel call returns true.
     */
    private var bFourthPlaying = false
    private var bFifthPlaying = false
    private var bSixthPlaying = false
    private var bFirstisPlayingPLayBack = false

    /**
     * Index of the selected view. Only the value 1 is checked against the playback flag.
     */
    private var currentSurface = 0

    private var mLiveDoubleChannelModule: PlayLiveModule? = null
    /**
     * Cameras open on any view. The playOnChannel helpers read it to refuse opening the same
     * camera twice.
     */
    private var ChannelsOnPLayLive: MutableList<ChannelCameras> = ArrayList()
    private var mychannel = 0

    private var mDialogProgress: DialogProgress? = null

    private var mSelectStreamRealPLay: Spinner? = null


    /**
     * Checks run in order: no camera on the selected view, then playback on view 1, then a refused
     * PTZ move. Each case posts its own snackbar message.
     */
    fun onPTZArrowClicked(direction: Byte) {
        if (!isCameraPlaying(currentSurface)) {
            EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.no_selected_camera)))
        } else if (bFirstisPlayingPLayBack && currentSurface == 1) {
            EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.selected_camera_is_playback)))
        } else {
            if (!ptzMove(direction)) {
                EventBus.getDefault().post(ShowSnackBarP2PorIPLogin(getString(R.string.error_ptz_unavailable)))
            }

        }

    }

    companion object
    {
        private var start = "?starttime="

        // These helpers post through runOnUiThread, so worker threads can call them.
        // requireActivity throws if the fragment is detached.
        private fun showProgressDialog(fragment: PlayLiveFragment) {
            fragment.requireActivity()!!.runOnUiThread {
                fragment.mDialogProgress!!.setCancelable(false)
                fragment.mDialogProgress!!.show()
            }
        }

        private fun dismissProgressDialog(fragment: PlayLiveFragment) {
            fragment.requireActivity()!!.runOnUiThread{
                fragment.mDialogProgress!!.dismiss()
            }
        }

        // Same as dismissProgressDialog. The failure path needs its own dismiss because the dialog
        // is shown non-cancelable.
        private fun dismissProgressDialogAfterFailure(fragment: PlayLiveFragment) {
            fragment.requireActivity()!!.runOnUiThread{
                fragment.mDialogProgress!!.dismiss()
            }        }

        private fun showAlreadyOpenedMessage(fragment: PlayLiveFragment) {            fragment.requireActivity()!!.runOnUiThread {
                Util.showMyDialog(
                    fragment.requireActivity() as Activity,
                    fragment.getString(R.string.camera_channel_already_opne)
                )
            }
        }

        // Starts the camera on the fourth view unless it is already open on another one.
        private fun playOnChannel4(fragment: PlayLiveFragment, camera: ChannelCameras) {
            // A camera already in ChannelsOnPLayLive gets the "already opened" dialog instead of a
            // second stream.
            if (!fragment.ChannelsOnPLayLive.contains(camera))
            {
               val progressThread = Thread{
                    fragment.requireActivity()!!.runOnUiThread {
                        // With cancel disabled, the user cannot close the dialog with back, so
                        // both outcomes below must dismiss it.
                        fragment.mDialogProgress!!.setCancelable(false)
                        fragment.mDialogProgress!!.show()
                    }
                }
                progressThread?.start()


                // The third argument is the spinner's selected position, passed as the stream
                // choice. mView4 is the target surface.
                if (fragment.mLiveDoubleChannelModule!!.multiPlay_channel4(fragment.requireActivity() as Activity, fragment.mychannel, fragment.mSelectStreamRealPLay!!.selectedItemPosition, fragment.mView4)) {
                    // The flag, cam4 and the list entry change together and only on success, so a
                    // failed start leaves the camera free to retry.
                    fragment.bFourthPlaying = true
                    fragment.cam4 = camera
                    fragment.ChannelsOnPLayLive.add(camera)

                    Thread{
                        fragment.requireActivity()!!.runOnUiThread {
                            fragment.mDialogProgress!!.dismiss()
                        }
                    }.start()
                }
                else
                {
                    // A failed start still dismisses the dialog. Otherwise it would stay up with
                    // no way to cancel it.
                    Thread{
                        fragment.requireActivity()!!.runOnUiThread {
                            fragment.mDialogProgress!!.dismiss()

                        }
                    }.start()
                }
            }
            else
            {

                 // The dialog goes through runOnUiThread because Util.showMyDialog builds UI.
                 Thread{
                     fragment.requireActivity()!!.runOnUiThread {
                         Util.showMyDialog(
                             fragment.requireActivity() as Activity,
                             fragment.getString(R.string.camera_channel_already_opne)
                             )
                     }
                }.start()
            }
        }

        // Same flow as playOnChannel4, but for view 5, using mView5, cam5 and bFifthPlaying.
        private fun playOnChannel5(fragment: PlayLiveFragment, camera: ChannelCameras) {
            if (!fragment.ChannelsOnPLayLive.contains(camera))
            {
                Thread{
                    fragment.requireActivity()!!.runOnUiThread {
                        fragment.mDialogProgress!!.setCancelable(false)
                        fragment.mDialogProgress!!.show()
                    }
                }.start()


                if (fragment.mLiveDoubleChannelModule!!.multiPlay_channel5(fragment.requireActivity() as Activity, fragment.mychannel,fragment.mSelectStreamRealPLay!!.selectedItemPosition, fragment.mView5)) {
                    fragment.bFifthPlaying = true
                    fragment.cam5 = camera
                    // Adding the camera here makes the duplicate check hold for later calls on any
                    // of the three views.
                    fragment.ChannelsOnPLayLive.add(camera)
                    Thread{
                        fragment.requireActivity()!!.runOnUiThread {
                            fragment.mDialogProgress!!.dismiss()
                        }
                    }.start()
                }
                else
                {
                    Thread{
                        fragment.requireActivity()!!.runOnUiThread {
                            fragment.mDialogProgress!!.dismiss()
                        }
                    }.start()
                }
            }
            else
            {

                Thread{
                    fragment.requireActivity()!!.runOnUiThread {
                        Util.showMyDialog(
                            fragment.requireActivity() as Activity,
                            fragment.getString(R.string.camera_channel_already_opne)
                        )
                    }
                }.start()
            }
        }

        // Same flow as playOnChannel4, but for view 6, using mView6, cam6 and bSixthPlaying.
        private fun playOnChannel6(fragment: PlayLiveFragment, camera: ChannelCameras) {
            if (!fragment.ChannelsOnPLayLive.contains(camera))
            {
                Thread{
                    fragment.requireActivity()!!.runOnUiThread {
                        fragment.mDialogProgress!!.setCancelable(false)
                        fragment.mDialogProgress!!.show()
                    }
                }.start()


                if (fragment.mLiveDoubleChannelModule!!.multiPlay_channel6(fragment.requireActivity() as Activity, fragment.mychannel,fragment.mSelectStreamRealPLay!!.selectedItemPosition, fragment.mView6)) {
                    fragment.bSixthPlaying = true
                    fragment.cam6 = camera
                    fragment.ChannelsOnPLayLive.add(camera)
                    Thread{
                        fragment.requireActivity()!!.runOnUiThread {
                            fragment.mDialogProgress!!.dismiss()
                        }
                    }.start()
                }
                else
                {
                    Thread{
                        fragment.requireActivity()!!.runOnUiThread {
                            fragment.mDialogProgress!!.dismiss()
                        }
                    }.start()
                }
            }
            else
            {

                Thread{
                    fragment.requireActivity()!!.runOnUiThread {
                        Util.showMyDialog(
                            fragment.requireActivity() as Activity,
                            fragment.getString(R.string.camera_channel_already_opne)
                        )
                    }
                }.start()
            }
        }
    }

}
