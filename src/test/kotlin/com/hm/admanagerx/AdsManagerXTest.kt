/*
 * Robolectric tests that drive AdsManagerX's interstitial, native and rewarded calls, and check
 * that their callbacks fire and that its state matches. Each test builds an AppCompatActivity,
 * loads an ad, runs the main looper with idle(), then shows the ad and checks what happened. The
 * ad SDK classes on this classpath finish loads inside the call. Their show() calls showed,
 * impression and dismissed in that order. Flags saved through TinyDB steer the premium and
 * regional cases, and the last test serves Remote Config values from a local HTTP server.
 */
package com.hm.admanagerx

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.ads.adsModule.rewardedAd.AdRewardedLoad
import com.garvira.vpn.proxy.ads.adsModule.rewardedAd.AdRewardedShow
import com.garvira.vpn.proxy.ads.callbacks.RewardAdLoadCallback
import com.garvira.vpn.proxy.ads.callbacks.RewardAdShowCallback
import com.garvira.vpn.proxy.presentation.mainActivity.onValidatedWifi
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.hm.admanagerx.utility.TinyDB
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdsManagerXTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        onValidatedWifi(app)
        FirebaseApp.initializeApp(app)
        AdsManagerX.initialize(app, false)
        // The theme is set on the controller before setup() runs onCreate, because
        // AppCompatActivity throws on a theme that isn't AppCompat.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat) }.setup().get()
    }

    /**
     * AdsManagerX is reached statically, so its state is shared by every test in the JVM and has
     * to be cleared after each one.
     */
    @After
    fun tearDown() = AdsManagerX.cleanupAllAds()

    /**
     * Callbacks posted to the main looper run only when it is idled, so every step that loads or
     * shows an ad must be followed by this call.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun interstitialReachesTheCallersDismissedCallback() {
        var loaded = false
        var dismissed = false
        AdsManagerX.loadInterstitial(activity, AdConfigManager.INTER_CONNECT, loaded = { loaded = true })
        idle()
        // Both checks are needed: the caller's loaded callback and the manager's own record of the
        // loaded ad.
        assertTrue(loaded && AdsManagerX.isInterstitialLoaded(AdConfigManager.INTER_CONNECT))

        AdsManagerX.showInterstitial(activity, AdConfigManager.INTER_CONNECT, onDismissed = { dismissed = true })
        idle()
        assertTrue(dismissed)
    }

    @Test
    fun russianRegionLoadsAndShowsThroughYandex() {
        TinyDB(app).putBooleanValue("is_russian_region", true)
        var dismissed = false
        AdsManagerX.loadInterstitial(activity, AdConfigManager.INTER_CONNECT)
        idle()
        // getValue throws if there is no entry under INTER_CONNECT.name, so this also checks that
        // the Yandex path stored an entry.
        assertTrue(AdsManagerX.yandexInterAds.getValue(AdConfigManager.INTER_CONNECT.name).ad != null)
        // The Yandex path must leave the interstitial loaders untouched.
        assertTrue(AdsManagerX.interAdLoaders.isEmpty())

        AdsManagerX.showInterstitial(activity, AdConfigManager.INTER_CONNECT, onDismissed = { dismissed = true })
        idle()
        assertTrue(dismissed)
    }

    @Test
    fun nativeAdShowsInItsContainer() {
        val container = FrameLayout(activity)
        var shown = false
        AdsManagerX.loadNativeAdInto(activity, AdConfigManager.HOME_NATIVE, container, NativeAdType.MEDIUM, onAdShown = { shown = true })
        idle()
        assertTrue(shown)
        // The native load returns a headline of "Ad", and NativeAdView.setNativeAd writes it into
        // the headline view, so the inflated layout must have R.id.ad_headline.
        assertEquals("Ad", container.findViewById<TextView>(R.id.ad_headline).text.toString())
    }

    @Test
    fun rewardedAdReachesTheRewardCallback() {
        val events = mutableListOf<String>()
        AdRewardedLoad.loadRewardedAd(object : RewardAdLoadCallback {
            override fun onAdLoaded() {
                events += "loaded"
            }

            override fun onAdLoadFailed() {
                events += "failed"
            }
        }, activity)
        idle()
        AdRewardedShow.showRewardedAd(activity, object : RewardAdShowCallback {
            override fun onAdShown() {
                events += "shown"
            }

            override fun onAdDismissed() {
                events += "dismissed"
            }

            override fun onUserEarnedReward() {
                events += "reward"
            }
        })
        idle()
        // Only the first event's order is checked; containsAll accepts shown, reward and dismissed
        // in any order.
        assertEquals("loaded", events.first())
        assertTrue(events.containsAll(listOf("shown", "reward", "dismissed")))
    }

    @Test
    fun premiumUserGetsNoAd() {
        TinyDB(app).putBooleanValue("is_premium", true)
        var loaded = false
        var denied = false
        // For a premium user, the dismissed callback is the signal that the load was refused.
        AdsManagerX.loadInterstitial(activity, AdConfigManager.INTER_SPEED_TEST, loaded = { loaded = true }, dismissed = { denied = true })
        idle()
        assertTrue(denied)
        assertFalse(loaded || AdsManagerX.isInterstitialLoaded(AdConfigManager.INTER_SPEED_TEST))
    }

    @Test
    fun adConfigFollowsRemoteConfigDefaultsThenTheFetchedValue() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = """{"INTER_SPLIT_TUNNEL": "{\"isAdShow\": false}"}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty(FirebaseRemoteConfig.URL_PROPERTY, "http://127.0.0.1:${server.address.port}/")
        try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            // The defaults set only adIdYandex, so the next check expects isAdShow to be true when
            // it is missing.
            remoteConfig.setDefaultsAsync(mapOf("INTER_SPLIT_TUNNEL" to """{"adIdYandex": "default-unit"}"""))
            val config = AdConfigManager.INTER_SPLIT_TUNNEL.adConfig
            assertEquals("default-unit", config.fetchAdConfigFromRemote("INTER_SPLIT_TUNNEL").adIdYandex)
            assertTrue(config.fetchAdConfigFromRemote("INTER_SPLIT_TUNNEL").isAdShow)

            val fetch = remoteConfig.fetchAndActivate()
            val deadline = System.currentTimeMillis() + 5000
            // Polls in 10 ms steps for up to 5000 ms; if time runs out, the isSuccessful check
            // below fails.
            while (!fetch.isComplete && System.currentTimeMillis() < deadline) Thread.sleep(10)
            assertTrue(fetch.isSuccessful)
            // After activation, the fetched isAdShow false replaces the default true.
            assertFalse(config.fetchAdConfigFromRemote("INTER_SPLIT_TUNNEL").isAdShow)

            var denied = false
            AdsManagerX.loadInterstitial(activity, AdConfigManager.INTER_SPLIT_TUNNEL, dismissed = { denied = true })
            idle()
            assertTrue(denied)
        } finally {
            // The property is process-wide, so it is cleared even when an assertion fails.
            System.clearProperty(FirebaseRemoteConfig.URL_PROPERTY)
            server.stop(0)
        }
    }
}
