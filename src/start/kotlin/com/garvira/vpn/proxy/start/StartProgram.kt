package com.garvira.vpn.proxy.start

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garvira.vpn.proxy.presentation.connectedScreen.HostedServices
import com.garvira.vpn.proxy.presentation.mainActivity.onValidatedWifi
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
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowVpnService

/**
 * The start command (README, "Start the program"). Robolectric is the app's host here: it has
 * created the manifest's Application; this launches the manifest's launcher activity, lets time run
 * as the app's own start-up moves on, and for each screen the app opens prints its visible texts
 * and saves a screenshot (app/target/start/). The user's taps are given as view id names in the
 * system property start.taps (comma-separated): each is tapped once it shows and is enabled. As
 * Android does, it keeps the open screens (the top one resumed, those below stopped), ends a screen
 * that has finished, hands a CLEAR_TOP intent to the open screen it names, creates and starts
 * the services the app starts, and shows its own dialogs (a permission, the VPN connection
 * request), which the user allows.
 */
@RunWith(org.robolectric.RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
class StartProgram {
    private val app = RuntimeEnvironment.getApplication()
    private val out = File(System.getProperty("start.out", "target/start")).apply { mkdirs() }
    private val taps = System.getProperty("start.taps", "").split(',').filter { it.isNotBlank() }.toMutableList()
    private var shots = 0
    private val stack = mutableListOf<ActivityController<Activity>>()
    private var resumed: ActivityController<Activity>? = null
    private val services = HostedServices(app)
    private var ready = 0
    private var answered: ShadowActivity.PermissionsRequest? = null

    @Test
    fun start() {
        println("App created: ${app.javaClass.name}")
        // The device is on a Wi-Fi network that reaches the internet (here, the local servers).
        onValidatedWifi(app)
        // VpnService.prepare asks for Android's VPN connection request, as on a device before the user allows it.
        ShadowVpnService.setPrepareResult(Intent().setComponent(VPN_DIALOG))
        // Robolectric creates no content providers: start the manifest's (androidx.startup)
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it.authority)
        }
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screens = 0
        while (screens < 12) {
            if (intent != null) {
                screens++
                open(intent)
            }
            stack.filter { it.get().isFinishing }.forEach(::end)
            val top = stack.lastOrNull() ?: return
            if (top !== resumed) top.restart().resume().also { resumed = top }
            intent = follow(top.get()) ?: if (stack.any { it.get().isFinishing }) null else return
        }
    }

    /** Starts the screen of [intent]; with CLEAR_TOP an open screen of its class gets it, the screens above it ending. */
    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent) {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val open = stack.lastOrNull { it.get().javaClass == cls }.takeIf { intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 }
        if (open != null) {
            stack.takeLastWhile { it !== open }.reversed().forEach(::end)
            if (intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) {
                println("New intent for the open ${cls.simpleName}")
                open.restart().newIntent(intent).resume()
                resumed = open
                return
            }
            end(open)
        }
        val below = resumed?.pause()
        resumed = Robolectric.buildActivity(cls, intent).setup().also { stack += it }
        below?.stop()
    }

    /** Ends a screen that has finished: pause and stop if it is the one shown, then destroy. */
    private fun end(controller: ActivityController<Activity>) {
        if (controller === resumed) controller.pause().stop().also { resumed = null }
        controller.destroy()
        stack.remove(controller)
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
            services.startQueued()
            val screen = describe(activity)
            // A screen whose clocks alone tick on is not printed again.
            val withoutClocks = screen.replace(CLOCK, "")
            if (withoutClocks != shown) {
                shown = withoutClocks
                unchanged = 0
                report(activity, screen)
            } else {
                unchanged++
            }
            tapIfShown(activity)
            val next = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
            if (next?.component == VPN_DIALOG) {
                // Android's VPN connection request, which the user allows; Android keeps the answer.
                println("System dialog: the VPN connection request, allowed")
                ShadowVpnService.setPrepareResult(null)
                shadowOf(activity).receiveResult(next, Activity.RESULT_OK, null)
            } else if (next != null && next.component != null) return next
            shadowOf(activity).lastRequestedPermission?.takeIf { it !== answered }?.let {
                // Android's permission dialog, which the user allows.
                println("System dialog: ${it.requestedPermissions.joinToString()}, allowed")
                answered = it
                shadowOf(app).grantPermissions(*it.requestedPermissions)
                activity.onRequestPermissionsResult(it.requestCode, it.requestedPermissions, IntArray(it.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
            }
            if (stack.any { it.get().isFinishing } && step > 2) return null
            if (taps.isEmpty() && unchanged >= 150) return null
        }
        return null
    }

    /** The screen's window and its latest dialog that shows, if any. */
    private fun windows(activity: Activity): List<View> {
        val dialog: Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && ownerOf(it) === activity }
        return listOfNotNull(activity.window.decorView, dialog?.window?.decorView)
    }

    private fun ownerOf(dialog: Dialog): Activity? =
        generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>().firstOrNull() ?: dialog.ownerActivity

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
        // As a user's would, the tap comes a second after the view shows, enabled.
        ready = if (view != null && view.isShown && view.isEnabled) ready + 1 else 0
        if (view != null && ready >= 10) {
            ready = 0
            taps.removeAt(0)
            println("Tap $id")
            view.performClick()
        }
    }

    private companion object {
        val CLOCK = Regex("\\d+:\\d\\d(:\\d\\d)?")
        val VPN_DIALOG = ComponentName("com.android.vpndialogs", "com.android.vpndialogs.ConfirmDialog")
    }
}
