/*
 * Renders a menu as a RecyclerView of menu_item rows, each showing a MyMenu name and an icon
 * chosen by the item's icon key. The Context passed in serves only to load those drawables through
 * ContextCompat. Tapping a row hands the RecyclerViewItemClickListener the item's name and icon
 * key joined by a slash.
 */
package com.talbemex.tss.customdialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talbemex.tss.R
import com.talbemex.tss.model.menu.MyMenu

class DataAdapterListMenu(
    private val mDataset: List<MyMenu>,
    internal var recyclerViewItemClickListener: RecyclerViewItemClickListener,
    private val context: Context)
    :
    RecyclerView.Adapter<DataAdapterListMenu.MenuViewHolder>() {

    /**
     * The holder is inner so onClick can read mDataset. It looks up both views once and listens
     * for clicks on the entire row.
     */
    inner class MenuViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        var mTextView: TextView
        var iconMenu: ImageView

        init {
            mTextView = v.findViewById(R.id.tvItemMenu)
            iconMenu = v.findViewById(R.id.imgvMenu)

            v.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // An item named Preferences with icon key Settings yields Preferences/Settings, so the
            // part after the slash carries the key the binder matched on.
            recyclerViewItemClickListener.clickOnItem(
                mDataset[adapterPosition].name +
                "/" +
                mDataset[adapterPosition].icon
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): DataAdapterListMenu.MenuViewHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.menu_item, parent, false)
        return MenuViewHolder(v)
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.mTextView.text = mDataset[position].name

        // The icon key is compared exactly, with case mattering, against five keys: Logout,
        // Privacy, Settings, Locations and Sync. The checks are independent, so at most one sets a
        // drawable. A key outside these five leaves the image view unchanged.
        if (mDataset[position].icon.equals("Logout")){
            holder.iconMenu.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_baseline_exit_to_app_24))
        }

        if (mDataset[position].icon.equals("Privacy")){
            holder.iconMenu.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_baseline_privacy_tip_24))
        }
        
        if (mDataset[position].icon.equals("Settings")){
            holder.iconMenu.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_baseline_settings_24))
        }

        if (mDataset[position].icon.equals("Locations")){
            holder.iconMenu.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_location_back_24))
        }
        
        if (mDataset[position].icon.equals("Sync")){
            holder.iconMenu.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sync_24))
        }
    }

    override fun getItemCount() = mDataset.size

    interface RecyclerViewItemClickListener {
        fun clickOnItem(data: String)
    }
}
