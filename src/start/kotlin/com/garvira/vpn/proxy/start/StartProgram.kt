package com.garvira.vpn.proxy.start

import android.app.Activity
import android.app.Dialog
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The start command (README, "Start the program"). Robolectric is the app's host here: it has
 * created the manifest's Application; this launches the manifest's launcher activity, lets time run
 * as the app's own start-up moves on, and for each screen the app opens prints its visible texts
 * and saves a screenshot (app/target/start/). The user's taps are given as view id names in the
 * system property start.taps (comma-separated): each is tapped once it shows.
 */
@RunWith(org.robolectric.RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
class StartProgram {
    private val app = RuntimeEnvironment.getApplication()
    private val out = File(System.getProperty("start.out", "target/start")).apply { mkdirs() }
    private val taps = System.getProperty("start.taps", "").split(',').filter { it.isNotBlank() }.toMutableList()
    private var shots = 0

    @Test
    fun start() {
        println("App created: ${app.javaClass.name}")
        // The device is on a Wi-Fi network that reaches the internet (here, the local servers).
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().apply {
            shadowOf(this).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        // Robolectric creates no content providers: start the manifest's (androidx.startup)
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it.authority)
        }
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screens = 0
        while (intent != null && screens < 8) {
            screens++
            val activity = launch(intent)
            intent = follow(activity)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val controller: ActivityController<Activity> = Robolectric.buildActivity(cls, intent).setup()
        return controller.get()
    }

    /**
     * Lets the app run for up to a minute, its clock keeping pace with the real one as on a device,
     * so that its work on real threads (network, files) takes the time it takes; returns the next
     * screen it starts, if any. With no taps left, a screen unchanged for 15 s waits for a user,
     * and the run ends there.
     */
    private fun follow(activity: Activity): Intent? {
        var shown = ""
        var unchanged = 0
        for (step in 0 until 600) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            val screen = describe(activity)
            if (screen != shown) {
                shown = screen
                unchanged = 0
                report(activity, screen)
            } else {
                unchanged++
            }
            tapIfShown(activity)
            val next = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
            if (next != null && next.component != null) return next
            if (activity.isFinishing && step > 2) return null
            if (taps.isEmpty() && unchanged >= 150) return null
        }
        return null
    }

    private fun windows(activity: Activity): List<View> {
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        return listOfNotNull(activity.window.decorView, dialog?.takeIf { it.isShowing }?.window?.decorView)
    }

    private fun describe(activity: Activity): String {
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) texts += v.text.toString().replace('\n', ' ')
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        windows(activity).forEach(::walk)
        return "${activity.javaClass.simpleName}: " + texts.joinToString(" | ")
    }

    private fun report(activity: Activity, screen: String) {
        shots++
        val name = "%02d-%s.png".format(shots, activity.javaClass.simpleName)
        val views = windows(activity)
        val root = views.first()
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        views.forEach { it.draw(canvas) }
        File(out, name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen $screen")
        println("  screenshot ${File(out, name).path}")
    }

    private fun tapIfShown(activity: Activity) {
        val id = taps.firstOrNull() ?: return
        val res = app.resources.getIdentifier(id, "id", app.packageName)
        val view = windows(activity).firstNotNullOfOrNull { it.findViewById<View>(res) }
        if (view != null && view.isShown) {
            taps.removeAt(0)
            println("Tap $id")
            view.performClick()
        }
    }
}
