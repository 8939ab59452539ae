package com.talbemex.tss.dahua.views

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import java.util.Calendar
import com.talbemex.tss.databinding.DataTimePickerBinding

/**
 * Date picker shown in a popup over the video screen, starting at today. Picking a day reports
 * it, with a 1-based month, to the listener under the id given to showAt, and closes the popup.
 */
class DataTimePicker(context: Context, private val listener: OnDateTimeChangeed) {

    interface OnDateTimeChangeed {
        fun onDateTimeChangeed(id: Int, year: Int, month: Int, day: Int)
    }

    private val binding = DataTimePickerBinding.inflate(LayoutInflater.from(context))
    private val popup = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, true)
    private var id = 0

    init {
        val today = Calendar.getInstance()
        initDateTime(today[Calendar.YEAR], today[Calendar.MONTH], today[Calendar.DAY_OF_MONTH])
    }

    /** Month as Calendar gives it, zero-based. */
    fun initDateTime(year: Int, month: Int, day: Int) {
        binding.dataPicker.init(year, month, day) { _, y, m, d ->
            popup.dismiss()
            listener.onDateTimeChangeed(id, y, m + 1, d)
        }
    }

    fun showAt(id: Int, parent: View) {
        this.id = id
        popup.showAtLocation(parent, Gravity.CENTER, 0, 0)
    }

    fun release() {
        popup.dismiss()
    }
}
