package com.garvira.vpn.proxy.presentation.connectedScreen

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.di.ModuleForNetwork
import com.garvira.vpn.proxy.domain.models.UserRegistrationRequestModel
import com.garvira.vpn.proxy.presentation.mainActivity.MainActivity
import com.garvira.vpn.proxy.presentation.mainActivity.newProcess
import com.garvira.vpn.proxy.presentation.mainActivity.onValidatedWifi
import com.google.gson.Gson
import de.blinkt.openvpn.core.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowVpnService
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The host's part for the screens that follow a connection, with the local servers already set as
 * the app's settings: a new process's statics, the server list the splash screen stores, the
 * device's answers (VPN permission, notifications, a validated network), the services the app
 * starts (created and bound as Android would), and turns for the main looper and the app's real
 * threads.
 */
class HomeScreenHost {
    val app: Application = RuntimeEnvironment.getApplication()
    private val services = HostedServices(app)
    private val activities = mutableListOf<ActivityController<out Activity>>()

    init {
        newProcess()
        runBlocking {
            val guestApi = ModuleForNetwork.provideApiServiceWithoutAuth(ModuleForNetwork.provideRetrofitWithoutAuth(app))
            val token = guestApi.doUserRegistration(UserRegistrationRequestModel("device-1", "android"))!!.response.token
            app.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE).edit().putString("barrier_token", token).commit()
            val servers = ModuleForNetwork.provideApiServiceWithAuth(ModuleForNetwork.provideRetrofitWithAuth(app)).getServerList()!!
            // Where the splash screen stores the list it fetched.
            File(app.getExternalFilesDir(null), "server.json").writeText(Gson().toJson(servers))
        }
        ShadowVpnService.setPrepareResult(null)
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        onValidatedWifi(app)
    }

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { activities += it }

    /** The home screen, its connect button tapped; returns it and the screen it starts once connected. */
    fun connectFromHome(): Pair<ActivityController<MainActivity>, Intent> {
        val home = launch(MainActivity::class.java)
        idle(2)
        home.get().binding!!.layoutConnect.btnConnect.performClick()
        var next: Intent? = null
        idle(30) { next = shadowOf(home.get()).nextStartedActivity?.takeIf { it.component != null }; next != null }
        assertEquals(2, App.connection_status)
        return home to next!!
    }

    /** Lets [seconds] of the app's time pass, in steps that give its real threads their turn too. */
    fun idle(seconds: Int, until: () -> Boolean = { false }) {
        repeat(seconds * 10) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
            services.startQueued()
            if (until()) return
        }
    }

    /** Waits for work on the app's real threads, up to [timeoutMillis] of real time, the app's clock standing. */
    fun waitFor(timeoutMillis: Long = 15_000, until: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!until()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The visible texts of the latest dialog, if one shows. */
    fun dialogTexts(): String = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::texts) ?: ""

    fun texts(view: View): String {
        if (!view.isShown) return ""
        val own = if (view is TextView) view.text.toString() else ""
        val children = if (view is ViewGroup) (0 until view.childCount).map { texts(view.getChildAt(it)) } else emptyList()
        return (listOf(own) + children).filter { it.isNotEmpty() }.joinToString(" | ")
    }

    /** The "Disconnect" sheet of [activity]: waits out its countdown, then taps "Disconnect Now". */
    fun confirmDisconnect(activity: FragmentActivity) {
        idle(6)
        val sheet = activity.supportFragmentManager.findFragmentByTag("DISCONNECT") as DialogFragment
        sheet.requireView().findViewById<View>(R.id.actionButton).performClick()
        idle(1)
    }

    /** Android ends the screens and services at the end of a run; a tunnel still up is stopped as the home screen stops it. */
    fun close() {
        if (App.connection_status != 0) activities.map { it.get() }.filterIsInstance<MainActivity>().first().stopVpn(false, false)
        activities.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        services.destroyAll()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** "HH:MM:SS" at the end of a text, in seconds. */
fun secondsOf(text: CharSequence): Int =
    text.takeLast(8).split(":").map { it.toInt() }.let { (h, m, s) -> (h * 60 + m) * 60 + s }
