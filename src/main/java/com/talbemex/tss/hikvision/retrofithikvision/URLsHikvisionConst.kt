/*
 * Holds the ISAPI path templates used in RServiceHikvision's annotations. They are const vals in a
 * companion object, which makes them compile-time constants as annotation arguments require. Paths
 * without a leading slash are appended to the base URL ending in ISAPI/. A name in braces is
 * replaced by the matching @Path argument, and any text after ? is sent as a fixed query.
 */
package com.talbemex.tss.hikvision.retrofithikvision

class URLsHikvisionConst  {
    companion object {

        const val HIKVISION_CHANNEL_CAPABILITIES = "PTZCtrl/channels/1/capabilities"

        //PTZ
        const val HIKVISION_PTZ = "PTZCtrl/channels/{chanel_number}/continuous"
        const val HIKVISION_PTZ_LEFT = "/PTZ/channels/{chanel_number}/PTZControl?command=PAN_LEFT"

        const val HIKVISION_PTZ_CHANNELS = "PTZCtrl/channels "
        const val HIKVISION_PTZ_DIRECT = "PTZ/channels/D1/PTZControl?command=PAN_LEFT"
        //continuous
        const val HIKVISION_PTZ_PROXI = "ContentMgmt/PTZCtrlProxy/channels/{chanel_number}/continuous"

        const val HIKVISION_PTZ_ZOOMFOCUS = "PTZCtrl/channels/{chanel_number}/zoomFocus"

        
        const val HIKVISION_TWOWAYAUDIO_CAPABILITIES = "System/TwoWayAudio/channels/capabilities"
        const val HIKVISION_TWOWAYAUDIO_CHANNELS = "System/TwoWayAudio/channels"

        const val HIKVISION_PHOTO = "Streaming/channels/D1/picture"

        const val HIKVISION_TAKE_PHOTO = "ContentMgmt/StreamingProxy/channels/{mychannel}/picture"

        const val HIKVISION_GET_CANNELS = "Streaming/channels"
        const val HIKVISION_GET_PROXY_CANNELS = "StreamingProxy/channels"

        const val HIKVISION_DEVICE_INFO = "System/deviceInfo"
        //Security/userCheck
        const val HIKVISION_SECUTITY_USERCHECK = "Security/userCheck/"

        //Security/capabilities
        const val HIKVISION_SECUTITY_CAPABILITIES = "Security/capabilities"

        //Security/doubleVerification?format=json
        const val HIKVISION_SECUTITY_DOUBLEVERIFICATION = "Security/doubleVerification?format=json"

        //Security/doubleVerification/users/capabilities?format=json
        const val HIKVISION_SECUTITY_DOUBLEVERIFICATION_USERS = "Security/doubleVerification/users/capabilities?format=json"

        //Security/doubleVerification/users?format=json
        const val HIKVISION_SECUTITY_DOUBLEVERIFICATION_USERS_POST = "Security/doubleVerification/users?format=json"


    }


}
