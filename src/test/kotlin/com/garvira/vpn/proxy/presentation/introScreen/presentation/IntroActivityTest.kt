/*
 * Drives the onboarding screen under Robolectric against local servers that start before the
 * class's first test and stop after its last, checking where each button leads. Each test opens
 * the screen with the first-start extra and polls the main looper until the view model's event
 * holds a value, the sign that the Remote Config fetch answered. It then reads the visible texts
 * and taps buttons, taking the next started activity as the outcome. The first-run flag and
 * paywall variant are global statics that a test may change, so each test instance captures them
 * and restore puts them back.
 */
package com.garvira.vpn.proxy.presentation.introScreen.presentation

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.presentation.mainActivity.MainActivity
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionFlavourTwoActivity
import java.time.Duration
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Onboarding, reached from the first start (the splash's or the language screen's intent). */
@RunWith(RobolectricTestRunner::class)
class IntroActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The preferences file the app keeps its shown-flags in; the tests read is_onboarding_shown
     * and is_language_shown from it.
     */
    private val prefs = app.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE)
    /**
     * Read when JUnit makes the instance for a test, before the test body runs, so restore returns
     * the statics to what they were before that test.
     */
    private val startFirstRun = Constants.isFirstRunComplete
    private val startVariant = Constants.proScreenVariant

    @After
    fun restore() {
        // Constants fields live for the whole JVM, which the class's tests share, so a test that
        // leaves them set would hand a completed first run to the next test.
        Constants.isFirstRunComplete = startFirstRun
        Constants.proScreenVariant = startVariant
    }

    /** Opens onboarding as the first start does and lets its Remote Config fetch answer. */
    private fun open(): IntroActivity {
        // The isFromStartKey extra marks the first-start path; the Get Started test expects it
        // passed on to the home screen.
        val intent = Intent(app, IntroActivity::class.java).putExtra(Constants.isFromStartKey, true)
        val activity = Robolectric.buildActivity(IntroActivity::class.java, intent).setup().get()
        // Polls for up to 5 seconds of real time: each pass runs 200 ms of the paused main looper,
        // then sleeps 10 ms so the fetch's background thread can post its answer. It stops once
        // eventLiveData is non-null, or at the deadline with it still null.
        val deadline = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(10)
        } while (activity.viewModel.eventLiveData.value == null && System.currentTimeMillis() < deadline)
        // The pages fill their texts 100 ms after their views are made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        return activity
    }

    /**
     * Depth-first over the view tree; a view that is not shown drops its whole subtree, so the
     * texts of pages off screen are left out.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /**
     * Clicks the view, runs two seconds of the main looper so any delayed navigation happens, and
     * returns the next started activity, or null if none started.
     */
    private fun tap(activity: IntroActivity, id: Int): Intent? {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun getStartedWalksThePagesAndGoesHomeWithBothFirstStartScreensMarkedShown() {
        val intro = open()
        // Opening onboarding alone sets its shown-flag, before any button is tapped.
        assertTrue(prefs.getBoolean("is_onboarding_shown", false))
        assertTrue(texts(intro.window.decorView).containsAll(listOf("Secure Your Connection", "Skip")))

        // On the first page the actions button only turns the page, so no activity starts and tap
        // returns null.
        assertEquals(null, tap(intro, R.id.actions))
        assertTrue(texts(intro.window.decorView).containsAll(listOf("Browse Privately", "Get Started")))
        // The served Remote Config asks for no full-screen paywall, and the first run is not complete.
        val next = tap(intro, R.id.actions)!!

        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra(Constants.isFromStartKey, false))
        assertTrue(intro.isFinishing)
        // Reaching home also marks the language screen shown, so neither first-start screen comes
        // up again.
        assertTrue(prefs.getBoolean("is_language_shown", false))
    }

    @Test
    fun skipLeadsToThePaywallOnceTheFirstRunIsComplete() {
        // With the first run complete and a paywall variant set, the test expects the view model's
        // event to be false and Skip to open the paywall rather than home.
        Constants.isFirstRunComplete = true
        Constants.proScreenVariant = "PRO_SCREEN_BROWN"
        val intro = open()
        assertFalse(intro.viewModel.eventLiveData.value!!)

        val next = tap(intro, R.id.btnSkip)!!

        assertEquals(SubscriptionFlavourTwoActivity::class.java.name, next.component!!.className)
        assertTrue(prefs.getBoolean("is_onboarding_shown", false))
    }

    companion object {
        private lateinit var servers: LocalServers

        @BeforeClass
        @JvmStatic
        fun startServers() {
            // Started in the companion so the servers exist before the first test instance opens
            // any screen.
            servers = LocalServers.start(0).forTheApp()
        }

        @AfterClass
        @JvmStatic
        fun stopServers() = servers.stopForTheApp()
    }
}
