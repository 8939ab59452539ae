/*
 * Plain enum of eight constants carrying no data; declaration order fixes each ordinal.
 */
package com.talbemex.tss.hikvision.hikRtspExoplayer

enum class PTZmove(){
    UPHIK,
    DOWNHIK,
    LEFTHIK,
    RIGHTHIK,
    STOPHIK,

    ZOOMINHIK,
    ZOOMOUTHIK,
    ZOOMSTOPHIK
}
