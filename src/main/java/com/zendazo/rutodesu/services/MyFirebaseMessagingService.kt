/*
 * Turns incoming push messages into system notifications that open a link when tapped.
 * onMessageReceived takes its text from the message's data map when that map has a body key, and
 * otherwise from the notification payload. It then hands a title, text, fallback id and optional
 * url to showNotification. showNotification builds a view intent and wraps it in a one-shot
 * PendingIntent. On Oreo and later it also creates the channel, then posts under a fresh id from
 * the shared counter.
 */
package com.zendazo.rutodesu.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.zendazo.rutodesu.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.atomic.AtomicInteger

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        private val LOG_TAG by lazy { "MyFCMService" }

        /**
         * Counter starts at 1000 and is pre-incremented, so the first id is 1001. Each notification
         * gets a new id and does not replace an earlier one.
         * It lives in the companion, so the ids go on when the system recreates the service.
         */
        private val notificationId = AtomicInteger(1000)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.v(LOG_TAG, "onMessageReceived $remoteMessage")
        var notification = remoteMessage.notification

        Log.v(LOG_TAG, "ContentNotif 1 ${notification?.title}\n${notification?.body}")

        // The data map decides the source: a body key there wins, and the notification payload's
        // title and body are read only when that key is absent.
        remoteMessage.data.let { messageData ->
            Log.v(LOG_TAG, "ContentNotif 2 " + notification + " \n " + messageData)

            try {
                val body = messageData["body"]
                if (body == null) {

                    // When the data map has no body and there is no notification payload, nothing
                    // is shown.
                    notification?.let {

                        val title = it.title ?: getString(R.string.app_name)
                        val message = it.body ?: ""
                        // Fallback id; when no url is given it becomes the id parameter of the
                        // store link built in showNotification.
                        var desc = "Sample+Developer"

                        // Text shaped as text::id is split so the part before the first separator
                        // is shown and the part after it becomes the id. For example,
                        // "Hi::pkg.app::x" shows "Hi" with id "pkg.app", and anything after a
                        // second separator is dropped.
                        if (message.contains("::")) {
                            val message2 = message.split("::")

                            // If reading the second part throws, the whole message is shown. desc
                            // keeps whatever was assigned before the failure.
                            val gotit = runCatching {

                                desc = message2[1]

                                message2[0]
                            }.getOrDefault(message)

                            showNotification(title, gotit, desc, null)
                        } else {
                            showNotification(title, message, desc, null)
                        }
                    }
                } else {

                    // failures here are swallowed, not logged
                    runCatching {
                        val title = messageData["title"] ?: getString(R.string.app_name)
                        val desc = messageData["id"] ?: "Sample+Developer"
                        val url = messageData["url"]

                        showNotification(title, body, desc, url)
                    }
                }
            } catch (e: Throwable) {
                Log.e(LOG_TAG, "Notification Send Exc $e")
            }

        }

    }

    override fun onNewToken(token: String) {
        Log.v(LOG_TAG, "onNewToken FCM_token $token")
    }

    fun showNotification(title: String, body: String, desc: String, url: String?) {

        val default_notification_channel_id = getString(R.string.default_notification_channel_id)
        // A given url is opened as it is; without one, the link is the store details page for
        // desc.
        val urinn = Uri.parse(
            url ?: "https://play.google.com/store/apps/details?id=$desc"
        )
        val notificationIntent = Intent(Intent.ACTION_VIEW, urinn)

        // FLAG_ONE_SHOT lets this PendingIntent be sent only once, so a second tap on the same
        // intent does nothing.
        val resultPendingIntent: PendingIntent?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Flag Immutable required
            resultPendingIntent = PendingIntent.getActivity(
                this,
                0,
                notificationIntent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            resultPendingIntent = PendingIntent.getActivity(
                this,
                0, notificationIntent, PendingIntent.FLAG_ONE_SHOT
            )
        }

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, default_notification_channel_id)

        notificationBuilder.setSmallIcon(R.drawable.ic_launcher_foreground)
        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(body)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setSound(defaultSoundUri)
        notificationBuilder.setChannelId(default_notification_channel_id)
        notificationBuilder.setContentIntent(resultPendingIntent)
        notificationBuilder.color = ContextCompat.getColor(baseContext, R.color.colorRei)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        try {

            // since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel takes the current notification's title as its name. It is created
                // before notify so that it exists when the notification is posted on Oreo and
                // later.
                val notiChannel =
                    NotificationChannel(default_notification_channel_id, title, NotificationManager.IMPORTANCE_DEFAULT)
                notificationManager.createNotificationChannel(notiChannel)
            }

            // Expanded style shows the full body and title when the notification is pulled down,
            // instead of one truncated line.
            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.bigText(body)
            bigTextStyle.setBigContentTitle(title)
            notificationBuilder.setStyle(bigTextStyle)

            val notification = notificationBuilder.build()

            notificationManager.notify(notificationId.incrementAndGet(), notification)

        } catch (e: Exception) {
            Log.e("NotifyingException", "" + e)
        }


    }


    override fun onCreate() {
        super.onCreate()
        Log.d(LOG_TAG, "onCreate")
    }

    override fun onDestroy() {
        Log.v(LOG_TAG, "onDestroy")
        super.onDestroy()
    }


}
