/*
 * Shows a PIN prompt dialog and reports the outcome through the default EventBus as a PinDialog
 * event that carries a flag and namefragment. When the PIN field is filled, the text is compared
 * with the stored "PREF_PIN" value. A match closes the dialog and posts true. A mismatch keeps the
 * dialog open, shows an error and stores the attempt. Cancel closes the dialog and posts false.
 */
package com.talbemex.tss.customdialog

import android.app.Dialog
import android.content.SharedPreferences
import android.os.Bundle
import android.view.KeyboardShortcutGroup
import android.view.Menu
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.talbemex.tss.R
import com.talbemex.tss.common.getAny
import com.talbemex.tss.customcomponentpin.PinField
import com.talbemex.tss.customcomponentpin.SquarePinField
import com.talbemex.tss.eventsbus.PinDialog
import org.greenrobot.eventbus.EventBus

open class CustomEnterPinDialogClass(activity: FragmentActivity, var namefragment: String, var prefs: SharedPreferences) : Dialog(activity), View.OnClickListener {
    var activity: FragmentActivity
    var myEnteredText = ""
    override fun onPointerCaptureChanged(hasCapture: Boolean) {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must come before the findViewById calls below, or the views would not be
        // found.
        setContentView(R.layout.ly_ask_pin)

        val btnCancel: Button =  findViewById<Button>(R.id.btnCancelPin)
        btnCancel.setOnClickListener(this)
        val squarePinField = findViewById<View?>(R.id.squareFielddialogpin) as SquarePinField
        squarePinField.setOnTextCompleteListener(object : PinField.OnTextCompleteListener {
            override fun onTextComplete(enteredText: String): Boolean {
                // Compares using the getAny extension on the injected preferences. The dialog
                // stays open until a match or cancel.
                if (prefs.getAny("PREF_PIN") == enteredText) {
                    this@CustomEnterPinDialogClass.dismiss()
                    EventBus.getDefault().post(PinDialog(true, namefragment))
                }
                else
                {
                    // Only failed attempts are stored in myEnteredText.
                    myEnteredText = enteredText
                    findViewById<TextView?>(R.id.pinResult).visibility = View.VISIBLE
                    findViewById<TextView?>(R.id.pinResult).setText(R.string.error_pin)
                }
                return true
            }
        })


    }

    override fun onClick(v: View) {
        when (v.id) {
            // The branch matches the id of the cancel button in this layout, so only that button
            // posts false.
            findViewById<Button>(R.id.btnCancelPin).id -> {
                this@CustomEnterPinDialogClass.dismiss()
                EventBus.getDefault().post(PinDialog(false, namefragment))
            }
        }
    }

    override fun onProvideKeyboardShortcuts(data: List<KeyboardShortcutGroup>, menu: Menu?, deviceId: Int) {}

    init {
        this.activity = activity
    }
}
