/*
 * Stateless helpers in a companion object: a custom dialog with a see-through window, a long
 * top-anchored snackbar colored from the shared mycolor value through withColor, a
 * case-insensitive email check, and a debug log line framed by arrows.
 */
package com.talbemex.tss.common

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.talbemex.tss.R
import com.talbemex.tss.customdialog.CustomDialogClass
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import java.util.regex.Matcher
import java.util.regex.Pattern

class Util {
    companion object {
        fun showMyDialog(activity: Activity, detail: String) {
            val cdc = CustomDialogClass(activity, detail)
            val window = cdc.window
            // A transparent window background lets only the dialog's own layout show; the safe
            // call skips this step when window is null.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            cdc.show()
        }


        fun displaySnackBar(view: View, s: String, context: Context) {
            withColor(Snackbar.make(view, s, Snackbar.LENGTH_LONG).setMaxInlineActionWidth(300))
                .setTextColor(ContextCompat.getColor(context, R.color.white))
                .setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE)
                .show()
        }


        private fun withColor(snackbar: Snackbar): Snackbar {
            // Falls back to the default color when the stored one can't be parsed
            try {
                snackbar.view.setBackgroundColor(Color.parseColor(mycolor))
            } catch (e: Exception) {
                // Overwriting mycolor means later snackbars parse the fallback directly instead of
                // failing again.
                mycolor = "#099e9a"
                snackbar.view.setBackgroundColor(Color.parseColor(mycolor))
            }
            val layoutParams = snackbar.view.layoutParams
            // The cast needs the snackbar's view to carry FrameLayout params and throws
            // ClassCastException otherwise. Gravity.TOP then moves the bar to the top of its
            // parent.
            val params = layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.TOP
            snackbar.view.layoutParams = params
            return snackbar
        }




        fun isEmailValid(email: String): Boolean {
            val expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$"
            val pattern: Pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE)
            val matcher: Matcher = pattern.matcher(email)
            return matcher.matches()
        }

        fun newTopic(tag:String,bodytext:String){
            Log.d(tag, " ========================================>>> " + bodytext +" <<<======================================== ")
        }
    }

}
