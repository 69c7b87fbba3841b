/*
 * Suspends the calling coroutine six seconds, doing nothing else.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.utils

import kotlinx.coroutines.delay

internal suspend fun scheduleFallbackCheck() {
    delay(6000)
}
