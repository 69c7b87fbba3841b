/*
 * Drives the split-tunnelling screen end to end. Fake apps are installed into the shadow
 * PackageManager, and the screen is opened by clicking its row in Settings. Its rows, switches,
 * search and bottom sheets are then read and clicked in the live view tree. Local servers, started
 * once for the class, answer the registration and server-list calls made by connectFromHome, whose
 * VPN profile is checked for the saved apps. The connection status and the last error message are
 * process-wide, so the teardown resets both after each test.
 */
package com.garvira.vpn.proxy.presentation.splitTunneling

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.data.repository.RemoteRepositoryImpl
import com.garvira.vpn.proxy.di.ModuleForNetwork
import com.garvira.vpn.proxy.domain.models.UserRegistrationRequestModel
import com.garvira.vpn.proxy.domain.models.convertToJSONObject
import com.garvira.vpn.proxy.domain.usecases.serversList.ServersListUseCase
import com.garvira.vpn.proxy.domain.usecases.userRegistration.UserRegistrationUseCase
import com.garvira.vpn.proxy.presentation.mainActivity.MainActivity
import com.garvira.vpn.proxy.presentation.settings.SettingActivity
import com.garvira.vpn.proxy.presentation.splash.data.repository.SplashRepositoryImpl
import de.blinkt.openvpn.core.App
import de.blinkt.openvpn.core.ProfileManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowVpnService
import java.util.concurrent.TimeUnit

/** Split tunnelling, opened from Settings, on apps installed through the shadow PackageManager. */
@RunWith(RobolectricTestRunner::class)
class SplitActivityTest {
    companion object {
        /**
         * Started in startLocalServers before the first test and stopped after the last one, so
         * all tests share the same servers.
         */
        private lateinit var servers: LocalServers

        @BeforeClass @JvmStatic
        fun startLocalServers() {
            servers = LocalServers.start(0).forTheApp()
        }

        @AfterClass @JvmStatic
        fun stopLocalServers() = servers.stopForTheApp()
    }

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun disconnected() {
        // Undoes the status that the reconnect test changes, so the next test opens the screen
        // with status 0 again.
        App.connection_status = 0
        Constants.lastErrorMessage = ""
    }

    /**
     * With internet = false the app declares no INTERNET permission, and with launchable = false
     * it has no launcher entry. These are the two kinds of app the first test expects the list to
     * leave out.
     */
    private fun install(pkg: String, label: String, internet: Boolean = true, launchable: Boolean = true) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
            // When internet is false, requestedPermissions stays unset, so the package declares no
            // permissions at all.
            if (internet) requestedPermissions = arrayOf(Manifest.permission.INTERNET)
        })
        // Registers a resolve result for the package-scoped MAIN/LAUNCHER intent. Without it, a
        // launcher query for this package finds nothing.
        if (launchable) shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main" } })
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly.
     * Returns null when no view in the tree matches.
     */
    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Main-looper time and real time run together (the app list is read on Dispatchers.IO). */
    private fun idle(millis: Long = 1000) {
        // Each pass advances the main looper by 100 ms, then sleeps 20 ms of real time so that
        // IO-thread work can post its results. The loop stops by wall clock, so the default runs
        // for about one second.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /** Settings' split tunnelling row starts the screen, which lists the apps. */
    private fun openFromSettings(): SplitActivity {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // The !! fails the test at once if the split tunnelling label is not in the Settings view
        // tree.
        var row = find(settings.window.decorView, settings.getString(R.string.split_tunnel))!!
        // Climbs from the label to its nearest clickable ancestor, which is the row. The cast
        // throws if the climb passes the root without finding one.
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        // Robolectric records the started intent but does not launch it. The screen is therefore
        // built from that intent, so it receives the same extras Settings sent.
        val split = Robolectric.buildActivity(SplitActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        idle()
        return split
    }

    /**
     * Only the RecyclerView's attached and shown children are counted, so rows scrolled out of
     * view or hidden are not part of the result.
     */
    private fun rows(split: SplitActivity): List<View> = split.findViewById<RecyclerView>(R.id.list).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.filter { it.isShown }
    }

    private fun labels(split: SplitActivity) = rows(split).map { it.findViewById<TextView>(R.id.labelText).text.toString() }

    /** Switches the apps of these names off: they are to bypass the VPN. */
    private fun switchOff(split: SplitActivity, vararg names: String) {
        // performClick flips a switch, so naming an app in a second call would turn it back on.
        rows(split).filter { it.findViewById<TextView>(R.id.labelText).text in names }
            .forEach { it.findViewById<CompoundButton>(R.id.toggleSwitch).performClick() }
        idle(300)
    }

    /**
     * Collects the texts of shown views in the latest dialog in tree order and joins them with " |
     * ". This lets a test compare a whole sheet as one string, as at the first unsaved-changes
     * check.
     */
    private fun sheetTexts(): String {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v is TextView && v.isShown) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(ShadowDialog.getLatestDialog().window!!.decorView)
        return out.joinToString(" | ")
    }

    private fun tapSheetButton() {
        // The sheet's actionButton is its first button. In these tests it saves, whether it is
        // labelled Save Changes or reconnect.
        ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.actionButton).performClick()
        idle()
    }

    /** The home screen's connect, with the account and server list the splash screen stores. */
    private fun connectFromHome() {
        // Grants the notification permission and makes VpnService.prepare return null, meaning no
        // consent screen is needed. Connect can then go ahead without user interaction.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowVpnService.setPrepareResult(null)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Builds the remote repository by hand from the ModuleForNetwork providers, with the same
        // three Retrofit clients the app uses, so the calls reach the local servers.
        val remote = RemoteRepositoryImpl(
            ModuleForNetwork.provideApiServiceWithoutAuth(ModuleForNetwork.provideRetrofitWithoutAuth(app)),
            ModuleForNetwork.provideApiServiceWithAuth(ModuleForNetwork.provideRetrofitWithAuth(app)),
            ModuleForNetwork.provideApiServiceCountryList(ModuleForNetwork.provideRetrofitCountryList(app)))
        val splash = SplashRepositoryImpl(app, UserRegistrationUseCase(remote, Dispatchers.IO), ServersListUseCase(remote, Dispatchers.IO))
        // Does the splash screen's work: registers a user, stores its credentials, and writes the
        // server list JSON into preferences before connect is tapped.
        runBlocking {
            val user = splash.registerUser(UserRegistrationRequestModel("test", "android")).data!!.response
            splash.saveServerConfig(user.username, user.password, user.token)
            AppPreferences.writeServerJson(home, splash.getServersList(user.token).data!!.convertToJSONObject().toString())
        }
        idle()
        home.findViewById<View>(R.id.btnConnect).performClick()
        // Waits up to 10 s of real time for a profile named after Build.MODEL. If none appears,
        // the caller's lookup returns null and its assertions fail.
        val end = System.currentTimeMillis() + 10_000
        while (ProfileManager.getInstance(app).getProfileByName(Build.MODEL) == null && System.currentTimeMillis() < end) idle(100)
    }

    @Test
    fun theScreenListsLaunchableAppsThatUseTheInternetAndSearchNarrowsThem() {
        install("com.example.zeta", "zeta")
        install("com.example.alpha", "Alpha")
        install("com.example.mail", "Mail")
        install("com.example.offline", "Offline", internet = false)
        install("com.example.service", "Service", launchable = false)
        val split = openFromSettings()
        // Offline (no INTERNET) and Service (no launcher) are absent; only the three launchable
        // internet apps are listed.
        assertEquals(listOf("Alpha", "Mail", "zeta"), labels(split))

        split.findViewById<View>(R.id.actionIcon).performClick()
        // "al" keeps Alpha only: Mail and zeta do not contain those letters.
        split.findViewById<EditText>(R.id.searchInput).setText("al")
        idle(300)
        assertEquals(listOf("Alpha"), labels(split))
    }

    @Test
    fun savingTwoChosenAppsStoresExactlyThoseAndTheNextConnectsProfileLeavesThemOut() {
        install("com.example.maps", "Maps")
        install("com.example.mail", "Mail")
        install("com.example.bank", "Bank")
        val split = openFromSettings()
        switchOff(split, "Mail", "Bank")

        // The view with id animation acts as the save control on this screen.
        split.findViewById<View>(R.id.animation).performClick()
        idle()

        // The stored set holds exactly the two apps switched off, and saving also finishes the
        // screen.
        assertEquals(setOf("com.example.mail", "com.example.bank"), AppPreferences.readAllowed(app))
        assertTrue(split.isFinishing)
        connectFromHome()
        val profile = ProfileManager.getInstance(app).getProfileByName(Build.MODEL)
        assertEquals(setOf("com.example.mail", "com.example.bank"), profile.o0)
        assertTrue("the chosen apps are disallowed", profile.p0)
    }

    @Test
    fun leavingWithUnsavedChangesAsksFirstAndSavingWhileConnectedAsksToReconnect() {
        install("com.example.maps", "Maps")
        install("com.example.mail", "Mail")
        var split = openFromSettings()
        switchOff(split, "Mail")

        // Going back with an unsaved change shows the confirmation sheet instead of finishing.
        split.onBackPressed()
        idle(300)
        assertEquals("Unsaved Changes | You have unsaved changes. Do you want to save them? | Save Changes | Cancel", sheetTexts())
        assertFalse(split.isFinishing)
        tapSheetButton()
        assertEquals(setOf("com.example.mail"), AppPreferences.readAllowed(app))
        assertTrue(split.isFinishing)

        // Changes the shared connection status before the screen is reopened; the teardown sets it
        // back to 0.
        App.connection_status = 2
        split = openFromSettings()
        switchOff(split, "Maps")
        split.findViewById<View>(R.id.animation).performClick()
        idle(300)
        // While the status is changed, saving does not store at once: the preference still holds
        // only Mail until the sheet's button is tapped.
        assertEquals(setOf("com.example.mail"), AppPreferences.readAllowed(app))
        // The sheet's text is passed as the failure message, so a failing run shows what was
        // actually displayed.
        assertTrue(sheetTexts(), sheetTexts().contains(split.getString(R.string.reconnectt)))
        tapSheetButton()
        assertEquals(setOf("com.example.mail", "com.example.maps"), AppPreferences.readAllowed(app))
        // Closed at once (no interstitial), for the home screen to restart the tunnel.
        assertTrue(split.isFinishing)
        // The screen leaves "Split_Tunneling" in Constants.lastErrorMessage on this path; the
        // teardown clears it.
        assertEquals("Split_Tunneling", Constants.lastErrorMessage)
    }
}
