/*
 * Opens Settings the way a user does and checks what each row does. settingsFromHome launches the
 * home screen, taps its settings button and launches SettingActivity with the intent that tap
 * recorded. Rows are found by their visible title text and clicked as whole list items. Each click
 * is then checked through the next started intent, a stored preference, a dialog, or a second
 * launched activity. The local servers run once for the whole class, each test starts from fresh
 * statics, and every activity launched through launch() is torn down after the test.
 */
package com.garvira.vpn.proxy.presentation.settings

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.extensions.showDialog
import com.garvira.vpn.proxy.presentation.FaQ.FaqHelpActivity
import com.garvira.vpn.proxy.presentation.Feedback.FeedbackMainActivity
import com.garvira.vpn.proxy.presentation.dialog.AppThemeDialogFragment
import com.garvira.vpn.proxy.presentation.mainActivity.MainActivity
import com.garvira.vpn.proxy.presentation.mainActivity.newProcess
import com.willy.ratingbar.BaseRatingBar
import localservers.LocalServers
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Settings as the user reaches it: the home screen's settings button, then its rows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class SettingActivityTest {
    companion object {
        private lateinit var servers: LocalServers

        @BeforeClass
        @JvmStatic
        fun startLocalServers() {
            // The servers are kept in the companion so the same instance can be stopped after the
            // last test.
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
     * Every controller made by launch() is kept here, including the second activity of the FAQ and
     * feedback tests, so that all of them get closed.
     */
    private val launched = ArrayList<ActivityController<*>>()

    /** As in a new process: no earlier test's tap holds the click debounce's static time. */
    @Before
    fun aNewProcess() = newProcess()

    /** The activities of a test are closed after it, as the theme change recreates every live one. */
    @After
    fun closeActivities() = launched.forEach { it.pause().stop().destroy() }

    /**
     * setup() takes the activity through create, start, resume and visible before it is returned.
     */
    private fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { launched += it }.setup().get()

    /**
     * With the default of 0, only tasks already due run; a larger value also runs tasks delayed up
     * to that many milliseconds.
     */
    private fun run(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * The idles run work the home screen and Settings post with delays of up to 600 ms and 500 ms,
     * before the tap and before the test's first click.
     */
    private fun settingsFromHome(): SettingActivity {
        val home = launch(MainActivity::class.java)
        run(600)
        home.binding!!.ivSettings.performClick()
        // Launching with the intent the tap recorded gives Settings the same extras the home
        // screen sent.
        return launch(SettingActivity::class.java, shadowOf(home).nextStartedActivity).also { run(500) }
    }

    /**
     * Depth-first search in child order that returns the first view whose whole text equals text
     * exactly. It returns null when none matches.
     */
    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The settings row titled [title]. */
    private fun row(settings: SettingActivity, title: Int): View {
        // The !! fails the test with an exception when no view shows the title.
        var row = find(settings.window.decorView, settings.getString(title))!!
        // Climbs to the RecyclerView's direct child, the item view that takes the row's click. A
        // view outside any RecyclerView ends in a failed cast at the top of the tree.
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    /**
     * nextStartedActivity removes and returns the oldest start not yet read, so each row click in
     * a test is paired with one call.
     */
    private fun started(settings: SettingActivity): Intent = shadowOf(settings).nextStartedActivity

    @Test
    fun settingsOpensFromHomeAndItsRowsSendTheirIntents() {
        val settings = settingsFromHome()

        row(settings, R.string.always_on).performClick()
        // The always-on row opens the system VPN settings screen.
        assertEquals("android.net.vpn.SETTINGS", started(settings).action)
        row(settings, R.string.share_us).performClick()
        // The share intent arrives wrapped in a chooser, and EXTRA_INTENT holds the inner send.
        val share = started(settings).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://play.google.com/store/apps/details?id=com.garvira.vpn.proxy"))
        row(settings, R.string.term_of_condition).performClick()
        assertEquals(Uri.parse("https://vendor.example/termsandconditions.html"), started(settings).data)
        run(1000)
        row(settings, R.string.privacy_policy).performClick()
        assertEquals(Uri.parse("https://vendor.example/privacypolicy.html"), started(settings).data)
        row(settings, R.string.language).performClick()
        // The language screen is told which screen opened it through the INTENT_NAME extra.
        assertEquals("SettingActivity", started(settings).getStringExtra("INTENT_NAME"))
    }

    @Test
    fun faqQuestionsExpandToTheirAnswers() {
        val settings = settingsFromHome()
        row(settings, R.string.faqs).performClick()
        val faq = launch(FaqHelpActivity::class.java, started(settings))

        // The answer starts hidden; each tap on its question toggles it, so two taps bring it back
        // to GONE.
        assertEquals(View.GONE, faq.binding.thirdAnswer.visibility)
        faq.binding.thirdQuestion.performClick()
        assertEquals(View.VISIBLE, faq.binding.thirdAnswer.visibility)
        assertEquals(faq.getString(R.string.faq_answer_3), faq.binding.thirdAnswer.text.toString())
        faq.binding.thirdQuestion.performClick()
        assertEquals(View.GONE, faq.binding.thirdAnswer.visibility)
    }

    /**
     * An absent key reads as true, so the toggle counts as enabled until something stores false.
     */
    private fun notificationToggleStored() =
        app.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE).getBoolean("notification_toggle_enabled", true)

    @Test
    fun notificationsToggleIsStored() {
        // With the permission held, the switch must start checked.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val settings = settingsFromHome()
        val switch = row(settings, R.string.title_notifications).findViewById<SwitchCompat>(R.id.switchNotification)
        assertTrue(switch.isChecked)

        // Each tap flips the switch and stores its new state: the first stores false, the second
        // true.
        switch.performClick()
        assertFalse(notificationToggleStored())
        switch.performClick()
        assertTrue(notificationToggleStored())
        assertTrue(switch.isChecked)
    }

    @Test
    fun notificationsToggleAsksForThePermissionAndStoresTheGrant() {
        // Without the permission, the switch must start unchecked.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val settings = settingsFromHome()
        // As on a new install: no request made yet, so Android offers no rationale.
        val switch = row(settings, R.string.title_notifications).findViewById<SwitchCompat>(R.id.switchNotification)
        assertFalse(switch.isChecked)

        switch.performClick()
        // Holds the request code and permissions of the activity's last requestPermissions call.
        val request = shadowOf(settings).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // The grant goes into the package manager before the result is delivered, so any later
        // permission check also sees it.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Robolectric shows no system dialog, so the result of the request is delivered to the
        // activity by hand.
        settings.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        run()

        assertTrue(notificationToggleStored())
        // The row is looked up again rather than reusing the earlier switch reference.
        assertTrue(row(settings, R.string.title_notifications).findViewById<SwitchCompat>(R.id.switchNotification).isChecked)
    }

    @Test
    fun feedbackSendsAnEmailWithTheChosenIssue() {
        val settings = settingsFromHome()
        row(settings, R.string.feedback).performClick()
        val feedback = launch(FeedbackMainActivity::class.java, started(settings))

        // Tapping the slow-speed issue sends the email directly, with no other step.
        feedback.binding.slowSpeedLayout.performClick()

        val chooser = shadowOf(feedback).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The email intent is wrapped in the chooser, and its subject names the chosen issue.
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals(Uri.parse("mailto:support@mail.example"), email.data)
        assertEquals("Slow Speed", email.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    /** Opens the rate-us sheet, taps the [stars]th star once the sheet's own star animation is over, and submits. */
    private fun rate(settings: SettingActivity, stars: Int) {
        row(settings, R.string.rat_us_on_google_play).performClick()
        // Waits out the sheet's opening, including the star animation, before touching the bar.
        run(1500)
        val sheet = ShadowDialog.getLatestDialog()
        val bar = sheet.findViewById<BaseRatingBar>(R.id.ratingBar)
        // Touches the middle of the chosen star, with the bar taken as five equal stars. For a 500
        // px bar and 4 stars, x = 500 × 3.5 / 5 = 350, inside the fourth fifth (300 to 400).
        val x = bar.width * (stars - 0.5f) / 5
        val now = SystemClock.uptimeMillis()
        // DOWN then UP at the same point and time acts as a single tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1f, 0))
        // The rating must equal the star count, which confirms the touch landed on the intended
        // star.
        assertEquals(stars.toFloat(), bar.rating)
        sheet.findViewById<View>(R.id.submitButton).performClick()
        assertFalse(sheet.isShowing)
    }

    @Test
    fun aLowRatingOpensFeedbackAndATopRatingTheStore() {
        val settings = settingsFromHome()

        // Four stars counts as low and leads to the feedback screen.
        rate(settings, 4)
        assertEquals(FeedbackMainActivity::class.java.name, started(settings).component!!.className)
        // Five stars leads to the store page instead.
        rate(settings, 5)
        val store = started(settings)
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(Uri.parse("market://details?id=com.garvira.vpn.proxy"), store.data)
    }

    /**
     * Nothing in the current code opens the theme dialog, so the test shows it over Settings with
     * the app's own showDialog.
     */
    @Test
    fun theThemeChoiceIsStoredAppliedAndRestoredAtTheNextStart() {
        val settings = settingsFromHome()
        // The dialog is shown under a tag, so the test can later check that it is gone.
        settings.showDialog("app_theme_dialog_tag", AppThemeDialogFragment())
        run()
        val dialog = ShadowDialog.getLatestDialog()

        // The dark-mode option is found in the dialog's own window and clicked as its whole list
        // item.
        var option = find(dialog.window!!.decorView, settings.getString(R.string.dark_mode))!!
        while (option.parent !is RecyclerView) option = option.parent as View
        option.performClick()
        dialog.findViewById<View>(R.id.btnApply).performClick()
        run()

        // The choice is stored as "dark" in a separate preferences file.
        assertEquals("dark", app.getSharedPreferences("DialogPrefs", Context.MODE_PRIVATE).getString("dark_mode", null))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Apply both applies the mode and dismisses the dialog.
        assertNull(settings.supportFragmentManager.findFragmentByTag("app_theme_dialog_tag"))
        // The next start begins in the default mode; the app's start-up applies the stored one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // Runs the Application's start-up again on the same instance, which must restore
        // MODE_NIGHT_YES from the stored choice.
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
