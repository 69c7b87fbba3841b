package com.garvira.vpn.proxy.presentation.userCurrentLocation

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.garvira.vpn.proxy.presentation.mainActivity.MainActivity
import localservers.LocalServers
import localservers.forTheApp
import localservers.stopForTheApp
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.util.GeoPoint
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.ServerSocket
import java.util.concurrent.TimeUnit

/** The location map as a new user reaches it: the home screen's location module, against the local IP location services. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp") // tall enough for every module row of the home screen
class CurrentLocationActivityTest {
    companion object {
        private lateinit var servers: LocalServers

        @BeforeClass @JvmStatic
        fun startLocalServers() {
            servers = LocalServers.start(0).forTheApp()
        }

        @AfterClass @JvmStatic
        fun stopLocalServers() {
            servers.stopForTheApp()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    /** The screen as the home screen starts it, once its marker is placed (the look-up runs on IO threads). */
    private fun openFromHome(): CurrentLocationActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        val modules = home.findViewById<RecyclerView>(app.resources.getIdentifier("rvModules", "id", app.packageName))
        modules.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val intent = shadowOf(home).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(CurrentLocationActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 20_000
        while (screen.customMarker == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        return screen
    }

    /** The city, country and address texts, and where the marker stands. */
    private fun shown(screen: CurrentLocationActivity) = screen.binding!!.run {
        listOf(cityText.text, countryText.text, ipText.text).map { it.toString() } to screen.customMarker!!.position
    }

    @Test
    fun theLocationModuleShowsWhereTheLocalServiceLocatesThisMachineWithAMarker() {
        val screen = openFromHome()

        // This machine's loopback address is in Berlin in the local services' data.
        assertEquals(listOf("Berlin", "Germany", "127.0.0.1") to GeoPoint(52.52, 13.405), shown(screen))
        assertTrue(screen.customMarker in screen.binding!!.mapView.overlays)
    }

    @Test
    fun aFailingServiceHandsOverToTheNextAndWithNoneAnsweringTheScreenSaysUnknown() {
        val closed = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/"
        val services = listOf("app.iplocation.ip-api.url", "app.iplocation.ipapi-co.url", "app.iplocation.freegeoip.url")
        try {
            System.setProperty(services[0], closed)
            assertEquals(listOf("Berlin", "Germany", "127.0.0.1") to GeoPoint(52.52, 13.405), shown(openFromHome()))

            services.forEach { System.setProperty(it, closed) }
            assertEquals(listOf("Unknown City", "Unknown Country", "Unknown") to GeoPoint(31.5804, 74.3587), shown(openFromHome()))
        } finally {
            services.forEach { System.setProperty(it, servers.settings().getValue(it)) }
        }
    }
}
