/*
 * Keeps one selected CCTV device's fields in a single process-wide object, so all code reads and
 * writes the same mutable values, each starting from a non-null default.
 */
package com.talbemex.tss.model.cctvmodel

object ObjectSelectedCctvDevice {
    var brandCctv:CctvBrand =CctvBrand.DAHUA
    /**
     * Declared nullable though it starts as an empty list, so readers must still handle null once
     * it has been reassigned.
     */
    var cameras: List<CameraCctv>? =ArrayList()

    var connection_type:String?=""
    var created:String?=""
    var deleted:String?=""
    var modified:String?=""
    var name:String?=""
    var p2p_port:Int?=0
    var directIp:String?=""
    var directPort:String?=""
    var username_ddns:String?=""
    var password_ddns:String?=""
    var host:String?=""
    var http_port:Int?=0
    var https_port:Int?=0
    var rtsp_port:Int?=0
    var secure:Boolean?=false
    var password:String?=""
    var place:PlaceCctv? =PlaceCctv("","")
    var placeuuid:String?=""
    var serial_number:String?=""
    var type:String?=""
    var username:String?=""
    /**
     * The only field without an explicit type; it is inferred as a non-null String.
     */
    var uuid=""
}
