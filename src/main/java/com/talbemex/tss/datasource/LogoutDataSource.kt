/*
 * Runs a logout request and, whatever the server answers, wipes the locally stored session:
 * credentials and tokens, company branding, PIN and fingerprint flags, the selected place, the
 * saved camera device fields, the in-memory CCTV lists and the Firebase messaging token. The same
 * cleanup block appears three times, once for a successful or 204 response, once for any other
 * HTTP response, and once for a ProtocolException, so it runs before every return. Each outcome is
 * then reported to the caller as a different Resource variant, and error outcomes are also posted
 * on the EventBus as a ShowSnackBarError.
 */
package com.talbemex.tss.datasource

import android.util.Log
import com.talbemex.tss.VssAplication
import com.talbemex.tss.common.cctv_name
import com.talbemex.tss.common.cctv_uuid
import com.talbemex.tss.common.connection_type
import com.talbemex.tss.common.device_password
import com.talbemex.tss.common.device_port
import com.talbemex.tss.common.device_sn
import com.talbemex.tss.common.device_username
import com.talbemex.tss.common.mycolor
import com.talbemex.tss.common.putAny
import com.talbemex.tss.common.remove
import com.talbemex.tss.eventsbus.ShowSnackBarError
import com.talbemex.tss.model.cctvmodel.ObjectPlaceCCTVsDevices
import com.talbemex.tss.retrofit.response.login.ErrorResponseLogin
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import java.net.ProtocolException
import org.greenrobot.eventbus.EventBus
import retrofit2.Response

/**
 * Declares no abstract members; subclasses inherit safeApiCall and pass their logout call to it.
 */
abstract class LogoutDataSource {
    /**
     * The apiCall lambda is invoked once. Only ProtocolException is caught, so any other exception
     * thrown by the call leaves this method before any cleanup runs.
     */
    suspend fun <T : Any> safeApiCall(apiCall: suspend () -> Response<T>): Resource<T> {
        try {
            val response: Response<T> = apiCall.invoke()
            // isSuccessful is true for every 2xx code, so a 204 No Content response also enters
            // this branch.
            if (response.isSuccessful || response.code() == 204) {

                // Removing these keys drops the stored login, tokens and company settings, so a
                // later login starts without cached values.
                VssAplication.getPrefs().remove("PREF_EMAIL")
                VssAplication.getPrefs().remove("PREF_PASSWORD")
                VssAplication.getPrefs().remove("PREF_TOKEN")
                VssAplication.getPrefs().remove("PREF_RESFRESH_TOKEN")
                VssAplication.getPrefs().remove("PREF_FIREBASE_TOKEN")
                VssAplication.getPrefs().remove("PREF_EMERGENCY_PHONE_NUMBER")
                VssAplication.getPrefs().remove("PREF_SMS_CONTAC_NUMBER")
                VssAplication.getPrefs().remove("PREF_CUSTOM_COLOR")
                VssAplication.getPrefs().remove("PREF_COMPANY_NAME")
                VssAplication.getPrefs().remove("PREF_COMPANY_CIF")
                VssAplication.getPrefs().remove("PREF_LOGOURL")
                VssAplication.getPrefs().remove("PREF_RECREATE_FIRST")
                // Resets the shared mycolor value to this literal in memory, separately from
                // removing PREF_CUSTOM_COLOR above.
                mycolor="#099e9a"
                VssAplication.getPrefs().remove("PREF_PIN")
                // These flags are written as false rather than removed, so later reads find the
                // key present with an explicit false.
                VssAplication.getPrefs().putAny("PREF_ASK_PIN",false)
                VssAplication.getPrefs().putAny("PREF_ASK_FINGERPRINT_SETTINGS",false)
                VssAplication.getPrefs().putAny("PREF_ASK_FINGERPRINT_LOGIN",false)

                VssAplication.getPrefs().putAny("PREF_SHOW_IN_PANEL",false)
                VssAplication.getPrefs().putAny("PREF_SHOW_ALWAYS",false)

                VssAplication.getPrefs().remove("PREF_SELECTED_PLACE_NAME")
                VssAplication.getPrefs().remove("PREF_SELECTED_PLACE_UUID")
                VssAplication.getPrefs().remove("PREF_HAVE_PANELS")
                VssAplication.getPrefs().remove("PREF_HAVE_CAMERAS")

                // The device fields are cleared by assigning empty strings through their property
                // setters, not by removing their keys.
                VssAplication.getPrefs().connection_type = ""
                VssAplication.getPrefs().device_sn = ""
                VssAplication.getPrefs().device_port = ""
                VssAplication.getPrefs().device_username = ""
                VssAplication.getPrefs().device_password = ""
                VssAplication.getPrefs().cctv_name = ""
                VssAplication.getPrefs().cctv_uuid = ""
                // Clears the in-memory camera state as well as the stored prefs, so screens that
                // read myCctvs or ObjectPlaceCCTVsDevices find no cameras from the old session.
                ObjectPlaceCCTVsDevices.removeObjectListCctv()
                myCctvs.clear()


                // Resetting the shared insert index to 0 means the next camera list is filled from
                // the start.
                cctvInsertIndex=0

                // Deletes this app instance's Firebase Cloud Messaging registration token, so the
                // token linked to the old session stops being used for push messages.
                FirebaseMessaging.getInstance().deleteToken()
                Log.d("LOGOUT","204------------------------->logout")
                // On a 204 response body() is usually null, and that null is what successlogout
                // receives.
                return Resource.successlogout(response.body())
            }

            // Any non-success HTTP status still clears the same local state before the error is
            // reported.
            VssAplication.getPrefs().remove("PREF_EMAIL")
            VssAplication.getPrefs().remove("PREF_PASSWORD")
            VssAplication.getPrefs().remove("PREF_TOKEN")
            VssAplication.getPrefs().remove("PREF_RESFRESH_TOKEN")
            VssAplication.getPrefs().remove("PREF_FIREBASE_TOKEN")
            VssAplication.getPrefs().remove("PREF_EMERGENCY_PHONE_NUMBER")
            VssAplication.getPrefs().remove("PREF_SMS_CONTAC_NUMBER")
            VssAplication.getPrefs().remove("PREF_CUSTOM_COLOR")
            VssAplication.getPrefs().remove("PREF_COMPANY_NAME")
            VssAplication.getPrefs().remove("PREF_COMPANY_CIF")
            VssAplication.getPrefs().remove("PREF_LOGOURL")
            VssAplication.getPrefs().remove("PREF_RECREATE_FIRST")
            mycolor="#099e9a"
            VssAplication.getPrefs().remove("PREF_PIN")
            VssAplication.getPrefs().putAny("PREF_ASK_PIN",false)
            VssAplication.getPrefs().putAny("PREF_ASK_FINGERPRINT_SETTINGS",false)
            VssAplication.getPrefs().putAny("PREF_ASK_FINGERPRINT_LOGIN",false)

            VssAplication.getPrefs().putAny("PREF_SHOW_IN_PANEL",false)
            VssAplication.getPrefs().putAny("PREF_SHOW_ALWAYS",false)

            VssAplication.getPrefs().remove("PREF_SELECTED_PLACE_NAME")
            VssAplication.getPrefs().remove("PREF_SELECTED_PLACE_UUID")
            VssAplication.getPrefs().remove("PREF_HAVE_PANELS")
            VssAplication.getPrefs().remove("PREF_HAVE_CAMERAS")

            VssAplication.getPrefs().connection_type = ""
            VssAplication.getPrefs().device_sn = ""
            VssAplication.getPrefs().device_port = ""
            VssAplication.getPrefs().device_username = ""
            VssAplication.getPrefs().device_password = ""
            VssAplication.getPrefs().cctv_name = ""
            VssAplication.getPrefs().cctv_uuid = ""

            ObjectPlaceCCTVsDevices.removeObjectListCctv()

            myCctvs.clear()

            cctvInsertIndex=0

            FirebaseMessaging.getInstance().deleteToken()
            Log.d("LOGOUT","else------------------------->logout")

            val gson = Gson()
            // Gson maps the error body's JSON onto ErrorResponseLogin, and the code below reads
            // data.detail from it.
            val errorResponse :  ErrorResponseLogin = gson.fromJson<ErrorResponseLogin>(response.errorBody()!!.charStream(), ErrorResponseLogin::class.java)
            // The event carries the HTTP status code and the server's detail text so that
            // subscribers can show them in a snackbar. It is posted before the Resource is
            // returned.
            EventBus.getDefault().post(ShowSnackBarError(response.code(),errorResponse.data.detail))

            // The caller receives only the detail text, without the status code.
            return Resource.error(errorResponse.data.detail)

        }catch (e: ProtocolException){


            // A ProtocolException reached while making the call ends in the same local cleanup, so
            // the app is logged out locally even when the request did not complete.
            VssAplication.getPrefs().remove("PREF_EMAIL")
            VssAplication.getPrefs().remove("PREF_PASSWORD")
            VssAplication.getPrefs().remove("PREF_TOKEN")
            VssAplication.getPrefs().remove("PREF_RESFRESH_TOKEN")
            VssAplication.getPrefs().remove("PREF_FIREBASE_TOKEN")
            VssAplication.getPrefs().remove("PREF_EMERGENCY_PHONE_NUMBER")
            VssAplication.getPrefs().remove("PREF_SMS_CONTAC_NUMBER")
            VssAplication.getPrefs().remove("PREF_CUSTOM_COLOR")
            VssAplication.getPrefs().remove("PREF_COMPANY_NAME")
            VssAplication.getPrefs().remove("PREF_COMPANY_CIF")
            VssAplication.getPrefs().remove("PREF_LOGOURL")
            VssAplication.getPrefs().remove("PREF_RECREATE_FIRST")
            mycolor="#099e9a"
            VssAplication.getPrefs().remove("PREF_PIN")
            VssAplication.getPrefs().putAny("PREF_ASK_PIN",false)
            VssAplication.getPrefs().putAny("PREF_ASK_FINGERPRINT_SETTINGS",false)
            VssAplication.getPrefs().putAny("PREF_ASK_FINGERPRINT_LOGIN",false)

            VssAplication.getPrefs().putAny("PREF_SHOW_IN_PANEL",false)
            VssAplication.getPrefs().putAny("PREF_SHOW_ALWAYS",false)

            VssAplication.getPrefs().remove("PREF_SELECTED_PLACE_NAME")
            VssAplication.getPrefs().remove("PREF_SELECTED_PLACE_UUID")
            VssAplication.getPrefs().remove("PREF_HAVE_PANELS")
            VssAplication.getPrefs().remove("PREF_HAVE_CAMERAS")

            VssAplication.getPrefs().connection_type = ""
            VssAplication.getPrefs().device_sn = ""
            VssAplication.getPrefs().device_port = ""
            VssAplication.getPrefs().device_username = ""
            VssAplication.getPrefs().device_password = ""
            VssAplication.getPrefs().cctv_name = ""
            VssAplication.getPrefs().cctv_uuid = ""
            ObjectPlaceCCTVsDevices.removeObjectListCctv()
            myCctvs.clear()

            cctvInsertIndex = 0
            FirebaseMessaging.getInstance().deleteToken()
            Log.d("LOGOUT","exception------------------------->logout")
            // No HTTP status is available on this path, so the event uses the fixed code 1000 and
            // an empty message.
            EventBus.getDefault().post(ShowSnackBarError(1000,""))

            // The message is the fixed prefix joined to the exception's toString(), for example
            // "Something went wrong, java.net.ProtocolException: …".
            return Resource.failed("Something went wrong, "+e)
        }


    }
}
