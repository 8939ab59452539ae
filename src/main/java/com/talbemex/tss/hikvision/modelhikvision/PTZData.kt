package com.talbemex.tss.hikvision.modelhikvision

import androidx.annotation.Keep

//body de control ptz
@Keep
data class PTZData(
  val pan: Int?,
  val tilt: Int?,
  val zoom: Int?
 )
