/*
 * Exercises the speed test against local servers, where the work runs on real network threads
 * while the UI runs on Robolectric's main looper. The first test follows Settings to
 * StartSpeedTestActivity and then to SpeedTestAdsActivity. It waits for the completion toast and
 * checks that ping, download and upload all show positive figures. The second test points the
 * speed-test URL at servers that were stopped, then checks the error toast, the placeholder
 * figures and the restored start button. The finally block sets the URL back to the running
 * servers for the rest of the class.
 */
package com.garvira.vpn.proxy.presentation.speedTest

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.feature.speedTest.StartSpeedTestActivity
import com.garvira.vpn.proxy.presentation.settings.SettingActivity
import java.util.concurrent.TimeUnit
import localservers.LocalServers
import localservers.forTheApp
import localservers.stopForTheApp
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import pk.dradenor.speedtest.TestDownloader
import pk.dradenor.speedtest.TestUploader

/** The speed test, opened from Settings, against the local speed-test servers. */
@RunWith(RobolectricTestRunner::class)
class SpeedTestAdsActivityTest {
    companion object {
        private lateinit var servers: LocalServers

        @BeforeClass @JvmStatic
        fun startLocalServers() {
            servers = LocalServers.start(0).forTheApp()
        }

        @AfterClass @JvmStatic
        fun stopLocalServers() = servers.stopForTheApp()
    }

    /**
     * Depth-first search for the first view whose text equals text exactly, or null if none does.
     */
    private fun findText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Main-looper time and real time (the test's network threads) run together until [done]. */
    private fun runUntil(seconds: Int, done: () -> Boolean) {
        // The deadline is real time: 40 seconds gives 40000 ms. Each round advances the looper by
        // 100 ms and sleeps 20 ms, so the fake clock can run ahead of the real one by up to five
        // times.
        val deadline = System.currentTimeMillis() + seconds * 1000L
        // Returns quietly at the deadline; the assertions that follow report the failure.
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /**
     * Each result row holds its figure in a child with id value.
     */
    private fun figure(activity: Activity, row: Int): String =
        activity.findViewById<View>(row).findViewById<TextView>(R.id.value).text.toString()

    @Test
    fun fromSettingsTheTestShowsPingDownloadAndUploadMeasuredOnTheLocalServer() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        var row = findText(settings.window.decorView, settings.getString(R.string.speed_test))
        // Climbs from the title to the first clickable ancestor, which receives the row's click.
        while (!row!!.isClickable) row = row.parent as View
        row.performClick()
        val start = Robolectric.buildActivity(StartSpeedTestActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        // Tapping the animation opens the test screen.
        start.findViewById<View>(R.id.animationView).performClick()
        val test = Robolectric.buildActivity(SpeedTestAdsActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        val button = test.findViewById<TextView>(R.id.btnStartTest)
        // The button first reads Select_Best_Server, shown while the server is being chosen.
        assertEquals(test.getString(R.string.Select_Best_Server), button.text.toString())

        runUntil(40) { ShadowToast.getTextOfLatestToast() == test.getString(R.string.Speed_Test_Completed) }

        // After completion the start button is back, and a visible restart control appears next to
        // it.
        assertEquals(test.getString(R.string.Start_Speed_Test), button.text.toString())
        val restart = test.findViewById<TextView>(R.id.speedtest)
        assertEquals(test.getString(R.string.button_Restart), restart.text.toString())
        assertEquals(View.VISIBLE, restart.visibility)
        // The downloader's and uploader's static byte counts show that data really moved both
        // ways.
        assertTrue(TestDownloader.totalBytes > 0 && TestUploader.totalBytes > 0)
        for (result in listOf(R.id.resultDownload, R.id.resultUpload, R.id.resultPing)) {
            val shown = figure(test, result)
            // A figure reads "number unit"; the number before the space must parse and be
            // positive. The shown text is the failure message.
            assertTrue(shown, shown.substringBefore(' ').toDouble() > 0)
        }
    }

    @Test
    fun withTheLocalProgramStoppedTheServersCannotBeFetched() {
        // The started servers are stopped straight away, so the URL from their settings points at
        // servers that no longer run.
        val stopped = LocalServers.start(0).apply { stop() }
        // Set before the activity is built, so its server-list fetch goes to the stopped servers.
        System.setProperty("app.speedtest.url", stopped.settings()["app.speedtest.url"]!!)
        try {
            val app = RuntimeEnvironment.getApplication()
            val test = Robolectric.buildActivity(SpeedTestAdsActivity::class.java, Intent(app, SpeedTestAdsActivity::class.java)).setup().get()

            runUntil(10) { ShadowToast.getTextOfLatestToast() != null }

            assertEquals("Could not fetch servers list for speedtest!", ShadowToast.getTextOfLatestToast())
            // Figures that were never measured show "-/- " followed by the unit.
            val none = "-/- " + test.getString(R.string.Mbs_speed_test)
            assertEquals(none, figure(test, R.id.resultDownload))
            assertEquals(none, figure(test, R.id.resultUpload))
            // The start button comes back, so the user can try again.
            val button = test.findViewById<TextView>(R.id.btnStartTest)
            // The button turns enabled again only after the failure is handled, so the test waits
            // for it.
            runUntil(5) { button.isEnabled }
            assertEquals(test.getString(R.string.Start_Speed_Test), button.text.toString())
        } finally {
            System.setProperty("app.speedtest.url", servers.settings()["app.speedtest.url"]!!)
        }
    }
}
