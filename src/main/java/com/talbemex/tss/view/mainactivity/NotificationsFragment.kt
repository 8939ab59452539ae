/*
 * Shows a paginated list of security events for the place chosen in preferences, and opens live
 * video or photos from a tapped event. onCreateView builds one adapter, starts the first 20-event
 * load and adds a scroll listener that posts NextPages over EventBus whenever the last row is
 * fully visible. getNextPage receives that event only while the fragment is registered, between
 * onStart and onStop, and appends the next 20 results from a second LiveData. Both loads turn API
 * results into EventsItem objects with UTC-parsed dates, and both share one progress dialog whose
 * showing state also blocks overlapping page requests. Tapping a row either lists the event's
 * cameras found in ObjectPlaceCCTVsDevices for the selected place or posts its linked media.
 */
package com.talbemex.tss.view.mainactivity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talbemex.tss.R
import com.talbemex.tss.VssAplication
import com.talbemex.tss.adapters.EventsAdapterList
import com.talbemex.tss.common.getAny
import com.talbemex.tss.common.hideProgress
import com.talbemex.tss.common.showProgress
import com.talbemex.tss.customdialog.CustomListDialogClass
import com.talbemex.tss.customdialog.DataAdapterListCamerasEvents
import com.talbemex.tss.dahua.common.DialogProgress
import com.talbemex.tss.databinding.FragmentNotificationsBinding
import com.talbemex.tss.datasource.Resource
import com.talbemex.tss.eventsbus.ExpiredSession
import com.talbemex.tss.eventsbus.GoRealPlayLive
import com.talbemex.tss.eventsbus.NextPages
import com.talbemex.tss.eventsbus.NoPermissionRealPlayLive
import com.talbemex.tss.eventsbus.PirCamPhotos
import com.talbemex.tss.eventsbus.RefresNotification
import com.talbemex.tss.eventsbus.RefreshAll
import com.talbemex.tss.model.cctvmodel.ObjectPlaceCCTVsDevices
import com.talbemex.tss.model.events.Actor
import com.talbemex.tss.model.events.EventsItem
import com.talbemex.tss.retrofit.ApiHelper
import com.talbemex.tss.retrofit.TssDBClient
import com.talbemex.tss.retrofit.response.events.LinkedCamera
import com.talbemex.tss.retrofit.response.events.ResponseEvents
import com.talbemex.tss.viewmodel.NotificationsViewModel
import com.talbemex.tss.viewmodel.factory.ViewModelFactoryNotifications
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NotificationsFragment : Fragment() {

    // This property is only valid between onCreateView and
    // onDestroyView.
    private var _binding: FragmentNotificationsBinding? = null
    private lateinit var notificationsViewModel: NotificationsViewModel
    /**
     * Assigned by getEvents inside onCreateView, which runs before onStart registers for
     * NextPages, so getNextPage never reads it uninitialised.
     */
    lateinit var mProgressNotifications: DialogProgress
    /**
     * Kept as a field so the camera list's click callback can dismiss the dialog that shows it.
     */
    var customDialog: CustomListDialogClass? = null

    //DATA FOR PAGINATION
    private var currentPage: Int = 0


    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setupViewModel()
        _binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // The adapter reports each tap as the clicked item plus an action string, which
        // adapterOnClick switches on.
        val adapter = EventsAdapterList { events, action ->
            adapterOnClick(events, action)
        }
        binding.lvEvents.adapter = adapter
        binding.lvEvents.layoutManager = LinearLayoutManager(requireContext())
        binding.lvEvents.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // onScrolled fires on every scroll step, so NextPages may be posted many times in
                // a row; getNextPage drops them while its dialog is showing.
                if (isLastItemDisplaying(recyclerView)) {
                    // EventBus delivers this to getNextPage only while the fragment is registered,
                    // so scrolling while stopped requests nothing.
                    EventBus.getDefault().post(NextPages(adapter))
                }
            }
        })
        getEvents(adapter)
        // Shows an empty title when no place name has been saved.
        binding.tvEventsPlaceselected.text =
            VssAplication.getPrefs().getString("PREF_SELECTED_PLACE_NAME", "").toString()

        return root
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onStart safe.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    }


    private fun setupViewModel() {
        // The ViewModel is scoped to the fragment and outlives its view, so LiveData may still
        // hold results from an earlier view; the `!!` throws if the client or its service is null.
        notificationsViewModel = ViewModelProviders.of(
            this, ViewModelFactoryNotifications(
                ApiHelper(
                    TssDBClient.getInstance()?.theTssDBService!!
                )
            )
        ).get(NotificationsViewModel::class.java)
    }


    private fun getEvents(adapter: EventsAdapterList) {
        // The stored token is sent with a "Bearer " prefix.
        val token = "Bearer ${VssAplication.getPrefs().getAny("PREF_TOKEN")}"
        // A new view starts again from the first page, which the ViewModel may still hold.
        currentPage = 0
        // LiveData hands its current value to a new observer at once; keeping that value lets the
        // observer skip it by identity and render only the reply to this request.
        val earlier = notificationsViewModel.events.value
        mProgressNotifications = showProgress(requireContext(), getString(R.string.waiting))
        // After 3000 ms the dialog is closed even if no reply has come, which also lets
        // getNextPage run again; isShowing avoids hiding it a second time.
        Handler().postDelayed({
            if (mProgressNotifications.isShowing) {
                hideProgress(mProgressNotifications)
            }
        }, 3000)
        // Asks for the first 20 events of the selected place; an unset place UUID is sent as an
        // empty string.
        notificationsViewModel.dogetEvents(
            token,
            VssAplication.getPrefs().getString("PREF_SELECTED_PLACE_UUID", "").toString(), "all", 20
        )
        //EVENTS
        notificationsViewModel.events.observe(viewLifecycleOwner) {
            if (it === earlier) return@observe
            when (it.status) {
                Resource.Status.SUCCESSAREAS -> {
                    hideProgress(mProgressNotifications)
                    val list = mutableListOf<EventsItem>()
                    // The cast throws ClassCastException if a success carries any other data type.
                    val success = it.data as ResponseEvents
                    success.data.results.forEachIndexed { index, result ->
                        val timestamp = result.timestamp
                        // Drop the UTC offset and the fractional seconds before parsing
                        val timestamps: List<String> = timestamp.split(Regex("\\+"))
                        // A timestamp shaped like yyyy-MM-ddTHH:mm:ss.ffffff+hh:mm loses
                        // everything from "+", then everything from ".", and gains a "Z", giving
                        // yyyy-MM-ddTHH:mm:ssZ.
                        val originalDate = "${timestamps[0].split(Regex("\\."))[0]}Z"

                        var simpledate: Date ?= null


                        val language = "es_ES"
                        // Z is quoted, so it is matched as a literal letter and the zone comes
                        // from the UTC setting below; the locale has no effect on these numeric
                        // fields.
                        val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.forLanguageTag(language))
                        parser.timeZone = TimeZone.getTimeZone("UTC")
                        // A timestamp not matching the pattern makes parse throw ParseException,
                        // and no events from this reply are added.
                        simpledate = parser.parse(originalDate!!)!!
                        var linked_cameras = mutableListOf<LinkedCamera>()
                        var linked_media = mutableListOf<String>()
                        // Null lists from the API become empty mutable lists, so EventsItem always
                        // receives lists and adapterOnClick can call isNotEmpty on them.
                        if (result.linked_cameras != null)
                            linked_cameras = result.linked_cameras.toMutableList()
                        if (result.linked_media != null)
                            linked_media = result.linked_media.toMutableList()
                        // index always equals the current list size, so each item is appended and
                        // server order is kept.
                        list.add(
                            index, EventsItem(
                                Actor(result.actor?.avatar,result.actor?.friendly_name,result.actor?.full_name),
                                result.category,
                                result.event,
                                linked_media = linked_media,
                                linked_cameras,
                                result.partition_name,
                                result.place_name,
                                simpledate,
                                result.zone_name
                            )
                        )
                    }
                    // Appends to the adapter's existing rows; a new view creates a new adapter, so
                    // the first page is not doubled.
                    adapter.addAll(list)
                    // Passes the ViewModel and the context to the adapter again after each batch.
                    adapter.setviewmodel(notificationsViewModel)
                    adapter.setContex(requireContext())
                }
                Resource.Status.ERROR -> {
                    hideProgress(mProgressNotifications)
                }
                Resource.Status.EXPIREDSESSION -> {
                    hideProgress(mProgressNotifications)
                    // Another subscriber is told the session expired; the list is left as it was.
                    EventBus.getDefault().post(ExpiredSession(true))
                }
                Resource.Status.FAILURE -> {
                    hideProgress(mProgressNotifications)
                }
                else -> {
                    // Every status other than SUCCESSAREAS just closes the dialog and leaves the
                    // list unchanged.
                    hideProgress(mProgressNotifications)
                }

            }
        }

    }

    private fun adapterOnClick(events: EventsItem, action: String) {
        if (action == "alarm") {
            // The event's date travels with GoRealPlayLive so playback can refer to the moment of
            // the event.
            val date = events.date
            if (events.linked_cameras.isNotEmpty()) {
                // This is the model LinkedCamera, a different type from the response LinkedCamera
                // held in events.linked_cameras.
                var linkedCameras = mutableListOf<com.talbemex.tss.model.events.LinkedCamera>()
                var position = 0
                // For each linked camera, every cached device is scanned, and an entry is added
                // for each matching camera whose device belongs to the selected place; a camera
                // matching twice is listed twice.
                events.linked_cameras.forEach { linkedCamera ->
                    val place_uuid =
                        VssAplication.getPrefs().getString("PREF_SELECTED_PLACE_UUID", "")
                    // A null placeCctv throws at `!!`; the exception is only logged, so that
                    // camera is skipped and the list can end up empty.
                    try {
                        ObjectPlaceCCTVsDevices.placeCctv!!.forEachIndexed { _, datacctv ->
                            datacctv.cameras.forEachIndexed { _, camera ->
                                if (camera.uuid == linkedCamera.uuid) {
                                    if (datacctv.place.uuid == place_uuid) {
                                        linkedCameras.add(
                                            position, com.talbemex.tss.model.events.LinkedCamera(
                                                linkedCamera.index,
                                                linkedCamera.name,
                                                linkedCamera.uuid
                                            )
                                        )
                                        // position tracks the list size, so each match is appended
                                        // in scan order.
                                        position++
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Log.d("LINKEDCAM", e.toString())
                    }
                }
                // With no camera of this place left, NoPermissionRealPlayLive is posted instead of
                // showing a list.
                if (linkedCameras.isNotEmpty()) {
                    val dataadapter = DataAdapterListCamerasEvents(
                        linkedCameras,
                        object : DataAdapterListCamerasEvents.RecyclerViewItemClickListener {
                            override fun clickOnItem(data: String) {
                                var serialnumber = ""
                                var location = false
                                var devicename = ""
                                // The camera UUID is taken as the second "/"-separated part of the
                                // clicked string; fewer parts throw IndexOutOfBoundsException,
                                // which is outside the try.
                                val listcam = data.split("/")
                                val uuidcctv = listcam[1]
                                val place_uuid = VssAplication.getPrefs().getString("PREF_SELECTED_PLACE_UUID","")
                                try {
                                    // If several devices match, the last one scanned supplies the
                                    // serial number and name; with no match location stays false
                                    // and both stay empty.
                                    ObjectPlaceCCTVsDevices.placeCctv!!.forEachIndexed { _, datacctv ->
                                        datacctv.cameras.forEachIndexed { _, camera ->
                                            if (camera.uuid == uuidcctv) {
                                                if (datacctv.place.uuid == place_uuid) {
                                                    serialnumber = datacctv.uuid
                                                    devicename = datacctv.name
                                                    location = true
                                                }
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    Log.d("EVENTLIVE", e.toString())
                                }
                                // Posted even when no device matched, with location false telling
                                // the receiver so.
                                EventBus.getDefault().post(
                                    GoRealPlayLive(
                                        data, location,
                                        serialnumber, devicename, date
                                    )
                                )
                                // The dialog closes only after the event is posted.
                                customDialog?.dismiss()
                            }
                        })

                    // A new dialog is built on each tap and replaces the reference, so dismiss
                    // acts on the most recent one.
                    customDialog = CustomListDialogClass(requireActivity(), dataadapter)
                    customDialog!!.setCancelable(true)
                    // The transparent window background lets only the dialog's own layout show.
                    customDialog!!.window!!.setBackgroundDrawable(
                        ColorDrawable(
                            Color.TRANSPARENT
                        )
                    )
                    customDialog!!.show()
                    customDialog!!.setCanceledOnTouchOutside(true)
                } else {
                    EventBus.getDefault().post(
                        NoPermissionRealPlayLive()
                    )
                }
            }
        } else if (action == "video_event") {
            // Only the media links are passed on; actions other than "alarm" and "video_event" do
            // nothing.
            EventBus.getDefault().post(PirCamPhotos(media = events.linked_media))
        }

    }




    override fun onStop() {
        super.onStop()
        // Pairs with onStart's register, so events posted while the fragment is stopped are not
        // delivered here.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding; the binding getter throws if used after this.
        _binding = null
    }

    private fun isLastItemDisplaying(recyclerView: RecyclerView): Boolean {
        // An empty list never counts as scrolled to the end, so it cannot trigger paging.
        if (recyclerView.adapter!!.itemCount != 0) {
            val lastVisibleItemPosition =
                (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()

            // With 20 rows, the check is true once row 19 is fully visible; NO_POSITION, meaning
            // no row is fully visible, never matches.
            if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition == recyclerView.adapter!!.itemCount - 1) return true
        }
        return false
    }


    /**
     * Delivered on the main thread, so the dialog and observers can be used directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getNextPage(event: NextPages) {
        // One page at a time: scroll callbacks while a page loads ask for nothing more.
        if (mProgressNotifications.isShowing) return
        val token = "Bearer ${VssAplication.getPrefs().getAny("PREF_TOKEN")}"
        // currentPage is an offset in rows: the first page request asks from 20, the next from 40,
        // matching the page size of 20.
        currentPage += 20

        mProgressNotifications = showProgress(requireContext(), getString(R.string.waiting))
        // Same staleness guard as in getEvents, applied to the paging LiveData.
        val earlier = notificationsViewModel.events_pag.value
        notificationsViewModel.dogetEventsPag(
            token,
            20,
            VssAplication.getPrefs().getString("PREF_SELECTED_PLACE_UUID", "")
                .toString(), currentPage, "all"
        )

        // Results arrive on events_pag, not on events, and are appended to the adapter carried by
        // the NextPages event, once: by one observer, and not for the page asked before.
        notificationsViewModel.events_pag.removeObservers(viewLifecycleOwner)
        notificationsViewModel.events_pag.observe(viewLifecycleOwner) {
            if (it === earlier) return@observe
            when (it.status) {
                Resource.Status.SUCCESSAREAS -> {
                    hideProgress(mProgressNotifications)
                    val list = mutableListOf<EventsItem>()
                    val success = it.data as ResponseEvents
                    // Same timestamp and null-list conversion as the first load in getEvents.
                    success.data.results.forEachIndexed { index, result ->
                        val timestamp = result.timestamp
                        val timestamps: List<String> = timestamp.split(Regex("\\+"))
                        val originalDate = "${timestamps[0].split(Regex("\\."))[0]}Z"

                        var simpledate: Date ?= null


                        val language = "es_ES"
                        val parser =
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.forLanguageTag(language))
                        parser.timeZone = TimeZone.getTimeZone("UTC")
                        simpledate = parser.parse(originalDate!!)!!
                        var linked_cameras = mutableListOf<LinkedCamera>()
                        var linked_media = mutableListOf<String>()
                        if (result.linked_cameras != null)
                            linked_cameras = result.linked_cameras.toMutableList()
                        if (result.linked_media != null)
                            linked_media = result.linked_media.toMutableList()
                        list.add(
                            index, EventsItem(
                                Actor(result.actor?.avatar,result.actor?.friendly_name,result.actor?.full_name),
                                result.category,
                                result.event,
                                linked_media,
                                linked_cameras,
                                result.partition_name,
                                result.place_name,
                                simpledate,
                                result.zone_name
                            )
                        )
                    }
                   // Appends to the adapter carried by NextPages, which the scroll listener filled
                   // with the adapter created in onCreateView.
                   event.adapterList.addAll(list)
                    event.adapterList.setviewmodel(notificationsViewModel)
                    event.adapterList.setContex(requireContext())
                }

                Resource.Status.ERROR -> {
                    hideProgress(mProgressNotifications)
                }
                Resource.Status.EXPIREDSESSION -> {
                    hideProgress(mProgressNotifications)
                    EventBus.getDefault().post(ExpiredSession(true))
                }
                Resource.Status.FAILURE -> {
                    hideProgress(mProgressNotifications)
                }
                else -> {
                    hideProgress(mProgressNotifications)
                }

            }
        }


    }

    /**
     * FUNCION PARA ACTUALIZAR TODAS LAS NOTIFICACIONES DE SEGURIDAD
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshAllNotification(refreshAll: RefreshAll) {
        // RefreshAll is relayed as RefresNotification; this class has no handler for
        // RefresNotification, so other subscribers handle it.
        EventBus.getDefault().post(RefresNotification())
    }
}
