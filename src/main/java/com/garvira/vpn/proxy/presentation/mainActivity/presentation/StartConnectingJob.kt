/*
 * Runs one connection attempt in a coroutine: it resets App.isIntent, calls initiateVpnConnection,
 * reports any exception on the main dispatcher and always tidies the view model's flags
 * afterwards. Cleanup holds the view model's monitor and checks which job is stored. A finishing
 * attempt leaves connectionJob alone once a newer job has replaced it, and it leaves the
 * in-progress flag set once the start event has already been emitted.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.presentation

import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import de.blinkt.openvpn.core.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.startConnectingJob(
    viewModel: MainActivityViewModel
) {
    // Captured before the try so the finally block can compare it with viewModel.connectionJob.
    val currentJob = coroutineContext[Job]

    try {
        logDebug("CONNECTION_TIME_TAKEN_FLOW", "⏱️ [VM] Coroutine started - preparing VPN config")
        logDebug("CONNECTION_FLOW", "🚀 Starting coroutine for VPN connection initiation")

        // Debug job state
        val job = currentCoroutineContext()[Job]
        logDebug("CONNECTION_FLOW", "📊 Coroutine Job state at start: isActive=${job?.isActive ?: true}")

        val pyupHelper = Constants.settingsCache
        App.isIntent = false

        logDebug("CONNECTION_FLOW", "📞 Calling initiateVpnConnection() to begin VPN connection")
        logDebug("CONNECTION_TIME_TAKEN_FLOW", "⏱️ [VM] Calling initiateVpnConnection()")

        viewModel.initiateVpnConnection()

    } catch (e: Exception) {
        logDebug("CONNECTION_FLOW", "❌ Exception in VPN connection coroutine: ${e.message}")
        e.printStackTrace()

        // Error reporting runs on Dispatchers.Main, and clicks are re-enabled only after it
        // returns.
        withContext(Dispatchers.Main) {
            reportConnectionError(viewModel, e)
        }

        App.disableClick = false

    } finally {
        clearConnectionFlags(viewModel, currentJob)
    }
}

private fun clearConnectionFlags(viewModel: MainActivityViewModel, currentJob: Job?) {
    synchronized(viewModel) {
        if (!viewModel.hasEmittedStartVpnConnection) {
            viewModel.isConnectionInProgress = false

            // Example: if attempt A fails after attempt B was stored in connectionJob, the
            // references differ and B stays in place.
            if (viewModel.connectionJob == currentJob) {
                viewModel.connectionJob = null
                logDebug("CONNECTION_FLOW", "🧹 Cleared flags (job failed before emitting event)")
            }
        } else {
            logDebug("CONNECTION_FLOW", "⏳ Job completed but event was emitted - delaying flag clear to prevent duplicates")
            logDebug("CONNECTION_FLOW", "📊 State: isConnectionInProgress=${viewModel.isConnectionInProgress}, hasEmittedStartVpnConnection=${viewModel.hasEmittedStartVpnConnection}")
        }
    }
}
