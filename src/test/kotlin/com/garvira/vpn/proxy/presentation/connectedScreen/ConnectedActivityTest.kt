package com.garvira.vpn.proxy.presentation.connectedScreen

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.presentation.mainActivity.MainActivity
import de.blinkt.openvpn.core.App
import de.blinkt.openvpn.core.VpnStatus
import localservers.LocalServers
import localservers.forTheApp
import localservers.stopForTheApp
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ConnectedActivityTest {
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

    private val host = HomeScreenHost()
    private lateinit var home: ActivityController<MainActivity>

    @After
    fun endRun() = host.close()

    /** Connects from the home screen and opens the screen it starts, as the user sees it. */
    private fun connectedScreen(): ActivityController<ConnectedActivity> {
        val (homeScreen, next) = host.connectFromHome()
        home = homeScreen
        assertEquals(ConnectedActivity::class.java.name, next.component!!.className)
        return host.launch(ConnectedActivity::class.java, next).also { host.idle(1) }
    }

    /** The connected screen's disconnect, confirmed; the home screen then stops the tunnel. */
    private fun disconnect(screen: ConnectedActivity) {
        screen.binding.btnDisconnect.performClick()
        host.idle(1)
        assertTrue((screen.supportFragmentManager.findFragmentByTag("DISCONNECT") as DialogFragment).dialog!!.isShowing)
        assertEquals(2, App.connection_status)
        host.confirmDisconnect(screen)
        home.newIntent(shadowOf(screen).nextStartedActivity)
        host.idle(2)
    }

    @Test
    fun theAdBubbleAddsItsThirtyMinutesToTheSession() {
        val screen = connectedScreen().get()
        val saved = host.app.getSharedPreferences("connection_data", Context.MODE_PRIVATE)
        with(screen.binding) {
            assertEquals("${saved.getString("name", null)}, ${saved.getString("group", null)}", tvServerName.text)
            val left = secondsOf(tvRemainingTime.text)
            val sessionEnd = secondsOf(tvConnectionTime.text) + left
            assertTrue(adBubble.root.isShown)

            adBubble.root.performClick()
            // The ad flow waits 6 s on a real thread before it shows the loaded ad.
            host.waitFor { host.dialogTexts().contains(screen.getString(R.string.time_added)) }
            host.waitFor { secondsOf(tvRemainingTime.text) != left }
            // The clock runs on while the ad shows: the jump is 30 minutes, less the seconds it took.
            val added = secondsOf(tvRemainingTime.text) - left
            assertTrue("added $added s", added in 30 * 60 - 10..30 * 60)
            // The session itself (VpnHandlerService, bound for it) ends 30 minutes later (the
            // elapsed and remaining times tick on separate timers: a few seconds apart at most).
            host.idle(3)
            val end = secondsOf(tvConnectionTime.text) + secondsOf(tvRemainingTime.text)
            assertTrue("ends at $end", Math.abs(end - (sessionEnd + 30 * 60)) <= 5)
        }

        // Disconnecting asks first; the home screen stops the tunnel and opens no report.
        ShadowDialog.getLatestDialog().dismiss()
        disconnect(screen)
        assertEquals(0, App.connection_status)
        assertEquals("NO_PROCESS", VpnStatus.m)
        assertTrue(screen.isFinishing)
        assertNull(shadowOf(home.get()).nextStartedActivity)
    }

    @Test
    fun theBoosterWorksOnceAndRefusesASecondUse() {
        val controller = connectedScreen()
        with(controller.get().binding) {
            assertTrue(tvPremium.isShown)
            btnBooster.performClick()
            host.waitFor { host.dialogTexts().contains(controller.get().getString(R.string.we_truly_appreciate_your_time)) }
            assertFalse(tvPremium.isShown)
            (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            host.idle(1)
            assertFalse(btnBooster.isEnabled)
        }

        // Turned, the screen offers the booster again, and refuses it.
        controller.recreate()
        host.idle(1)
        val screen = controller.get()
        screen.binding.btnBooster.performClick()
        host.idle(1)
        assertEquals(screen.getString(R.string.booster_already_used), ShadowToast.getTextOfLatestToast())
        assertNull(screen.supportFragmentManager.findFragmentByTag("open_rewarded_is_loading_dialog_tag"))
        disconnect(screen)
    }

    @Test
    fun premiumUsersSeeNeitherTheAdNorTheBooster() {
        AppPreferences.setPremium(host.app, true)
        val screen = connectedScreen().get()
        with(screen.binding) {
            assertFalse(adBubble.root.isShown)
            assertFalse(btnBooster.isShown)
            assertFalse(tvPremium.isShown)
        }
        disconnect(screen)
    }
}
