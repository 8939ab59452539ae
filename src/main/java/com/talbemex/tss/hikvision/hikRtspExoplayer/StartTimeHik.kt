/*
 * Holds a calendar day and a time of day, and renders them as compact yyyyMMdd'T'HHmmss'Z'
 * strings. Construction overwrites every field with today's date at 00:00:00, whatever arguments
 * were given. Callers then change the fields through the mutable vars before calling one of the
 * two formatters. Both formatters rebuild a Calendar from the fields and format it the same way;
 * they differ only in whether the stored time of day is used.
 */
package com.talbemex.tss.hikvision.hikRtspExoplayer

import java.text.SimpleDateFormat
import java.util.Calendar

data class StartTimeHik(
    var year: Int = 0,
    var month: Int = 0,
    var day: Int = 0,
    var hour: Int = 0,
    var minute: Int = 0,
    var second: Int = 0
) {
    // Always starts at today's date, midnight, whatever values were passed in
    init {
        val calendar = Calendar.getInstance()
        this.year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so January is 0. The field keeps that range and both
        // formatters pass it straight back into Calendar.MONTH.
        this.month = calendar.get(Calendar.MONTH)
        this.day = calendar.get(Calendar.DAY_OF_MONTH)
        calendar.set(Calendar.HOUR_OF_DAY,0)
        this.hour = 0
        calendar.set(Calendar.MINUTE, 0)
        this.minute = 0
        calendar.set(Calendar.SECOND, 0)
        this.second = 0
    }
    /**
     * Ignores hour, minute and second, so it always gives midnight of the stored day.
     */
    fun midnightTimestamp():String{
        val calendar = Calendar.getInstance().apply {
          set(Calendar.YEAR,year)
          set(Calendar.MONTH,month)
          set(Calendar.DAY_OF_MONTH,day)
          set(Calendar.HOUR_OF_DAY, 0)
          set(Calendar.MINUTE, 0)
          set(Calendar.SECOND, 0)
      }
        // The quoted T and Z are printed as literal text, and the time is formatted in the default
        // time zone.
        val formatterMsg = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'")
        return formatterMsg.format(calendar.time)
    }
    /**
     * All six fields are used. Out-of-range values roll over because Calendar is lenient by
     * default, so minute 75 becomes the next hour plus 15 minutes.
     */
    fun progressTimestamp():String{
        val calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR,year)
            set(Calendar.MONTH,month)
            set(Calendar.DAY_OF_MONTH,day)
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND,second)
        }
        val formatterMsg = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'")
        return formatterMsg.format(calendar.time)
    }

}
