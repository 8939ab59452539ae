/*
 * Turns security-panel events into list rows, each showing a category icon, an optional subtype
 * icon, a coloured background shape, the date and time, and a one-line description. Events enter
 * through add or addAll, which append to a list the adapter owns. The first one hands that list to
 * ListAdapter through submitList, and each later one is announced with an insert notification.
 * onBindViewHolder passes each row's event to the view holder, whose bind stores it for clicks and
 * then paints the row by switching first on category and then on the event subtype. A click
 * forwards the event and a string tag to the callback given to the constructor, and does so only
 * for some categories and subtypes.
 */
package com.talbemex.tss.adapters

import android.annotation.SuppressLint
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
import com.talbemex.tss.model.events.EventsItem
import com.talbemex.tss.viewmodel.NotificationsViewModel

import java.text.SimpleDateFormat
import java.util.Calendar

//adapter for the notifications list
@Suppress("UNREACHABLE_CODE")
class EventsAdapterList(private val onClick: (EventsItem , String) -> Unit): ListAdapter<EventsItem, EventsAdapterList.EventsViewHolder>(EventDiffCallback) {

    //context
    private lateinit var context: Context
    //view model
    private lateinit var viewmodel: NotificationsViewModel
    //list of elements
    private var eventModels =  mutableListOf<EventsItem>()
    //set context
    fun setContex(_context: Context) {
        // Stores the context in a lateinit field; as with any lateinit property, reading the field
        // before this setter has run throws instead of returning null.
        context = _context
    }
    //set viewmodel
    fun setviewmodel(_viewmodel: NotificationsViewModel) {
        // The same lateinit rule holds for the view model: it has to be set through this method
        // before anything reads the field.
        viewmodel = _viewmodel
    }
    //create view holder with view for row
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): EventsViewHolder {
        // The parent is passed so the row gets layout params that fit the RecyclerView, while
        // attachToRoot is false because RecyclerView attaches the view itself when it shows the
        // holder.
        val view: View =LayoutInflater.from(parent.context)
            .inflate(R.layout.it_rv_events, parent, false)
        // Every holder receives the same callback that was passed to the adapter's constructor, so
        // a row can report clicks without holding a reference back to the adapter.
        return EventsViewHolder(view,onClick)
    }

    //bind view holder of one row with its model
    override fun onBindViewHolder(holder: EventsViewHolder, position: Int) {
        //get item
        val current = getItem(position)
        // getItem reads the list that was handed to submitList. Because add submits eventModels
        // itself and keeps appending to it, positions here follow the order in which events were
        // added.
        holder.bind(current)
    }
    //add all elements
    fun addAll(events : List<EventsItem>) {
        // Events are added one at a time, so each one gets its own insert notification. An empty
        // list changes nothing.
        for (event in events) {
            // Input order is kept. For example, three events added while two rows are already
            // shown end up at positions 2, 3 and 4, one notification each.
            add(event)
        }
    }
    //add row
    fun add(event: EventsItem) {
        // The append has to come before the notification below, because the index it announces is
        // computed from the new size. With two events already shown, the size becomes 3 and row 2
        // is announced.
        this.eventModels.add(event)
        // The first event hands the list to the listadapter, which announces it; each later one
        // is announced here, at the new last row, once the list holds it.
        if (currentList.isEmpty()) submitList(eventModels) else notifyItemInserted(eventModels.size - 1)

    }


//rv
    class EventsViewHolder(itemView: View, val onClick: (EventsItem , String) -> Unit)  : RecyclerView.ViewHolder(itemView) {
        //get all views

        private val lyeventshape: ConstraintLayout = itemView.findViewById(R.id.ct_event_shape)
        /**
         * Container for the whole row; the click listener set in init sits on this view, not on
         * the shape.
         */
        private val lyeventItem: ConstraintLayout = itemView.findViewById(R.id.ly_notification_item)
        /**
         * Category icon. bind always makes it visible. Its image depends on the category, except
         * in status rows, where it carries the subtype image instead.
         */
        private val ivnotification: ImageView = itemView.findViewById(R.id.iv_notification_category)
        /**
         * Subtype icon. Alarm and trouble rows make it visible, and status rows hide it.
         */
        private val ivnotification_event: ImageView = itemView.findViewById(R.id.iv_notification_event)
        /**
         * Camera badge. Only alarm rows with a non-empty linked_cameras list whose subtype is not
         * media_alarm make it visible.
         */
        private val ivnotification_cam_linked: ImageView = itemView.findViewById(R.id.iv_notification_cam_linked)

        /**
         * Date text. Media events add a visible-until part that is computed thirty days ahead.
         */
        private val tveventdate: TextView = itemView.findViewById(R.id.tv_notification_event_date)
        private val tveventtime: TextView = itemView.findViewById(R.id.tv_notificayion_time)
        /**
         * Description text, assembled from partition, subtype label, zone and actor.
         */
        private val tveventdescription: TextView = itemView.findViewById(R.id.tv_notification_des)

        //event bound to this row, used on click
        private var currentEvent: EventsItem? = null

        /**
         * init runs once per holder, while holders are reused for many rows. The listener
         * therefore reads currentEvent when the click happens, not when the listener is created,
         * and so relies on bind having run for this holder first.
         */
        init {
            lyeventItem.setOnClickListener {
                // Only two paths reach the callback: alarm events, and status events whose subtype
                // is media. Trouble events and unknown categories do nothing on click.
                if(currentEvent!!.category=="alarm"){

                    // The media_alarm subtype is reported as a video event. Every other alarm
                    // subtype is reported with the tag "alarm".
                    if(currentEvent!!.event=="media_alarm"){
                        // The let on a value that was just dereferenced with !! cannot see null
                        // here, so the callback always runs on this path.
                        currentEvent?.let { it1 -> onClick(it1, "video_event") }
                    }else{
                        currentEvent?.let { it1 -> onClick(it1, "alarm") }
                    }
                }else{

                    // Only the status category gets this second check. Any other category that is
                    // not an alarm ends the click without effect.
                    if(currentEvent!!.category=="status"){

                        // A status event reaches the callback only when its subtype is media, with
                        // the same "video_event" tag used for media_alarm alarms. Arm, disarm and
                        // the other status subtypes are ignored on click.
                        if(currentEvent!!.event=="media"){
                            currentEvent?.let { it1 -> onClick(it1, "video_event") }
                        }
                    }
                }
            }
        }

        /**
         * Binding has two steps: remember the event for the click listener, then repaint every
         * view from it.
         */
        @SuppressLint("ResourceAsColor")
        fun bind(events: EventsItem) {
            // The stored event is replaced on every bind, so a click on a reused holder reports
            // the event it now shows, not one it showed before.
            currentEvent = events

            // icons
            setUIIcons(events)


        }


        /**
         * Repaints the row in three stages: date and time strings, then the description pieces
         * shared by all subtypes, then a two-level when on category and subtype that picks icons,
         * background shape, text colours and the description label. Holders are reused, so every
         * branch sets its own shape, text colours and camera badge visibility rather than relying
         * on what an earlier row left behind.
         */
        @SuppressLint("ResourceAsColor")
        private fun setUIIcons(events: EventsItem) {


            // This pattern without a locale argument uses the default locale and gives day, month
            // and four-digit year separated by dashes. The same formatter is used again below for
            // the visible-until date.
            val currentDate = SimpleDateFormat("dd-MM-yyyy")
            //read date event
            val eventDate= currentDate.format(events.date)

            //calendar for sum
            val myc = Calendar.getInstance()
            // The Calendar holds its own copy of the event time, so adding days below moves only
            // the calendar and leaves events.date untouched for the date and time strings.
            myc.time=events.date
            //format time event

            val formatter = SimpleDateFormat("HH:mm:ss")
            // HH is the 24-hour clock. An event at five past two in the afternoon shows as
            // 14:05:00 with its seconds, whatever the device's 12/24-hour setting.
            val timeStr = formatter.format(myc.getTime())

            // Adding to Calendar.DATE rolls over month and year boundaries. Day 15 of a 31-day
            // month becomes day 14 of the next month, and a date late in December moves into the
            // following year.
            myc.add(Calendar.DATE, 30)

            // Only the media branch below uses this value. It is computed for every row anyway.
            val eventDatePlus30= currentDate.format(myc.getTime())


            //partition
            val partition_name=events.partition_name

            //zone
            var zone_name=events.zone_name

            //if zone is null put an empty string
            if(zone_name == null)
            {
                // Without this, string concatenation would put the text "null" into the
                // description. An empty zone instead leaves two spaces between the arrow and the
                // actor.
                zone_name = ""
            }

            //check and get actor description
            var actor = ""
            // When there is no friendly name, actor stays empty, and the description ends with the
            // zone followed by one trailing space.
            if(events.actor.friendly_name != null){
                // The by-string is placed right in front of the name, so any space between them
                // has to come from the string resource.
                actor= VssAplication.getInstance().getString(R.string.by)+events.actor.friendly_name
            }


            // Visibility is set again on each bind because a reused holder may carry state from an
            // earlier row. The description is cleared here and filled again at the end of
            // whichever category branch runs.
            tveventdescription.visibility=View.VISIBLE
            tveventdescription.text=""
            tveventdate.visibility=View.VISIBLE

            // Only the media subtype adds the visible-until part, which gives the event date, the
            // translated label, then the date thirty days later, joined with single spaces. This
            // test ignores the category.
            if(events.event =="media")

            {
                val stextpircam = VssAplication.getInstance().getString(R.string.visible_until)

                tveventdate.text = eventDate+" "+stextpircam+" "+eventDatePlus30
            }else {
                tveventdate.text = eventDate
            }
            // Time and category icon are shown for every event. The time string comes from the
            // unshifted calendar value.
            tveventtime.visibility=View.VISIBLE
            tveventtime.text= timeStr
            ivnotification.visibility=View.VISIBLE



            // description starts empty, and every category branch below assigns it from its
            // subtype and writes it to the description view before leaving.
            val categoria= events.category
            var description= ""

            // Four outcomes: alarm rows use white text on an alarm shape, status and trouble rows
            // use the grey palette, and any other category is painted as unknown.
            when(categoria) {
                "alarm" -> {

                    // Alarm rows show both icons: the category icon is the fixed alarm image, and
                    // the subtype icon varies with the event.
                    ivnotification_event.visibility=View.VISIBLE
                    // All alarm rows share one background shape, set once here before the subtype
                    // switch, which only picks the icon and label.
                    ivnotification.setImageResource(R.drawable.ic_alarm_white_48)
                    //fill color layout of shape
                    lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                        R.drawable.event_shape_alarm)

                    //check event subtype
                    when (events.event) {
                        "alarm" -> {
                           // Every alarm subtype builds its text the same way. A partition named
                           // Home, zone Door and no actor give "Home - " plus the new-alarm label,
                           // then " -> Door " with a trailing space.
                           val stextintrusion=VssAplication.getInstance().getString(R.string.new_alarm)
                            description= partition_name +" - "+ stextintrusion +" -> "+ zone_name +" "+ actor
                            ivnotification_event.setImageResource(R.drawable.even_intrusion_48)
                            textColorWhite()
                        }
                        "panic" ->
                        {
                            val stextpanic= VssAplication.getInstance().getString(R.string.panic)

                            description=partition_name +" - "+ stextpanic +" -> "+ zone_name +" "+ actor
                            ivnotification_event.setImageResource(R.drawable.event_panic_48)
                             textColorWhite()
                        }
                        "supervision"->
                        {
                            val stextsupervision= VssAplication.getInstance().getString(R.string.supervision)

                            description=partition_name +" - "+ stextsupervision  +" -> "+ zone_name +" "+ actor

                            ivnotification_event.setImageResource(R.drawable.eventsupervisor_48)
                            textColorWhite()
                        }
                        "fire" -> {
                            val stextfire= VssAplication.getInstance().getString(R.string.fire)
                            description=partition_name +" - "+ stextfire  +" -> "+ zone_name +" "+ actor

                            ivnotification_event.setImageResource(R.drawable.event_fire_48)
                            textColorWhite()
                        }

                        "duress" -> {

                            val stextduress= VssAplication.getInstance().getString(R.string.duress)

                            description=partition_name +" - "+ stextduress +" -> "+ zone_name +" "+ actor
                            // duress has no dedicated image and uses the generic event icon, as co
                            // does further down.
                            ivnotification_event.setImageResource(R.drawable.event_generic_48)
                            textColorWhite()
                        }

                        "media_alarm"->
                        {
                            // media_alarm uses the same pircam label that status media events use,
                            // but draws it with the white-palette icons.
                            val stextpircam= VssAplication.getInstance().getString(R.string.pircam)

                            description=partition_name +" - "+ stextpircam +" -> "+ zone_name +" "+ actor
                            // The subtype icon depends on linked_media: an empty list gives the
                            // no-pircam image and a non-empty one the pircam image. A null list
                            // sets neither image.
                            if (events.linked_media != null)
                            {
                                if (events.linked_media!!.isEmpty())
                                {
                                    ivnotification_event.setImageResource(R.drawable.no_pircam_48)
                                }
                                else {
                                    ivnotification_event.setImageResource(R.drawable.pircam_48)

                                }
                            }

                            textColorWhite()
                        }

                        "perimeter" -> {
                            val stextperimeter= VssAplication.getInstance().getString(R.string.perimeter)

                            description=partition_name +" - "+ stextperimeter  +" -> "+ zone_name +" "+ actor
                            ivnotification_event.setImageResource(R.drawable.event_perimeter_48)
                            textColorWhite()
                        }
                        "interior" -> {

                            val stextinterior= VssAplication.getInstance().getString(R.string.interior)

                            description=partition_name +" - "+ stextinterior  +" -> "+ zone_name +" "+ actor
                            ivnotification_event.setImageResource(R.drawable.event_interior_48)
                            textColorWhite()
                        }
                        "assistance" -> {
                            val stextassistance= VssAplication.getInstance().getString(R.string.assistance)

                            description=partition_name +" - "+ stextassistance  +" -> "+ zone_name +" "+ actor
                            // assistance and the following medical subtype share the medical icon
                            // and differ only in their label.
                            ivnotification_event.setImageResource(R.drawable.event_medical_48)
                            textColorWhite()
                        }
                        "medical" -> {
                            val stextmedical= VssAplication.getInstance().getString(R.string.medical)

                            description=partition_name +" - "+ stextmedical  +" -> "+ zone_name +" "+ actor
                            ivnotification_event.setImageResource(R.drawable.event_medical_48)
                            textColorWhite()
                        }
                        "water" -> {
                            val stextwater= VssAplication.getInstance().getString(R.string.water)

                            description=partition_name +" - "+ stextwater  +" -> "+ zone_name +" "+ actor
                            ivnotification_event.setImageResource(R.drawable.event_water_48)
                            textColorWhite()
                        }
                        "co" -> {
                            val costext= VssAplication.getInstance().getString(R.string.co)
                            description=partition_name +" - "+ costext  +" -> "+ zone_name +" "+ actor
                            // co has no dedicated image and falls back to the generic event icon.
                            ivnotification_event.setImageResource(R.drawable.event_generic_48)
                            textColorWhite()
                        }
                        "alarm_verfied"->
                        {
                            val stextalarmverfied= VssAplication.getInstance().getString(R.string.alarm_verfied)
                            description=partition_name +" - "+ stextalarmverfied  +" -> "+ zone_name +" "+ actor
                            ivnotification_event.setImageResource(R.drawable.event_alarm_verfied_48)
                            textColorWhite()
                        }
                        "near_fire"->{
                            val nearfirestext= VssAplication.getInstance().getString(R.string.near_fire)
                            description=partition_name +" - "+ nearfirestext  +" -> "+ zone_name +" "+ actor
                            // near_fire and smoke both reuse the fire icon; only their labels tell
                            // them apart.
                            ivnotification_event.setImageResource(R.drawable.event_fire_48)
                            textColorWhite()
                        }
                        "smoke" -> {
                            val stextsmokefire= VssAplication.getInstance().getString(R.string.smoke)
                            description=partition_name +" - "+ stextsmokefire  +" -> "+ zone_name +" "+ actor
                            ivnotification_event.setImageResource(R.drawable.event_fire_48)
                            textColorWhite()
                        }

                        "low_t" -> {
                            val stextlowT= VssAplication.getInstance().getString(R.string.low_t)
                            description=partition_name +" - "+ stextlowT  +" -> "+ zone_name +" "+ actor

                            ivnotification_event.setImageResource(R.drawable.event_low_temperature_48)
                            textColorWhite()
                        }
                        "high_t" -> {
                            val stexthighT= VssAplication.getInstance().getString(R.string.high_t)
                            description=partition_name +" - "+ stexthighT  +" -> "+ zone_name +" "+ actor
                            ivnotification_event.setImageResource(R.drawable.event_high_temperature_48)
                            textColorWhite()
                        }
                        "low_humidity" -> {
                            val stextlowhumidity= VssAplication.getInstance().getString(R.string.low_humidity)
                            description=partition_name +" - "+ stextlowhumidity  +" -> "+ zone_name +" "+ actor
                            ivnotification_event.setImageResource(R.drawable.event_low_humidity_48)
                            textColorWhite()
                        }
                        "high_humidity" -> {
                            val stexthighhumidity= VssAplication.getInstance().getString(R.string.high_humidity)
                            description=partition_name +" - "+ stexthighhumidity  +" -> "+ zone_name +" "+ actor
                            ivnotification_event.setImageResource(R.drawable.event_high_humidity_48)
                            textColorWhite()
                        }

                        "high_power" -> {
                            val stextHighPower= VssAplication.getInstance().getString(R.string.high_power)
                            description=partition_name +" - "+ stextHighPower  +" -> "+ zone_name +" "+ actor
                            ivnotification_event.setImageResource(R.drawable.event_high_power_48)
                            textColorWhite()
                        }
                        "outdoor" -> {
                            val stextoutdoor= VssAplication.getInstance().getString(R.string.outdoor)
                            description=partition_name +" - "+ stextoutdoor  +" -> "+ zone_name +" "+ actor
                            // outdoor reuses the perimeter icon with its own label.
                            ivnotification_event.setImageResource(R.drawable.event_perimeter_48)
                            textColorWhite()
                        }
                        "panel_tamper" -> {
                            val stextpaneltamper= VssAplication.getInstance().getString(R.string.panel_tamper)
                            description=partition_name +" - "+ stextpaneltamper  +" -> "+ zone_name +" "+ actor
                            ivnotification_event.setImageResource(R.drawable.event_panel_tamper_48)
                            textColorWhite()
                        }
                        "silent" -> {
                            val stextsilent= VssAplication.getInstance().getString(R.string.silent)
                            description=partition_name +" - "+ stextsilent  +" -> "+ zone_name +" "+ actor
                            ivnotification_event.setImageResource(R.drawable.event_silent_48)
                            textColorWhite()
                        }

                        else -> {

                            // Subtypes not listed above still get a full alarm row, with the
                            // unknown label and the white unknown icon.
                            val stextevent_unknow= VssAplication.getInstance().getString(R.string.event_unknow)
                            description=partition_name +" - "+ stextevent_unknow  +" -> "+ zone_name +" "+ actor
                            ivnotification_event.setImageResource(R.drawable.event_unknow_white_48)

                            textColorWhite()

                        }
                    }
                        //paint a camera icon if the event is linked to some camera
                    if ((events.linked_cameras.isNotEmpty()) && (events.event != "media_alarm")){
                        // The badge is left out for media_alarm because that subtype already shows
                        // its own camera icon in the subtype slot.
                        ivnotification_cam_linked.visibility=View.VISIBLE
                    }else{

                        ivnotification_cam_linked.visibility=View.GONE
                    }
                    // The text is written after the badge decision. Every alarm subtype above has
                    // assigned description by this point.
                    tveventdescription.text=description
                }
                "status" -> {

                    // Status rows hide the subtype icon and show the subtype through the category
                    // icon and the background shape instead.
                    ivnotification_event.visibility=View.GONE

                    //check event subtype
                    when (events.event) {
                        "arm" -> {
                            val stext= VssAplication.getInstance().getString(R.string.arm)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            // Arm-like subtypes (arm, quick_arm, remote_arm, keypad_arm,
                            // controller_arm) share the closed-lock icon, and the disarm-like ones
                            // share the open lock.
                            ivnotification.setImageResource(R.drawable.ic_lockclose_tss)

                            // Shapes fall into groups: the arm shape for arm-like subtypes, bypass
                            // and media; the disarm shape for disarm-like subtypes; a stay shape
                            // for stay only; and the general status shape for the restore,
                            // battery, error and unknown subtypes.
                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_arm)
                            // Every status subtype ends with the grey palette, so a reused holder
                            // that last showed an alarm loses its white text.
                            textColorGrey()


                        }
                        "disarm" -> {
                            val stext= VssAplication.getInstance().getString(R.string.disarm)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            ivnotification.setImageResource(R.drawable.ic_lockopen_tss)

                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_disarm)
                            textColorGrey()

                        }

                        "stay" -> {
                            val stext= VssAplication.getInstance().getString(R.string.stay)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            ivnotification.setImageResource(R.drawable.ic_stay_tss)

                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_stay)
                            textColorGrey()



                        }
                        "bypass" -> {
                            val stext= VssAplication.getInstance().getString(R.string.bypass)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            // bypass has its own icon but borrows the arm background shape.
                            ivnotification.setImageResource(R.drawable.event_derivation_48)

                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_arm)
                           textColorGrey()

                        }

                        "exit_error" -> {

                            val stext= VssAplication.getInstance().getString(R.string.exit_error)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            // exit_error takes the error icon on the neutral status shape, not one
                            // of the lock shapes.
                            ivnotification.setImageResource(R.drawable.ic_error)

                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_status)
                            textColorGrey()

                        }

                        "restore" -> {
                            val stext= VssAplication.getInstance().getString(R.string.restore)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            // restore, restore_tamper, panel_ac_restore and supervision_restore
                            // all share one restore icon and are told apart only by their labels.
                            ivnotification.setImageResource(R.drawable.event_restore_48)

                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_status)
                            textColorGrey()
                        }

                        "restore_tamper"->{
                            val stext= VssAplication.getInstance().getString(R.string.restore_tamper)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            ivnotification.setImageResource(R.drawable.event_restore_48)

                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_status)
                            textColorGrey()

                        }
                        "battery_restore"->{
                            val stext= VssAplication.getInstance().getString(R.string.battery_restore)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            ivnotification.setImageResource(R.drawable.event_battery_48)

                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_status)
                            textColorGrey()

                        }
                        "battery_charged" -> {
                            val stext= VssAplication.getInstance().getString(R.string.battery_charged)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            ivnotification.setImageResource(R.drawable.event_battery_48)

                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_status)
                            textColorGrey()
                        }
                        "quick_arm" -> {
                            val stext= VssAplication.getInstance().getString(R.string.quick_arm)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            ivnotification.setImageResource(R.drawable.ic_lockclose_tss)

                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_arm)
                            textColorGrey()

                        }

                        "quick_disarm" -> {
                            val stext= VssAplication.getInstance().getString(R.string.quick_disarm)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            ivnotification.setImageResource(R.drawable.ic_lockopen_tss)

                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_disarm)
                            textColorGrey()


                        }

                        "remote_disarm" -> {
                            val stext= VssAplication.getInstance().getString(R.string.remote_disarm)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor

                            ivnotification.setImageResource(R.drawable.ic_lockopen_tss)

                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_disarm)
                            textColorGrey()
                        }
                        "remote_arm" -> {
                            val stext= VssAplication.getInstance().getString(R.string.remote_arm)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            ivnotification.setImageResource(R.drawable.ic_lockclose_tss)

                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_arm)
                            textColorGrey()
                        }

                        "keypad_arm" -> {
                            val stext= VssAplication.getInstance().getString(R.string.keypad_arm)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            ivnotification.setImageResource(R.drawable.ic_lockclose_tss)

                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_arm)
                            textColorGrey()
                        }

                        "keypad_disarm" -> {
                            val stext= VssAplication.getInstance().getString(R.string.keypad_disarm)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            ivnotification.setImageResource(R.drawable.ic_lockopen_tss)

                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_disarm)
                            textColorGrey()
                        }

                        "interf_restore" -> {
                            val stext= VssAplication.getInstance().getString(R.string.interf_restore)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            // interf_restore and comm_restored share the signal-interference icon.
                            ivnotification.setImageResource(R.drawable.event_signal_interferences_48)

                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_status)
                            textColorGrey()

                        }

                        "comm_restored" -> {
                            val stext= VssAplication.getInstance().getString(R.string.comm_restored)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            ivnotification.setImageResource(R.drawable.event_signal_interferences_48)

                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_status)
                            textColorGrey()

                        }
                        "sensor_ac_restored" -> {
                            val stext= VssAplication.getInstance().getString(R.string.sensor_ac_restored)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            ivnotification.setImageResource(R.drawable.event_ac_restore_48)

                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_status)
                            textColorGrey()

                        }
                        "sensor_battery_charged" -> {
                            val stext= VssAplication.getInstance().getString(R.string.sensor_battery_charged)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            // sensor_battery_charged reuses the AC-restore icon rather than the
                            // battery icon used by battery_charged.
                            ivnotification.setImageResource(R.drawable.event_ac_restore_48)

                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_status)
                            textColorGrey()

                        }
                        "panel_ac_restore" -> {
                            val stext= VssAplication.getInstance().getString(R.string.panel_ac_restore)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            ivnotification.setImageResource(R.drawable.event_restore_48)

                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_status)
                            textColorGrey()

                        }

                        "supervision_restore" -> {
                            val stext= VssAplication.getInstance().getString(R.string.supervision_restore)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            ivnotification.setImageResource(R.drawable.event_restore_48)

                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_status)
                            textColorGrey()

                        }

                        "controller_arm" -> {
                            val stext= VssAplication.getInstance().getString(R.string.controller_arm)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            ivnotification.setImageResource(R.drawable.ic_lockclose_tss)

                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_arm)
                            textColorGrey()

                        }


                        "controller_disarm" -> {
                            val stext= VssAplication.getInstance().getString(R.string.controller_disarm)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            ivnotification.setImageResource(R.drawable.ic_lockopen_tss)

                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_disarm)
                            textColorGrey()

                        }


                        "media" -> {
                            // The status media subtype is labelled with the same pircam string as
                            // the media_alarm alarm. It is also the only status subtype the click
                            // listener acts on.
                            val stext= VssAplication.getInstance().getString(R.string.pircam)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            // Grey pircam icons here: a non-empty linked_media gives the pircam
                            // image, while an empty list or a null list both give the no-pircam
                            // image.
                            if (events.linked_media != null)
                            {
                                if (events.linked_media!!.isEmpty())
                                {
                                    ivnotification.setImageResource(R.drawable.no_pircam_grey_48)
                                }
                                else {
                                    ivnotification.setImageResource(R.drawable.pircam_grey_48)

                                }
                            }
                            else{
                                ivnotification.setImageResource(R.drawable.no_pircam_grey_48)
                            }


                            // Media rows use the arm shape, as listed in the grouping above.
                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_arm)
                            textColorGrey()

                        }

                        else ->
                        {
                            val stext= VssAplication.getInstance().getString(R.string.event_unknow)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            // Unknown status subtypes get the grey unknown icon on the neutral
                            // status shape.
                            ivnotification.setImageResource(R.drawable.event_unknow_48)


                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_status)
                            textColorGrey()

                        }
                    }

                    // Status rows never show the camera badge, whatever linked_cameras holds, so a
                    // badge left by a reused alarm row is removed.
                    ivnotification_cam_linked.visibility=View.GONE
                    // The description is written once here, after the subtype branch has assigned
                    // it.
                    tveventdescription.text=description
                }
                "trouble" -> {



                    // Trouble rows, like alarm rows, show both icons: a fixed trouble image as the
                    // category icon and a subtype image beside it.
                    ivnotification_event.visibility=View.VISIBLE

                    ivnotification.setImageResource(R.drawable.ic_trouble_white_48)

                    //check subevent
                    when (events.event) {
                        "battery_lost" -> {
                            val stext= VssAplication.getInstance().getString(R.string.battery_lost)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            // Unlike alarm rows, trouble rows set the shape inside each subtype
                            // branch, but every branch, the fallback included, picks the same
                            // trouble shape.
                            ivnotification_event.setImageResource(R.drawable.event_battery_des_48)

                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_trouble)
                            // Trouble text is grey even though the category icon is the white
                            // variant used on alarm rows.
                            textColorGrey()


                        }
                        "battery_low" -> {

                            val stext= VssAplication.getInstance().getString(R.string.battery_low)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            ivnotification_event.setImageResource(R.drawable.event_battery_low_48)

                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_trouble)
                            textColorGrey()

                        }
                        "sensor_battery_low" -> {
                            val stext= VssAplication.getInstance().getString(R.string.sensor_battery_low)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            // sensor_battery_low shares the low-battery image with battery_low.
                            ivnotification_event.setImageResource(R.drawable.event_battery_low_48)

                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_trouble)
                            textColorGrey()

                        }
                        "comm_lost" -> {
                            val stext= VssAplication.getInstance().getString(R.string.comm_lost)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            ivnotification_event.setImageResource(R.drawable.evente_conn_lost_48)

                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_trouble)
                            textColorGrey()

                        }

                        "interference" -> {
                            val stext= VssAplication.getInstance().getString(R.string.interference)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            ivnotification_event.setImageResource(R.drawable.event_interferences_48)

                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_trouble)
                            textColorGrey()

                        }
                        "sensor_tamper" -> {

                            val stext= VssAplication.getInstance().getString(R.string.sensor_tamper)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            ivnotification_event.setImageResource(R.drawable.event_sensor_manipulate_48)

                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_trouble)
                            textColorGrey()

                        }
                        "cross_timeout" -> {
                            val stext= VssAplication.getInstance().getString(R.string.cross_timeout)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            // cross_timeout, cross_verified_timeout and fire_timeout all share the
                            // timeout icon.
                            ivnotification_event.setImageResource(R.drawable.event_timeout_48)

                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_trouble)
                            textColorGrey()

                        }
                        "cross_verified_timeout" -> {
                            val stext= VssAplication.getInstance().getString(R.string.cross_verified_timeout)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            ivnotification_event.setImageResource(R.drawable.event_timeout_48)

                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_trouble)
                            textColorGrey()

                        }
                        "cross_zone" -> {
                            val stext= VssAplication.getInstance().getString(R.string.cross_zone)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            ivnotification_event.setImageResource(R.drawable.event_warnin_48)

                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_trouble)
                            textColorGrey()

                        }
                        "fire_timeout" -> {
                            val stext= VssAplication.getInstance().getString(R.string.fire_timeout)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            ivnotification_event.setImageResource(R.drawable.event_timeout_48)

                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_trouble)
                            textColorGrey()

                        }
                        "panel_ac" -> {

                            val stext= VssAplication.getInstance().getString(R.string.panel_ac)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            // panel_ac and sensor_ac share the AC-failure icon and are told apart
                            // by their labels.
                            ivnotification_event.setImageResource(R.drawable.event_ac_fail_48)

                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_trouble)
                            textColorGrey()

                        }
                        "sensor_ac" -> {
                            val stext= VssAplication.getInstance().getString(R.string.sensor_ac)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            ivnotification_event.setImageResource(R.drawable.event_ac_fail_48)

                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_trouble)
                            textColorGrey()

                        }
                        "fault_arm" -> {

                            val stext= VssAplication.getInstance().getString(R.string.fault_arm)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            // fault_arm shows the closed-lock image in the subtype slot, on the
                            // trouble shape rather than the arm shape.
                            ivnotification_event.setImageResource(R.drawable.ic_lockclose_tss)

                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_trouble)
                            textColorGrey()

                        }


                        else -> {
                            val stext= VssAplication.getInstance().getString(R.string.event_unknow)
                            description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                            // Unlisted trouble subtypes still keep the trouble shape and icon,
                            // paired with the unknown label.
                            ivnotification_event.setImageResource(R.drawable.event_unknow_48)

                            lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                                R.drawable.event_shape_trouble)
                            textColorGrey()

                        }
                    }

                    // As with status rows, trouble rows always hide the camera badge.
                    ivnotification_cam_linked.visibility=View.GONE
                    tveventdescription.text=description
                }
                else -> {


                    // Any category other than alarm, status or trouble uses the unknown image in
                    // both icon slots and the unknown label, whatever the subtype.
                    ivnotification.setImageResource(R.drawable.event_unknow_48)
                    val stext=VssAplication.getInstance().getString(R.string.event_unknow)
                    description=partition_name +" - "+ stext  +" -> "+ zone_name +" "+ actor
                    ivnotification_event.setImageResource(R.drawable.event_unknow_48)

                    // These rows get the neutral status shape and grey text, the same styling as
                    // unknown status subtypes.
                    lyeventshape.background = ContextCompat.getDrawable(VssAplication.getInstance(),
                        R.drawable.event_shape_status)
                    textColorGrey()
                    // The badge is hidden here as well, so among the four category branches only
                    // alarm rows can show it.
                    ivnotification_cam_linked.visibility=View.GONE
                    tveventdescription.text=description
                }
            }

        }


        /**
         * White palette used only by alarm subtypes. All three text views get the same colour,
         * read from the application instance rather than from the row's own context.
         */
        @SuppressLint("ResourceAsColor")
        fun textColorWhite()
        {
            // getColor on the context resolves the colour resource to an ARGB int before it is
            // passed to setTextColor.
            tveventdate.setTextColor(VssAplication.getInstance().getColor(R.color.white))
            tveventtime.setTextColor(VssAplication.getInstance().getColor(R.color.white))
            tveventdescription.setTextColor(VssAplication.getInstance().getColor(R.color.white))
        }

        /**
         * Grey palette used by status, trouble and unknown rows. Unlike the white palette, each
         * text view gets a different theme colour.
         */
        fun textColorGrey()
        {
            // Date takes the accent colour, time the primary colour and description the dark
            // primary colour.
            tveventdate.setTextColor(VssAplication.getInstance().getColor(R.color.colorAccent))
            tveventtime.setTextColor(VssAplication.getInstance().getColor(R.color.colorPrimary))
            tveventdescription.setTextColor(VssAplication.getInstance().getColor(R.color.colorPrimaryDark))
        }
    }

    /**
     * Comparison rules ListAdapter uses when submitList is given a different list than the one it
     * holds; later appends through add go straight to notifyItemInserted.
     */
    object EventDiffCallback : DiffUtil.ItemCallback<EventsItem>() {
        override fun areItemsTheSame(oldItem: EventsItem, newItem: EventsItem): Boolean {
            // Two entries count as the same item when they are equal as EventsItem defines
            // equality, so no id field is consulted.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: EventsItem, newItem: EventsItem): Boolean {
            // Contents count as unchanged when the dates match, so a change to any other field of
            // a matched item does not trigger a rebind.
            return oldItem.date == newItem.date
        }

    }
}
