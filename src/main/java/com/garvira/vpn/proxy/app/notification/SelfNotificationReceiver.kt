/*
 * Posts a notification with a random title and text from StatusBarHelper each time a broadcast
 * arrives. onReceive fills the two fields, registers the "my_id" channel on Android O and later,
 * then launches a coroutine. After half a second, that coroutine builds a custom RemoteViews
 * notification on the main thread; tapping it opens SplashActivity. The notification is posted
 * with id 1, the same id VpnFirebaseCloudMessaging uses, so each one replaces whichever of the two
 * is showing.
 */
package com.garvira.vpn.proxy.app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.StrictMode
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.feature.splash.SplashActivity
import dagger.hilt.android.AndroidEntryPoint
import helper.StatusBarHelper
import hilt.Hilt_SelfNotificationReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class SelfNotificationReceiver : Hilt_SelfNotificationReceiver() {
    /**
     * Both fields are assigned at the start of onReceive and read later by the delayed coroutine;
     * reading one before assignment would throw UninitializedPropertyAccessException.
     */
    lateinit var text: String
    lateinit var title: String

    override fun onReceive(context: Context, intent: Intent) {
        // With @AndroidEntryPoint, Hilt injects in the base onReceive, so this call comes first.
        super.onReceive(context, intent)
        text = StatusBarHelper.getNotificationText(context)
        // random() picks uniformly, so each of the nine titles shows with probability 1/9.
        title = listOf(
            context.getString(R.string.vpn_notification_title_1),
            context.getString(R.string.vpn_notification_title_2),
            context.getString(R.string.vpn_notification_title_3),
            context.getString(R.string.vpn_notification_title_4),
            context.getString(R.string.vpn_notification_title_5),
            context.getString(R.string.vpn_notification_title_6),
            context.getString(R.string.vpn_notification_title_7),
            context.getString(R.string.vpn_notification_title_8),
            context.getString(R.string.vpn_notification_title_9),

            ).random()
        try {
            // Lifts StrictMode thread checks on the calling thread; any exception here is ignored.
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
        } catch (_: Exception) {
        }
        // Channels exist only from API 26, and creating an existing id again keeps its earlier
        // importance, light and vibration settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "my_id",
                "my_name",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.description = "my_description"
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.BLUE
            notificationChannel.enableVibration(true)
            // Values alternate wait and vibrate times in milliseconds, starting with a 100 ms
            // wait; the nine values total 2800 ms.
            notificationChannel.vibrationPattern = longArrayOf(
                100, 200, 300, 400, 500, 400, 300, 200, 400
            )
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                notificationChannel
            )
        }
        // onReceive returns right after this launch; the delay runs on an IO thread before
        // switching to Main.
        CoroutineScope(Dispatchers.IO).launch {
            delay(500)
            withContext(Dispatchers.Main) {
                val title2 = title
                val text2 = text

                val icon = R.mipmap.ic_launcher_round

                val contentView =
                    RemoteViews(context.packageName, R.layout.self_notification_small)
                contentView.setTextViewText(R.id.titlePlaceName, title2)
                contentView.setTextViewText(R.id.text, text2)
                contentView.setImageViewResource(R.id.image_app, icon)
                // This id must match the channel registered above, or nothing shows on Android O
                // and later.
                val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(context, "my_id")
                notificationBuilder.setSmallIcon(R.drawable.ic_app_icon)
                notificationBuilder.setCustomContentView(contentView)
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
                notificationBuilder.setCategory(NotificationCompat.CATEGORY_SERVICE)
                notificationBuilder.setAutoCancel(true)
                val intent = Intent(context, SplashActivity::class.java)
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                // From Android 12 (API 31) a PendingIntent must declare mutability, so
                // FLAG_IMMUTABLE is used there; older versions get FLAG_UPDATE_CURRENT.
                notificationBuilder.setContentIntent(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.getActivity(
                    context, 1, intent, PendingIntent.FLAG_IMMUTABLE
                ) else PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(
                    1,
                    notificationBuilder.build()
                )
            }
        }
    }
}
