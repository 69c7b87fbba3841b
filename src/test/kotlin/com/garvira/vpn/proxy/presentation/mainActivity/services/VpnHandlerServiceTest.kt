/*
 * Runs a VPN session end to end and checks when the handler service ends it. connect() starts
 * VpnHandlerService through StartConnectingUseCase and parses a config into a saved profile. It
 * then starts OpenVPNService with that profile and records every state update through a listener.
 * The tests move the main looper's clock on by whole minutes and read the engine's state to see
 * whether the tunnel is still up. After each test, disconnect() removes the listener from
 * VpnStatus, which is reached through static calls, and destroys both services.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.services

import android.content.Intent
import android.os.Looper
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.StartConnectingUseCase
import com.garvira.vpn.proxy.presentation.mainActivity.newProcess
import de.blinkt.openvpn.core.App
import de.blinkt.openvpn.core.ConfigParser
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.ProfileManager
import de.blinkt.openvpn.core.VpnStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import java.io.StringReader
import java.time.Duration

/** The free session's limit, which VpnHandlerService keeps while the engine's tunnel is up. */
@RunWith(RobolectricTestRunner::class)
class VpnHandlerServiceTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * One entry per state update, as "STATE message", so the tests can check both the order and
     * the count of updates.
     */
    private val states = mutableListOf<String>()
    private val recorder = object : VpnStatus.StateListener {
        override fun updateState(state: String, logmessage: String, localizedResId: Int, level: ConnectionStatus) {
            states += "$state $logmessage"
        }

        // The connected profile's id is not needed by these tests.
        override fun setConnectedVPN(uuid: String) {}
    }
    private lateinit var handler: ServiceController<VpnHandlerService>
    private lateinit var tunnel: ServiceController<OpenVPNService>

    /**
     * The config has a proto line, a remote that names its own protocol with a trailing comment,
     * and an option-like line inside the ca block. The messages expected in connect() require host
     * de1.vpn.example, port 443 and tcp.
     */
    private val config = """
        client
        dev tun
        proto udp
        remote de1.vpn.example 443 tcp   # the server
        <ca>
        -----BEGIN CERTIFICATE-----
        remote not.an.option 1
        -----END CERTIFICATE-----
        </ca>
    """.trimIndent()

    /**
     * What the home screen does to connect: the app starts the handler service, then the engine's
     * tunnel with the profile parsed from the server's config.
     */
    private fun connect() {
        newProcess()
        VpnStatus.addStateListener(recorder)
        // The use case only asks for the handler service to start. Robolectric records that intent
        // without running it, so the next line builds the service from the recorded intent.
        StartConnectingUseCase(context)(false)
        handler = Robolectric.buildService(VpnHandlerService::class.java, shadowOf(context).nextStartedService).create().startCommand(0, 1)
        val parser = ConfigParser()
        parser.parseConfig(StringReader(config))
        val profile = parser.c()
        ProfileManager.saveProfile(context, profile, true, false)
        OpenVPNService.R = false
        // connection_status is 1 while the tunnel starts. connect() expects the engine to set it
        // to 2 once connected, and the free-session test expects 0 after the end.
        App.connection_status = 1
        tunnel = Robolectric.buildService(OpenVPNService::class.java,
            Intent(context, OpenVPNService::class.java).putExtra(OpenVPNService.EXTRA_PROFILE_UUID, profile.f()))
        tunnel.create().startCommand(0, 1)
        // Runs the work the services posted, so both state updates have arrived before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly two updates so far, CONNECTING then CONNECTED, both naming the remote from the
        // config.
        assertEquals(listOf("CONNECTING Connecting to de1.vpn.example:443 (tcp)", "CONNECTED Connected to de1.vpn.example:443 (tcp)"), states)
        assertEquals(2, App.connection_status)
    }

    /**
     * idleFor moves the main looper's fake clock on and runs every task due within that time, so
     * minutes of session pass at once.
     */
    private fun runFor(minutes: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes))

    @After
    fun disconnect() {
        // The listener is added through a static call, so it is removed here; otherwise it would
        // keep recording in later tests.
        VpnStatus.removeStateListener(recorder)
        handler.destroy()
        tunnel.destroy()
    }

    @Test
    fun freeSessionEndsWhenItsTimeRunsOut() {
        connect()
        // At 44 minutes the free session is still up.
        runFor(44)
        assertEquals("CONNECTED", VpnStatus.m)
        // By 46 minutes it has ended, so the free limit falls after the 44th minute and no later
        // than the 46th.
        runFor(2)
        assertEquals("NO_PROCESS", states.last().substringBefore(' '))
        // Three updates: CONNECTING, CONNECTED and the single NO_PROCESS from the end, with none
        // repeated.
        assertEquals(3, states.size)
        assertEquals(0, App.connection_status)
    }

    @Test
    fun premiumSessionHasNoEnd() {
        // The premium flag is stored before connect(), so the handler already sees it when it
        // starts.
        AppPreferences.setPremium(context, true)
        connect()
        // Two hours is far past the free end, which comes by 46 minutes.
        runFor(120)
        assertEquals("CONNECTED", VpnStatus.m)
    }

    @Test
    fun extendingTheTimeMovesTheEnd() {
        connect()
        // handler.get() is the live service instance. Ten minutes is 600000 ms.
        handler.get().extendConnectionTime(Duration.ofMinutes(10).toMillis())
        // At 50 minutes the session is still up, past the 46 at which an unextended free session
        // has ended.
        runFor(50)
        assertEquals("CONNECTED", VpnStatus.m)
        // By 56 minutes it has ended, matching the free end moved on by ten minutes.
        runFor(6)
        assertEquals("NO_PROCESS", VpnStatus.m)
    }
}
