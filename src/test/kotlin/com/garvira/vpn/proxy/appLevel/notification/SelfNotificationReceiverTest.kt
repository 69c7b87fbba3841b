/*
 * Calls SelfNotificationReceiver directly with the intent its alarm would deliver, then watches
 * the NotificationManager shadow for the reminder. This happens once with default settings and
 * once with the notification toggle off. fireAlarm polls for up to three seconds of real time and
 * returns the notification with id 1, or null if none is posted in that time.
 */
package com.garvira.vpn.proxy.appLevel.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.presentation.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SelfNotificationReceiverTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** The 12-hour alarm fires: the app's receiver gets its intent; the reminder is posted 500 ms later. */
    private fun fireAlarm(): Notification? {
        SelfNotificationReceiver().onReceive(app, Intent(app, SelfNotificationReceiver::class.java).putExtra("key", "Alert"))
        val until = System.currentTimeMillis() + 3000
        // Each round sleeps 50 ms of real time, then runs the main looper's due tasks. The first
        // notification with id 1 ends the wait early. Without one, the loop runs for about three
        // seconds.
        while (System.currentTimeMillis() < until) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(notifications).getNotification(1)?.let { return it }
        }
        return null
    }

    @Test
    fun theAlarmPostsTheReminderWhichOpensTheSplash() {
        val reminder = fireAlarm()
        assertNotNull(reminder)
        // savedIntent is the Intent wrapped by the content PendingIntent, so the check is on the
        // activity a tap would launch.
        val tap = shadowOf(reminder!!.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
    }

    @Test
    fun withNotificationsOffNoReminderIsPosted() {
        // The toggle is stored before the alarm fires. Here the pass condition is null after the
        // full wait, so this test always takes about three seconds.
        AppPreferences.setNotificationToggleEnabled(app, false)
        assertNull(fireAlarm())
    }
}
