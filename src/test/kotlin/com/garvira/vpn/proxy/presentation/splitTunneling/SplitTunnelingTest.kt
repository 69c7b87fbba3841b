package com.garvira.vpn.proxy.presentation.splitTunneling

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import app.ui.splittunnel.AppSelectionListener
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.presentation.splitTunneling.adapters.AppAdapter
import com.garvira.vpn.proxy.presentation.splitTunneling.models.AppList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplitTunnelingTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun install(packageName: String, label: String, internet: Boolean, launchable: Boolean) {
        val info = PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = ApplicationInfo().apply {
                this.packageName = packageName
                nonLocalizedLabel = label
            }
            if (internet) requestedPermissions = arrayOf(Manifest.permission.INTERNET)
        }
        shadowOf(app.packageManager).installPackage(info)
        if (launchable) {
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName)
            val resolve = ResolveInfo().apply {
                activityInfo = ActivityInfo().apply { this.packageName = packageName; name = "$packageName.Main" }
            }
            shadowOf(app.packageManager).addResolveInfoForIntent(launcher, resolve)
        }
    }

    @Test
    fun theScreenListsLaunchableAppsThatUseTheInternetByName() {
        install("com.example.zeta", "zeta", internet = true, launchable = true)
        install("com.example.alpha", "Alpha", internet = true, launchable = true)
        install("com.example.offline", "Offline", internet = false, launchable = true)
        install("com.example.service", "Service", internet = true, launchable = false)

        val apps = SplitViewModel(app).installedAppsView
        val deadline = System.currentTimeMillis() + 10_000
        while (apps.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(listOf("Alpha", "zeta"), apps.value!!.map { it.name })
        assertEquals(listOf("com.example.alpha", "com.example.zeta"), apps.value!!.map { it.packages })
    }

    @Test
    fun switchingTwoAppsOffAndSavingStoresExactlyThoseAsBypassingTheVpn() {
        val apps = listOf("com.a", "com.b", "com.c").map { AppList(it, ColorDrawable(), it) }
        // No stored mode: the chosen apps are left out of the VPN, and every switch starts on.
        val adapter = AppAdapter(app, ArrayList(apps), false)
        assertTrue(adapter.hasNoActiveSelection())

        AppSelectionListener(adapter, apps[0], 0).onCheckedChanged(null, false)
        AppSelectionListener(adapter, apps[1], 1).onCheckedChanged(null, false)
        assertTrue(adapter.hasUnsavedChanges)
        assertFalse(adapter.hasNoActiveSelection())

        adapter.saveChanges()

        assertEquals(setOf("com.a", "com.b"), AppPreferences.readAllowed(app))
        assertFalse(adapter.hasUnsavedChanges)
    }
}
