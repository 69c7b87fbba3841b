/*
 * Exercises the language picker under Robolectric on both ways in: the intent the splash sends on
 * the first start and the intent Settings starts. Before each test newProcess resets the app's
 * process-wide statics. After each test the default locale, paywall variant and Remote Config URL
 * property are put back, the last because one test clears it to leave Remote Config unanswered.
 * Tests open the screen, wait on a caller-given condition that shows the config arrived, lay out
 * the list to get its rows, click a row and the save view, then check the started intent, the
 * stored language and the next screen's locale.
 */
package com.garvira.vpn.proxy.presentation.language.presentation

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.presentation.introScreen.presentation.IntroActivity
import com.garvira.vpn.proxy.presentation.mainActivity.MainActivity
import com.garvira.vpn.proxy.presentation.mainActivity.newProcess
import com.garvira.vpn.proxy.presentation.settings.SettingActivity
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionFlavourTwoActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import java.util.Locale
import localservers.LocalServers
import localservers.forTheApp
import localservers.stopForTheApp
import org.junit.After
import org.junit.Before
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The language screen, reached from the first start (the splash's intent) and from Settings. */
@RunWith(RobolectricTestRunner::class)
class LanguageActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE)
    /**
     * A saved language can leave the JVM's default locale changed, so restore sets this captured
     * one back.
     */
    private val startLocale = Locale.getDefault()
    private val startVariant = Constants.proScreenVariant

    /** As in a new process: no earlier test's start-up has completed a first run. */
    @Before
    fun aNewProcess() = newProcess()

    @After
    fun restore() {
        Locale.setDefault(startLocale)
        Constants.proScreenVariant = startVariant
        // One test clears this property; pointing it back at the local server's remoteconfig path
        // keeps later tests' fetches answered.
        System.setProperty(FirebaseRemoteConfig.URL_PROPERTY, servers.url("remoteconfig"))
    }

    // As SplashActivity.proceedFurther sends it when Remote Config asks for the language screen.
    private fun fromSplash() = Intent(app, LanguageActivity::class.java)
        .putExtra("INTENT_NAME", "ApprovalActivity").putExtra(Constants.isFromStartKey, true)

    /** Opens the screen and lets its Remote Config fetch (100 ms after start, over the local server) answer. */
    private fun open(intent: Intent, answered: (LanguageActivity) -> Boolean = { true }): LanguageActivity {
        // The answered predicate decides how long to wait. With the default, which is always true,
        // the do-while makes a single 200 ms pass and returns.
        val activity = Robolectric.buildActivity(LanguageActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(10)
        } while (!answered(activity) && System.currentTimeMillis() < deadline)
        return activity
    }

    private fun rows(activity: LanguageActivity): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // RecyclerView makes its row views only after measure and layout. A 1080 by 4000 pixel box
        // is tall enough here for every row, 15 in the first test, so childCount covers the whole
        // list.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.name() = findViewById<TextView>(R.id.tv_language_name).text.toString()

    /**
     * Clicks the save view and drains the looper; returns the started intent, or null when the
     * screen just finishes.
     */
    private fun save(activity: LanguageActivity): Intent? {
        activity.findViewById<View>(R.id.animation).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Presses back through the dispatcher and returns the class of the started activity. It throws
     * if none started, since the component is read from the intent.
     */
    private fun back(activity: LanguageActivity): Class<*> {
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        return Class.forName(shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aLanguageChosenOnTheFirstStartIsStoredAndTheNextScreenIsCreatedInIt() {
        // The served Remote Config asks for onboarding, which has not been shown.
        val language = open(fromSplash()) { it.shouldShowOnboarding }
        val rows = rows(language)
        // Deutsch sits third in the list, so rows[2] is the row clicked below.
        assertEquals(15, rows.size)
        assertEquals("Deutsch", rows[2].name())

        rows[2].performClick()
        val next = save(language)!!

        assertEquals(IntroActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra(Constants.isFromStartKey, false))
        assertTrue(language.isFinishing)
        // The choice is stored under the "language" key, and AppPreferences reads the same value
        // back.
        assertEquals("de", prefs.getString("language", null))
        assertEquals("de", AppPreferences.getSavedLanguage(app))
        assertTrue(prefs.getBoolean("is_language_shown", false))
        // Building the next screen from the returned intent shows whether it is created in the
        // saved language.
        val intro = Robolectric.buildActivity(IntroActivity::class.java, next).setup().get()
        assertEquals("de", intro.resources.configuration.locales[0].language)
        assertEquals("de", app.resources.configuration.locales[0].language)
        // Onboarding shows its texts in German (res/values-de), not English.
        assertEquals("Überspringen", intro.findViewById<TextView>(R.id.actions).text.toString())
    }

    @Test
    fun afterTheFirstStartLanguageTheAppGoesOnByTheStoredFlagsRemoteConfigAndPremium() {
        // commit writes at once, so the flag is stored before the screen reads it.
        prefs.edit().putBoolean("is_onboarding_shown", true).commit()
        Constants.proScreenVariant = "PRO_SCREEN_BROWN"
        // Onboarding shown already; the served config asks for no full-screen paywall: home.
        assertEquals(MainActivity::class.java, back(open(fromSplash()) { !it.shouldShowIAP }))

        // Remote Config unanswered: the screen's defaults ask for the paywall of an unpaid user...
        System.clearProperty(FirebaseRemoteConfig.URL_PROPERTY)
        // With no predicate, open waits one pass; the fetch cannot succeed, so the screen's
        // defaults decide where back leads.
        assertEquals(SubscriptionFlavourTwoActivity::class.java, back(open(fromSplash())))
        // ...and a paid user goes home.
        AppPreferences.setPremium(app, true)
        // Only the premium flag differs from the step before, so it alone turns the paywall into
        // home.
        assertEquals(MainActivity::class.java, back(open(fromSplash())))
    }

    @Test
    fun fromSettingsTheScreenChangesTheLanguageAndGoesHomeOrReturnsUnchanged() {
        // Settings builds the intent that the user's tap would start.
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // What a tap on the language row (row 3 of "more features") calls.
        settings.onItemCLicked(3, "more_features")
        val fromSettings = shadowOf(settings).nextStartedActivity

        // Saving the language already in use just returns to Settings.
        val unchanged = open(fromSettings)
        // English is the language in use here, so saving it changes nothing.
        rows(unchanged).first { it.name() == "English" }.performClick()
        // No activity starts, and the stored language stays unset.
        assertNull(save(unchanged))
        assertTrue(unchanged.isFinishing)
        assertNull(prefs.getString("language", null))

        // The same Settings intent is used again, now to pick a different language.
        val language = open(fromSettings)
        rows(language).first { it.name() == "Italiano" }.performClick()
        val next = save(language)!!

        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The home screen is expected to start as a new task.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertEquals("it", prefs.getString("language", null))
        assertEquals("it", AppPreferences.getSavedLanguage(app))
        assertTrue(language.isFinishing)
        // Creating home from that intent shows its texts in Italian from the start.
        val home = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertEquals("it", home.resources.configuration.locales[0].language)
        assertEquals("Connetti", home.findViewById<TextView>(R.id.btnConnect).text.toString())
    }

    companion object {
        private lateinit var servers: LocalServers

        @BeforeClass
        @JvmStatic
        fun startServers() {
            servers = LocalServers.start(0).forTheApp()
        }

        @AfterClass
        @JvmStatic
        fun stopServers() = servers.stopForTheApp()
    }
}
