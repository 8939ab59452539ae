/*
 * Lists PGM outputs in a RecyclerView, one tappable row per output showing its name and an on or
 * off light. The adapter inflates each row, passes its onClick callback to the holder and hands
 * each item to bind. bind records the output and repaints the row from is_active. A tap reports
 * the output and the state it should switch to; the row only changes when it is rebound with new
 * data.
 */
package com.talbemex.tss.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talbemex.tss.R
import com.talbemex.tss.VssAplication
import com.talbemex.tss.model.pgms.Pgms
import com.talbemex.tss.viewmodel.PgmsViewModel

/**
 * onClick receives the tapped output and the requested new active state.
 */
class PgmsAdapterList(private val onClick: (Pgms, Boolean) -> Unit) : ListAdapter<Pgms, PgmsAdapterList.PgmsViewHolder>(PgmsDiffCallback) {
    private var context: Context? = null

    fun setContex(context: Context?) {
        this.context = context
    }
    private var viewmodel: PgmsViewModel? = null
    fun setviewmodel(pgmsViewModel: PgmsViewModel){
        this.viewmodel = pgmsViewModel
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PgmsViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.it_rv_pgms, parent, false)
        return PgmsViewHolder(view, onClick)
    }

    override fun onBindViewHolder(holder: PgmsViewHolder, position: Int) {
        val current: Pgms = getItem(position)
        holder.bind(current)
    }

    /**
     * The whole ct_pgm row is the tap target; its listener is set once and reads currentPgm when
     * tapped.
     */
    class PgmsViewHolder (itemView: View, val onClick: (Pgms, Boolean) -> Unit) : RecyclerView.ViewHolder(itemView){
        private val tvpgm: TextView = itemView.findViewById(R.id.tv_pgm)
        private val ctpgm = itemView.findViewById<ConstraintLayout>(R.id.ct_pgm)
        private val ivpgm = itemView.findViewById<ImageView>(R.id.iv_pgm)

        private var currentPgm: Pgms? = null
        init{
            // Requests the opposite of the current output state
            ctpgm.setOnClickListener{
                currentPgm?.let{
                    // For example, an output with is_active true reports false, and one with
                    // is_active false reports true.
                    val bool = !(it.is_active)
                    onClick(it,bool)
                }
            }
        }
        /**
         * A null currentPgm before the first bind makes taps do nothing.
         */
        fun bind(pgm: Pgms){
            currentPgm = pgm
            updateButtonStatus(pgm)
        }
        private fun updateButtonStatus(pgm: Pgms) {
            val colorActive =
                ContextCompat.getColor(VssAplication.getInstance(), R.color.colorPrimaryLight)
            val colorInvisible =
                ContextCompat.getColor(VssAplication.getInstance(), R.color.colorPrimaryDark)
            ctpgm.setBackgroundColor(colorInvisible)
            // Active outputs get a bordered connected shape and the connected bulb; inactive ones
            // get a grey shape and a grey bulb. The name is set in both branches.
            if (pgm.is_active) {
                ctpgm.setBackground(
                    ContextCompat.getDrawable(
                        VssAplication.getInstance(), R.drawable.pgm_connected_shape_border
                    )
                )
                tvpgm.text = pgm.name
                ivpgm.setImageDrawable(
                    ContextCompat.getDrawable(
                        VssAplication.getInstance(), R.mipmap.pgm_connected
                    )
                )
            } else {
                ctpgm.setBackground(
                    ContextCompat.getDrawable(
                        VssAplication.getInstance(), R.drawable.pgm_deconnected_shape
                    )
                )
                tvpgm.text = pgm.name
                ivpgm.setImageDrawable(
                    ContextCompat.getDrawable(
                        VssAplication.getInstance(),
                        R.mipmap.ic_lightbulb_on_outline_grey600_48dp
                    )
                )
            }
        }
    }
    /**
     * Same scheme as the areas list: whole-object equality decides item identity, and uuid alone
     * decides unchanged contents.
     */
    object PgmsDiffCallback : DiffUtil.ItemCallback<Pgms>() {
        override fun areItemsTheSame(oldItem: Pgms, newItem: Pgms): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Pgms, newItem: Pgms): Boolean {
            return oldItem.uuid == newItem.uuid
        }
    }
}
