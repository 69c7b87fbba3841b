/*
 * Runs a whole session through HomeScreenHost against the local servers: connect from the home
 * screen, disconnect, then check the report screen it opens. The report's group, ip and uptime are
 * compared with the connection_data preferences and with the duration extra passed by the home
 * screen. Reconnect is then followed back to the home screen, which is expected to connect again.
 * The servers start once per class, and the host is closed after each test, which stops any tunnel
 * still up.
 */
package com.garvira.vpn.proxy.presentation.connectionReport.presentation

import android.content.Context
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.extensions.formatDuration
import com.garvira.vpn.proxy.presentation.connectedScreen.HomeScreenHost
import de.blinkt.openvpn.core.App
import localservers.LocalServers
import localservers.forTheApp
import localservers.stopForTheApp
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConnectionReportActivityTest {
    companion object {
        private lateinit var servers: LocalServers

        @BeforeClass
        @JvmStatic
        fun startLocalServers() {
            servers = LocalServers.start(0).forTheApp()
        }

        @AfterClass
        @JvmStatic
        fun stopLocalServers() {
            servers.stopForTheApp()
        }
    }

    /**
     * Built for each test: its constructor resets the process statics, registers a guest, and
     * stores the server list before any screen opens.
     */
    private val host = HomeScreenHost()

    @After
    fun endRun() = host.close()

    @Test
    fun theReportShowsTheSessionTheHomeScreenEnded() {
        val (home, _) = host.connectFromHome()
        // The home screen's disconnect, confirmed.
        home.get().binding!!.layoutDisconnect.btnDisconnect.performClick()
        host.idle(1)
        host.confirmDisconnect(home.get())
        // 0 is the stopped state; the connected state checked at the end is 2.
        assertEquals(0, App.connection_status)
        val opened = shadowOf(home.get()).nextStartedActivity
        assertEquals(ConnectionReportActivity::class.java.name, opened.component!!.className)
        // The session's length on the wall clock (MainActivity measures it with System.currentTimeMillis).
        val duration = opened.getLongExtra("connection_duration", -1)
        // -1 is the fallback when the extra is missing, so a positive value shows that it was
        // sent.
        assertTrue("$duration", duration > 0)

        val report = host.launch(ConnectionReportActivity::class.java, opened).get()
        host.idle(1)
        val saved = host.app.getSharedPreferences("connection_data", Context.MODE_PRIVATE)
        with(report.binding) {
            assertEquals(saved.getString("group", null), tvGroupName.text)
            assertEquals(saved.getString("ip", null), tvIp.text)
            // Formatted by the same function the app uses, so the comparison is exact.
            assertEquals(formatDuration(duration), tvUptime.text)
            // The first text in the report's list is the session length as well.
            assertTrue(host.texts(recyclerView).startsWith(formatDuration(duration)))

            // "Reconnect" goes back to the home screen, which connects again.
            btnReconnect.performClick()
        }
        assertTrue(report.isFinishing)
        assertEquals("connection_report", Constants.reconnectSource)
        // Brings the still-live home screen back to the front, after the reconnect source above
        // has been set.
        home.pause().resume()
        // Advances the app's clock in 100 ms steps for up to 30 s, and stops as soon as the state
        // reaches 2.
        host.idle(30) { App.connection_status == 2 }
        assertEquals(2, App.connection_status)
        assertFalse(Constants.serverDisconnected)
    }
}
