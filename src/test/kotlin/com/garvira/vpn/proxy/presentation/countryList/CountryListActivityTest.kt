/*
 * Drives the server list screen the way the home screen opens it, against the local servers, and
 * checks its pages, its result and its side actions. The list is launched from the intent
 * MainActivity started for a result, so that result can be handed back to the same home screen.
 * Views are found by id name, and screens are read as flat lists of visible texts, so rows are
 * matched by what they show. Fetches run on real threads, so the polling helper advances the main
 * looper while sleeping briefly.
 */
package com.garvira.vpn.proxy.presentation.countryList

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.presentation.mainActivity.MainActivity
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionFlavourTwoActivity
import localservers.LocalServers
import localservers.forTheApp
import localservers.stopForTheApp
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket
import java.util.concurrent.TimeUnit

/** The server list as a new user reaches it: the home screen's server card, against the local servers. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp") // tall enough for every country row to be laid out
class CountryListActivityTest {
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
    /**
     * Kept so the list's result can be delivered back to the screen that asked for it.
     */
    private lateinit var home: MainActivity
    /**
     * The intent the home screen started for a result; receiveResult matches the result on it.
     */
    private lateinit var listIntent: Intent

    /**
     * Looks a view up by its resource name. An unknown name resolves to id 0 and finds no view,
     * which fails this non-null return.
     */
    private fun view(root: View, name: String): View = root.findViewById(app.resources.getIdentifier(name, "id", app.packageName))

    /**
     * Collects visible, non-blank TextView texts depth first, in child order. A hidden subtree is
     * skipped whole, so folded or off-screen rows add nothing.
     */
    private fun texts(root: View): List<String> {
        if (!root.isShown) return emptyList()
        if (root is TextView) return listOfNotNull(root.text.toString().takeIf { it.isNotBlank() })
        return if (root is ViewGroup) (0 until root.childCount).flatMap { texts(root.getChildAt(it)) } else emptyList()
    }

    /** The row of a list that shows this text. */
    private fun row(root: View, text: String): View {
        // Depth-first search for the first shown TextView whose text matches exactly.
        fun find(v: View): View? = when {
            v is TextView && v.isShown && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var row = find(root)!!
        // Climbs from the matching TextView up to the RecyclerView's direct child, the item view
        // that takes the row's clicks.
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    /** Runs the main looper a second, or until the condition holds while the app's network threads work. */
    private fun idle(until: (() -> Boolean)? = null) {
        // The deadline is on the wall clock, because the network threads run in real time.
        val deadline = System.currentTimeMillis() + 10_000
        do {
            // Without a condition, one second of looper time passes once. With a condition, 100 ms
            // steps alternate with 10 ms real sleeps until it holds or 10 s of real time have
            // passed; a timeout does not throw, so the next assertion fails instead.
            shadowOf(Looper.getMainLooper()).idleFor(if (until == null) 1000 else 100, TimeUnit.MILLISECONDS)
            if (until != null) Thread.sleep(10)
        } while (until != null && !until() && System.currentTimeMillis() < deadline)
    }

    /** The home screen's server card opens the list, as the home screen starts it (for its result). */
    private fun openListFromHome(): CountryListActivity {
        // setup() takes the home screen through create, start and resume, so its server card can
        // be clicked at once.
        home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        view(home.window.decorView, "layoutServer").performClick()
        // The list is started for a result, so the wait watches that queue rather than plain
        // starts.
        idle { shadowOf(home).peekNextStartedActivityForResult() != null }
        // Taking the entry removes it from the queue; its intent is kept for receiveResult.
        listIntent = shadowOf(home).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(CountryListActivity::class.java, listIntent).setup().get()
    }

    /**
     * A new install has no stored list: the retry state's button fetches it as the splash screen does.
     * The countries show folded; a tap on Germany unfolds its cities.
     */
    private fun openListWithServers(): CountryListActivity {
        val list = openListFromHome()
        // A new install has no stored list, so the screen opens in its error state, and the retry
        // button fetches the list.
        view(list.window.decorView, "btnRetry").performClick()
        idle { "Germany" in texts(list.window.decorView) }
        // cardGroup is the country header; tapping it unfolds that country's cities.
        view(row(list.window.decorView, "Germany"), "cardGroup").performClick()
        idle { "Frankfurt" in texts(list.window.decorView) }
        // Drains the activities started so far, so later checks of nextStartedActivity see only
        // what the test itself triggers.
        while (shadowOf(app).nextStartedActivity != null) Unit
        return list
    }

    @Test
    fun theListShowsTheServedCountriesByPageAfterTheRetryStateFetchesThem() {
        val screen = openListFromHome().window.decorView
        // The error state shows only the title, the error message and the retry label, with no
        // country rows yet.
        assertEquals(listOf(app.getString(R.string.choose_country), app.getString(R.string.an_error_occurred), "Try Again"), texts(screen))

        view(screen, "btnRetry").performClick()
        idle { "Germany" in texts(screen) }

        assertEquals(listOf("Location", "Streaming", "Gaming"), texts(view(screen, "tabLayout")))
        val pager = view(screen, "viewPager") as ViewPager2
        // Page 0 is on screen first; the other two pages are read after switching to them.
        val pages = mutableListOf(texts(view(pager, "serverList")))
        for (page in 1..2) {
            pager.setCurrentItem(page, false)
            // A page counts as loaded once its list is non-empty and differs from the page read
            // before, so the read cannot repeat the previous page.
            idle { texts(view(pager, "serverList")).let { it.isNotEmpty() && it != pages.last() } }
            pages += texts(view(pager, "serverList"))
        }
        // Premium countries first (Germany and Japan have premium servers), then by name; each folded,
        // with its count of cities.
        assertEquals(listOf("Germany", "2 Cities", "Japan", "1 City", "United States", "2 Cities",
            "Singapore", "1 City", "United Kingdom", "1 City"), pages[0])
        // Pages 1 and 2 hold their own subsets of countries, each with its own city counts.
        assertEquals(listOf("United States", "1 City", "United Kingdom", "1 City"), pages[1])
        assertEquals(listOf("Germany", "1 City", "Singapore", "1 City"), pages[2])
    }

    @Test
    fun aFreeServerIsReturnedWithItsIpAndTheHomeScreenConnectsToIt() {
        val list = openListWithServers()

        // Frankfurt is a free city, so the tap finishes the list with a result instead of opening
        // the paywall.
        row(list.window.decorView, "Frankfurt").performClick()

        assertTrue(list.isFinishing)
        val result = shadowOf(list).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
        assertTrue(result.getBooleanExtra("server_selected", false))
        assertEquals("198.51.100.20", result.getStringExtra("server_ip"))

        // The result is handed to the home screen explicitly here; after it arrives, the home
        // screen shows the chosen server and starts connecting.
        shadowOf(home).receiveResult(listIntent, Activity.RESULT_OK, result)
        idle()
        assertEquals("Frankfurt", (view(home.window.decorView, "tvServerName") as TextView).text.toString())
        assertTrue(app.getString(R.string.connecting_to_server) in texts(home.window.decorView))
    }

    @Test
    fun aPremiumServerSendsAFreeUserToThePaywall() {
        val list = openListWithServers()
        val berlin = row(list.window.decorView, "Berlin")
        // ivPro marks a premium server in its row.
        assertTrue(view(berlin, "ivPro").isShown)

        berlin.performClick()

        assertEquals(SubscriptionFlavourTwoActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertFalse(list.isFinishing)
        // RESULT_CANCELED is the default result code, meaning the list set no result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(list).resultCode)
    }

    @Test
    fun aSuggestionSendsAnEmailNamingTheChosenCountryAndNoneChosenIsRefused() {
        view(openListWithServers().window.decorView, "requestServerBtn").performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        val sheet = dialog.window!!.decorView

        // With no country chosen, the send button only shows a toast: the sheet stays open and no
        // email is started.
        view(sheet, "actionButton").performClick()
        assertEquals(app.getString(R.string.please_select_a_country), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        assertNull(shadowOf(app).nextStartedActivity)

        view(sheet, "btnSearchCountry").performClick()
        (view(sheet, "etPurpose") as TextView).text = "germ"
        idle { texts(view(sheet, "recyclerView")) == listOf("Germany") }
        assertEquals(listOf("Germany"), texts(view(sheet, "recyclerView")))
        row(sheet, "Germany").performClick()
        idle()
        view(sheet, "actionButton").performClick()

        // The started intent carries the email intent in EXTRA_INTENT, as a chooser does.
        val email = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto", email.data!!.scheme)
        assertEquals("Server Suggestion Germany", email.getStringExtra(Intent.EXTRA_SUBJECT))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun withTheBackendUnreachableTheRetryStateStaysAndTellsWhy() {
        // Binds a free port and releases it at once, so nothing is listening there when the app
        // connects.
        val closedPort = ServerSocket(0).use { it.localPort }
        // Points the app's backend at the closed port for this test only; the finally block
        // restores the local servers' URL for the tests that follow.
        System.setProperty("app.backend.url", "http://127.0.0.1:$closedPort/")
        try {
            val screen = openListFromHome().window.decorView
            view(screen, "btnRetry").performClick()
            // Waits until the generic error text is replaced, that is, until the failed fetch has
            // reported.
            idle { app.getString(R.string.an_error_occurred) !in texts(screen) }

            // A refused connection shows error_unexpected, and the retry button stays.
            assertEquals(listOf(app.getString(R.string.choose_country), app.getString(R.string.error_unexpected), "Try Again"), texts(screen))
        } finally {
            System.setProperty("app.backend.url", servers.settings().getValue("app.backend.url"))
        }
    }
}
