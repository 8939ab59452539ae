package com.talbemex.tss.view.mainactivity

import android.os.Handler
import android.view.SurfaceView
import android.view.View
import android.widget.AdapterView
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talbemex.tss.R
import com.talbemex.tss.dahua.common.CameraListAdapter
import com.talbemex.tss.dahua.common.PrefsJava
import com.talbemex.tss.dahua.module.PlayLiveModule
import com.talbemex.tss.dahua.views.DataTimePicker
import com.talbemex.tss.hikvision.hikRtspExoplayer.HikSurfaceView

/**
 * Live-view fragment with six video slots. Each slot has a plain SurfaceView (mViewN), a
 * HikSurfaceView (mViewNhik) and a frame view (v_HikN) that carries the idle outline on the Hik
 * path.
 */
class PlayLiveFragment : Fragment(), View.OnClickListener, CameraListAdapter.CameraListReceiver,
    DataTimePicker.OnDateTimeChangeed, AdapterView.OnItemSelectedListener {
    private var mLiveDoubleChannelModule: PlayLiveModule? = null
    private var mView1: SurfaceView? = null
    private var mView1hik: HikSurfaceView? = null
    private var v_Hik1: View? = null
    private var mView2: SurfaceView? = null
    private var mView2hik: HikSurfaceView? = null
    private var v_Hik2: View? = null
    private var mView3: SurfaceView? = null
    private var mView3hik: HikSurfaceView? = null
    private var v_Hik3: View? = null
    private var mView4: SurfaceView? = null
    private var mView4hik: HikSurfaceView? = null
    private var v_Hik4: View? = null

    /**
     * Per-slot playing flags. They decide whether a slot gets the "unselected" drawable (playing)
     * or the idle "select_one" outline (not playing).
     */
    private var bFirstPlaying = false
    private var bSecondPlaying = false
    private var bThirdPlaying = false
    private var bFourthPlaying = false
    /**
     * Only slot 1 also counts playback as playing. Slots 2 to 6 look only at their live flag.
     */
    private var bFirstisPlayingPLayBack = false

    private var bFifthPlaying = false
    private var bSixthPlaying = false

    private var mView5: SurfaceView? = null
    private var mView5hik: HikSurfaceView? = null
    private var v_Hik5: View? = null
    private var mView6: SurfaceView? = null
    private var mView6hik: HikSurfaceView? = null
    private var v_Hik6: View? = null

    private var btoOpenSound: ImageButton? = null

    /**
     * Per-slot sound state. It is read only when the selected slot is playing on the
     * HikSurfaceView path, to pick the volume icon.
     */
    private var isOpensound11 = false
    private var isOpensound22 = false
    private var isOpensound33 = false
    private var isOpensound44 = false
    private var isOpensound55 = false
    private var isOpensound66 = false

    /**
     * Repaints all six slots, then marks the selected one and stores its number. A non-null
     * surfaceView selects the SurfaceView path. Otherwise the HikSurfaceView path is used, and
     * videoLayout counts only for its nullness. If both are null, the reset pass below changes
     * nothing, but the highlight and the prefs write still run. Each `!!` throws if that slot's
     * view is not bound, so all six views of the chosen path must exist.
     */
    private fun uiselectedSurface(
        surfaceViewNumber: Int,
        surfaceView: SurfaceView?,
        videoLayout: HikSurfaceView?
    ) {
        // Reset pass first. The highlight at the end must come after it, or the loop would
        // overwrite the selected slot's background.
        if (bFirstPlaying || bFirstisPlayingPLayBack) {
            if (surfaceView != null) {
                mView1!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.surfaceview_unselected
                )
            } else if (videoLayout != null) {
                mView1hik!!.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.surfaceview_unselected)
            }
        } else {
            // On the Hik path, idle slots get their outline on the v_HikN frame, not on mViewNhik.
            // Playing slots get it on mViewNhik.
            if (surfaceView != null) {
                mView1!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.dialog_shape_surface_select_one
                )
            } else if (videoLayout != null) {
                v_Hik1!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.dialog_shape_surface_select_one_hik
                )
            }
        }
        if (bSecondPlaying) {
            if (surfaceView != null) {
                mView2!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.surfaceview_unselected
                )
            } else if (videoLayout != null) {
                mView2hik!!.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.surfaceview_unselected)
            }
        } else {
            if (surfaceView != null) {
                mView2!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.dialog_shape_surface_select_one
                )
            } else if (videoLayout != null) {
                v_Hik2!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.dialog_shape_surface_select_one_hik
                )
            }
        }
        if (bThirdPlaying) {
            if (surfaceView != null) {
                mView3!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.surfaceview_unselected
                )
            } else if (videoLayout != null) {
                mView3hik!!.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.surfaceview_unselected)
            }
        } else {
            if (surfaceView != null) {
                mView3!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.dialog_shape_surface_select_one
                )
            } else if (videoLayout != null) {
                v_Hik3!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.dialog_shape_surface_select_one_hik
                )
            }
        }
        if (bFourthPlaying) {
            if (surfaceView != null) {
                mView4!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.surfaceview_unselected
                )
            } else if (videoLayout != null) {
                mView4hik!!.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.surfaceview_unselected)
            }
        } else {
            if (surfaceView != null) {
                mView4!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.dialog_shape_surface_select_one
                )
            } else if (videoLayout != null) {
                v_Hik4!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.dialog_shape_surface_select_one_hik
                )
            }
        }
        if (bFifthPlaying) {
            if (surfaceView != null) {
                mView5!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.surfaceview_unselected
                )
            } else if (videoLayout != null) {
                mView5hik!!.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.surfaceview_unselected)
            }
        } else {
            if (surfaceView != null) {
                mView5!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.dialog_shape_surface_select_one
                )
            } else if (videoLayout != null) {
                v_Hik5!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.dialog_shape_surface_select_one_hik
                )
            }
        }
        if (bSixthPlaying) {
            if (surfaceView != null) {
                mView6!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.surfaceview_unselected
                )
            } else if (videoLayout != null) {
                mView6hik!!.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.surfaceview_unselected)
            }
        } else {
            if (surfaceView != null) {
                mView6!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.dialog_shape_surface_select_one
                )
            } else if (videoLayout != null) {
                v_Hik6!!.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.dialog_shape_surface_select_one_hik
                )
            }
        }
        // The selected view is highlighted last, so it wins over the reset above.
        if (surfaceView != null) {
            surfaceView.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.surfaceview_selected
            )
        } else {
            // Slot keys are 11, 22, 33, 44, 55 and 66. Any other number leaves no slot highlighted
            // and the sound icon unchanged, yet it is still saved below.
            when (surfaceViewNumber) {
                // Playing (or, for slot 1 only, playback) means the Hik video itself is
                // highlighted and the sound icon mirrors that slot's isOpensound flag.
                11 -> if (bFirstPlaying || bFirstisPlayingPLayBack) {
                    mView1hik!!.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.surfaceview_selected)
                    if (isOpensound11) {
                        btoOpenSound!!.setBackgroundResource(R.drawable.ic_volume_on_24)
                    } else {
                        btoOpenSound!!.setBackgroundResource(R.drawable.ic_volume_off_24)
                    }
                } else {
                    // A slot that is not playing is highlighted on its frame view instead.
                    v_Hik1!!.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.surfaceview_selected_hik
                    )
                    // The sound icon is always shown as off for a slot that is not playing,
                    // whatever isOpensound11 holds.
                    btoOpenSound!!.setBackgroundResource(R.drawable.ic_volume_off_24)
                }

                22 -> if (bSecondPlaying) {
                    mView2hik!!.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.surfaceview_selected)
                    if (isOpensound22) {
                        btoOpenSound!!.setBackgroundResource(R.drawable.ic_volume_on_24)
                    } else {
                        btoOpenSound!!.setBackgroundResource(R.drawable.ic_volume_off_24)
                    }
                } else {
                    v_Hik2!!.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.surfaceview_selected_hik
                    )
                    btoOpenSound!!.setBackgroundResource(R.drawable.ic_volume_off_24)
                }

                33 -> if (bThirdPlaying) {
                    mView3hik!!.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.surfaceview_selected)
                    if (isOpensound33) {
                        btoOpenSound!!.setBackgroundResource(R.drawable.ic_volume_on_24)
                    } else {
                        btoOpenSound!!.setBackgroundResource(R.drawable.ic_volume_off_24)
                    }
                } else {
                    v_Hik3!!.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.surfaceview_selected_hik
                    )
                    btoOpenSound!!.setBackgroundResource(R.drawable.ic_volume_off_24)
                }

                44 -> if (bFourthPlaying) {
                    mView4hik!!.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.surfaceview_selected)
                    if (isOpensound44) {
                        btoOpenSound!!.setBackgroundResource(R.drawable.ic_volume_on_24)
                    } else {
                        btoOpenSound!!.setBackgroundResource(R.drawable.ic_volume_off_24)
                    }
                } else {
                    v_Hik4!!.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.surfaceview_selected_hik
                    )
                    btoOpenSound!!.setBackgroundResource(R.drawable.ic_volume_off_24)
                }

                55 -> if (bFifthPlaying) {
                    mView5hik!!.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.surfaceview_selected)
                    if (isOpensound55) {
                        btoOpenSound!!.setBackgroundResource(R.drawable.ic_volume_on_24)
                    } else {
                        btoOpenSound!!.setBackgroundResource(R.drawable.ic_volume_off_24)
                    }
                } else {
                    v_Hik5!!.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.surfaceview_selected_hik
                    )
                    btoOpenSound!!.setBackgroundResource(R.drawable.ic_volume_off_24)
                }

                66 -> if (bSixthPlaying) {
                    mView6hik!!.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.surfaceview_selected)
                    if (isOpensound66) {
                        btoOpenSound!!.setBackgroundResource(R.drawable.ic_volume_on_24)
                    } else {
                        btoOpenSound!!.setBackgroundResource(R.drawable.ic_volume_off_24)
                    }
                } else {
                    v_Hik6!!.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.surfaceview_selected_hik
                    )
                    btoOpenSound!!.setBackgroundResource(R.drawable.ic_volume_off_24)
                }

            }
        }
        // Persisted on every call, whatever the path or the number.
        PrefsJava.setSurfaceNumberSelect(requireContext(), surfaceViewNumber)
        // Only the SurfaceView path hands the view to the module. Selecting a Hik slot leaves the
        // module's current view as it was.
        if (surfaceView != null) mLiveDoubleChannelModule!!.setView(surfaceView)
    }

    /**
     * Defers redrawSourfaceView by 100 ms instead of calling it during the long-press callback.
     */
    private fun uiLongPress(surfaceView: SurfaceView) {
        // The no-argument Handler binds to the calling thread's Looper. This must run on a thread
        // with a Looper, such as the main thread, or the constructor throws.
        Handler().postDelayed({ redrawSourfaceView(surfaceView) }, 100)
    }

}
