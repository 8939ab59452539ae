/*
 * Shows a list of DataCctv entries in a RecyclerView, one row each with the entry's name and a
 * camera icon. onCreateViewHolder inflates list_element_cctv for a row, and onBindViewHolder fills
 * in its name and icon. The icon is green when the entry's uuid equals
 * ObjectSelectedCctvDevice.uuid and grey otherwise. Tapping a row posts ChangeCctv with that entry
 * on the default EventBus. The adapter neither changes the selection nor refreshes rows itself.
 */
package com.talbemex.tss.dahua.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.talbemex.tss.R
import com.talbemex.tss.VssAplication
import com.talbemex.tss.eventsbus.ChangeCctv
import com.talbemex.tss.model.cctvmodel.DataCctv
import com.talbemex.tss.model.cctvmodel.ObjectSelectedCctvDevice

import org.greenrobot.eventbus.EventBus

/**
 * A null list yields zero rows, so the `!!` reads below are only reached when the list is
 * non-null.
 */
class MyAdapyterCctvs(private val cctvList: ArrayList<DataCctv>?) :
    RecyclerView.Adapter<MyAdapyterCctvs.CctvHolder>() {
    inner class CctvHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val txtName = itemView.findViewById<TextView>(R.id.tvCctvName)
        private val ivIcon = itemView.findViewById<ImageView>(R.id.ivCctvIcon)
        fun setCctvName(name: String) {
            txtName.text = name
        }

        init {
            // adapterPosition is read when the click happens, so the posted entry matches the
            // row's current position, not the one it had when the holder was created.
            itemView.setOnClickListener { v ->
                EventBus.getDefault().post(ChangeCctv(cctvList!![adapterPosition]))
            }
        }

        fun setIconCctv() {
            // The selection is held outside the adapter, so a row's colour only changes when that
            // row is bound again.
            if (ObjectSelectedCctvDevice.uuid == cctvList!![adapterPosition].uuid) {
                ivIcon.setImageDrawable(
                    VssAplication.getInstance().getDrawable(
                        R.drawable.ic_videocam_green_48
                    )
                )
            } else {
                ivIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        VssAplication.getInstance(), R.drawable.ic_videocam_grey_48
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CctvHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.list_element_cctv, parent, false)
        return CctvHolder(view)
    }

    override fun getItemCount(): Int {
        // Null counts as an empty list.
        return cctvList?.size ?: 0
    }

    override fun onBindViewHolder(holder: CctvHolder, position: Int) {
        holder.setCctvName(cctvList!![position].name)
        holder.setIconCctv()
    }

}
