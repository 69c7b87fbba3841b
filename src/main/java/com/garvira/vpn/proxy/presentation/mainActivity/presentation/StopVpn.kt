/*
 * Declares a file-private suspend function that first waits half a second.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.presentation

import kotlinx.coroutines.delay

private suspend fun stopVpnAfterDelay() {
    delay(500)
    TODO()
}
