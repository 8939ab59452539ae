/*
 * Renders a list of Zone rows with a device icon, a title, a name, camera buttons and a bypass
 * switch, and sends taps back through one callback with an action tag. ListAdapter diffs submitted
 * lists through ZoneDiffCallback. Each created holder gets the same onClick lambda, and
 * onBindViewHolder hands it the zone for its position. Holders attach their listeners once in init
 * and read currentZone when tapped. setdata sets the state of every view on each bind, because
 * rows are recycled between zones.
 */
package com.talbemex.tss.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talbemex.tss.R
import com.talbemex.tss.VssAplication
import com.talbemex.tss.model.areas.Zone
import com.talbemex.tss.viewmodel.ZonesViewModel

/**
 * onClick gets the zone, a checked flag, and the action tag. The checked flag carries the switch
 * state only for "bypass"; the camera buttons always send false.
 */
class ZonesAdapterList (
    private val onClick: (p: Zone, checked: Boolean, per:String) -> Unit
) : ListAdapter<Zone, ZonesAdapterList.ZoneViewHolder>(ZoneViewHolder.ZoneDiffCallback) {

    private var context: Context? = null
    private lateinit var viewmodel: ZonesViewModel

    fun setContex(context: Context?) {
        this.context = context
    }

    fun setviewmodel(zonesViewModel: ZonesViewModel){
        this.viewmodel = zonesViewModel
    }

    // Crear un nuevo ViewHolder cuando el RecyclerView lo necesite
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZoneViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.it_rv_zones, parent, false)
        return ZoneViewHolder(view, onClick)
    }

    // Vincular el ViewHolder con los datos correspondientes
    override fun onBindViewHolder(holder: ZoneViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    // ViewHolder para mantener las referencias a las Views de cada item
    class ZoneViewHolder(itemView: View,
                         val onClick: (p: Zone, checked: Boolean, per:String) -> Unit) : RecyclerView.ViewHolder(itemView) {
        private val tv_index_vesta: TextView = itemView.findViewById(R.id.tv_index_vesta)
        private val tvZoneTitle: TextView = itemView.findViewById(R.id.tvZoneTitle)
        private val tvNameDevice: TextView = itemView.findViewById(R.id.tvNameDeviceVesta)
        private val iv_zonelist_vesta: ImageView = itemView.findViewById(R.id.iv_zonelist_vesta)
        private val ivCameraIcon: ImageView = itemView.findViewById(R.id.ivCameraIconZone)
        private val ivGetPircam: ImageView = itemView.findViewById(R.id.btn_get_pircam)
        private val swZone: SwitchCompat = itemView.findViewById(R.id.swZone)
        /**
         * This is null until bind runs, so taps before the first bind do nothing.
         */
        private var currentZone: Zone? = null

        init {

            // Establecer el OnClickListener del switch solo una vez
            swZone.setOnClickListener { currentZone?.let {onClick(it, swZone.isChecked, "bypass")} }
            ivCameraIcon.setOnClickListener { currentZone?.let { onClick(it, false, "linked_camera") }  }
            ivGetPircam.setOnClickListener { currentZone?.let { onClick(it, false, "get_pircam") }  }
        }

        fun bind(zone: Zone) {
            currentZone = zone
            setdata(zone)
        }

        private fun setdata(zone: Zone){
            // Both maps are keyed by the zone's type code. sensororType gives the icon and
            // translatorType gives the string resource for the title. Both are rebuilt on every
            // bind.
            val  sensororType  = mapOf<String, Int>(Pair("SMOKE", R.drawable.icon_sensor_emergency_pendants),
                Pair("BREAK", R.drawable.icon_sensor_emergency_pendants),
                Pair("MTION", R.drawable.icon_sensor_pir_sensor),
                Pair("FRAME", R.drawable.icon_sensor_door_contact),
                Pair("XPNDR", R.drawable.icon_sensor_expander),
                Pair("KEPAD", R.drawable.icon_sensor_remote_keypad_16),
                Pair("SIREN", R.drawable.icon_sensor_indoor_siren),
                Pair("FALL", R.drawable.icon_sensor_emergency_pendants),
                Pair("PANIC", R.drawable.icon_sensor_panic_button),
                Pair("LGHTS", R.drawable.icon_device_light_on),
                Pair("REMOT", R.drawable.icon_sensor_remote_controller),
                Pair("DIMMR", R.drawable.icon_device_light),
                Pair("PWRMT", R.drawable.icon_device_power_switch_meter),
                Pair("SHTTR", R.drawable.icon_shutter_0),
                Pair("TMPMT", R.drawable.icon_sensor_temperature_sensor),
                Pair("LUXMT", R.drawable.icon_device_light_meter),
                Pair("AIRQS", R.drawable.icon_device_aqs),
                Pair("UREMT", R.drawable.icon_sensor_remote_controller),
                Pair("SCENS", R.drawable.icon_sensor_remote_controller),
                Pair("RDITR", R.drawable.icon_device_radiator),
                Pair("IPCAM", R.drawable.icon_sensor_ir_cam),
                Pair("IRCAM", R.drawable.icon_sensor_pir_camera))
            val  translatorType = mapOf<String, Int>(Pair("SMOKE", R.string.smoke_detector),
                Pair("BREAK", R.string.glass_break_sensor),
                Pair("MTION", R.string.motion_sensor),
                Pair("FRAME", R.string.door_or_window),
                Pair("XPNDR", R.string.expander),
                Pair("KEPAD", R.string.keypad),
                Pair("SIREN", R.string.siren),
                Pair("FALL", R.string.fall_detection),
                Pair("PANIC", R.string.panic_button),
                Pair("LGHTS", R.string.status_light),
                Pair("REMOT", R.string.remote_controller),
                Pair("DIMMR", R.string.dimmer),
                Pair("PWRMT", R.string.power_meter_switch),
                Pair("SHTTR", R.string.shutter),
                Pair("TMPMT", R.string.thermometer),
                Pair("LUXMT", R.string.luxmeter),
                Pair("AIRQS", R.string.air_quality),
                Pair("UREMT", R.string.universal_remote),
                Pair("SCENS", R.string.scene_selector),
                Pair("RDITR", R.string.radiator),
                Pair("IPCAM", R.string.IP_camera),
                Pair("IRCAM", R.string.PIR_camera))


            // Only zones with brand "VST" show the index, icon, type title and device name. For
            // any other brand, the title shows the zone name and those views are hidden.
            if(zone.brand == "VST"){
                tv_index_vesta.visibility = View.VISIBLE
                tv_index_vesta.text = zone.index.toString()
                iv_zonelist_vesta.visibility = View.VISIBLE
                // A VST zone's type must be a key of sensororType, because the non-null assertion
                // throws otherwise.
                val mDrawable: Drawable? =
                    VssAplication.getInstance().getDrawable(sensororType[zone.type]!!)
                mDrawable?.setTint(
                    ContextCompat.getColor(
                        VssAplication.getInstance(),
                        R.color.black
                    )
                )
                iv_zonelist_vesta.setImageDrawable(mDrawable)
                // Unlike the icon lookup, a type with no title entry leaves the title with
                // whatever text the recycled row had before.
                translatorType[zone.type]?.let { tvZoneTitle.setText(it) }
                tvNameDevice.visibility = View.VISIBLE
                tvNameDevice.setText(zone.name)
                // The get_pircam button appears only for VST zones of type "IRCAM". For example, a
                // VST "MTION" zone hides it.
                if(zone.type == "IRCAM"){
                    ivGetPircam.visibility = View.VISIBLE
                } else {
                    ivGetPircam.visibility = View.GONE
                }
            } else {
                tvNameDevice.visibility = View.GONE
                tv_index_vesta.visibility = View.GONE
                iv_zonelist_vesta.visibility = View.GONE
                ivGetPircam.visibility = View.GONE
                tvZoneTitle.text = zone.name
            }
            // The linked-camera icon shows whenever have_camera is true, for any brand.
            if(!zone.have_camera){
                ivCameraIcon.visibility = View.GONE
            } else {
                ivCameraIcon.visibility = View.VISIBLE
            }

            // The bypass switch is locked while the area is armed: "AWAY" or "STAY" disables it,
            // and any other value enables it. The comparison is case-sensitive because ignoreCase
            // is false, so "away" leaves the switch enabled.
            swZone.isEnabled = !(zone.is_arm_Area.equals("AWAY", false) ||
                    zone.is_arm_Area.equals("STAY", false))
            // The switch position follows is_excluded on every bind.
            swZone.isChecked = zone.is_excluded
        }

        /**
         * areItemsTheSame uses Zone's equals, while areContentsTheSame compares only uuid.
         * DiffUtil checks contents only for pairs it has already judged to be the same item.
         */
        object ZoneDiffCallback : DiffUtil.ItemCallback<Zone>() {
            override fun areItemsTheSame(oldItem: Zone, newItem: Zone): Boolean {
                return oldItem == newItem
            }
            override fun areContentsTheSame(oldItem: Zone, newItem: Zone): Boolean {
                return oldItem.uuid == newItem.uuid
            }
        }
    }
}
