/*
 * Implements the connection-failed dialog's callback with handlers that only write debug logs. The
 * logs record which button was pressed, with confirm as main, cancel as premium and dismiss as
 * cancel. For confirm and dismiss they also record the current App.connection_status.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.presentation

import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import com.garvira.vpn.proxy.presentation.dialog.AppDialogCallback
import de.blinkt.openvpn.core.App

/**
 * Holds no state, so one instance can serve any number of dialogs.
 */
internal class StatusPollingDialogCallback : AppDialogCallback {
    override fun onConfirm() {
        logDebug("CONNECTION_FLOW",
            "🔴 MainActivityViewModel()->startVpnStatusPolling()-> CONNECTION_FAILED_DIALOG: Main button clicked - retrying connection")
        logDebug("CONNECTION_FLOW",
            "📊 MainActivityViewModel()->startVpnStatusPolling()-> CONNECTION_STATE: App.connection_status = ${App.connection_status}")
    }

    override fun onCancel() {
        logDebug("CONNECTION_FLOW",
            "🔴 MainActivityViewModel()->startVpnStatusPolling()-> CONNECTION_FAILED_DIALOG: Premium button clicked")
    }

    override fun onDismiss() {
        logDebug("CONNECTION_FLOW",
            "🔴 MainActivityViewModel()->startVpnStatusPolling()-> CONNECTION_FAILED_DIALOG: Cancel button clicked")
        logDebug("CONNECTION_FLOW",
            "📊 MainActivityViewModel()->startVpnStatusPolling()-> CONNECTION_STATE: App.connection_status = ${App.connection_status}")
    }
}
