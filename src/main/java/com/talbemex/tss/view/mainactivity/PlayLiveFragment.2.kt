package com.talbemex.tss.view.mainactivity

import android.view.View
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import com.talbemex.tss.R
import com.talbemex.tss.common.Util
import com.talbemex.tss.dahua.common.CameraListAdapter
import com.talbemex.tss.dahua.common.DialogProgress
import com.talbemex.tss.dahua.views.DataTimePicker
import com.talbemex.tss.hikvision.hikRtspExoplayer.HikSurfaceView

// The two RTSP status listeners for the 21 and 43 surface views update the error text,
// the progress dialog and the loading overlay of their surface.
// Members used here but declared elsewhere in the class:
//   private val binding: FragmentPlayliveBinding
//   fun longPressSurface(surfaceViewNumber: Int, surfaceView: SurfaceView?, mViewhik: HikSurfaceView?)
class PlayLiveFragment : Fragment(), View.OnClickListener,
    CameraListAdapter.CameraListReceiver, DataTimePicker.OnDateTimeChangeed, AdapterView.OnItemSelectedListener {

    companion object {
        private var start = "?starttime="
    }

    private var mDialogProgress: DialogProgress? = null
    private val rtspStatusListener21 = object : HikSurfaceView.RtspStatusListener {
        override fun onRtspStatusConnecting() {
            binding.tvVideoSurfaceView21HikErrormessage.setText(
                resources.getString(
                    R.string.rtsp_connecting
                )
            )

            // The worker thread only posts to the main thread, so the dialog is always shown
            // there, whatever thread delivers this callback.
            val t = Thread {
                requireActivity().runOnUiThread {
                    // While connecting, the user cannot cancel the dialog; only a later status
                    // callback dismisses it. Both listeners share this one dialog, so a callback
                    // from either surface can dismiss it.
                    mDialogProgress!!.setCancelable(false)
                    mDialogProgress!!.show() // Display Progress Dialog
                }
            }
            t.start()
            // The overlay stays visible through onRtspStatusConnected and is hidden only in
            // onRtspFirstFrameRendered.
            binding.viewHik2.visibility = View.VISIBLE
        }

        override fun onRtspStatusConnected() {
            binding.tvVideoSurfaceView21HikErrormessage.setText("")
            val t = Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }
            t.start()
        }

        override fun onRtspStatusDisconnected() {
            binding.tvVideoSurfaceView21HikErrormessage.setText(resources.getString(R.string.plus))

            val t = Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }
            t.start()
            binding.viewHik2.visibility = View.VISIBLE
        }

        override fun onRtspStatusFailedUnauthorized() {
            // The resources lookup and requireContext() calls below need an attached fragment.
            // Returning here also skips dismissing the dialog.
            if (context == null) {
                return  // fragment is no longer attached
            }
            binding.tvVideoSurfaceView21HikErrormessage.setText(
                resources.getString(
                    R.string.rtsp_novalidpass
                )
            )
            val t = Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }
            t.start()
        }

        override fun onRtspStatusFailed(message: String?) {
            if (context == null) {
                return  // fragment is no longer attached
            }
            binding.tvVideoSurfaceView21HikErrormessage.text = "Error: $message"

            val t = Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }
            t.start()

            // The match is exact and case-sensitive. A null message matches neither branch, so the
            // snackbar shows "Error: null".
            if (message.equals("Invalid status code 404", ignoreCase = false)) {
                // Both 404 and 400 call longPressSurface with surface number 22 and no views, then
                // show the generic no-streaming message.
                longPressSurface(
                    22,null,null)

                Util.displaySnackBar(
                    binding.root,
                    resources.getString(R.string.rtsp_no_streaming),
                    requireContext()
                )
            } else if (message.equals("Invalid status code 400", ignoreCase = false)) {
                longPressSurface(
                    22,null,null)

                Util.displaySnackBar(
                    binding.root,
                    resources.getString(R.string.rtsp_no_streaming),
                    requireContext()
                )
            } else {
                // Other failures repeat the text set above; for example, a message "timeout" is
                // shown as "Error: timeout".
                Util.displaySnackBar(
                    binding.root,
                    binding.tvVideoSurfaceView21HikErrormessage.text.toString(),
                    requireContext()
                )
            }
        }

        // This is the only place the loading overlay for this surface is hidden.
        override fun onRtspFirstFrameRendered() {
            binding.viewHik2.visibility = View.GONE
        }
    }
    /**
     * This listener mirrors rtspStatusListener21. It differs only in using the 43 error text, the
     * viewHik3 overlay, and surface number 33 for longPressSurface.
     */
    private val rtspStatusListener43 = object : HikSurfaceView.RtspStatusListener {
        override fun onRtspStatusConnecting() {
            binding.tvVideoSurfaceView43HikErrormessage.setText(
                resources.getString(
                    R.string.rtsp_connecting
                )
            )

            val t = Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.setCancelable(false)
                    mDialogProgress!!.show() // Display Progress Dialog
                }
            }
            t.start()
            binding.viewHik3.visibility = View.VISIBLE
        }

        override fun onRtspStatusConnected() {
            binding.tvVideoSurfaceView43HikErrormessage.setText("")
            val t = Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }
            t.start()
        }

        override fun onRtspStatusDisconnected() {
            binding.tvVideoSurfaceView43HikErrormessage.setText(resources.getString(R.string.plus))

            val t = Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }
            t.start()
            binding.viewHik3.visibility = View.VISIBLE
        }

        override fun onRtspStatusFailedUnauthorized() {
            // The resources lookup needs an attached fragment. Returning here skips dismissing the
            // shared dialog.
            if (context == null) {
                return  // fragment is no longer attached
            }
            binding.tvVideoSurfaceView43HikErrormessage.setText(
                resources.getString(
                    R.string.rtsp_novalidpass
                )
            )
            val t = Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }
            t.start()
        }

        override fun onRtspStatusFailed(message: String?) {
            if (context == null) {
                return  // fragment is no longer attached
            }
            binding.tvVideoSurfaceView43HikErrormessage.text = "Error: $message"

            val t = Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }
            t.start()

            // The match is exact and case-sensitive. A null message falls through to the else
            // branch.
            if (message.equals("Invalid status code 404", ignoreCase = false)) {
                longPressSurface(
                    33,null,null)

                Util.displaySnackBar(
                    binding.root,
                    resources.getString(R.string.rtsp_no_streaming),
                    requireContext()
                )
            } else if (message.equals("Invalid status code 400", ignoreCase = false)) {
                longPressSurface(
                    33,null,null)
                Util.displaySnackBar(
                    binding.root,
                    resources.getString(R.string.rtsp_no_streaming),
                    requireContext()
                )
            } else {
                Util.displaySnackBar(
                    binding.root,
                    binding.tvVideoSurfaceView43HikErrormessage.text.toString(),
                    requireContext()
                )
            }
        }

        override fun onRtspFirstFrameRendered() {
            binding.viewHik3.visibility = View.GONE
        }
    }
}
