/*
 * Shows a dialog without a title bar that lists the adapter's items in a vertical RecyclerView.
 * The adapter is supplied by the caller and attached only in onCreate.
 */
package com.talbemex.tss.customdialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talbemex.tss.R

class CustomListDialogClass(activity: Activity, adapter: RecyclerView.Adapter<*>) : Dialog(activity), View.OnClickListener {
    var activity: Activity
    lateinit var lv_places: RecyclerView
    lateinit var mLayoutManager: RecyclerView.LayoutManager
    internal var adapter: RecyclerView.Adapter<*>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, since Android refuses window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.my_custom_dialog_list)
        lv_places = findViewById<View?>(R.id.liv_places) as RecyclerView
        mLayoutManager = LinearLayoutManager(activity)
        lv_places.setLayoutManager(mLayoutManager)
        lv_places.setAdapter(adapter)
    }

    override fun onClick(v: View) {
        // Any click that reaches here dismisses the dialog, whatever the view id.
        when (v.id) {
            R.id.liv_places -> dismiss()
        }
        dismiss()
    }

    init {
        this.activity = activity
        this.adapter = adapter
    }
}
