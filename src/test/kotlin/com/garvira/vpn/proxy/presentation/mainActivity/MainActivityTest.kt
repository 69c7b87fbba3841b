/*
 * Runs the home screen end to end under Robolectric, using the app's real connection code against
 * local servers whose Remote Config gives a 20-minute free session. Each test starts from a fresh
 * process state on validated Wi-Fi with VPN consent already given. It opens activities through
 * controllers it records, so closeAll can tear them down in reverse, and it starts by hand each
 * service the app asked for. A connection goes as the user makes it: tap the server card, load the
 * list, unfold a country, pick a city, hand the list's result back to home, then start the pending
 * services. Assertions read the tunnel status statics and the profile the tunnel was started with.
 */
package com.garvira.vpn.proxy.presentation.mainActivity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.presentation.connectedScreen.ConnectedActivity
import com.garvira.vpn.proxy.presentation.connectionDisrupted.DisconnectedActivity
import com.garvira.vpn.proxy.presentation.connectionReport.presentation.ConnectionReportActivity
import com.garvira.vpn.proxy.presentation.countryList.CountryListActivity
import com.garvira.vpn.proxy.presentation.mainActivity.services.VpnHandlerService
import de.blinkt.openvpn.VpnProfile
import de.blinkt.openvpn.core.App
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.ProfileManager
import de.blinkt.openvpn.core.VpnStatus
import java.time.Duration
import localservers.LocalServers
import localservers.dataWithRemoteConfig
import localservers.forTheApp
import localservers.stopForTheApp
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowVpnService

/**
 * The home screen with the real App against the local servers: connect to the server picked in the
 * server list, disconnect, reconnect after the tunnel drops, the free time.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    companion object {
        private lateinit var servers: LocalServers

        /** The local servers, whose Remote Config gives a free session of 20 minutes (the app's default is 45). */
        @BeforeClass
        @JvmStatic
        fun startLocalServers() {
            // Started once for the class; every test's fetches and server list requests go to
            // these servers.
            servers = LocalServers.start(0, dataWithRemoteConfig("MINUTES" to 20)).forTheApp()
        }

        @AfterClass
        @JvmStatic
        fun stopLocalServers() {
            servers.stopForTheApp()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every controller made is recorded here so closeAll can destroy it; a test that destroys one
     * itself removes it first.
     */
    private val activities = mutableListOf<ActivityController<*>>()
    private val services = mutableListOf<ServiceController<*>>()
    /**
     * The intent that last started the tunnel service; tunnelProfile reads the profile UUID from
     * it. One test sets it to null to check that no tunnel starts.
     */
    private var tunnelStart: Intent? = null

    /** A phone on Wi-Fi that has allowed the VPN and notifications; a new process (nothing cached). */
    @Before
    fun phone() {
        onValidatedWifi(app)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // A null prepare result means VpnService.prepare reports consent as given, so connecting
        // needs no consent screen; one test swaps in an intent to get that screen.
        ShadowVpnService.setPrepareResult(null)
        newProcess()
    }

    @After
    fun closeAll() {
        // Services go first, then activities, each newest first; the final run drains work posted
        // during teardown.
        services.reversed().forEach { it.destroy() }
        activities.reversed().forEach { it.pause().stop().destroy() }
        run()
    }

    /** Runs the app's clock [ms] on, giving its background threads their turns. */
    private fun run(ms: Long = 0) {
        // Moves the main looper's clock on by ms at once, then ten times sleeps 20 ms of real time
        // and runs whatever became due, so answers posted from background threads get handled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        repeat(10) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
    }

    /** Waits (for the app's network work) until [condition] holds. */
    private fun until(condition: () -> Boolean) {
        // Gives up after 10 seconds of real time with an IllegalStateException; each pass also
        // moves the app's clock on by 100 ms.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * run(600) after setup lets start-up work that is posted with a delay run before the test goes
     * on.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { activities += it; run(600) }

    private fun <T : Activity> opened(from: Activity, type: Class<T>): ActivityController<T> {
        // Takes the next started activity off the queue, asserts its class and opens it with the
        // same intent.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        return open(type, intent)
    }

    /** Robolectric starts no services itself: those the app asked for are started here. */
    private fun startServices() {
        run()
        // Drains every queued service start. Only the two handled classes are built; any other
        // intent is taken off the queue and ignored.
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            when (intent.component?.className) {
                // startCommand(0, 1) delivers the intent with no flags and start id 1, as a first
                // start would.
                VpnHandlerService::class.java.name -> services += Robolectric.buildService(VpnHandlerService::class.java, intent).create().startCommand(0, 1)
                OpenVPNService::class.java.name -> {
                    tunnelStart = intent
                    services += Robolectric.buildService(OpenVPNService::class.java, intent).create().startCommand(0, 1)
                }
            }
        }
        // A second of clock time for the tunnel to come up once the services run.
        run(1000)
    }

    /**
     * Needs a tunnel to have been started in this test; otherwise tunnelStart is null and the !!
     * throws.
     */
    private fun tunnelProfile(): VpnProfile = ProfileManager.get(app, tunnelStart!!.getStringExtra(OpenVPNService.EXTRA_PROFILE_UUID))

    /**
     * Pre-order search: the root, then each child's subtree in order, returning the first match.
     */
    private fun find(root: View, match: (View) -> Boolean): View? {
        if (match(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), match)?.let { return it }
        return null
    }

    /**
     * Matches the whole text exactly and throws if no view has it.
     */
    private fun text(root: View, text: String) = find(root) { (it as? TextView)?.text?.toString() == text }!!

    /** The sheet's "Disconnect now". */
    private fun confirmDisconnect(activity: FragmentActivity) {
        // The confirmation sheet is found by its DISCONNECT tag; it must be showing, or the cast
        // or dialog!! fails.
        val sheet = activity.supportFragmentManager.findFragmentByTag("DISCONNECT") as DialogFragment
        sheet.dialog!!.findViewById<View>(R.id.actionButton).performClick()
        run(1000)
    }

    /**
     * The home screen's server card, then [city] of Germany, unfolded, in the server list (fetched
     * from the backend): the list connects to it.
     */
    private fun connectTo(home: ActivityController<MainActivity>, city: String) {
        home.get().binding!!.layoutServer.root.performClick()
        run(500)
        val started = shadowOf(home.get()).nextStartedActivityForResult
        val list = open(CountryListActivity::class.java, started.intent).get()
        // The list opens on its empty state; Retry fetches the servers, and until waits for the
        // empty view to go.
        list.binding.emptyData.btnRetry.performClick()
        until { list.binding.emptyData.root.visibility != View.VISIBLE }
        // Walks up from the Germany text through its parents to the cardGroup ancestor and clicks
        // that to unfold the cities.
        generateSequence(text(list.window.decorView, "Germany")) { it.parent as? View }.first { it.id == R.id.cardGroup }.performClick()
        run(500)
        (text(list.window.decorView, city).parent as View).performClick()
        run()
        // Clears what the list started, so later checks of started activities see only what
        // follows the connection.
        shadowOf(app).clearNextStartedActivities()
        // Robolectric delivers no result between these controllers, so the list's result code and
        // intent are handed to home by hand.
        shadowOf(home.get()).receiveResult(started.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        run(2000)
        startServices()
    }

    private fun home(intent: Intent = Intent(app, MainActivity::class.java)) = open(MainActivity::class.java, intent)

    @Test
    fun connectingToTheChosenServerShowsItConnected() {
        val home = home()
        connectTo(home, "Frankfurt")

        assertEquals("CONNECTED", VpnStatus.m)
        assertEquals(2, App.connection_status)
        // The Frankfurt address shows that the chosen server was used, not one picked by default.
        assertEquals("198.51.100.20", tunnelProfile().host)
        val panel = home.get().binding!!.layoutDisconnect
        assertEquals(View.VISIBLE, panel.root.visibility)
        // The panel shows the city and address separated by a space.
        assertEquals("Frankfurt 198.51.100.20", panel.tvConnectingServer.text.toString())
        // Connecting is expected to open the connected screen as well.
        opened(home.get(), ConnectedActivity::class.java)
    }

    @Test
    fun withNoServerChosenConnectAsksForTheVpnPermissionThenConnectsToAFreeServer() {
        val home = home()
        // The server list fetched once (as start-up does), and closed without a choice.
        home.get().binding!!.layoutServer.root.performClick()
        run(500)
        val list = open(CountryListActivity::class.java, shadowOf(home.get()).nextStartedActivityForResult.intent).get()
        list.binding.emptyData.btnRetry.performClick()
        until { list.binding.emptyData.root.visibility != View.VISIBLE }
        // Set only after the list has loaded, so the coming connect needs consent.
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.SETUP_VPN"))

        home.get().binding!!.layoutConnect.btnConnect.performClick()
        run(2000)
        val permission = shadowOf(home.get()).nextStartedActivityForResult
        // Connect asks for consent first and the connection status stays 0 until it is given.
        assertEquals("android.net.vpn.SETUP_VPN", permission.intent.action)
        assertEquals(0, App.connection_status)
        // Consent granted: prepare now returns null, so the connection can go on once the result
        // is delivered.
        ShadowVpnService.setPrepareResult(null)
        shadowOf(home.get()).receiveResult(permission.intent, Activity.RESULT_OK, null)
        run(2000)
        startServices()

        assertEquals("CONNECTED", VpnStatus.m)
        // The map holds each host the test accepts with its city, and the expected label is looked
        // up by the host the tunnel actually got.
        val free = mapOf("198.51.100.20" to "Frankfurt", "192.0.2.10" to "New York", "198.51.100.30" to "London", "203.0.113.50" to "Singapore")
        val host = tunnelProfile().host
        assertEquals("${free[host]} $host", home.get().binding!!.layoutDisconnect.tvConnectingServer.text.toString())
    }

    @Test
    fun disconnectingAfterConfirmationStopsTheTunnelAndTheReportsReconnectConnectsAgain() {
        val home = home()
        connectTo(home, "Frankfurt")
        // Cleared so opened below finds the report screen, not the connected screen from before.
        shadowOf(app).clearNextStartedActivities()

        home.get().binding!!.layoutDisconnect.btnDisconnect.performClick()
        run(500)
        confirmDisconnect(home.get())

        assertEquals("NO_PROCESS", VpnStatus.m)
        assertEquals(0, App.connection_status)
        assertNull(OpenVPNService.S)
        val idle = home.get().binding!!.layoutConnect
        assertEquals(View.VISIBLE, idle.root.visibility)
        assertEquals(app.getString(R.string.connect_status_text), idle.tvConnectionStatus.text.toString())
        val report = opened(home.get(), ConnectionReportActivity::class.java)
        // The report receives the name of the server just left.
        assertEquals("Frankfurt", report.get().intent.getStringExtra("name"))

        report.get().binding.btnReconnect.performClick()
        // Home is paused and resumed as if returning from the report, which lets it act on the
        // reconnect.
        home.pause().resume()
        run(2000)
        startServices()
        assertEquals("CONNECTED", VpnStatus.m)
        assertEquals("198.51.100.20", tunnelProfile().host)
    }

    @Test
    fun disconnectingOnTheConnectedScreenStopsTheTunnelThroughTheHomeScreen() {
        val home = home()
        connectTo(home, "Frankfurt")
        val connected = opened(home.get(), ConnectedActivity::class.java).get()

        connected.binding.btnDisconnect.performClick()
        run(500)
        confirmDisconnect(connected)
        // The connected screen does not stop the tunnel itself; it sends home an intent whose
        // reconnect extra is false.
        val back = shadowOf(connected).nextStartedActivity
        assertEquals(false, back.getBooleanExtra("reconnect", true))
        // Delivered to the existing home through newIntent, which stops the tunnel.
        home.newIntent(back)
        run(1000)

        assertEquals("NO_PROCESS", VpnStatus.m)
        assertEquals(0, App.connection_status)
        assertEquals(View.VISIBLE, home.get().binding!!.layoutConnect.root.visibility)
    }

    @Test
    fun aDroppedTunnelOffersToReconnectAndReconnectingConnectsToTheSameServerAgain() {
        val home = home()
        connectTo(home, "Frankfurt")
        shadowOf(app).clearNextStartedActivities()

        // Destroying the tunnel service while connected makes the app treat the tunnel as dropped
        // and open DisconnectedActivity.
        services.removeAt(services.indexOfLast { it.get() is OpenVPNService }).destroy()
        run()
        val disconnected = opened(home.get(), DisconnectedActivity::class.java).get()
        disconnected.reconnectButton.performClick()
        val back = shadowOf(disconnected).nextStartedActivity
        // Reconnect sends home an intent with reconnect set to true, opened below as a new home.
        assertTrue(back.getBooleanExtra("reconnect", false))
        home(back)
        run(2000)
        startServices()

        assertEquals("CONNECTED", VpnStatus.m)
        assertEquals("198.51.100.20", tunnelProfile().host)
    }

    @Test
    fun closingTheDroppedTunnelsScreenReturnsHomeWithoutReconnecting() {
        val home = home()
        connectTo(home, "Frankfurt")
        shadowOf(app).clearNextStartedActivities()

        services.removeAt(services.indexOfLast { it.get() is OpenVPNService }).destroy()
        run()
        val disconnected = opened(home.get(), DisconnectedActivity::class.java).get()
        disconnected.closeImage.performClick()
        val back = shadowOf(disconnected).nextStartedActivity
        assertEquals(false, back.getBooleanExtra("reconnect", true))
        // Cleared so any tunnel start from here on would set it again.
        tunnelStart = null
        val again = home(back).get()
        run(2000)
        startServices()

        assertNull(tunnelStart)
        assertEquals(0, App.connection_status)
        assertEquals(View.VISIBLE, again.binding!!.layoutConnect.root.visibility)
    }

    @Test
    fun aFreeSessionCountsItsTimeDownAndWhenItIsOverTheNextOneHasRemoteConfigMinutes() {
        val home = home()
        connectTo(home, "Frankfurt")
        val timer = home.get().binding!!.layoutDisconnect.tvTimer
        // The timer text is turned into milliseconds so its countdown can be compared with the
        // clock.
        val atStart = MainActivity.parseTimeToMillis(timer.text.toString())

        run(Duration.ofMinutes(5).toMillis())
        // After 5 minutes the timer must be 5 minutes lower, within 2 seconds.
        assertEquals((atStart - Duration.ofMinutes(5).toMillis()).toDouble(), MainActivity.parseTimeToMillis(timer.text.toString()).toDouble(), 2000.0)
        // 5 plus 41 makes 46 minutes in all, more than either session length in play (45 by
        // default, 20 from the served config), so the session has ended by the next check.
        run(Duration.ofMinutes(41).toMillis())

        assertEquals("NO_PROCESS", VpnStatus.m)
        // The idle timer offers the next session with the 20 minutes the served config gives.
        assertEquals("00:20:00", home.get().binding!!.layoutConnect.tvTimer.text.toString())
    }

    @Test
    fun savingSplitTunnellingWhileConnectedRestartsTheTunnelWithTheChosenApps() {
        val home = home()
        connectTo(home, "Frankfurt")
        // Checked before the change so the set seen later can only come from the restart.
        assertEquals(emptySet<String>(), tunnelProfile().o0)

        // What the split tunnelling screen's save does while connected.
        AppPreferences.addAllowedPackage(app, "com.example.browser")
        Constants.lastErrorMessage = "Split_Tunneling"
        // Resuming home is what makes it read the marker above and restart the tunnel with the
        // allowed package.
        home.pause().resume()
        run(3000)
        // The restart starts a new tunnel service, which replaces tunnelStart, so tunnelProfile
        // reads the new profile.
        startServices()

        assertEquals("CONNECTED", VpnStatus.m)
        assertEquals(setOf("com.example.browser"), tunnelProfile().o0)
        assertTrue(tunnelProfile().p0)
    }
}
