/*
 * Shows a dialog without a title bar holding a vertical RecyclerView menu fed by the caller's
 * adapter. A logo and a title come from the app's shared preferences. onCreate inflates the
 * layout, binds the list and then fills the header. An empty "PREF_LOGOURL" selects the bundled
 * logo; otherwise the image is loaded from that URL. An empty "PREF_COMPANY_NAME" shows "Menu:";
 * otherwise it shows the company name.
 */
package com.talbemex.tss.customdialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talbemex.tss.R
import com.talbemex.tss.VssAplication
import com.talbemex.tss.common.getAny
import com.talbemex.tss.common.loadByURL

class CustomListDialogMenu(activity: Activity, adapter: RecyclerView.Adapter<*>) : Dialog(activity), View.OnClickListener {
    var activity: Activity
    //RecyclerView
    lateinit var lv_menu : RecyclerView
    /**
     * Nullable rather than lateinit, and set only in onCreate.
     */
    private var mLayoutManager: RecyclerView.LayoutManager? = null
    lateinit var imv_menu_logo :ImageView
    lateinit var tv_title_menu :TextView
    internal var adapter: RecyclerView.Adapter<*>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, since Android refuses window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.my_custom_dialog_list_menu)
        lv_menu = findViewById<View?>(R.id.liv_menu) as RecyclerView
        imv_menu_logo = findViewById<View?>(R.id.imv_menu_logo) as ImageView
        tv_title_menu = findViewById<View?>(R.id.tv_title_menu) as TextView
        mLayoutManager = LinearLayoutManager(activity)
        lv_menu.setLayoutManager(mLayoutManager)
        lv_menu.setAdapter(adapter)
        // Preferences are read through VssAplication.getPrefs() each time, so changes made between
        // dialog creations are picked up.
        if (VssAplication.getPrefs().getAny("PREF_LOGOURL")== "")
            imv_menu_logo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.logo_tss_600px))
        else
            imv_menu_logo.loadByURL(VssAplication.getPrefs().getAny("PREF_LOGOURL"))
        if (VssAplication.getPrefs().getAny("PREF_COMPANY_NAME")== "")
            tv_title_menu.setText("Menu:")
        else
            tv_title_menu.setText(VssAplication.getPrefs().getAny("PREF_COMPANY_NAME"))
    }

    /**
     * Any click that reaches here dismisses the dialog, whatever the view id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.liv_menu -> dismiss()
        }
        dismiss()
    }

    init {
        this.activity = activity
        this.adapter = adapter
    }
}
