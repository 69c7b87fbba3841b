/*
 * Runs the subscription flows with the real app against local servers: start-up through the
 * launcher and splash routing, the paywall, subscription management in Settings, and the premium
 * offer dialog. runUntil advances the main looper in 100 ms steps with short real sleeps, so
 * background work can post its results. nextScreen uses it to catch the next started activity,
 * which open then builds, because Robolectric starts none itself. startUp writes a returning
 * user's flags and removes the Remote Config address for the launch, restoring it from the local
 * servers' settings afterwards. No store answers here, so purchases are injected through
 * BillingService.
 */
package com.garvira.vpn.proxy.presentation.subscription

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.presentation.mainActivity.MainActivity
import com.garvira.vpn.proxy.presentation.settings.SettingActivity
import com.garvira.vpn.proxy.presentation.subscription.billing.BillingService
import com.hm.admanagerx.isPremiumUser
import localservers.LocalServers
import localservers.forTheApp
import localservers.stopForTheApp
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * The subscription jobs with the real App against the local servers, from where the app opens
 * them: start-up (the splash's routing), Settings, and the paywall itself. No store answers here,
 * so billing is unavailable.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionJobsTest {
    companion object {
        /**
         * Started before the first test and stopped after the last one. startUp also reads its
         * settings to restore the Remote Config address.
         */
        private lateinit var servers: LocalServers

        @BeforeClass @JvmStatic
        fun startServers() {
            servers = LocalServers.start(0).forTheApp()
        }

        @AfterClass @JvmStatic
        fun stopServers() {
            servers.stopForTheApp()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    /** Lets the app run (main looper, and real time for its background work) until [done]. */
    private fun runUntil(seconds: Int = 30, done: () -> Boolean) {
        // Makes seconds × 10 passes of 100 ms looper time, returning as soon as done is true. On
        // timeout it returns silently and leaves the caller's assertions to fail. With a done that
        // is always false, it simply lets the app run for that many seconds.
        repeat(seconds * 10) {
            if (done()) return
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }

    private fun nextScreen(): Intent? {
        var next: Intent? = null
        // nextStartedActivity removes the intent from the shadow's queue, so the predicate keeps
        // the one it sees instead of asking again.
        runUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return next
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): ActivityController<Activity> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()

    /** A returning user (terms accepted, language and onboarding seen) opens the app. */
    private fun startUp(): Intent {
        // commit writes synchronously, so the splash reads these flags when it starts.
        app.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE).edit().putBoolean("approval", true)
            .putBoolean("is_language_shown", true).putBoolean("is_onboarding_shown", true).commit()
        // Remote Config unreachable: the splash's fallback routes non-premium users to the paywall.
        System.clearProperty("firebase.remoteconfig.url")
        try {
            open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            return nextScreen()!!
        } finally {
            // Runs even when the launch or nextScreen fails, so later tests still reach the local
            // Remote Config server. The !! fails if the settings lack that key.
            System.setProperty("firebase.remoteconfig.url", servers.settings()["firebase.remoteconfig.url"]!!)
        }
    }

    private fun networkAvailable() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Calls onAvailable on every registered network callback with the active network, as if a
        // connection had just come up. It then runs the app for 2 s so the callbacks' work can
        // finish.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        runUntil(2) { false }
    }

    private fun tapText(activity: Activity, text: String) {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // Clicks the nearest clickable ancestor of the matching text, because labels in rows are
        // usually not clickable themselves.
        var view = find(activity.window.decorView)!!
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    /**
     * Returns null when no fragment has that tag. The cast throws if a fragment of another type
     * holds it.
     */
    private fun shownDialog(activity: Activity, tag: String) =
        (activity as AppCompatActivity).supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    @Test
    fun startUpOpensThePaywallWhereAPurchaseAttemptLeavesTheUserUnpaidAndCloseLeadsHome() {
        val paywallIntent = startUp()
        // With Remote Config unreachable, a non-premium returning user is routed to
        // SubscriptionFlavourTwoActivity.
        assertEquals(SubscriptionFlavourTwoActivity::class.java.name, paywallIntent.component!!.className)
        val paywall = open(paywallIntent).get()
        networkAvailable()

        paywall.findViewById<View>(R.id.bottomButton).performClick()
        runUntil(1) { false }
        // Billing loaded no plans, so the buy button stops at the paywall's message.
        assertEquals(app.getString(R.string.consent_click), ShadowToast.getTextOfLatestToast())
        assertFalse(AppPreferences.isPremium(app))
        assertFalse(isPremiumUser(app))

        // The header opens the store's subscription page for this package as an ACTION_VIEW
        // intent.
        paywall.findViewById<View>(R.id.tvHeader).performClick()
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("/store/account/subscriptions", store.data!!.path)
        assertEquals(app.packageName, store.data!!.getQueryParameter("package"))

        // The close icon starts MainActivity and finishes the paywall.
        paywall.findViewById<View>(R.id.icon).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(paywall.isFinishing)
    }

    @Test
    fun withThePremiumStateSetByTheTestStartUpSkipsThePaywallAndTheHomeScreenHasNoTimeLimitAndRequestsNoAds() {
        // Set before startUp, so the splash routes this user straight home.
        AppPreferences.setPremium(app, true)

        val home = startUp()
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        val main = open(home).get()
        runUntil(5) { false }

        // No free-session limit on the home screen.
        assertEquals("∞", main.findViewById<View>(R.id.layoutConnect).findViewById<TextView>(R.id.tvTimer).text.toString())

        // Takes the first word of each FirebaseAnalytics log message and keeps the ones ending in
        // "_request". None may appear for a premium user.
        val adRequests = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg.substringBefore(' ') }
            .filter { it.endsWith("_request") }
        assertEquals(emptyList<String>(), adRequests)
    }

    @Test
    fun aPurchaseTheStoreReportsShowsProCongratsWhoseGotItLeadsHome() {
        val paywall = open(startUp()).get() as AppCompatActivity
        networkAvailable()
        // ViewModelProvider returns the paywall's own view model, so the injected purchase reaches
        // the screen that shows the dialog.
        val billing = ViewModelProvider(paywall)[SubscriptionViewModel::class.java]
            .billingManager.iapConnector!!.billingService as BillingService
        val purchase = Purchase(
            """{"orderId":"GPA.1","packageName":"${app.packageName}","productId":"yearly","purchaseTime":1,""" +
                """"purchaseState":0,"purchaseToken":"token","acknowledged":true}""", "signature"
        )

        billing.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), mutableListOf(purchase)
        )
        // Waits up to the default 30 s for the congratulation dialog to be attached.
        runUntil { shownDialog(paywall, "open_congratulation_tag") != null }
        assertTrue(isPremiumUser(app))

        shownDialog(paywall, "open_congratulation_tag")!!.requireView().findViewById<View>(R.id.btnGotIt).performClick()
        val home = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        // The flags must equal exactly NEW_TASK | CLEAR_TASK, so home replaces the whole back
        // stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, home.flags)
    }

    @Test
    fun manageSubscriptionWithNoneShowsTheNoSubscriptionSheet() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        runUntil(1) { false }

        tapText(settings, app.getString(R.string.setting_subscriptions))
        val management = open(nextScreen()!!).get()
        // Waits first for the management screen's single fragment, then for its child sheet tagged
        // no_subscriptions, because each appears only after posted work.
        runUntil { (management as AppCompatActivity).supportFragmentManager.fragments.isNotEmpty() }
        val fragment = (management as AppCompatActivity).supportFragmentManager.fragments.single()
        runUntil { fragment.childFragmentManager.findFragmentByTag("no_subscriptions") != null }

        val sheet = fragment.childFragmentManager.findFragmentByTag("no_subscriptions") as DialogFragment
        assertTrue(sheet.dialog!!.isShowing)
        // The sheet's secondary button finishes the management screen.
        sheet.requireView().findViewById<View>(R.id.secondaryButton).performClick()
        assertTrue(management.isFinishing)
    }

    @Test
    fun theOfferDialogShowsWhenSettingsResumesAfterThePaywallButNotWhileAPlanIsActive() {
        // Keeps the controller, not just the activity, so the test can drive Settings through
        // stop, restart and resume.
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup()
        runUntil(2) { false }
        fun closeThePaywallFromSettings() {
            settings.get().findViewById<View>(R.id.premiumCard).performClick()
            val paywall = open(nextScreen()!!)
            // Settings is stopped while the paywall is on top. Then the paywall is closed and
            // destroyed, and Settings is restarted and resumed, which is when the offer is
            // expected to show.
            settings.pause().stop()
            paywall.get().findViewById<View>(R.id.icon).performClick()
            paywall.pause().stop().destroy()
            settings.restart().resume()
            runUntil(1) { false }
        }

        closeThePaywallFromSettings()
        val offer = shownDialog(settings.get(), "open_premium_offer_dialog_tag")
        assertNotNull(offer)
        offer!!.dismiss()

        // With a current subscription recorded, the same close-and-resume sequence shows no offer.
        AppPreferences.setCurrentSubscription(app, "yearly")
        closeThePaywallFromSettings()
        assertNull(shownDialog(settings.get(), "open_premium_offer_dialog_tag"))
    }
}
