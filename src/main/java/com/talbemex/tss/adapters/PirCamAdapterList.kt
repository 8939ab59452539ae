/*
 * Shows photo URLs as rows, loads each row's image from its URL, and reports download or share
 * taps to the caller. ListAdapter diffs each submitted list with PirCamDiffCallback.
 * onCreateViewHolder inflates a row and gives it the onClick lambda, and onBindViewHolder passes
 * the row's URL to the holder. Each holder sets up its two buttons once and reads its current URL
 * when tapped, so a reused row reports the URL it now shows.
 */
package com.talbemex.tss.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talbemex.tss.R
import com.talbemex.tss.common.loadByURL
import com.talbemex.tss.viewmodel.PirCamViewModel

/**
 * onClick receives the photo URL and an action tag that names which button was tapped.
 */
class PirCamAdapterList (
    private val onClick: (p: String, per:String) -> Unit
) : ListAdapter<String, PirCamAdapterList.PirCamViewHolder>(PirCamViewHolder.PirCamDiffCallback) {

    private var context: Context? = null
    private lateinit var viewmodel: PirCamViewModel

    fun setContex(context: Context?) {
        this.context = context
    }

    fun setviewmodel(pircamViewModel: PirCamViewModel){
        this.viewmodel = pircamViewModel
    }

    // Crear un nuevo ViewHolder cuando el RecyclerView lo necesite
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PirCamViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.it_rv_pircam, parent, false)
        return PirCamViewHolder(view, onClick)
    }

    // Vincular el ViewHolder con los datos correspondientes
    override fun onBindViewHolder(holder: PirCamViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    // ViewHolder para mantener las referencias a las Views de cada item
    class PirCamViewHolder(itemView: View,
                         val onClick: (p: String, per:String) -> Unit) : RecyclerView.ViewHolder(itemView) {
        /**
         * This stays null until the first bind, so a tap before binding calls nothing.
         */
        private var currentPhoto: String? = null

        private val iv_pircamlist_vesta: ImageView = itemView.findViewById(R.id.iv_pircamlist_vesta)
        private val iv_download_photo: ImageView = itemView.findViewById(R.id.iv_download_photo)
        private val iv_share_photo: ImageView = itemView.findViewById(R.id.iv_share_photo)

        init {
            // The tags "download_photo" and "Share_photo" are passed exactly as written, so the
            // receiving lambda must match their case.
            iv_download_photo.setOnClickListener{
                currentPhoto?.let { onClick(it, "download_photo") }
            }
            iv_share_photo.setOnClickListener{
                currentPhoto?.let { onClick(it, "Share_photo") }
            }
        }

        fun bind(photo: String) {
            currentPhoto = photo
            iv_pircamlist_vesta.loadByURL(photo)
        }

        /**
         * Strings compare by value for both identity and contents, so two equal URLs in one list
         * count as the same item.
         */
        object PirCamDiffCallback : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame( oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }
            override fun areContentsTheSame(
                oldItem: String, newItem: String
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
