package com.garvira.vpn.proxy.presentation.mainActivity.utils

import android.app.Application
import android.content.Intent
import android.os.Looper
import de.blinkt.openvpn.core.ConfigParser
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.ProfileManager
import de.blinkt.openvpn.core.VpnStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.StringReader
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VpnTimeExtenderTest {

    private val config = """
        client
        dev tun
        proto udp
        remote de1.vpn.example 443 tcp   # the server
        auth-user-pass
        <ca>
        -----BEGIN CERTIFICATE-----
        remote not.an.option 1
        -----END CERTIFICATE-----
        </ca>
    """.trimIndent()

    @Test
    fun extendingTheSessionMovesItsEnd() {
        val context = RuntimeEnvironment.getApplication()
        val states = mutableListOf<String>()
        val listener = object : VpnStatus.StateListener {
            override fun updateState(state: String, logmessage: String, localizedResId: Int, level: ConnectionStatus) {
                states += "$state $logmessage"
            }

            override fun setConnectedVPN(uuid: String) {}
        }
        VpnStatus.addStateListener(listener)
        val parser = ConfigParser()
        parser.parseConfig(StringReader(config))
        val profile = parser.c()
        ProfileManager.saveProfile(context, profile, true, false)
        OpenVPNService.R = false
        val start = Intent(context, OpenVPNService::class.java).putExtra(OpenVPNService.EXTRA_PROFILE_UUID, profile.f())
        Robolectric.buildService(OpenVPNService::class.java, start).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            listOf("CONNECTING Connecting to de1.vpn.example:443 (tcp)", "CONNECTED Connected to de1.vpn.example:443 (tcp)"),
            states
        )

        OpenVPNService.startServiceTimer2(Duration.ofMinutes(10).toMillis(), context)
        VpnTimeExtender(Duration.ofMinutes(5).toMillis(), 0).run()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14))
        assertEquals("CONNECTED", VpnStatus.m)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertEquals("NO_PROCESS", VpnStatus.m)
        VpnStatus.removeStateListener(listener)
    }
}
