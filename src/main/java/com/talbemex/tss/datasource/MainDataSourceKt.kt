/*
 * Shared mutable insert index and device list that safeApiCall fills.
 */
@file:JvmName("MainDataSourceKt")

package com.talbemex.tss.datasource

import com.talbemex.tss.model.cctvmodel.DataCctv

var cctvInsertIndex:Int=0
var myCctvs:MutableList<DataCctv> = ArrayList()
