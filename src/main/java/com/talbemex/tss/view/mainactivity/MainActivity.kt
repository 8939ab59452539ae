/*
 * Hosts the navigation graph and a custom action bar. While started, it reacts to app-wide
 * EventBus events: menu choices, place selection, session expiry, snack bar messages, and jumps to
 * screens such as video or PIR photos. The menu dialog only posts events, and this activity's own
 * subscribers handle them, so the same handlers serve the menu and any other poster. Company
 * branding is loaded on request and applied through onCustomizationReady, at a moment chosen by
 * the branded flag and the current destination. Logout and expiry both end in LoginActivity and
 * finish this activity.
 */
package com.talbemex.tss.view.mainactivity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.auth0.android.jwt.JWT
import com.talbemex.tss.R
import com.talbemex.tss.VssAplication
import com.talbemex.tss.common.Constants
import com.talbemex.tss.common.ThemeColors
import com.talbemex.tss.common.getAny
import com.talbemex.tss.common.getAnyBoolean
import com.talbemex.tss.common.internalLogout
import com.talbemex.tss.common.loadByURL
import com.talbemex.tss.common.onCustomizationReady
import com.talbemex.tss.common.putAny
import com.talbemex.tss.common.remove
import com.talbemex.tss.common.showTssDialog
import com.talbemex.tss.common.snackBar
import com.talbemex.tss.customdialog.CustomListDialogMenu
import com.talbemex.tss.customdialog.DataAdapterListMenu
import com.talbemex.tss.databinding.ActivityMainBinding
import com.talbemex.tss.databinding.CustomActionBarBinding
import com.talbemex.tss.datasource.cctvInsertIndex
import com.talbemex.tss.datasource.Resource
import com.talbemex.tss.datasource.myCctvs
import com.talbemex.tss.eventsbus.ExpiredSession
import com.talbemex.tss.eventsbus.GotoCostumitation
import com.talbemex.tss.eventsbus.GotoNavigationFragment
import com.talbemex.tss.eventsbus.GotoSettingsBatery
import com.talbemex.tss.eventsbus.MenuLocation
import com.talbemex.tss.eventsbus.PirCamPhotos
import com.talbemex.tss.eventsbus.MenuLogout
import com.talbemex.tss.eventsbus.MenuPrivacyPolice
import com.talbemex.tss.eventsbus.MenuSettings
import com.talbemex.tss.eventsbus.MenuSync
import com.talbemex.tss.eventsbus.RefresNotification
import com.talbemex.tss.eventsbus.RefreshAll
import com.talbemex.tss.eventsbus.RefreshUIMainBySlectedPlace
import com.talbemex.tss.eventsbus.SetInstallationName
import com.talbemex.tss.eventsbus.SetNoPlaces
import com.talbemex.tss.eventsbus.ShowSnackBar
import com.talbemex.tss.eventsbus.GoRealPlayLive
import com.talbemex.tss.eventsbus.NoPermissionRealPlayLive
import com.talbemex.tss.eventsbus.ShowSnackBarCameras
import com.talbemex.tss.eventsbus.ShowSnackBarError
import com.talbemex.tss.eventsbus.ShowSnackBarP2PorIPLogin
import com.talbemex.tss.model.cctvmodel.ObjectPlaceCCTVsDevices
import com.talbemex.tss.model.menu.MyMenu
import com.talbemex.tss.retrofit.ApiHelper
import com.talbemex.tss.retrofit.TssDBClient
import com.talbemex.tss.repository.FirebaseRepo
import com.talbemex.tss.retrofit.request.firebase.FirebaseToken
import com.talbemex.tss.retrofit.request.signout.ResquestDeleteAuth
import com.talbemex.tss.view.login.LoginActivity
import com.talbemex.tss.viewmodel.FirebaseViewModel
import com.talbemex.tss.viewmodel.LogoutViewModel
import com.talbemex.tss.viewmodel.MainViewModel
import com.talbemex.tss.viewmodel.factory.ViewModelFactoryLogout
import com.talbemex.tss.viewmodel.factory.ViewModelFactoryMain
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The main screen: the place's screens in a navigation host with a bottom bar, and the action bar
 * with the place's name, the company logo and the menu.
 */
class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding
    private lateinit var actionBarBinding: CustomActionBarBinding
    private lateinit var navController: NavController
    private lateinit var mainViewModel: MainViewModel
    private lateinit var logoutViewModel: LogoutViewModel
    /**
     * Kept so that a chosen entry can dismiss the dialog it came from.
     */
    private var menuDialog: CustomListDialogMenu? = null
    /**
     * Stops several expiry events, or expiry and logout together, from opening the login more than
     * once.
     */
    private var sessionClosed = false
    /**
     * True once company data has loaded in this instance. It tells gotoNavigationFragment to apply
     * the customization right after leaving the home controller.
     */
    private var branded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeColors(this)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        actionBarBinding = CustomActionBarBinding.inflate(layoutInflater)
        // Hides the title and enables the custom view, so the bar shows only the inflated custom
        // layout.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        // Over the bar's whole width, so that the place's name has room between the logo and the menu.
        supportActionBar!!.setCustomView(actionBarBinding.root,
            ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT))
        actionBarBinding.photoImageBtn.setOnClickListener { showMenu() }
        showCompany()

        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        NavigationUI.setupWithNavController(binding.navView, navController)
        // Hidden until a place is chosen. refreshUIMainBySlectedPlace makes it visible.
        binding.navView.visibility = View.GONE
        // Recreated for the company's colour: the chosen place's name and entries are shown again.
        if (savedInstanceState != null && VssAplication.getPrefs().getAny("PREF_SELECTED_PLACE_UUID") != "") {
            // Rebuilds the bar from the stored place by calling the event handler directly. A
            // fresh start waits for the event instead.
            refreshUIMainBySlectedPlace(
                RefreshUIMainBySlectedPlace(
                    VssAplication.getPrefs().getAny("PREF_SELECTED_PLACE_NAME"),
                    VssAplication.getPrefs().getAnyBoolean("PREF_HAVE_PANELS"),
                    VssAplication.getPrefs().getAnyBoolean("PREF_HAVE_CAMERAS"),
                    VssAplication.getPrefs().getAnyBoolean("PREF_HAVE_PGMS")
                )
            )
        }

        val apiHelper = ApiHelper(TssDBClient.getInstance()!!.theTssDBService)
        mainViewModel = ViewModelProviders.of(this, ViewModelFactoryMain(apiHelper)).get(MainViewModel::class.java)
        logoutViewModel = ViewModelProviders.of(this, ViewModelFactoryLogout(apiHelper)).get(LogoutViewModel::class.java)
        // A push token that came before the login reaches the backend now.
        val pushToken = VssAplication.getPrefs().getAny("PREF_FIREBASE_TOKEN")
        // Runs only on a fresh start, so recreating the activity does not send the token again.
        if (savedInstanceState == null && pushToken != "") {
            FirebaseViewModel(FirebaseRepo(apiHelper)).doSendNotification(token(), FirebaseToken(pushToken, "android"))
        }
    }

    /** The Up arrow that settings and zones show goes back one screen. */
    override fun onSupportNavigateUp() = navController.navigateUp() || super.onSupportNavigateUp()

    override fun onStart() {
        super.onStart()
        // Checked first because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Unregistered when stopped, so events posted while the activity is hidden are not
        // delivered to it.
        EventBus.getDefault().unregister(this)
    }

    private fun token() = "Bearer " + VssAplication.getPrefs().getAny("PREF_TOKEN")

    /** The company's logo in the action bar, or the bundled one. */
    private fun showCompany() {
        val logo = VssAplication.getPrefs().getAny("PREF_LOGOURL")
        if (logo == "") {
            actionBarBinding.ivToolbarrLogo.setImageResource(R.drawable.tssicononly)
        } else {
            actionBarBinding.ivToolbarrLogo.loadByURL(logo)
        }
    }

    /**
     * Each entry pairs a display text with a fixed key. The click handler matches the second
     * '/'-separated part of the string the adapter passes back against these keys.
     */
    private fun showMenu() {
        val entries = listOf(
            MyMenu(getString(R.string.menu_settings), "Settings"),
            MyMenu(getString(R.string.menu_locations), "Locations"),
            MyMenu(getString(R.string.menu_sync), "Sync"),
            MyMenu(getString(R.string.menu_privacy), "Privacy"),
            MyMenu(getString(R.string.menu_logout), "Logout")
        )
        val adapter = DataAdapterListMenu(entries, object : DataAdapterListMenu.RecyclerViewItemClickListener {
            override fun clickOnItem(data: String) {
                menuDialog?.dismiss()
                when (data.split("/")[1]) {
                    "Settings" -> EventBus.getDefault().post(MenuSettings())
                    "Locations" -> EventBus.getDefault().post(MenuLocation())
                    "Sync" -> EventBus.getDefault().post(MenuSync())
                    "Privacy" -> EventBus.getDefault().post(MenuPrivacyPolice())
                    "Logout" -> EventBus.getDefault().post(MenuLogout())
                }
            }
        }, this)
        menuDialog = CustomListDialogMenu(this, adapter).also { it.show() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun gotoNavigationFragment(event: GotoNavigationFragment) {
        // Any other value opens the home (SOS) screen.
        val directions = when (event.whereGo) {
            "pannel" -> ControllerHomeFragmentDirections.actionControllerHomeFragmentToNavigationPanel4(0)
            "pgm" -> ControllerHomeFragmentDirections.actionControllerHomeFragmentToNavigationPgms()
            "cctv" -> ControllerHomeFragmentDirections.actionControllerHomeFragmentToNavigationVideo()
            else -> ControllerHomeFragmentDirections.actionControllerHomeFragmentToNavigationHome2()
        }
        // Navigates only from the home controller, so a repeated event after leaving it does
        // nothing. If branding has already arrived, it is applied right after the jump.
        if (navController.currentDestination?.id == R.id.controllerHomeFragment) {
            navController.navigate(directions)
            if (branded) onCustomizationReady()
        }
    }

    /**
     * The company's logo shows at once; its colour, which recreates the activity, waits until the
     * place's devices are scanned, so that the scan does not start again half-way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun gotoCostumitation(event: GotoCostumitation) {
        // Reset so that a navigation in between does not apply the customization before this
        // request succeeds.
        branded = false
        mainViewModel.dogetCompanieData(token())
        // The observer is removed on the first success, so later values do not apply the branding
        // again. A failure leaves it observing.
        mainViewModel.companiedata.observe(this) { resource ->
            if (resource.status == Resource.Status.SUCCESS) {
                mainViewModel.companiedata.removeObservers(this)
                showCompany()
                branded = true
                // While still on the home controller the customization waits, and
                // gotoNavigationFragment applies it after the jump instead.
                if (navController.currentDestination?.id != R.id.controllerHomeFragment) onCustomizationReady()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshUIMainBySlectedPlace(event: RefreshUIMainBySlectedPlace) {
        // Each bottom item is shown only when the place has that kind of device, and the bar
        // itself becomes visible.
        actionBarBinding.appName.text = event.installation_name
        binding.navView.visibility = View.VISIBLE
        binding.navView.menu.findItem(R.id.navigation_panel).isVisible = event.havePanels
        binding.navView.menu.findItem(R.id.navigation_video).isVisible = event.haveCameras
        binding.navView.menu.findItem(R.id.navigation_pgms).isVisible = event.havePgms
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setInstallationName(event: SetInstallationName) {
        // The name is taken from preferences, not from the event.
        actionBarBinding.appName.text = VssAplication.getPrefs().getAny("PREF_SELECTED_PLACE_NAME")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setNoPlaces(event: SetNoPlaces) {
        showTssDialog(getString(R.string.no_places))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun expiredSession(event: ExpiredSession) {
        // Later expiry events are ignored once the first has been handled.
        if (sessionClosed) return
        sessionClosed = true
        // Clears the stored session before the login screen opens.
        internalLogout(VssAplication.getPrefs())
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showSnackBarError(event: ShowSnackBarError) {
        // A null or empty message falls back to the generic server failure text.
        snackBar(if (event.error_msg.isNullOrEmpty()) getString(R.string.server_faliure) else event.error_msg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showSnackBarVideo(event: ShowSnackBarP2PorIPLogin) {
        snackBar(event.message)
    }

    /** A camera the recorder refused to start (its tile is freed by Removesurface). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showSnackBarCameras(event: ShowSnackBarCameras) {
        snackBar(getString(R.string.camera_no_connect))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showSnackBar(event: ShowSnackBar) {
        // Trimmed so that an empty part leaves no stray space: an empty area and state Open show
        // "Open".
        snackBar("${event.area} ${event.state}".trim())
    }

    /** A linked camera picked in an alarm or a zone: the video screen of its recorder, from the alarm's time if any. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun goRealPlayLive(event: GoRealPlayLive) {
        // A camera outside the current place only shows a message. Otherwise the video screen
        // opens with the event's data under these argument keys.
        if (!event.isforthisLocation) snackBar(getString(R.string.camera_not_in_place))
        else navController.navigate(R.id.navigation_video, bundleOf("camera_event" to event.data,
            "uuid_cctv_event" to event.thisCctv, "name_cctv_event" to event.thisPlace, "date" to event.myDate))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun noPermissionRealPlayLive(event: NoPermissionRealPlayLive) {
        snackBar(getString(R.string.camera_not_in_place))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun pirCamPhotos(event: PirCamPhotos) {
        // A null media list becomes an empty ArrayList, so the argument is never null.
        navController.navigate(R.id.navigation_pircam, bundleOf("linked_media" to ArrayList(event.media ?: listOf())))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun gotoSettingsBatery(event: GotoSettingsBatery) {
        // Opens the system list of battery optimization settings.
        startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
    }

    /** The contact that settings asked for (request 333): its phone number is the SOS SMS number. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Ignores other request codes, cancelled picks and results without a URI.
        if (requestCode != Constants.REQUEST_SELECT_CONTACT_SETTINGS || resultCode != RESULT_OK || uri == null) return
        // Runs two queries: first the picked contact's ID, then the first phone number stored for
        // that ID. A contact without a phone number stops here, and nothing is saved.
        val id = contentResolver.query(uri, arrayOf(ContactsContract.Contacts._ID), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: return
        val number = contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", arrayOf(id), null
        )?.use { if (it.moveToFirst()) it.getString(0) else null } ?: return
        // This is the number that HomeFragment reads for both SOS SMS buttons. The snack bar shows
        // it back to the user.
        VssAplication.getPrefs().putAny("PREF_SMS_CONTAC_NUMBER", number)
        snackBar(number)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun menuSettings(event: MenuSettings) {
        navController.navigate(R.id.navigation_settings)
    }

    /** Forgets the chosen place and opens the place list again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun menuLocation(event: MenuLocation) {
        // Clears the chosen place from preferences and the cameras from memory, hides the bottom
        // bar, and pops the home controller too, so a new instance starts with nothing above it.
        VssAplication.getPrefs().remove("PREF_SELECTED_PLACE_UUID")
        VssAplication.getPrefs().remove("PREF_SELECTED_PLACE_NAME")
        ObjectPlaceCCTVsDevices.removeObjectListCctv()
        myCctvs.clear()
        // Reset together with the cleared camera list.
        cctvInsertIndex = 0
        binding.navView.visibility = View.GONE
        navController.navigate(
            R.id.controllerHomeFragment, null,
            NavOptions.Builder().setPopUpTo(R.id.controllerHomeFragment, true).build()
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun menuSync(event: MenuSync) {
        // Reposted as RefreshAll(true) for whatever subscribes to it.
        EventBus.getDefault().post(RefreshAll(true))
    }

    /** A push came: the open events list is read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresNotification(event: RefresNotification) {
        // Only the events screen reacts: it is replaced by a new instance of itself, popping the
        // old one. On any other screen nothing happens.
        if (navController.currentDestination?.id == R.id.navigation_notifications) {
            navController.navigate(
                R.id.navigation_notifications, null,
                NavOptions.Builder().setPopUpTo(R.id.navigation_notifications, true).build()
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun menuPrivacyPolice(event: MenuPrivacyPolice) {
        // Opens the privacy policy address from resources in an app that can view it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url))))
    }

    /** Signs out on the server with the stored refresh token; the session is cleared whatever it answers. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun menuLogout(event: MenuLogout) {
        // The refresh token is parsed as a JWT. Its jti claim, or an empty string when the claim
        // is absent, is sent with the access token and the refresh token.
        val refresh = VssAplication.getPrefs().getAny("PREF_RESFRESH_TOKEN")
        val jti = JWT(refresh).getClaim("jti").asString() ?: ""
        logoutViewModel.logout(token(), jti, ResquestDeleteAuth(refresh), binding.root, this)
        // Any value posted to logout ends here. sessionClosed is set so that an ExpiredSession
        // arriving during the switch does not open a second login.
        logoutViewModel.logout.observe(this) {
            sessionClosed = true
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }
}
