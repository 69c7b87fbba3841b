/*
 * Points InternetValidator at a loopback ServerSocket through system properties. It checks that
 * the availability check succeeds while Robolectric reports a network, and that both checks fail
 * once the connectivity shadow reports no active network.
 */
package com.garvira.vpn.proxy.appLevel.utils

import android.content.Context
import android.net.ConnectivityManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class InternetValidatorTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun theConnectionCheckReachesTheServerItsSettingsNameAndNeedsANetwork() {
        // Port 0 picks a free port. The operating system completes incoming connections into the
        // backlog of 50, so no code here calls accept.
        ServerSocket(0, 50, InetAddress.getLoopbackAddress()).use { server ->
            System.setProperty("app.connectivity.host", "127.0.0.1")
            System.setProperty("app.connectivity.port", server.localPort.toString())
            System.setProperty("app.connectivity.url", "http://127.0.0.1:${server.localPort}/")

            assertTrue(runBlocking { InternetValidator.isInternetAvailable(context) })

            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            shadowOf(connectivityManager).setDefaultNetworkActive(false)
            // Clearing both the default-network flag and the active NetworkInfo removes the
            // network the shadow reports by default. The server is still listening, so the false
            // results come from the network check and not from the socket.
            shadowOf(connectivityManager).setActiveNetworkInfo(null)
            assertFalse(InternetValidator.hasInternet(context))
            assertFalse(runBlocking { InternetValidator.isInternetAvailable(context) })
        }
    }
}
