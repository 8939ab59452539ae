/*
 * Shows alarm areas in a RecyclerView, one row per area with disarm, partial (STAY) and full
 * (AWAY) buttons plus a zones row. onCreateViewHolder inflates the row and hands it the adapter's
 * onClick callback, and onBindViewHolder passes each item to the holder's bind. bind repaints
 * every button from the area's brand, armed state and zones. Taps never change the row themselves:
 * they report the bound area and an action string to the callback, and the row only changes when a
 * new list is bound.
 */
package com.talbemex.tss.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talbemex.tss.R
import com.talbemex.tss.VssAplication
import com.talbemex.tss.model.areas.Areas
import com.talbemex.tss.viewmodel.PanelViewModel

/**
 * onClick receives the tapped area and one of the actions "null", "STAY", "AWAY" or "GOZONES".
 */
class AreasAdapterList(private val onClick: (Areas, String) -> Unit) : ListAdapter<Areas, AreasAdapterList.AreasViewHolder>(AreaDiffCallback) {



    private var context: Context? = null
    fun setContex(context: Context?) {
        this.context = context
    }
    private var viewmodel: PanelViewModel? = null
    fun setviewmodel(panelViewModel: PanelViewModel){
        this.viewmodel = panelViewModel
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AreasViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.it_rv_areas, parent, false)
        return AreasViewHolder(view, onClick)
    }

    override fun onBindViewHolder(holder: AreasViewHolder, position: Int) {
        val current: Areas = getItem(position)
        holder.bind(current)
    }

    /**
     * Listeners are attached once in init and read currentArea at tap time, so a recycled holder
     * always reports the area it was last bound to.
     */
    class AreasViewHolder(itemView: View, val onClick: (Areas, String) -> Unit) : RecyclerView.ViewHolder(itemView){
        private val areaItemView: TextView = itemView.findViewById(R.id.tv_area)
        private val lygozones = itemView.findViewById<LinearLayout>(R.id.ly_zones)
        private val disconect = itemView.findViewById<ImageView>(R.id.iv_panel_unlock_list)
        private val tvdisconect = itemView.findViewById<TextView>(R.id.tv_panel_unlock_list)
        private val partial = itemView.findViewById<ImageView>(R.id.iv_panel_partial_lock_list)
        private val tvpartial = itemView.findViewById<TextView>(R.id.tv_panel_partial_lock_list)
        private val connect = itemView.findViewById<ImageView>(R.id.iv_panel_lock_list)
        private val tvconnect = itemView.findViewById<TextView>(R.id.tv_panel_lock_list)
        /**
         * Stays null until the first bind, so taps before then are ignored.
         */
        private var currentArea: Areas? = null
        init {
            // Disarming is requested with the literal action "null"
            disconect.setOnClickListener{
                currentArea?.let {
                    onClick(it, "null")
                }
            }
            partial.setOnClickListener{
                currentArea?.let {
                    onClick(it, "STAY")
                }
            }
            connect.setOnClickListener{
                currentArea?.let {
                    onClick(it, "AWAY")
                }
            }
            // The zones row reports only when the area has zones, which matches bind hiding the
            // row when the list is empty.
            lygozones.setOnClickListener{
                currentArea?.let {
                    if (it.zones.isNotEmpty()) {
                        onClick(it, "GOZONES")
                    }
                }
            }
        }
        /**
         * Runs in three steps: grey out all buttons, set the partial button's visibility and
         * clickability by brand, then light exactly one button from armed. The reset must come
         * first, or a recycled row would keep the previous area's highlight.
         */
        fun bind(area: Areas) {
            currentArea = area

            off_allbtn()

            // PDX hides the partial button, VST armed AWAY shows it greyed and unclickable, and
            // every other case shows it enabled. For example, VST with armed "STAY" takes the else
            // branch, so partial is visible, clickable and then lit by on_staybtn.
            if (area.brand=="PDX"){
                gone_partialbtn()
            }else if(area.brand=="VST" && area.armed == "AWAY"){
                desactivate_staybtn()
            }
            else{
                visible_partialbtn()
                activate_staybtn()
            }
            // Hidden for empty zone lists, so the zones tap handler is never reachable for such
            // areas.
            if(area.zones.isEmpty()){
                lygozones.visibility= View.GONE
            }else{
                lygozones.visibility= View.VISIBLE
            }
            areaItemView.text = area.name
            val armed = area.armed
            // PDX has no partial button, so a STAY state is shown as armed
            if (armed=="AWAY"){
                on_awaybtn()
            }else if (armed=="STAY"){
                // Every brand but PDX shows the partial button, which a STAY state lights.
                if(area.brand=="PDX")on_awaybtn()
                else {
                    on_staybtn()
                }
            }else {
                on_desconnectedbtn()
            }
        }

        /**
         * Overrides the grey icon set by off_partialbtn with a not-clickable icon and shape.
         * setClickable(false) only blocks taps until a later bind calls activate_staybtn.
         */
        private fun desactivate_staybtn() {
            partial.setClickable(false)
            partial.setImageDrawable(
                ContextCompat.getDrawable(
                    VssAplication.getInstance(),
                    R.drawable.ic_stay_tss_grey_notclickable
                )
            )
            partial.setBackground(
                ContextCompat.getDrawable(
                    VssAplication.getInstance(),
                    R.drawable.pgm_notclickable_shape
                )
            )
        }
        /**
         * Restores only clickability; the icon and background come from off_partialbtn or
         * on_staybtn.
         */
        private fun activate_staybtn() {
            partial.setClickable(true)
        }
        private fun gone_partialbtn() {
            partial.visibility = View.GONE
            tvpartial.visibility = View.GONE
        }
        private fun visible_partialbtn() {
            partial.visibility = View.VISIBLE
            tvpartial.visibility = View.VISIBLE
        }
        /**
         * Lights the disarm button: open-lock icon, green shape and the disconnected text colour.
         */
        private fun on_desconnectedbtn() {
            disconect.setImageDrawable(
                ContextCompat.getDrawable(
                    VssAplication.getInstance(),
                    R.drawable.ic_lockopen_tss
                )
            )
            disconect.setBackground(
                ContextCompat.getDrawable(
                    VssAplication.getInstance(),
                    R.drawable.pgm_connected_shape_green
                )
            )
            tvdisconect.setTextColor(
                ContextCompat.getColor(
                    VssAplication.getInstance(),
                    R.color.disconnected
                )
            )
        }
        /**
         * Lights the partial button in blue. The label is set to the same string that
         * off_partialbtn uses.
         */
        private fun on_staybtn() {
            partial.setImageDrawable(
                ContextCompat.getDrawable(
                    VssAplication.getInstance(),
                    R.drawable.ic_stay_tss
                )
            )
            partial.setBackground(
                ContextCompat.getDrawable(
                    VssAplication.getInstance(),
                    R.drawable.pgm_connected_shape_blue
                )
            )
            tvpartial.text = VssAplication.getInstance().resources
                .getText(R.string.fragment_alarm_systemstatus_keep)
            tvpartial.setTextColor(
                ContextCompat.getColor(
                    VssAplication.getInstance(),
                    R.color.stay
                )
            )
        }
        /**
         * Lights the full-arm button: closed-lock icon, red shape and the connected text colour.
         */
        private fun on_awaybtn() {
            connect.setImageDrawable(
                ContextCompat.getDrawable(
                    VssAplication.getInstance(),
                    R.drawable.ic_lockclose_tss
                )
            )
            connect.setBackground(
                ContextCompat.getDrawable(
                    VssAplication.getInstance(),
                    R.drawable.pgm_connected_shape_red
                )
            )
            tvconnect.setTextColor(
                ContextCompat.getColor(
                    VssAplication.getInstance(),
                    R.color.connected
                )
            )
        }
        /**
         * Puts all three buttons in their grey state, so after bind at most one is lit.
         */
        private fun off_allbtn() {
            off_connectbtn()
            off_partialbtn()
            off_disconnectbtn()
        }
        private fun off_disconnectbtn() {
            disconect.setImageDrawable(
                ContextCompat.getDrawable(
                    VssAplication.getInstance(),
                    R.drawable.ic_lockopen_tss_grey
                )
            )
            disconect.setBackground(
                ContextCompat.getDrawable(
                    VssAplication.getInstance(),
                    R.drawable.pgm_deconnected_shape
                )
            )
            tvdisconect.setTextColor(
                ContextCompat.getColor(
                    VssAplication.getInstance(),
                    R.color.colorPrimary
                )
            )
        }
        private fun off_partialbtn() {
            partial.setImageDrawable(
                ContextCompat.getDrawable(
                    VssAplication.getInstance(),
                    R.drawable.ic_stay_tss_grey
                )
            )
            partial.setBackground(
                ContextCompat.getDrawable(
                    VssAplication.getInstance(),
                    R.drawable.pgm_deconnected_shape
                )
            )
            tvpartial.text = VssAplication.getInstance().resources
                .getText(R.string.fragment_alarm_systemstatus_keep)
            tvpartial.setTextColor(
                ContextCompat.getColor(
                    VssAplication.getInstance(),
                    R.color.colorPrimary
                )
            )
        }
        private fun off_connectbtn() {
            connect.setImageDrawable(
                ContextCompat.getDrawable(
                    VssAplication.getInstance(),
                    R.drawable.ic_lockclose_tss_grey
                )
            )
            connect.setBackground(
                ContextCompat.getDrawable(
                    VssAplication.getInstance(),
                    R.drawable.pgm_deconnected_shape
                )
            )
            tvconnect.setTextColor(
                ContextCompat.getColor(
                    VssAplication.getInstance(),
                    R.color.colorPrimary
                )
            )
        }
    }

    /**
     * areItemsTheSame uses whole-object equality and areContentsTheSame compares uuid alone.
     * DiffUtil asks the second question only for pairs that pass the first.
     */
    object AreaDiffCallback : DiffUtil.ItemCallback<Areas>() {
        override fun areItemsTheSame(oldItem: Areas, newItem: Areas): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Areas, newItem: Areas): Boolean {
            return oldItem.uuid == newItem.uuid
        }
    }
}
