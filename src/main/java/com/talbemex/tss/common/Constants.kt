/*
 * Holds the app's fixed values as compile-time constants in one companion object. These are string
 * keys and flag values grouped under the header comments, integer request codes, and a few fixed
 * settings. Because each is a const val, its value is copied into the reading code at compile
 * time, so a change reaches only code compiled after it.
 */
package com.talbemex.tss.common

class Constants {
    companion object {
        /**P2P or DIRECT*/
        const val PREF_IP_DIRECT = "direct"
        /**
         * Other code receives only the quoted string, not the constant's name. Renaming a constant
         * keeps its value, but editing the quoted text changes what every reader gets.
         */
        const val PREF_P2P_DAHUA = "P2P"
        const val PREF_P2P_TALBEMEX = "Demes-P2P"
        const val PREF_RSTP_HIKVISION = "rstp_hikvision"
        const val PREF_COMPANY_CIF = "PREF_COMPANY_CIF"
        const val PREF_COMPANY_NAME = "PREF_COMPANY_NAME"
        const val ICON_TSS = "TSS"
        const val ICON_COVIAR = "COVIAR"
        const val CIF_COVIAR = "B50158468"
        const val NAME_COVIAR = "COVIAR"
        const val COMPANY_NAME_IS_ON = "COMPANY_NAME_IS_ON"
        const val PREF_CUSTOM_COLOR = "PREF_CUSTOM_COLOR"
        const val PREF_REMEMBER_DATA = "PREF_REMEMBER_DATA"




        /**
         * Firebase
         */
        const val PREF_FIEREBASE_TOKEN = "PREF_FIREBASE_TOKEN"



        /**
         * REQUEST
         */
        const val PERMISSION_CALL = 125
        /**
         * With PERMISSION_CALL's 125, these permission codes run from 125 to 129. Together with
         * the contact codes 111, 222 and 333, all eight are distinct, so code that branches on a
         * returned code can tell each request apart; a new code should not reuse any of them.
         */
        const val PERMISSION_SMS = 126
        const val PERMISSION_SMS_2STP = 127
        const val PERMISSION_SMS_BACKGROUND29 = 128
        const val PERMISSION_SAVE_PHOTO = 129
        const val REQUEST_SELECT_CONTACT_BACKGROUND = 111
        const val REQUEST_SELECT_CONTACT_FOREGROUND = 222
        const val REQUEST_SELECT_CONTACT_SETTINGS = 333


        /**
         * LOGIN
         */
        const val PREF_NAME = "TSS_Preferences"
        const val PREF_TOKEN_ACCESS = "PREF_TOKEN"
        /**
         * Several values differ from their constant names, as here and in the PREF_HAVE_ strings
         * below, so search by the quoted text when tracing one.
         */
        const val PREF_TOKEN_REFRESH = "PREF_RESFRESH_TOKEN"
        const val PREF_USERNAME = "PREF_USERNAME"
        const val PREF_PASSWORD = "PREF_PASSWORD"
        const val BUNDLE_RETRIEVEPASS = "BUNDLE_RETRIEVEPASS"
        const val PREF_RECREATE_FIRST = "PREF_RECREATE_FIRST"


        /**Biometric*/
        const val PREF_ASK_FACIAL_RECOGNITION = "PREF_ASK_FACIAL_RECOGNITION"
        const val PREF_ASK_FINGERPRINT_SETTINGS = "PREF_ASK_FINGERPRINT_SETTINGS"
        const val PREF_ASK_FINGERPRINT_LOGIN = "PREF_ASK_FINGERPRINT_LOGIN"
        const val PREF_ASK_PIN = "PREF_ASK_PIN"


        /**
         * BIOMETRIC
         */
        const val SHARED_PREFS_FILENAME = "biometric_prefs"
        const val CIPHERTEXT_WRAPPER = "ciphertext_wrapper"
        const val TIMEOUT_SECONDS = 30
        const val KEY_NAME = "KEY_NAME_12354826"


        /**Default selected Place*/
        const val PREF_SELECTED_PLACE_UUID = "PREF_SELECTED_PLACE_UUID"
        const val PREF_SELECTED_PLACE_UUID_HAVE_CAMERAS = "PREF_HAVE_CAMERAS"
        const val PREF_SELECTED_PLACE_UUID_HAVE_PANELS = "PREF_HAVE_PANELS"
        const val PREF_SELECTED_PLACE_UUID_HAVE_PGMS = "PREF_HAVE_PGMS"

        /**Other Vairiables*/
        const val PREF_LOGOURL = "PREF_LOGOURL"
        const val PREF_PHOTOURL = "PREF_PHOTOURL"
        const val PREF_EMAIL = "PREF_EMAIL"
        const val PREF_SELECTED_PLACE_NAME = "PREF_SELECTED_PLACE_NAME"
        const val PREF_SHOW_ALWAYS = "PREF_SHOW_ALWAYS"
        const val PREF_SHOW_IN_PANEL = "PREF_SHOW_IN_PANEL"

        /**Other Vairiables*/
        const val BACKGROUND_LOCATION_ACEPT = "BACKGROUND_LOCATION_ACEPT"
        const val DIALOG_SMS_IS_SHOW = "DIALOG_SMS_IS_SHOW"

        /**Utils*/
        const val PREF_SMS_CONTAC_NUMBER = "PREF_SMS_CONTAC_NUMBER"
        const val PREF_PIN = "PREF_PIN"
        const val PREF_EMERGENCY_PHONE_NUMBER = "PREF_EMERGENCY_PHONE_NUMBER"

        const val IS_FINAL_USER = "is_final_user"
    }
}
