/*
 * Fetches the lowest-load server, waits half a second, then calls connectToServer(false) on the
 * activity.
 */
package com.garvira.vpn.proxy.presentation.mainActivity

import kotlinx.coroutines.delay

suspend fun connectToLowestLoadServer(activity: MainActivity) {
    activity.fetchLowestLoadServer()
    delay(500L)
    activity.connectToServer(false)
}
