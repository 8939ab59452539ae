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

// The RTSP status listeners for the 44 and 65 surfaces update the error text, progress dialog and
// snack bars as the stream connects, fails or renders its first frame.
class PlayLiveFragment : Fragment(),
    View.OnClickListener, CameraListAdapter.CameraListReceiver, DataTimePicker.OnDateTimeChangeed,
    AdapterView.OnItemSelectedListener {

    /**
     * Set before any listener fires; every status callback dereferences it with !! and throws if
     * it is still null.
     */
    private var mDialogProgress: DialogProgress? = null

    private val rtspStatusListener44 = object : HikSurfaceView.RtspStatusListener{
        override fun onRtspStatusConnected() {
            getBinding().tvVideoSurfaceView44HikErrormessage.text=""
            // The dialog calls run inside runOnUiThread, so show and dismiss happen on the main
            // thread whichever thread reports the status. requireActivity throws if the fragment
            // is detached by then.
            Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }.start()


        }

        override fun onRtspStatusConnecting() {
            getBinding().tvVideoSurfaceView44HikErrormessage.text = resources.getString(R.string.rtsp_connecting)
            Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.setCancelable(false) // the dialog cannot be cancelled while connecting
                    mDialogProgress!!.show()
                }
            }.start()
            // The viewHik4 overlay stays visible while connecting or disconnected and is hidden
            // only once the first frame is rendered.
            getBinding().viewHik4.visibility = View.VISIBLE
        }

        override fun onRtspStatusDisconnected() {
            getBinding().tvVideoSurfaceView44HikErrormessage.text = resources.getString(R.string.plus)
            Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }.start()
            getBinding().viewHik4.visibility = View.VISIBLE
        }

        override fun onRtspStatusFailedUnauthorized() {
            // Returns early when the fragment has no context, because resources and requireContext
            // would throw on a detached fragment.
            if (context == null) {
                return
            }
            getBinding().tvVideoSurfaceView44HikErrormessage.text = resources.getString(R.string.rtsp_novalidpass)
            Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }.start()
        }

        override fun onRtspStatusFailed(message: String) {
            if (context == null) {
                return
            }

            getBinding().tvVideoSurfaceView44HikErrormessage.text = "Error: $message"
            Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }.start()

            // The comparison is exact and case-sensitive. 404 and 400 are handled the same way:
            // the surface gets the long-press action and a no-streaming snack bar is shown.
            if (message.equals("Invalid status code 404", false)) {
                longPressSurface(44, null, null)

                Util.displaySnackBar(getBinding().root, resources.getString(R.string.rtsp_no_streaming), requireContext())
            } else if (message.equals("Invalid status code 400", false)) {
                longPressSurface(44, null, null)

                Util.displaySnackBar(getBinding().root, resources.getString(R.string.rtsp_no_streaming), requireContext())
            } else {
                // Any other failure message shows the text of the Hikvision layout error label in
                // the snack bar.
                Util.displaySnackBar(getBinding().root, getBinding().tvVideoLayoutHikvisionErrormessage.text.toString(), requireContext())
            }
        }

        // The first decoded frame means video is visible, so the overlay is removed.
        override fun onRtspFirstFrameRendered() {
            getBinding().viewHik4.visibility = View.GONE
        }
    }

    /**
     * This listener mirrors the 44 listener but drives the 65 error text and the viewHik5 overlay.
     */
    private val rtspStatusListener65 = object : HikSurfaceView.RtspStatusListener{
        override fun onRtspStatusConnected() {
            getBinding().tvVideoSurfaceView65HikErrormessage.text=""
            Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }.start()
        }

        override fun onRtspStatusConnecting() {
            getBinding().tvVideoSurfaceView65HikErrormessage.text = resources.getString(R.string.rtsp_connecting)
            Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.setCancelable(false) // the dialog cannot be cancelled while connecting
                    mDialogProgress!!.show()
                }
            }.start()
            getBinding().viewHik5.visibility = View.VISIBLE
        }

        override fun onRtspStatusDisconnected() {
            getBinding().tvVideoSurfaceView65HikErrormessage.text = resources.getString(R.string.plus)
            Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }.start()
            getBinding().viewHik5.visibility = View.VISIBLE
        }

        override fun onRtspStatusFailedUnauthorized() {
            if (context == null) {
                return
            }
            getBinding().tvVideoSurfaceView65HikErrormessage.text = resources.getString(R.string.rtsp_novalidpass)
            Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }.start()
        }

        override fun onRtspStatusFailed(message: String) {
            if (context == null) {
                return
            }
            getBinding().tvVideoSurfaceView65HikErrormessage.text = "Error: $message"
            Thread {
                requireActivity().runOnUiThread {
                    mDialogProgress!!.dismiss()
                }
            }.start()
            // 404 and 400 again share one path, matched case-sensitively.
            if (message.equals("Invalid status code 404", false)) {
                longPressSurface(55, null, null)

                Util.displaySnackBar(getBinding().root, resources.getString(R.string.rtsp_no_streaming), requireContext())
            } else if (message.equals("Invalid status code 400", false)) {
                longPressSurface(55, null, null)

                Util.displaySnackBar(getBinding().root, resources.getString(R.string.rtsp_no_streaming), requireContext())
            } else {
                Util.displaySnackBar(getBinding().root, getBinding().tvVideoLayoutHikvisionErrormessage.text.toString(), requireContext())
            }
        }

        override fun onRtspFirstFrameRendered() {
            getBinding().viewHik5.visibility = View.GONE
        }
    }

    companion object  {
        /**
         * Query-string prefix, starting with "?", so it must be the first parameter appended to a
         * URL.
         */
        private var start = "?starttime="
    }


}
