/*
 * Turns incoming Firebase data messages into a custom notification. onMessageReceived reads the
 * title, app_url, short_desc, icon and feature keys into the instance fields. It fetches the two
 * images through downloadBitmap and, on Android O and later, registers the "id_channel" channel.
 * It then fills a collapsed and an expanded RemoteViews layout and adds a browser intent when
 * app_url is present. The notification is posted only when the app's notification toggle is on.
 */
package com.garvira.vpn.proxy.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.notification.NotificationAudioHelper
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class VpnFirebaseCloudMessaging : FirebaseMessagingService() {

    var title: String? = null
    var appUrl: String? = null
    var shortDesc: String? = null
    var featureImage: Bitmap? = null
    var iconImage: Bitmap? = null

    companion object {
        // Downloads an image for the notification; returns null on any failure.
        @JvmStatic
        fun downloadBitmap(urlString: String): Bitmap? {
            var bitmap: Bitmap? = null
            var connection: HttpURLConnection? = null
            var input: InputStream? = null
            try {
                val url = URL(urlString)
                // An https URL yields a subclass of HttpURLConnection, so the cast holds; a scheme
                // whose connection is not an HttpURLConnection throws here and falls into the
                // outer catch, returning null.
                connection = url.openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()
                // If reading the body throws, input stays null and
                // BitmapFactory.decodeStream(null) returns null, so the method still ends with
                // null rather than throwing.
                try {
                    input = connection.inputStream
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                bitmap = BitmapFactory.decodeStream(input)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs on success and failure alike: the stream is closed before the connection is
                // disconnected, and a close error is only printed.
                try {
                    input?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                connection?.disconnect()
            }
            return bitmap
        }
    }


    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // A missing "icon" or "feature" key throws at the !! and the catch skips the rest, yet the
        // notification is still built. Images not reached are left null.
        iconImage = null
        featureImage = null
        try {
            title = remoteMessage.data["title"]
            appUrl = remoteMessage.data["app_url"]
            shortDesc = remoteMessage.data["short_desc"]
            val icon = remoteMessage.data["icon"]
            // The icon is fetched before the feature key is read, so a missing "icon" also leaves
            // featureImage null even if "feature" was sent.
            iconImage = downloadBitmap(icon!!)
            val feature = remoteMessage.data["feature"]
            featureImage = downloadBitmap(feature!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val name: CharSequence = "id_noti"
            val description = "id_channel"
            val importance: Int = NotificationManager.IMPORTANCE_HIGH
            var mChannel = NotificationChannel("id_channel", name, importance)
            mChannel.description = description
            NotificationAudioHelper.enableLights(mChannel)
            NotificationAudioHelper.setLightColorBlue(mChannel)
            NotificationAudioHelper.enableVibration(mChannel)
            // Values are milliseconds alternating wait and vibrate: wait 100, vibrate 200, wait
            // 300, vibrate 400, and so on.
            mChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            try {
                mNotificationManager.createNotificationChannel(mChannel)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val notificationView = RemoteViews(packageName, R.layout.layout_notification_view)
        val notificationViewBig = RemoteViews(packageName, R.layout.layout_big_notification)
        notificationView.setTextViewText(R.id.tv_big_text, shortDesc)
        notificationViewBig.setTextViewText(R.id.tv_big_text, shortDesc)
        notificationView.setTextViewText(R.id.tv_small_text, title)
        notificationViewBig.setTextViewText(R.id.tv_small_text, title)
        notificationViewBig.setImageViewBitmap(R.id.iv_icon, iconImage)
        notificationView.setImageViewBitmap(R.id.iv_icon, iconImage)
        // Only the collapsed view gets the banner image; the expanded view shows just the icon and
        // the two texts.
        notificationView.setImageViewBitmap(R.id.iv_banner, featureImage)
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(this, "id_channel")
        builder.setSmallIcon(R.drawable.ic_stat_notification)
        builder.setCustomContentView(notificationView)
        builder.setCustomBigContentView(notificationViewBig)
        // Copying the mutable field to a local val lets the null check smart-cast it for
        // Uri.parse.
        val targetUrl = appUrl
        if (targetUrl != null) {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl))
            browserIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent and replaces its
            // data, so a tap opens the latest app_url. Android 12 and later require a mutability flag.
            builder.setContentIntent(PendingIntent.getActivity(this, 0, browserIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        }
        // The notification is built even when the toggle is off, but only posted when it is on;
        // the fixed id 1 makes each new message replace the previous one.
        if (AppPreferences.isNotificationToggleEnabled(this@VpnFirebaseCloudMessaging)) {
            val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            mNotificationManager.notify(1, builder.build())
        }
    }

    /**
     * The new token is not stored or sent anywhere here; only the superclass runs.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }
}
