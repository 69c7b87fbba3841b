/*
 * Robolectric tests on the App class: its Hilt component, its saved device id, and whether an
 * app-open ad shows when the process comes back to the foreground. Before the class runs, the
 * companion starts LocalServers and forTheApp copies their settings into System properties. After
 * the class, stopForTheApp stops the servers and clears those properties. The app-open tests bring
 * up the startup provider, move an activity to the background and back, and count the "Ad show"
 * lines logged under AppOpenAdX.
 */
package de.blinkt.openvpn.core

import android.content.Context
import android.os.Looper
import androidx.startup.InitializationProvider
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.presentation.FaQ.FaqHelpActivity
import com.garvira.vpn.proxy.presentation.mainActivity.onValidatedWifi
import com.hm.admanagerx.setOnStartHandled
import dagger.hilt.internal.GeneratedComponentManagerHolder
import localservers.LocalServers
import localservers.forTheApp
import localservers.stopForTheApp
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AppTest {

    /**
     * A getter, so each access reads the Application that Robolectric built for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    @Test
    fun appBuildsItsComponentAndItsSingletonsAreShared() {
        // The cast to SingletonCImpl gives access to mainViewModelProvider.
        val component = (app as GeneratedComponentManagerHolder).generatedComponent()
            as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        assertSame(component, (app as GeneratedComponentManagerHolder).generatedComponent())
        // Two get() calls returning the same instance show the binding is singleton-scoped.
        assertSame(component.mainViewModelProvider.get(), component.mainViewModelProvider.get())
    }

    @Test
    fun deviceIdIsSavedOnceAndReused() {
        val prefs = app.getSharedPreferences("settings_data", Context.MODE_PRIVATE)
        // "NULL" is a marker for a missing id; the app's start must already have saved a real one.
        val first = prefs.getString("device_id", "NULL")
        assertNotEquals("NULL", first)
        app.onCreate() // the next start of the app, with the same stored data
        assertEquals(first, prefs.getString("device_id", null))
    }

    @Test
    fun appOpenAdShowsOnReturnToTheForegroundForAFreeUser() {
        assertEquals(1, appOpenAdsShownOnReturn())
    }

    @Test
    fun appOpenAdDoesNotShowForAPremiumUser() {
        AppPreferences.setPremium(app, true)
        assertEquals(0, appOpenAdsShownOnReturn())
    }

    /** Lets App's Remote Config fetch finish, leaves the app and comes back; counts the ads shown. */
    private fun appOpenAdsShownOnReturn(): Int {
        onValidatedWifi(app)
        // Deadline of 5000 ms for the "Ad load request" log line; the loop idles the main looper
        // every 20 ms so the app's posted work can move forward.
        val fetched = System.currentTimeMillis() + 5000
        while (ShadowLog.getLogsForTag("AppOpenAdX").none { it.msg.contains("Ad load request") } &&
            System.currentTimeMillis() < fetched) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The host's part: the manifest's androidx.startup provider, which attaches the process lifecycle
        Robolectric.buildContentProvider(InitializationProvider::class.java).create()
        setOnStartHandled(app, false) // a new process: the launch itself shows no app-open ad
        // Pausing and stopping the only activity moves the process lifecycle to the background.
        val screen = Robolectric.buildActivity(FaqHelpActivity::class.java).setup()
        screen.pause().stop()
        // ProcessLifecycleOwner sends its stop event after a 700 ms delay, so one second of idling
        // lets it arrive.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // Counting the lines already logged means only the shows caused by the return are counted.
        val before = ShadowLog.getLogsForTag("AppOpenAdX").count { it.msg.contains("Ad show") }
        screen.restart().start().resume()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val shown = ShadowLog.getLogsForTag("AppOpenAdX").count { it.msg.contains("Ad show") } - before
        // the process lifecycle is one per JVM here: leave it stopped for the next test
        screen.pause().stop().destroy()
        // Idles long enough for the delayed stop event again, so the next test starts with the
        // process in the background.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        return shown
    }

    companion object {
        private lateinit var servers: LocalServers

        @BeforeClass
        @JvmStatic
        fun startServers() {
            // forTheApp sets each of the servers' settings as a System property and returns the
            // servers.
            servers = LocalServers.start(0).forTheApp()
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            // Stops the servers and clears the same properties that forTheApp set.
            servers.stopForTheApp()
        }
    }
}
