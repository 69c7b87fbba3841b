/*
 * Only writes a debug log under the TIMER_VM tag when called.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.presentation

import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import kotlinx.coroutines.CoroutineScope

suspend internal fun CoroutineScope.startTimer() {
    val tag = "TIMER_VM"
    logDebug(tag, "startTimer called")
}
