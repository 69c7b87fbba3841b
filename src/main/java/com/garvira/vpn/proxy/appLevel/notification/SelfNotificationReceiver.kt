/*
 * Broadcast receiver that posts a reminder notification. On each broadcast it picks one of nine
 * title strings at random and a description from getRandomMessage, and on Android O and later it
 * creates a notification channel. After a 500 ms coroutine delay it switches to the main thread to
 * build and show a custom-layout notification. The two fields carry the text from onReceive to
 * that delayed call, and nothing is shown when the AppPreferences notification toggle is off.
 */
package com.garvira.vpn.proxy.appLevel.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.StrictMode
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.extensions.getRandomMessage
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.presentation.splash.SplashActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class SelfNotificationReceiver : Hilt_SelfNotificationReceiver() {
    /**
     * The RemoteViews body shows title, description and icon, while mTitleReminder and msgDes also
     * fill the standard title and text; a tap opens SplashActivity with CLEAR_TOP.
     */
    private fun fcmNotificationReminder(context: Context, msgTitle: String?, msgDes: String?) {
        val remoteView = RemoteViews(context.packageName, R.layout.custom_notification_layout)
        remoteView.setTextViewText(R.id.notification_title, msgTitle)
        remoteView.setTextViewText(R.id.notification_description, msgDes)
        remoteView.setImageViewResource(R.id.notification_icon, R.drawable.ic_mono_logo)
        val mBuilder = NotificationCompat.Builder(context, "my_id")
        mBuilder.setSmallIcon(R.drawable.resume_ic_only_logo)
        mBuilder.setCustomContentView(remoteView)
        mBuilder.setContentTitle(mTitleReminder)
        mBuilder.setContentText(msgDes)
        mBuilder.priority = NotificationCompat.PRIORITY_HIGH
        mBuilder.setCategory(NotificationCompat.CATEGORY_SERVICE)
        mBuilder.setAutoCancel(true)
        val notifyIntent = Intent(context, SplashActivity::class.java)
        notifyIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        notifyIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

        // From Android S a mutability flag is required when creating a PendingIntent, so
        // FLAG_IMMUTABLE is used there and FLAG_UPDATE_CURRENT on older versions.
        val PENDING_FLAGS = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        val pendingIntent = PendingIntent.getActivity(context, 1, notifyIntent, PENDING_FLAGS)
        mBuilder.setContentIntent(pendingIntent)
        // The toggle is checked only after the builder is set up, so when it is off the finished
        // notification is dropped before reaching NotificationManager.
        if (!AppPreferences.isNotificationToggleEnabled(context)) return
        val notificationReminder = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The fixed id 1 makes each reminder replace the previous one instead of stacking.
        notificationReminder.notify(1, mBuilder.build())
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Hilt's base class injects dependencies in onReceive, so super must run before anything
        // uses them.
        super.onReceive(context, intent)
        mDescriptionSelfNotify = context.getRandomMessage()
        mTitleReminder = listOf(
            context.getString(R.string.everything_s_going_to_be_all_right),
            context.getString(R.string.enjoy_hassle_free_surfing),
            context.getString(R.string.we_use_top_level_security),
            context.getString(R.string.you_gonna_love_it),
            context.getString(R.string.we_ve_got_your_back),
            context.getString(R.string.wow_your_device_never_looked_so_good),
            context.getString(R.string.yes_this_is_only_for_your_device),
            context.getString(R.string.now_you_no_longer_need_vaseline_on_the_screen),
            context.getString(R.string.too_much_safety_can_spoil_your_mood)
        ).random()
        try {
            // This lifts StrictMode thread checks on the thread running onReceive, and any failure
            // while setting the policy is ignored.
            val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
            StrictMode.setThreadPolicy(policy)
        } catch (e: Exception) {
            //do nothing
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Lights and vibration apply only when a channel is first created; re-creating an
            // existing channel on later broadcasts does not change them.
            val notificationChannel = NotificationAudioHelper.createDefaultChannel()
            notificationManager.createNotificationChannel(notificationChannel.apply {
                NotificationAudioHelper.enableLights(this)
                NotificationAudioHelper.setLightColorBlue(this)
                NotificationAudioHelper.enableVibration(this)
                vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400);
            })
        }
        CoroutineScope(Dispatchers.IO).launch {
            // The scope is not tied to the receiver, so after onReceive returns it waits 500 ms on
            // IO, then builds and posts on Main.
            delay(500)
            withContext(Dispatchers.Main) {
                fcmNotificationReminder(
                    context,
                    mTitleReminder, mDescriptionSelfNotify
                )
            }
        }
    }

    /**
     * Both fields are written in onReceive and read after the delay, so a second broadcast within
     * 500 ms overwrites them before the first reminder posts.
     */
    private var mTitleReminder: String? = null
    private var mDescriptionSelfNotify: String? = null

}
