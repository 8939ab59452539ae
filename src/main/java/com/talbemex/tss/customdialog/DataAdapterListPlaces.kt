/*
 * Lists PlaceUuid entries in a RecyclerView using places_item rows. Each row shows the place name,
 * plus panel and camera icons switched on or off by the place's two flags. A tap passes the
 * RecyclerViewItemClickListener a slash-joined string of the name, the uuid and both flags.
 */
package com.talbemex.tss.customdialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talbemex.tss.R
import com.talbemex.tss.model.places.PlaceUuid

class DataAdapterListPlaces(
    private val mDataset: List<PlaceUuid>,
    internal var recyclerViewItemClickListener: RecyclerViewItemClickListener,
    private val context: Context)
    :
    RecyclerView.Adapter<DataAdapterListPlaces.PlacesViewHolder>() {

    inner class PlacesViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        var mTextView: TextView
        var havePanel: ImageView
        var haveCameras: ImageView

        init {
            mTextView = v.findViewById(R.id.tvItemPlaces)
            havePanel = v.findViewById(R.id.imgvPanel)
            haveCameras = v.findViewById(R.id.imgvCamera)

            v.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // The flags become text through string concatenation. A place Home with uuid p1,
            // panels true and cameras false becomes Home/p1/true/false.
            recyclerViewItemClickListener.clickOnItem(
                mDataset[adapterPosition].name +
                "/" + mDataset[adapterPosition].uuid + "/" + mDataset[adapterPosition].havePanels + "/"
                 + mDataset[adapterPosition].haveCameras)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): PlacesViewHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.places_item, parent, false)
        return PlacesViewHolder(v)
    }

    override fun onBindViewHolder(holder: PlacesViewHolder, position: Int) {
        holder.mTextView.text = mDataset[position].name

        // Only a value equal to true shows an icon. Each flag sets visibility in both branches, so
        // a recycled row never keeps the icon state of the place it showed before.
        if (mDataset[position].havePanels == true){
            holder.havePanel.visibility = View.VISIBLE
        }
        else{
            holder.havePanel.visibility = View.GONE
        }

        if (mDataset[position].haveCameras == true){
            holder.haveCameras.visibility = View.VISIBLE
        }
        else{
            holder.haveCameras.visibility = View.GONE
        }

        holder.mTextView.text = mDataset[position].name
    }

    override fun getItemCount() = mDataset.size

    interface RecyclerViewItemClickListener {
        fun clickOnItem(data: String)
    }
}
