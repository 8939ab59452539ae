/*
 * Shows a list of LinkedCamera entries in a RecyclerView, one places_item_zone row each, and
 * reports taps to a RecyclerViewItemClickListener. Each bound row shows the camera name, forces
 * the camera icon visible and the panel icon gone. It fills the second label with the name of the
 * device in ObjectPlaceCCTVsDevices.placeCctv whose cameras include the same uuid.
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

class DataAdapterListCamerasZones(private val mDataset: List<LinkedCamera>, internal var recyclerViewItemClickListener: RecyclerViewItemClickListener)
    : RecyclerView.Adapter<DataAdapterListCamerasZones.CamerasViewHolder>() {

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
            // adapterPosition is read at tap time, so the string describes the item currently
            // shown in the row. For example, a camera Gate with uuid c7 and index 0 gives
            // Gate/c7/0.
            recyclerViewItemClickListener.clickOnItem(
                mDataset[adapterPosition].name + "/" +
                 mDataset[adapterPosition].uuid + "/" + mDataset[adapterPosition].index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): DataAdapterListCamerasZones.CamerasViewHolder {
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
                    // Matches by uuid only. The first matching camera of a device sets the label
                    // and ends that device's camera loop, but the remaining devices are still
                    // checked. So when several devices hold the uuid, the last one in list order
                    // wins.
                    if(cam.uuid == mDataset[position].uuid){
                        holder.mTextView_cctv.text = cctv.name
                        break
                    }
                }

            }
        } catch (e: Exception) {
            // Any exception in the lookup, including the !! on a null placeCctv, is only logged
            // under the EVENTLIVE tag. The name and icons set above stay bound.
            Log.d("EVENTLIVE", e.toString())
        }

    }

    override fun getItemCount() = mDataset.size

    interface RecyclerViewItemClickListener {
        fun clickOnItem(data: String)
    }
}
