/*
 * Shows one of four system states as three lock panels and a status line, driven by the private
 * state field. The state starts as DISCONNECTED and is drawn once inflation finishes; after that,
 * setStatus redraws only when the value changes. Each redraw resets all three panels to grey,
 * highlights the matching one, and sets the status text and its color. It then hands each panel's
 * icon to updateButtonIcon. The panels and the text are looked up by id on every access, so they
 * must exist before any redraw.
 */
package com.talbemex.tss.customcomponentpanel

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.talbemex.tss.R

class AlarmStatus : LinearLayout {

    /**
     * A value added here without its own branch in updateButtonStatus leaves all three panels grey
     * and the text unchanged, because the branches form an if-else chain with no final else.
     */
    enum class SystemState {
        DISCONNECTED,
        PARTIAL,
        CONNECTED,
        STAY
    }

    /**
     * Since this starts at DISCONNECTED, calling setStatus(DISCONNECTED) on a new view redraws
     * nothing; the disconnected look comes from the first render in onFinishInflate.
     */
    private var state = SystemState.DISCONNECTED

    // Looked up on each use, among the children that the layout puts inside this view.
    private val tvSystemStatusText: TextView? get() = findViewById(R.id.tv_panel_status)
    private val bDisconnectedPanel: ConstraintLayout? get() = findViewById(R.id.iv_panel_unlock)
    private val bPartialPanel: ConstraintLayout? get() = findViewById(R.id.iv_panel_partial_lock)
    private val bConnectedPanel: ConstraintLayout? get() = findViewById(R.id.iv_panel_lock)

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    init {
        setOnClickListener {

        }
        setOnClickListener {

        }
        setOnClickListener {

        }
    }

    /**
     * The children exist only once inflation has finished, so the first render waits for it.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        updateButtonStatus()
    }

    private fun updateButtonStatus() {
        // The grey icons are the defaults: an open lock for the disconnected panel and a closed
        // lock for the other two. Only the branch for the current state swaps one of them for a
        // colored icon.
        var bDisconnectedPanel_ = ContextCompat.getDrawable(context, R.drawable.ic_lockopen_tss_grey)
        var bPartialPanel_ = ContextCompat.getDrawable(context, R.drawable.ic_lockclose_tss_grey)
        var bConnectedPanel_ = ContextCompat.getDrawable(context, R.drawable.ic_lockclose_tss_grey)

        //Default colors unpressed
        bConnectedPanel!!.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryLight))
        // Resetting all three panels before the branch stops a panel highlighted by an earlier
        // state from staying highlighted; each !! throws if its child is missing.
        bConnectedPanel!!.background = ContextCompat.getDrawable(context, R.drawable.pgm_deconnected_shape)
        bDisconnectedPanel!!.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryLight))
        bDisconnectedPanel!!.background = ContextCompat.getDrawable(context, R.drawable.pgm_deconnected_shape)
        bPartialPanel!!.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryLight))
        bPartialPanel!!.background = ContextCompat.getDrawable(context, R.drawable.pgm_deconnected_shape)

        // Example for CONNECTED: the connected panel gets colorPrimary, the connected shape and
        // the colored closed lock. The text reads the system string followed by the connected
        // string in parentheses, in the connected color, while the other two panels stay grey.
        if (state == SystemState.CONNECTED) {
            bConnectedPanel_ = ContextCompat.getDrawable(context, R.drawable.ic_lockclose_tss)
            bConnectedPanel!!.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
            bConnectedPanel!!.background = ContextCompat.getDrawable(context, R.drawable.pgm_connected_shape)

            tvSystemStatusText!!.text =
                (resources.getText(R.string.fragment_alarm_systemstatus_system).toString() + " (" + resources.getText(
                    R.string.fragment_alarm_systemstatus_connected
                ) + ")")
            tvSystemStatusText!!.setTextColor(ContextCompat.getColor(context, R.color.connected))

        } else if (state == SystemState.DISCONNECTED) {
            bDisconnectedPanel_ = ContextCompat.getDrawable(context, R.drawable.ic_lockopen_tss)
            bDisconnectedPanel!!.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
            bDisconnectedPanel!!.background = ContextCompat.getDrawable(context, R.drawable.pgm_connected_shape)

            tvSystemStatusText!!.text =
                (resources.getText(R.string.fragment_alarm_systemstatus_system).toString() + " (" + resources.getText(
                    R.string.fragment_alarm_systemstatus_disconnected
                ) + ")")
            tvSystemStatusText!!.setTextColor(ContextCompat.getColor(context, R.color.disconnected))
        } else if (state == SystemState.PARTIAL) {
            bPartialPanel_  = ContextCompat.getDrawable(context, R.drawable.ic_lockclose_tss_orange)
            bPartialPanel!!.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
            bPartialPanel!!.background = ContextCompat.getDrawable(context, R.drawable.pgm_connected_shape)

            tvSystemStatusText!!.text =
                (resources.getText(R.string.fragment_alarm_systemstatus_system).toString() + " (" + resources.getText(
                    R.string.fragment_alarm_systemstatus_partial
                ) + ")")
            tvSystemStatusText!!.setTextColor(ContextCompat.getColor(context, R.color.partial))
        } else if (state == SystemState.STAY) {
            // STAY reuses the partial panel and the partial text, so it differs from PARTIAL only
            // in its icon and text color.
            bPartialPanel_  = ContextCompat.getDrawable(context, R.drawable.ic_stay_tss)
            bPartialPanel!!.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
            bPartialPanel!!.background = ContextCompat.getDrawable(context, R.drawable.pgm_connected_shape)

            tvSystemStatusText!!.text =
                (resources.getText(R.string.fragment_alarm_systemstatus_system).toString() + " (" + resources.getText(
                    R.string.fragment_alarm_systemstatus_partial
                ) + ")")
            tvSystemStatusText!!.setTextColor(ContextCompat.getColor(context, R.color.stay))
        }

        updateButtonIcon(bDisconnectedPanel, bDisconnectedPanel_)
        updateButtonIcon(bPartialPanel, bPartialPanel_)
        updateButtonIcon(bConnectedPanel, bConnectedPanel_)


    }

    private fun updateButtonIcon(button: ConstraintLayout?, icon: Drawable?) {
        // Only direct children are visited, so an ImageView nested deeper keeps its old icon.
        for (p in 0 until button!!.childCount) {
            if (button.getChildAt(p) is ImageView) {
                (button.getChildAt(p) as ImageView).setImageDrawable(icon)
            }
        }
    }

    fun setStatus(newState: SystemState) {
        // The field is set before the redraw because updateButtonStatus reads it. With the
        // one-argument constructor, the panels must already be added as children, or the !!
        // accesses throw.
        if (this.state != newState) {
            this.state = newState
            updateButtonStatus()
        }
    }
}
