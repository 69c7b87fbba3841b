package com.garvira.vpn.proxy.presentation.mainActivity

import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.utils.ClickUtils
import com.garvira.vpn.proxy.presentation.mainActivity.utils.TimerSyncManager

/**
 * Robolectric runs every test in one process, and the app keeps the free session's time in statics
 * for the life of its process: a test starts with them as a new process has them. TimerSyncManager
 * keeps the Remote Config time for 30 s of the device's clock, which Robolectric sets back for
 * each test; the cache is emptied, and so is the last click time of the app's click guard.
 */
fun newProcess() {
    ClickUtils.lastClickTime = 0L
    Constants.sessionTimeoutMillis = 45L * 60L * 1000L
    TimerSyncManager::class.java.getDeclaredField("cachedRemoteDuration").apply { isAccessible = true }.setLong(null, 0L)
}
