package com.garvira.vpn.proxy.presentation.userCurrentLocation

import android.app.Application
import kotlinx.coroutines.runBlocking
import localservers.LocalServers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IpLocationServiceTest {
    private lateinit var servers: LocalServers

    @Before
    fun startLocalServers() {
        servers = LocalServers.start(0)
        servers.settings().forEach { (key, url) -> System.setProperty(key, url) }
    }

    @After
    fun stopLocalServers() {
        servers.stop()
        servers.settings().keys.forEach { System.clearProperty(it) }
    }

    @Test
    fun aServiceThatFailsHandsOverToTheNextAndNoneAnsweringGivesNoLocation() = runBlocking {
        // This machine's loopback address is in Berlin in the local services' data.
        val located = IpLocationService.getLocationFromIp()!!
        assertEquals(listOf("Berlin", "Germany", "52.52", "13.405"),
            listOf(located.city, located.country, located.latitude.toString(), located.longitude.toString()))

        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("app.iplocation.ip-api.url", "http://127.0.0.1:$closedPort/")
        assertEquals("Berlin", IpLocationService.getLocationFromIp()!!.city)

        System.setProperty("app.iplocation.ipapi-co.url", "http://127.0.0.1:$closedPort/")
        System.setProperty("app.iplocation.freegeoip.url", "http://127.0.0.1:$closedPort/")
        assertNull(IpLocationService.getLocationFromIp())
    }
}
