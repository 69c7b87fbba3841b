/*
 * Drives the app's messaging service with hand-built data messages and reads back what the
 * notification manager holds under id 1. One test covers three cases in order: a full message, one
 * without app_url, and one sent after the notification toggle is switched off. cancelAll between
 * the cases clears id 1, so each check sees only the latest post. The toggle is switched off last
 * because it stays off for the rest of the test.
 */
package com.garvira.vpn.proxy.firebase

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VpnFirebaseCloudMessagingTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val notifications = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * With the default, the message carries a tap URL; null leaves the app_url key out of the data
     * entirely rather than sending an empty value.
     */
    private fun deliver(appUrl: String? = "https://vendor.example/news") {
        // A fresh service instance for each delivery, created through Robolectric so that its
        // context is the test application.
        val service = Robolectric.buildService(VpnFirebaseCloudMessaging::class.java).create().get()
        val message = RemoteMessage.Builder("device")
            .addData("title", "Faster servers")
            .addData("short_desc", "New locations are online")
        appUrl?.let { message.addData("app_url", it) }
        service.onMessageReceived(message.build())
    }

    @Test
    fun aDataMessagePostsItsTextsAndOpensItsUrlUnlessNotificationsAreOff() {
        deliver()
        val notification = shadowOf(notifications).getNotification(1)
        // The texts sit in a custom RemoteViews layout. They are read by applying contentView to a
        // throwaway parent, then looking up its two TextViews: title goes to tv_small_text and
        // short_desc to tv_big_text.
        val view = notification.contentView.apply(context, FrameLayout(context))
        assertEquals("Faster servers", view.findViewById<TextView>(R.id.tv_small_text).text.toString())
        assertEquals("New locations are online", view.findViewById<TextView>(R.id.tv_big_text).text.toString())
        // savedIntent is the Intent wrapped by the PendingIntent: it should be ACTION_VIEW, with
        // the message's app_url as its data.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, tap.action)
        assertEquals("https://vendor.example/news", tap.dataString)

        // Without app_url the notification is still posted, with no tap action.
        notifications.cancelAll()
        deliver(appUrl = null)
        assertNull(shadowOf(notifications).getNotification(1).contentIntent)

        notifications.cancelAll()
        // Once the toggle is off, nothing is posted under id 1, so the lookup returns null.
        AppPreferences.setNotificationToggleEnabled(context, false)
        deliver()
        assertNull(shadowOf(notifications).getNotification(1))
    }
}
