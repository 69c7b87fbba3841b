/*
 * Turns an FCM data message into a custom notification with downloaded images and an optional
 * link. onMessageReceived copies the payload keys into the fields, fetches the icon and feature
 * bitmaps through loadBitmap, and on Android O and later creates the "id_channel" channel. It then
 * fills a small and a large RemoteViews and posts the result with id 1. The steps run in order on
 * the thread that delivers the message, so each download blocks until it finishes or fails.
 */
package com.garvira.vpn.proxy.core.network.firebaseRemote

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.garvira.vpn.proxy.R
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class VpnFirebaseCloudMessaging : FirebaseMessagingService() {
    /**
     * These fields are filled from the current message and read later in the same
     * onMessageReceived call.
     */
    var title: String? = null
    var appUrl: String? = null
    var shortDesc: String? = null
    var iconBitmap: Bitmap? = null
    var featureImage: Bitmap? = null

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // If anything here throws, the fields after that point keep their earlier values, and a
        // notification is still built from them.
        try {
            // Only the data map is read, so any key absent from it yields null.
            title = remoteMessage.data["title"]
            appUrl = remoteMessage.data["app_url"]
            shortDesc = remoteMessage.data["short_desc"]
            // A missing "icon" or "feature" key leaves that bitmap null.
            iconBitmap = remoteMessage.data["icon"]?.let { loadBitmap(it) }
            val f = remoteMessage.data["feature"]
            featureImage = f?.let { loadBitmap(it) }
        } catch (e: Exception) {

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mNotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel = NotificationChannel("id_channel", "name_channel", importance)
            notificationChannel.description = "description_channel"
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.BLUE
            notificationChannel.enableVibration(true)
            notificationChannel.vibrationPattern = longArrayOf(
                100, 200, 300, 400, 500, 400, 300, 200, 400
            )
            // A failure to create the channel is printed and the notification is still posted.
            try {
                mNotificationManager.createNotificationChannel(notificationChannel)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Only the large layout shows featureImage, in image_pic; both layouts share the title,
        // description and icon.
        val contentView = RemoteViews(packageName, R.layout.fcm_notification_large)
        val contentViewSmall = RemoteViews(packageName, R.layout.fcm_notification_small)
        contentView.setTextViewText(R.id.text, shortDesc)
        contentViewSmall.setTextViewText(R.id.text, shortDesc)
        contentView.setTextViewText(R.id.titlePlaceName, title)
        contentViewSmall.setTextViewText(R.id.titlePlaceName, title)
        contentViewSmall.setImageViewBitmap(R.id.image_app, iconBitmap)
        contentView.setImageViewBitmap(R.id.image_app, iconBitmap)
        contentView.setImageViewBitmap(R.id.image_pic, featureImage)

        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(this, "id_channel")
        notificationBuilder.setSmallIcon(R.drawable.ic_notifications_black_24dp)
        // The small view is the collapsed form; the large view appears when the notification is
        // expanded.
        notificationBuilder.setCustomContentView(contentViewSmall)
        notificationBuilder.setCustomBigContentView(contentView)

        // A message without app_url gets no tap action.
        appUrl?.let { url ->
            val intent = Intent(
                Intent.ACTION_VIEW, Uri.parse(url)
            )
            // NEW_TASK is required because PendingIntent.getActivity starts the activity outside
            // any existing activity.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            val pending = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            notificationBuilder.setContentIntent(pending)
        }


        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Id 1 is shared with SelfNotificationReceiver, so a new push replaces any notification
        // with that id.
        notificationManager.notify(
            1,
            notificationBuilder.build()
        )
    }

    /*
   * @param token = New Token
   * */
    override fun onNewToken(token: String) {

    }

    companion object {
        /**
         * Downloads and decodes an image, returning null on any failure instead of throwing. A
         * scheme other than http or https fails the HttpURLConnection cast, which the outer catch
         * handles. An HTTP error status makes inputStream throw, which leaves a null stream.
         */
        fun loadBitmap(url: String): Bitmap? {
            var bm: Bitmap? = null
            try {
                val aURL = URL(url)
                val conn = aURL.openConnection() as HttpURLConnection
                conn.doInput = true
                conn.connect()
                val iS: InputStream? = try {
                    conn.inputStream
                } catch (e: IOException) {
                    e.printStackTrace()
                    null
                }
                try {
                    // decodeStream returns null for a null stream or for data it cannot decode.
                    bm = BitmapFactory.decodeStream(iS)
                } finally {
                    // Runs even if decoding throws, so the stream is closed and the connection
                    // released.
                    try {
                        iS?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    conn.disconnect()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return bm
        }
    }


}
