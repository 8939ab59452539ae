/*
 * Names the two brands a DataCctv records in brandCctv.
 */
package com.talbemex.tss.model.cctvmodel

enum class CctvBrand {
    DAHUA, HIKVISION
}
