/*
 * Runs the real start-up from the launcher intent against local servers, with each test beginning
 * as a new process on a validated Wi-Fi network. agree() waits for the approval view and taps it,
 * and nextScreen() waits for the first activity the splash starts. runUntil() moves the app's
 * clock in steps while sleeping briefly, so the app's network threads can finish, and fails after
 * 30 seconds of real time. Tests that serve their own Remote Config or time server change system
 * properties, and the After method points the app back at the class's servers.
 */
package com.garvira.vpn.proxy.presentation.splash

import android.app.AlarmManager
import android.content.Context
import android.net.ConnectivityManager
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.notification.SelfNotificationReceiver
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.databinding.DialogFragmentAllOverAppBinding
import com.garvira.vpn.proxy.presentation.language.presentation.LanguageActivity
import com.garvira.vpn.proxy.presentation.mainActivity.MainActivity
import com.garvira.vpn.proxy.presentation.mainActivity.newProcess
import com.garvira.vpn.proxy.presentation.mainActivity.onValidatedWifi
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionActivity
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdsManagerX
import java.util.concurrent.TimeUnit
import localservers.LocalServers
import localservers.dataWithRemoteConfig
import localservers.forTheApp
import localservers.stopForTheApp
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowLooper

/** The start-up from the launcher, with the real App, against the local servers. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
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

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The preferences file where the tests read the registration token and set the language and
     * onboarding flags.
     */
    private val prefs = app.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE)

    @Before
    fun aNewProcessOnAValidatedWifiNetwork() {
        // Robolectric keeps the app's statics from test to test, as one process would; the tap
        // guard of the Continue button is one.
        newProcess()
        onValidatedWifi(app)
    }

    @After
    fun pointTheAppAtTheLocalServersAgain() {
        servers.forTheApp()
    }

    /**
     * The package manager's launch intent is the one a launcher tap sends.
     */
    private fun launch(): SplashActivity = Robolectric.buildActivity(
        SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)
    ).setup().get()

    /** Moves the app's clock on in steps, giving its real threads (network) their turn, until [done]. */
    private fun runUntil(stepMillis: Long = 100, done: () -> Boolean) {
        // The deadline is 30 seconds of real time. A step of 0 leaves the app's clock still, so
        // only work that is already due runs.
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            ShadowLooper.idleMainLooper(stepMillis, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }

    private fun nextScreen(splash: SplashActivity): String? {
        // peek does not consume the start, so the wait ends without using it up; the next line
        // then takes it.
        runUntil { shadowOf(splash).peekNextStartedActivity() != null }
        // An implicit intent has no component, which gives null.
        return shadowOf(splash).nextStartedActivity.component?.className
    }

    private fun agree(splash: SplashActivity) {
        runUntil { splash.binding!!.userApprovals.root.isShown }
        // While the approval is asked, the normal start-up view is not shown.
        assertFalse(splash.binding!!.startupApp.root.isShown)
        splash.binding!!.userApprovals.actionButton.root.performClick()
    }

    private fun sheet(splash: SplashActivity, tag: String, stepMillis: Long): DialogFragmentAllOverAppBinding {
        // Waits until the fragment's view exists, then binds the sheet layout to it.
        runUntil(stepMillis) { splash.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return DialogFragmentAllOverAppBinding.bind(splash.supportFragmentManager.findFragmentByTag(tag)!!.requireView())
    }

    /** Serves the local Remote Config with the paywall after the splash, in the variant [screen]. */
    private fun servePaywall(screen: String): LocalServers {
        // Builds local data whose Remote Config turns the paywall on and names its variant.
        val data = dataWithRemoteConfig("should_show_iap_full_screen_and_dialog" to true, "current_pro_screen" to screen)
        return LocalServers.start(0, data).also {
            // Later fetches of Remote Config go to this server; each caller stops it in a finally
            // block.
            System.setProperty("firebase.remoteconfig.url", it.settings()["firebase.remoteconfig.url"]!!)
        }
    }

    /**
     * commit() writes synchronously, so the splash reads both flags from the start.
     */
    private fun languageAndOnboardingShown() = prefs.edit()
        .putBoolean("is_language_shown", true).putBoolean("is_onboarding_shown", true).commit()

    @Test
    fun aFirstRunAgreesRegistersStoresTheServerListAndOpensTheScreenOfTheServedConfigAndASecondStartSkipsTheApproval() {
        val splash = launch()
        agree(splash)
        // The clock stands still (no splash ad can end the splash) until the network work is done.
        runUntil(0) { AppPreferences.readServerJson(app) != null }
        // The default is an empty string, so a non-empty value shows that a token was stored.
        val token = prefs.getString("barrier_token", "")!!
        assertTrue(token.isNotEmpty())
        // The served server list has seven entries.
        assertEquals(7, AppPreferences.readServerJson(app).servers.size)
        // The served config has should_show_language_screen.
        assertEquals(LanguageActivity::class.java.name, nextScreen(splash))
        // A free user's splash went through consent to the ads: the connect ad is preloaded.
        assertTrue(AdsManagerX.isInterstitialLoaded(AdConfigManager.INTER_CONNECT))
        // The served config has should_show_self_notification: the reminder's alarm repeats every 12 hours.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        // A single alarm, repeating every half day, that fires the self-notification receiver.
        assertEquals(AlarmManager.INTERVAL_HALF_DAY, alarm.interval)
        assertEquals(SelfNotificationReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)

        // No tap this time: the approval is not asked again, and the token is reused.
        assertEquals(LanguageActivity::class.java.name, nextScreen(launch()))
        // The token is unchanged, so no new registration replaced it.
        assertEquals(token, prefs.getString("barrier_token", ""))
    }

    @Test
    fun aFreeUserWhoSawLanguageAndOnboardingGetsThePaywallVariantTheServedConfigNames() {
        languageAndOnboardingShown()
        val config = servePaywall("PRO_SCREEN_DEFAULT")
        try {
            val splash = launch()
            agree(splash)
            assertEquals(SubscriptionActivity::class.java.name, nextScreen(splash))
        } finally {
            config.stop()
        }
    }

    @Test
    fun aPremiumUserSkipsConsentAdsAndThePaywall() {
        languageAndOnboardingShown()
        AppPreferences.setPremium(app, true)
        val config = servePaywall("PRO_SCREEN_DEFAULT")
        try {
            val splash = launch()
            agree(splash)
            // A premium user goes straight to the home screen even though the served config turns
            // the paywall on.
            assertEquals(MainActivity::class.java.name, nextScreen(splash))
            assertEquals(app.getString(R.string.premium_user_verified), splash.binding!!.startupApp.subtitle.text.toString())
            assertFalse(AdsManagerX.isInterstitialLoaded(AdConfigManager.INTER_CONNECT))
        } finally {
            config.stop()
        }
    }

    @Test
    fun withNoNetworkTheInternetSheetShowsAndTheSplashWaits() {
        // With the default network inactive, the internet sheet is shown.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        val splash = launch()
        agree(splash)
        assertEquals(app.getString(R.string.no_internet_title), sheet(splash, "internet_check", 100).tvNotificationTitle.text.toString())
        // 30 seconds of the app's clock pass without any screen being started.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS)
        assertNull(shadowOf(splash).peekNextStartedActivity())
    }

    @Test
    fun withAClockFarFromTheTimeServerTheDateSheetShowsAndTheSplashStops() {
        // The time server runs one hour ahead, and use() closes its socket at the end of the
        // block.
        timeServer(60 * 60 * 1000L).use {
            System.setProperty("app.timecheck.url", "http://127.0.0.1:${it.localPort}/")
            val splash = launch()
            agree(splash)
            // A step of 0 shows the sheet without moving the app's clock.
            val sheet = sheet(splash, "date_time_dialog", 0)
            assertEquals(app.getString(R.string.incorrect_date_time_error_message), sheet.tvNotificationSubtitle.text.toString())
            ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS)
            assertNull(shadowOf(splash).peekNextStartedActivity())
        }
    }
}
