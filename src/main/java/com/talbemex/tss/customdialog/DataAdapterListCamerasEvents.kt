/*
 * Lists an event's linked cameras in a RecyclerView, with one places_item_zone row per
 * LinkedCamera. Binding shows the camera name and the camera icon, and hides the panel icon. It
 * then looks up the owning device's name in the shared ObjectPlaceCCTVsDevices.placeCctv list. A
 * row tap reaches the caller through RecyclerViewItemClickListener as one slash-joined string.
 */
package com.talbemex.tss.customdialog

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talbemex.tss.R
import com.talbemex.tss.model.cctvmodel.ObjectPlaceCCTVsDevices
import com.talbemex.tss.model.events.LinkedCamera

class DataAdapterListCamerasEvents(private val mDataset: List<LinkedCamera>, internal var recyclerViewItemClickListener: RecyclerViewItemClickListener)
    : RecyclerView.Adapter<DataAdapterListCamerasEvents.CamerasViewHolder>() {

    /**
     * The holder is inner so its click handler can read the adapter's mDataset and listener. It
     * registers itself as the click listener of the whole row view.
     */
    inner class CamerasViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        var mTextView: TextView
        var mTextView_cctv: TextView
        var havePanel: ImageView
        var haveCameras: ImageView

        init {
            mTextView = v.findViewById(R.id.tvItemPlacesZone)
            mTextView_cctv = v.findViewById(R.id.tvCctv)
            havePanel = v.findViewById(R.id.imgvPanelZone)
            haveCameras = v.findViewById(R.id.imgvCameraZone)

            v.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // Sends name, uuid and index joined by slashes, so a camera named Door with uuid u1
            // and index 2 gives Door/u1/2.
            recyclerViewItemClickListener.clickOnItem(
                mDataset[adapterPosition].name + "/" +
                 mDataset[adapterPosition].uuid +  "/" + mDataset[adapterPosition].index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): DataAdapterListCamerasEvents.CamerasViewHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.places_item_zone, parent, false)
        return CamerasViewHolder(v)
    }

    override fun onBindViewHolder(holder: CamerasViewHolder, position: Int) {
        holder.mTextView.text = mDataset[position].name
        holder.havePanel.visibility = View.GONE
        holder.haveCameras.visibility = View.VISIBLE
        holder.mTextView.text = mDataset[position].name

        try {
            // Show the name of the CCTV device that owns this camera
            ObjectPlaceCCTVsDevices.placeCctv!!.forEach { cctv ->
                for (cam in cctv.cameras) {
                    if(cam.uuid == mDataset[position].uuid){
                        holder.mTextView_cctv.text = cctv.name
                        break
                    }
                }

            }
        } catch (e: Exception) {
            Log.d("EVENTLIVE", e.toString())
        }
    }

    override fun getItemCount() = mDataset.size

    interface RecyclerViewItemClickListener {
        fun clickOnItem(data: String)
    }
}
