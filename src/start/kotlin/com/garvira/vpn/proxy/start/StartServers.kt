package com.garvira.vpn.proxy.start

import localservers.LocalServers
import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * The start command's first step (README, "Start the program"): before Robolectric creates the
 * app, start the local servers and point the app's settings at them.
 */
class StartServers : RunListener() {
    private var servers: LocalServers? = null

    override fun testRunStarted(description: Description?) {
        val started = LocalServers.start(0)
        started.settings().forEach { (key, value) -> System.setProperty(key, value) }
        servers = started
        println("Local servers on ${started.url("")}")
    }

    override fun testRunFinished(result: org.junit.runner.Result?) {
        servers?.stop()
    }
}
