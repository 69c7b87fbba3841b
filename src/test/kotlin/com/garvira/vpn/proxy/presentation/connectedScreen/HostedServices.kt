package com.garvira.vpn.proxy.presentation.connectedScreen

import android.app.Application
import android.app.Service
import android.content.ComponentName
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * The services the app starts, run as Android runs them (Robolectric only queues them): each is
 * created once, a running one gets the new start, its binder is handed to the app's bindService
 * calls, and a stopped one is destroyed. Used by the tests' host and the start program.
 */
class HostedServices(private val app: Application) {
    private val services = mutableMapOf<ComponentName, ServiceController<Service>>()
    private var startId = 0

    @Suppress("UNCHECKED_CAST")
    fun startQueued() {
        generateSequence { shadowOf(app).nextStoppedService }.forEach { services.remove(it.component)?.destroy() }
        services.values.removeIf { shadowOf(it.get()).isStoppedBySelf.also { stopped -> if (stopped) it.destroy() } }
        generateSequence { shadowOf(app).nextStartedService }.forEach { intent ->
            services.getOrPut(intent.component!!) {
                Robolectric.buildService(Class.forName(intent.component!!.className) as Class<Service>, intent).create().also {
                    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, it.get().onBind(intent))
                }
            }.withIntent(intent).startCommand(0, ++startId)
        }
    }

    /** Android ends the services still running at the end of a run. */
    fun destroyAll() {
        services.values.forEach { it.destroy() }
        services.clear()
    }
}
