package com.talbemex.tss.firebase

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import com.talbemex.tss.R
import com.talbemex.tss.view.mainactivity.MainActivity

/**
 * Both functions are extensions on NotificationManager, so callers need with(Utility) or an
 * explicit import. On API 26+ the notification appears only if the named channel already exists.
 */
object Utility {

    // Notification ID.
    private const val NOTIFICATION_ID = 0

    /**
     * Builds and delivers the notification.
     *
     * @param messageBody text shown in the notification.
     * @param applicationContext application context.
     */
    fun NotificationManager.sendNotification(messageBody: String, applicationContext: Context) {
        //Create the content intent for the notification, which launches
        //MainActivity
        val contentIntent = PendingIntent.getActivity(
                applicationContext,
                NOTIFICATION_ID,
                Intent(applicationContext, MainActivity::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        //build notification
        val builder = NotificationCompat.Builder(
                applicationContext,
                applicationContext.getString(R.string.app_notification_channel_id)
        )
                .setSmallIcon(R.drawable.ic_stat_name_notification)
                .setContentTitle(applicationContext.getString(R.string.notification_title))
                .setContentText(messageBody)
                .setContentIntent(contentIntent)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true)

        //deliver notification
        notify(NOTIFICATION_ID, builder.build())
    }

    // Cancel all notifications.
    fun NotificationManager.cancelNotifications() {
        // This removes every notification posted by this app, including those from
        // MyFirebaseMessagingService.
        cancelAll()
    }
}
