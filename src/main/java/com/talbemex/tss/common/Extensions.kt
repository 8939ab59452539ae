/*
 * Collects app-wide helpers: a connectivity check that warns with a snackbar when offline, a
 * progress dialog that closes itself after a timeout, a logout that clears stored login keys and
 * cached CCTV state, theme recoloring from a stored hex color, typed SharedPreferences accessors,
 * and view helpers for toasts, snackbars, image loading and navigation. isNetwokOn and
 * onCustomizationReady reach the VssAplication singleton for a system service or preferences, so
 * they need the application to be created first. Every preference write here goes through
 * edit().apply(), so it is saved asynchronously.
 */
package com.talbemex.tss.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.util.Log
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.talbemex.tss.R
import com.talbemex.tss.VssAplication
import com.talbemex.tss.customdialog.CustomDialogClass
import com.talbemex.tss.customdialog.CustomEnterPinDialogClass
import com.talbemex.tss.dahua.common.DialogProgress
import com.talbemex.tss.datasource.cctvInsertIndex
import com.talbemex.tss.datasource.myCctvs
import com.talbemex.tss.model.cctvmodel.ObjectPlaceCCTVsDevices
import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.Picasso

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds the same hex value that onCustomizationReady falls back to when no custom color is stored.
 */
var mycolor = "#099e9a"

/**
 * The connectivity service comes from the application instance, not from the passed context, which
 * only resolves the message string. A null active network counts as offline, and the snackbar is
 * shown on the given view before false is returned.
 */
fun isNetwokOn(view: View, context:Context): Boolean {

    val cm = VssAplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
    val isConnected: Boolean = activeNetwork?.isConnected == true

    return if(isConnected)
        true
    else {
        Util.displaySnackBar(view,context.getString(R.string.no_netwok_on_phone),context)
        false
    }

 }

/**
 * The observer is wrapped in an object expression so that `this` names the wrapper itself, which
 * removes itself after its first onChanged. The delegate therefore sees exactly one emission.
 */
fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(t: T?) {
            observer.onChanged(t)
            removeObserver(this)
        }
    })
}


/**
 * Writes the message at debug level under tag myLogs, framed by two separator lines.
 */
fun myLogs(context: Context, messagge: String) {
    val logLine:String =  "=================================>>>   "+messagge+"   "
    Log.d("myLogs", "========================================================================================")
    Log.d("myLogs", logLine)
    Log.d("myLogs", "========================================================================================")
}

/**
 * Returns the dialog so the caller can hand it to hideProgress. Each time the dialog is shown, the
 * listener starts a five-second coroutine on the main dispatcher that dismisses it, whether or not
 * the caller has already done so.
 */
fun showProgress(context:Context,messagge: String): DialogProgress {

    val progress = DialogProgress(context, messagge)

    // Dismisses the progress dialog automatically after 5 seconds
    progress.setOnShowListener {
        CoroutineScope(Dispatchers.Main).launch {
            delay(5000)
            progress.dismiss()
            Log.d("showProgress", "----------------------------------canceled progres time MAX pass ---------------------------------")
        }
    }

    // Back presses cannot close the dialog, so only the timeout or hideProgress closes it.
    progress.setCancelable(false)
    progress.show()

    return progress

}

 /**
  * Takes null so a caller can pass a dialog that was never created; it dismisses only a dialog
  * that is showing.
  */
 fun hideProgress(progress: DialogProgress?) {
     if (progress != null) {
         if(progress.isShowing)
            progress.dismiss()
     }
 }

/**
 * Removes the four login keys one by one, each with its own apply. It then empties the cached CCTV
 * lists and resets cctvInsertIndex to 0, so the next load starts from nothing.
 */
fun internalLogout(preferences: SharedPreferences)
{
    preferences.remove("PREF_EMAIL")
    preferences.remove("PREF_PASSWORD")
    preferences.remove("PREF_TOKEN")
    preferences.remove("PREF_RESFRESH_TOKEN")
    ObjectPlaceCCTVsDevices.removeObjectListCctv()
    myCctvs.clear()
    cctvInsertIndex = 0


}

/**
 * Reads PREF_CUSTOM_COLOR; a missing key also reads as "" through getAny, so both cases fall back
 * to #099e9a. When ThemeColors.setNewThemeColor reports a change, the activity is recreated so the
 * new theme applies.
 */
fun Activity.onCustomizationReady() {

    val PREFS = VssAplication.getPrefs()

    var any = if (PREFS.getAny("PREF_CUSTOM_COLOR") == "")
                    "#099e9a"
                  else
                    PREFS.getAny("PREF_CUSTOM_COLOR")

    var color: Int = 0
    try {

        // any is never empty here, because the empty case was already replaced by the default, so
        // reading the first character is in range. A stored "ff0000" becomes "#ff0000" before
        // parseColor.
        if(any[0]!='#')
            any="#"+any


        color = Color.parseColor(any)

        val change =  ThemeColors.setNewThemeColor(this, Color.red(color), Color.green(color), Color.blue(color))

        Log.d("CUSTOMCOLOR", "Extension Change......................................... color")

        if(change)
        {
            ActivityCompat.recreate(this)
        }

    } catch (e: Exception) {

        // A value parseColor rejects ends up here: the error is logged, and the theme and activity
        // are left as they were.
        e.localizedMessage?.let { Log.e("CUSTOMCOLOR", it) }

    }

}

/**
 * The window background is made transparent so only the dialog layout's own shape shows; window!!
 * assumes the dialog has a window.
 */
fun Activity.showTssDialog(message:String) {
    val cdc = CustomDialogClass(this,message)
    cdc.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    cdc.show()

}

/**
 * Opens the PIN dialog for the named fragment with the given preferences. The dialog cannot be
 * cancelled, so the user must go through it.
 */
fun FragmentActivity.showPINDialog(namefragment:String,prefs: SharedPreferences) {
    val cepdc = CustomEnterPinDialogClass(this,namefragment,prefs)
    cepdc.setCancelable(false)
    cepdc.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    cepdc.show()

}




/**
 * Only String, Int and Boolean are stored; a value of any other type is ignored and nothing is
 * written.
 */
fun SharedPreferences.putAny(name: String, any: Any)
{
    if (any is String) {
        this.edit().putString(name,any).apply()
    }
    else if (any is Int) {
        this.edit().putInt(name, any).apply()
    }
    else if (any is Boolean){
        this.edit().putBoolean(name,any).apply()
    }
}

/**
 * Returns "" for a missing key. Because it calls getString, reading a key saved as Int or Boolean
 * throws ClassCastException.
 */
fun SharedPreferences.getAny(name: String): String {
    return this.getString(name,"").toString()
}

/**
 * Returns false when the key is missing.
 */
fun SharedPreferences.getAnyBoolean(name: String): Boolean {
    return this.getBoolean(name,false)
}

fun SharedPreferences.remove(name: String)
{
    this.edit().remove(name).apply()
}



/**
 * Each property maps to a string key of the same name, reads "" when missing and writes with
 * apply. These keys are separate from the PREF_ keys removed by internalLogout.
 */
var SharedPreferences.ext_token: String
    get() = getString("token", "").toString()
    set(value) = this.edit().putString("token", value).apply()

var SharedPreferences.ext_refresh_token: String
    get() = getString("refresh_token", "").toString()
    set(value) = this.edit().putString("refresh_token", value).apply()

var SharedPreferences.connection_type: String
    get() = getString("connection_type", "").toString()
    set(value) = this.edit().putString("connection_type", value).apply()

var SharedPreferences.cctv_uuid: String
    get() = getString("cctv_uuid", "").toString()
    set(value) = this.edit().putString("cctv_uuid", value).apply()

var SharedPreferences.cctv_name: String
    get() = getString("cctv_name", "").toString()
    set(value) = this.edit().putString("cctv_name", value).apply()

var SharedPreferences.uuid_vesta_device: String
    get() = getString("uuid_vesta_device", "").toString()
    set(value) = this.edit().putString("uuid_vesta_device", value).apply()

var SharedPreferences.uuid_paradox_device: String
    get() = getString("uuid_paradox_device", "").toString()
    set(value) = this.edit().putString("uuid_paradox_device", value).apply()

var SharedPreferences.current_brand: String
    get() = getString("current_brand", "").toString()
    set(value) = this.edit().putString("current_brand", value).apply()

var SharedPreferences.device_password: String
    get() = getString("device_password", "").toString()
    set(value) = this.edit().putString("device_password", value).apply()

var SharedPreferences.device_username: String
    get() = getString("device_username", "").toString()
    set(value) = this.edit().putString("device_username", value).apply()

var SharedPreferences.device_port: String
    get() = getString("device_port", "").toString()
    set(value) = this.edit().putString("device_port", value).apply()

var SharedPreferences.device_sn: String
    get() = getString("device_sn", "").toString()
    set(value) = this.edit().putString("device_sn", value).apply()




/**
 * Uses the platform's built-in email pattern, and the whole string must match.
 */
fun Activity.isValidEmail(email: String): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(email).matches()
}

/**
 * Checks only the length: "abcdefgh" (8 characters) passes and "abcdefg" fails.
 */
fun Activity.isValidPassword(password: String): Boolean {
    return password.length >= 8
}

/**
 * The no-argument Handler binds to the calling thread's Looper, so this must be called from a
 * thread that has one, such as the main thread.
 */
fun postDelayed(delayMillis: Long, task: () -> Unit) {
    Handler().postDelayed({ task() }, delayMillis)
}

fun Activity.toast(message: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}

fun Activity.toast(resourceId: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, resourceId, duration).show()
}

/**
 * The layout is inflated into the activity's toast_container. "COVIAR" (exact case) gets the
 * Coviar logo; "TSS" and any other name get the TSS logo. The toast is shown centered, with long
 * duration, using that custom view.
 */
fun Toast.showCustomToast( activity: Activity, companyName: String) {

    val layout = activity.layoutInflater.inflate(R.layout.custom_toast, activity.findViewById(R.id.toast_container))
    val image = layout.findViewById<ImageView>(R.id.iv_changed_icon)


    if (companyName == "TSS")
    {image.loadByLogoTss()}
    else if (companyName == "COVIAR")
    {image.loadByLogoCoviar()}
    else {image.loadByLogoTss()}


    setGravity(Gravity.CENTER, 0, 0)
    duration = Toast.LENGTH_LONG
    view = layout
    show()
}
/******************   Toast with custom Logo end *************************************************/

fun Activity.snackBar(message: CharSequence,
                      view: View? = findViewById(R.id.container),
                      duration: Int = Snackbar.LENGTH_SHORT,
                      action: String? = null,
                      actionEvt: (View) -> Unit = {}
) {
    // By default the view is the activity's R.id.container; if it is not found, no snackbar is
    // shown. The action button is added only when its label is non-empty.
    view?.let {
          Snackbar.make(it ,message,duration).apply {

              if(!action.isNullOrEmpty())
                  setAction(action){ clicked ->
                      actionEvt(clicked)
                  }
          }.show()


    }
}

/**
 * attachToRoot is false, so the view gets this group's layout params but the caller must add it.
 */
fun ViewGroup.inflate(layoutId: Int): View {
    return LayoutInflater.from(context).inflate(layoutId, this, false)
}

/**
 * Shows the progress animation while loading and ic_error if the load fails.
 */
fun ImageView.loadByURL(url: String) {
    Picasso.with(this.context)
        .load(url)
        .error(R.drawable.ic_error)
        .placeholder(R.drawable.progress_animation)
        .into(this)
}

fun ImageView.loadByLogoCoviar() {
    Picasso.with(this.context)
        .load(R.drawable.coviar__s_l)
        .into(this)

}

fun ImageView.loadByLogoTss() {
    Picasso.with(this.context)
        .load(R.drawable.tssicononly)
        .into(this)

}

fun ImageView.loadByURLRadius(url: String)
{
    // Same as loadByURL, but applies RoundedTransformation to the image first.
    Picasso.with(this.context).load(url).transform(RoundedTransformation(50, 0)).error(R.drawable.ic_error).placeholder(R.drawable.progress_animation).into(this)
}


/**
 * The reified type lets T::class.java build an explicit intent. init runs on the intent before
 * startActivity, so callers can add extras.
 */
inline fun<reified T:Activity> Activity.goToActivity(init: Intent.() -> Unit = {})
{
    val intent =  Intent(this,T::class.java)
    intent.init()
    startActivity(intent)
}


/**
 * Builds an implicit intent from the action string. The result comes back to this activity's
 * onActivityResult with requestCode.
 */
fun Activity.goToActivityResult(action:String , requestCode:Int, init: Intent.() -> Unit = {})
{
    val intent =  Intent(action)
    intent.init()
    startActivityForResult(intent,requestCode)
}
