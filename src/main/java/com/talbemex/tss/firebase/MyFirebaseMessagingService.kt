/*
 * Receives Firebase Cloud Messaging callbacks and turns them into system notifications and app
 * events. onMessageReceived shows a titled notification when the notification payload has both a
 * title and a body. It then posts RefreshAll on the EventBus when a subscriber exists, and passes
 * the body alone to Utility's NotificationManager extension. showNotification uses a channel on
 * Android 8 and later and a plain builder before that; both play the raw "notification" sound and
 * post under ID 0. onNewToken stores the token in preferences and sends it to the backend only
 * while a session token is stored.
 */
package com.talbemex.tss.firebase

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.talbemex.tss.R
import com.talbemex.tss.eventsbus.RefreshAll
import com.talbemex.tss.view.mainactivity.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import org.greenrobot.eventbus.EventBus

import com.talbemex.tss.VssAplication
import com.talbemex.tss.common.getAny
import com.talbemex.tss.common.putAny
import com.talbemex.tss.repository.FirebaseRepo
import com.talbemex.tss.retrofit.ApiHelper
import com.talbemex.tss.retrofit.TssDBClient
import com.talbemex.tss.retrofit.request.firebase.FirebaseToken
import com.talbemex.tss.viewmodel.FirebaseViewModel

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        private const val TAG = "MyFirebaseMsgService"

        /**
         * Both showNotification branches post under this ID, so a new message replaces the earlier
         * notification instead of stacking beside it.
         */
        private const val NOTIFICATION_ID_FOREGROND = 0
        /**
         * With FLAG_UPDATE_CURRENT, a PendingIntent that matches this request code and intent is
         * updated in place rather than created again.
         */
        private const val REQUEST_CODE_FOREGROUND = 0
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A null title or null body skips only this notification; the refresh event and the
        // body-only notification below still run.
        if (remoteMessage.notification != null) {
            val title = remoteMessage.notification!!.title
            val msg = remoteMessage.notification!!.body
            if (title != null && msg != null) {
                showNotification(title, msg)
            }
        }
        Log.d(TAG, "From: ${remoteMessage.from}")
        val refreshAll = RefreshAll(true)
        // EventBus posts a NoSubscriberEvent when nothing listens, so the event is sent only while
        // some subscriber for RefreshAll is registered.
        if(EventBus.getDefault().hasSubscriberForEvent(RefreshAll::class.java)) {
            EventBus.getDefault().post(refreshAll)
        }
        // Check if message contains a data payload.
        remoteMessage.data.let {
            Log.d(TAG, "Message data payload: ${remoteMessage.data}")
        }

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            Log.d(TAG, "Message Notification Body: ${it.body}")
            // Only the body goes on; the Utility extension takes its title and channel id from
            // string resources.
            it.body?.let { body -> sendNotification(body) }
        }
    }

    /**
     * Called when the FCM registration token is updated.
     */
    override fun onNewToken(token: String) {
        Log.d("rfst", "Refreshed token: $token")

        sendRegistrationToServer(token)
    }

    /**
     * Send notification when receive a message.

     * @param messageBody FCM message body received.
     */
    private fun sendNotification(messageBody: String) {
        val notificationManager = ContextCompat.getSystemService(
                applicationContext,
                NotificationManager::class.java
        ) as NotificationManager

        with(Utility) {
            notificationManager.sendNotification(messageBody, applicationContext)
        }
    }

    private fun showNotification(title: String, text: String) {
        // NotificationChannel exists only from API 26, so older versions build the notification
        // without a channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val CHANNEL_ID_FOREGROUND = "CHANNEL_ID_FOREGROUND"
            val CHANNEL_NAME_FOREGROUND = "CHANNEL_NAME_FOREGROUND"
            createNotificationChannel(title, text, CHANNEL_ID_FOREGROUND, CHANNEL_NAME_FOREGROUND)
        } else {
            var ringtone: Ringtone? = null
            var ringtoneSound: Uri? = null
            try {
                // Forms an android.resource URI that points at the raw resource named
                // "notification" in this package.
                ringtoneSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + applicationContext.packageName + "/raw/" + "notification")
                ringtone = RingtoneManager.getRingtone(applicationContext, ringtoneSound)
                ringtone.play()
            } catch (e: Exception) {
                // If the sound fails to load or play, the stack trace is printed and the
                // notification is still built and posted.
                e.printStackTrace()
            }

            val intent = Intent(this, MainActivity::class.java)
            // NEW_TASK with CLEAR_TASK makes a tap start MainActivity in a fresh task and clears
            // anything already in that task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            val contentIntent = PendingIntent.getActivity(this, REQUEST_CODE_FOREGROUND, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            val color = ContextCompat.getColor(applicationContext, R.color.colorPrimary)
            // The builder without a channel id is used only below API 26, which the version check
            // above ensures.
            val notificationBuilder = NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_stat_name_notification)
                    .setContentTitle(title)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setColor(color)
                    .setAutoCancel(true)
                    .setSound(ringtoneSound)
                    .setContentIntent(contentIntent)
                    .setContentText(text)

            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(NOTIFICATION_ID_FOREGROND, notificationBuilder.build())
        }
    }

    // ***************************************************************
    // CREAR ESPECIAL EL CANAL DE COMUNICACION ANDROID 8 O SUPERIOR
    // ***************************************************************
    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun createNotificationChannel(title: String, message: String, CHANNEL_ID_FOREGROUND: String, CHANNEL_NAME_FOREGROUND: String) {
        val intent = Intent(this, MainActivity::class.java)
        val stackBuilder = TaskStackBuilder.create(this)
        // Places MainActivity's declared parent activities beneath it, so Back follows the
        // manifest hierarchy after a tap.
        stackBuilder.addNextIntentWithParentStack(intent)
        val pendingIntent = stackBuilder.getPendingIntent(REQUEST_CODE_FOREGROUND, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // Re-creating a channel with an existing id does not change its importance, so the
        // settings from the first call stay in force.
        val channel = NotificationChannel(CHANNEL_ID_FOREGROUND, CHANNEL_NAME_FOREGROUND, NotificationManager.IMPORTANCE_DEFAULT)
        channel.lightColor = Color.BLUE
        // On a secure lock screen, VISIBILITY_PRIVATE hides the title and text of notifications on
        // this channel.
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)

        var notification: Notification? = null
        var ringtone: Ringtone? = null
        var ringtoneSound: Uri? = null
        try {
            ringtoneSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + applicationContext.packageName + "/raw/" + "notification")
            ringtone = RingtoneManager.getRingtone(applicationContext, ringtoneSound)
            ringtone.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val color = ContextCompat.getColor(applicationContext, R.color.colorPrimary)
        // Only the last setStyle applies, so the expanded text is message. On API 26+ the channel
        // importance takes over and the priority is ignored.
        val builder = NotificationCompat.Builder(this, CHANNEL_ID_FOREGROUND)
                .setSmallIcon(R.drawable.ic_stat_name_notification)
                .setColor(color)
                .setContentTitle(title)
                .setContentText(message)
                .setTicker(message)
                .setStyle(NotificationCompat.BigTextStyle().bigText(title))
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setPriority(3)
                .setSound(ringtoneSound)
                .setCategory(Notification.CATEGORY_ALARM)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
        notification = builder.build()
        val notificationManager = NotificationManagerCompat.from(this)
        notificationManager.notify(NOTIFICATION_ID_FOREGROND, notification)
    }

    /**
     * Keeps the token for the next start and, with a session open, sends it to the backend.
     *
     * @param token The new token.
     */
    private fun sendRegistrationToServer(token: String) {
        // The token is saved before the session check, so it is kept even while nobody is logged
        // in.
        VssAplication.getPrefs().putAny("PREF_FIREBASE_TOKEN", token)
        // An empty stored PREF_TOKEN means there is no session, and then nothing is sent.
        if (VssAplication.getPrefs().getAny("PREF_TOKEN") != "") {
            // A new ViewModel and repository are built on each call; the stored token, prefixed
            // with "Bearer ", is passed as the authorization value, and the non-null assertion
            // throws if TssDBClient returns no instance.
            FirebaseViewModel(FirebaseRepo(ApiHelper(TssDBClient.getInstance()!!.theTssDBService))).doSendNotification(
                "Bearer " + VssAplication.getPrefs().getAny("PREF_TOKEN"), FirebaseToken(token, "android")
            )
        }
    }
}
